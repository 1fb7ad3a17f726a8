package app.auth;

import app.auth.repository.TokenStore;
import app.auth.token.AuthToken;

/** Keeps the token in memory for tests, in place of the app's keystore-backed storage. */
public final class MemoryTokenStore implements TokenStore {
    public AuthToken token;

    @Override
    public void save(AuthToken token) {
        this.token = token;
    }

    @Override
    public void clear() {
        token = null;
    }

    @Override
    public AuthToken load() {
        return token;
    }
}
