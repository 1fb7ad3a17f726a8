package app.auth.optifleet;

import com.elredor.security.data.optifleet.new_.UserInfoDto;

import okhttp3.RequestBody;

import net.jalvovia.annotation.a;
import net.jalvovia.annotation.k;
import net.jalvovia.annotation.o;

public interface UserInfoEndpoint {

    /**
     * The body must be the jwtToken JSON built in OptifleetAuthProvider.login, encoded to match
     * the jwttoken content type.
     */
    @o("userinfo/api/userinfo/jwttoken")
    @k({
        "Accept: application/vnd.com.wirelesscar.identityprovider.UserInfo.v2.1+json",
        "Content-Type: application/vnd.com.wirelesscar.identityprovider.jwttoken.v2_3+json"
    })
    retrofit2.Call<UserInfoDto> fetchUserInfo(@a RequestBody body);

}
