package app.auth.repository;

import app.auth.token.AuthToken;

/**
 * Keeps the current access token between starts.
 */
public interface TokenStore {
    void save(AuthToken token);

    void clear();

    AuthToken load();
}
