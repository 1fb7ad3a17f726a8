/*
 * Declares the POST that sends a JSON body holding a token and decodes the user-info reply with
 * its scope list; both content types are fixed headers.
 */
package app.auth.optifleet;

import com.elredor.security.data.optifleet.new_.UserInfoDto;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface UserInfoEndpoint {

    @POST("userinfo/api/userinfo/jwttoken")
    @Headers({
        "Accept: application/vnd.com.wirelesscar.identityprovider.UserInfo.v2.1+json",
        "Content-Type: application/vnd.com.wirelesscar.identityprovider.jwttoken.v2_3+json"
    })
    retrofit2.Call<UserInfoDto> fetchUserInfo(@Body RequestBody body);

}
