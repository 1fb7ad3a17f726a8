package app.auth.repository;

import app.auth.AuthResult;
import app.auth.token.AuthToken;
import java.io.IOException;

import kotlin.Pair;

/**
 * The session with one back end: gets, refreshes, forgets and hands out the access token. A back
 * end that cannot be reached throws IOException.
 */
public interface SessionRepository {
    Pair<AuthResult, AuthToken> requestToken(String login, String password) throws IOException;

    Pair<AuthResult, AuthToken> refreshToken(AuthToken token) throws IOException;

    void clearToken();

    AuthToken getToken();
}
