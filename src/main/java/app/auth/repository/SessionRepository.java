package app.auth.repository;

import app.auth.AuthResult;
import app.auth.token.AuthToken;
import kotlin.Pair;

/**
 * The session with one back end: gets, refreshes, forgets and hands out the access token.
 */
public interface SessionRepository {
    Pair<AuthResult, AuthToken> requestToken(String login, String password);

    Pair<AuthResult, AuthToken> refreshToken(AuthToken token);

    void clearToken();

    AuthToken getToken();
}
