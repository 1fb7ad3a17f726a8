/*
 * Retrofit endpoint that fetches user information with no request parameters.
 */
package com.daldator.optifleet.api.data.new_.net.user;

import retrofit2.Call;
import retrofit2.http.GET;

public interface NewApiUserEndpoint {

    @GET("appdispatcher/user")
    Call<NewApiUserResponseDto> getUserInfo();

}
