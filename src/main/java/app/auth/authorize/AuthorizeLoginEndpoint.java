/*
 * Declares a form-encoded POST to AS/authorize-login that carries the client, response type,
 * scope, redirect URI and user credentials. The call decodes no body, so only the response status
 * comes back.
 */
package app.auth.authorize;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface AuthorizeLoginEndpoint {

    @POST("AS/authorize-login")
    @FormUrlEncoded
    retrofit2.Call<Void> authorizeLogin(
        @Field("client_id") String clientId,
        @Field("response_type") String responseType,
        @Field("scope") String scope,
        @Field("redirect_uri") String redirectUri,
        @Field("username") String username,
        @Field("password") String password
    );
}
