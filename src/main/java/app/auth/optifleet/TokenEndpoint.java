package app.auth.optifleet;

import com.elredor.security.data.optifleet.new_.NewOptifleetTokenDto;

import net.jalvovia.annotation.c;
import net.jalvovia.annotation.e;
import net.jalvovia.annotation.i;
import net.jalvovia.annotation.o;

public interface TokenEndpoint {

    /**
     * Password grant. login calls this twice: first with scope "default" to look up the user's
     * scope, then with the scope that lookup returned.
     */
    @o("oauth2/token")
    @e
    retrofit2.Call<NewOptifleetTokenDto> requestPasswordToken(@c("grant_type") String grantType,
                                                           @c("scope") String scopeId,
                                                           @c("username") String username,
                                                           @c("password") String password,
                                                           @i("Authorization") String authorization
    );

    /**
     * Refresh grant. The scope value comes after refresh_token here, so the argument order differs
     * from the password call.
     */
    @o("oauth2/token")
    @e
    retrofit2.Call<NewOptifleetTokenDto> requestRefreshToken(@c("grant_type") String grantType,
                                                          @c("refresh_token") String refresh_token,
                                                          @c("scope") String scopeId,
                                                          @i("Authorization") String authorization
    );
}
