/*
 * Serves a fixed demo account: a lookup for any non-null username succeeds and yields the same
 * hard-coded user that getCurrentUser builds, and clearAll has nothing to clear because no state
 * is kept.
 */
package app.alert.address;

import app.fleet.model.User;
import app.repository.ConfigRepository;

import app.auth.AuthResult;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

/**
 * The demo [ConfigRepository].
 */
public final class DemoAuthRepository implements ConfigRepository {

    @Override
    public Pair<AuthResult, User> getSetting(String username) {
        // A null username throws before any result is built.
        if (username == null) {
            Intrinsics.checkNotNullParameter(username, "username");
            throw null;
        }
        // The user comes from getCurrentUser, so each call gets a newly built User instance.
        return new Pair<>(AuthResult.SUCCESS, getCurrentUser());
    }

    @Override
    public void clearAll() {
    }

    @Override
    public User getCurrentUser() {
        return new User(
                "AXXXXXXX",
                "Demo",
                "User",
                "demo@demo.com",
                true,
                true);
    }
}
