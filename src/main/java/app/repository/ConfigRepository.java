/*
 * Gives the current user; getSetting pairs an AuthResult with a User and can throw IOException.
 */
package app.repository;

import app.auth.AuthResult;
import app.fleet.model.User;

import kotlin.Pair;

public interface ConfigRepository {

    void clearAll();

    User getCurrentUser();

    Pair<AuthResult, User> getSetting(String name) throws java.io.IOException;
}
