/*
 * Lists six authentication outcomes, plus a static companion instance whose class holds no members
 * of its own.
 */
package app.auth;

import kotlin.jvm.internal.DefaultConstructorMarker;

public enum AuthResult
{
    SUCCESS,
    SERVER_CONFLICT,
    UNAUTHORIZED,
    NO_INTERNET,
    ACCOUNT_MIGRATED,
    UNKNOWN_ERROR;

    public static final Companion companion = new Companion(null);

    public static final class Companion
    {
        public Companion(DefaultConstructorMarker marker) {}
    }
}
