/*
 * Holds one issued token with its refresh token, type, absolute expiry and scope, plus the
 * provider that issued it. It is a mutable value object whose equality, hash and string form cover
 * all six fields.
 */
package app.auth.token;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AuthToken {

    @NotNull()
    public String accessToken;
    @Nullable()
    public String refreshToken;
    @Nullable()
    public String tokenType;
    /**
     * Epoch milliseconds at which the access token expires, as computed by OptifleetAuthProvider
     * from the server's expires_in.
     */
    @Nullable()
    public Long expireDate;
    @Nullable()
    public String scope;
    @Nullable()
    public TokenProvider provider;

    public AuthToken(@NotNull()
                     String accessToken, @Nullable()
                     String refreshToken, @Nullable()
                     String tokenType, @Nullable()
                     Long expireDate, @Nullable()
                     String scope, @Nullable()
                     TokenProvider provider) {
        super();
        this.accessToken = accessToken;
        this.refreshToken = refreshToken;
        this.tokenType = tokenType;
        this.expireDate = expireDate;
        this.scope = scope;
        this.provider = provider;
    }

    @Override
    public boolean equals(@Nullable()
                          Object other) {
        // The identity check returns true at once; otherwise every field is compared with
        // null-safe equality, so two tokens with null refresh tokens and otherwise equal fields
        // are equal.
        if (this != other) {
            if (other instanceof AuthToken) {
                AuthToken token = (AuthToken)other;
                if (Intrinsics.areEqual(this.accessToken, token.accessToken) && Intrinsics.areEqual(this.refreshToken, token.refreshToken) && Intrinsics.areEqual(this.tokenType, token.tokenType) && Intrinsics.areEqual(this.expireDate, token.expireDate) && Intrinsics.areEqual(this.scope, token.scope) && Intrinsics.areEqual(this.provider, token.provider)) {
                    return true;
                }
                else {
                    return false;
                }
            }
            else {
                return false;
            }
        }
        else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        // Folds the same six fields with multiplier 31 and 0 for null, which keeps hashCode
        // consistent with equals. Because the fields are public and mutable, changing one changes
        // the hash of a token already held in a hashed collection.
        int result = this.accessToken != null ? this.accessToken.hashCode() : 0;
        result = result * 31 + (this.refreshToken != null ? this.refreshToken.hashCode() : 0);
        result = result * 31 + (this.tokenType != null ? this.tokenType.hashCode() : 0);
        result = result * 31 + (this.expireDate != null ? this.expireDate.hashCode() : 0);
        result = result * 31 + (this.scope != null ? this.scope.hashCode() : 0);
        result = result * 31 + (this.provider != null ? this.provider.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // The printed form starts with "Token(" and lists every field, including the access and
        // refresh token values.
        StringBuilder builder = new StringBuilder().append("Token(accessToken=").append(this.accessToken).append(", refreshToken=").append(this.refreshToken).append(", tokenType=").append(this.tokenType).append(", expireDate=").append(this.expireDate).append(", scope=").append(this.scope).append(", provider=").append(this.provider);
        String suffix = ")";
        return builder.append(suffix).toString();
    }
}
