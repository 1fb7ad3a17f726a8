/*
 * Declares the two form-encoded POSTs to oauth2/token that OptifleetAuthProvider uses, a password
 * grant and a refresh-token grant. Each sends grant_type and scope as form fields plus the
 * caller's Authorization header. The grant_type value comes from the caller and is not fixed here.
 */
package app.auth.optifleet;

import com.elredor.security.data.optifleet.new_.NewOptifleetTokenDto;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface TokenEndpoint {

    /**
     * The scope field takes a scope id; the caller sends "default" first and later the id found
     * through the user-info lookup.
     */
    @POST("oauth2/token")
    @FormUrlEncoded
    retrofit2.Call<NewOptifleetTokenDto> requestPasswordToken(@Field("grant_type") String grantType,
                                                           @Field("scope") String scopeId,
                                                           @Field("username") String username,
                                                           @Field("password") String password,
                                                           @Header("Authorization") String authorization
    );

    @POST("oauth2/token")
    @FormUrlEncoded
    retrofit2.Call<NewOptifleetTokenDto> requestRefreshToken(@Field("grant_type") String grantType,
                                                          @Field("refresh_token") String refresh_token,
                                                          @Field("scope") String scopeId,
                                                          @Header("Authorization") String authorization
    );
}
