package app.auth.authorize;

import net.jalvovia.annotation.c;
import net.jalvovia.annotation.e;
import net.jalvovia.annotation.o;

public interface AuthorizeLoginEndpoint {

    /**
     * Sends client_id, response_type, scope, redirect_uri, username and password. No response body
     * is mapped, since the type is Void.
     */
    @o("AS/authorize-login")
    @e
    retrofit2.Call<Void> authorizeLogin(
        @c("client_id") String clientId,
        @c("response_type") String responseType,
        @c("scope") String scope,
        @c("redirect_uri") String redirectUri,
        @c("username") String username,
        @c("password") String password
    );
}
