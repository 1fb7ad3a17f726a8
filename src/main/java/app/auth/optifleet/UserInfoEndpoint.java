package app.auth.optifleet;

import com.elredor.security.data.optifleet.new_.UserInfoDto;

import k0.d0_2;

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
    n0.b_2<UserInfoDto> fetchUserInfo(@a d0_2 body);

}
