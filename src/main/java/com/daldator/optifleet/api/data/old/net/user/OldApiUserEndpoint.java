/*
 * Retrofit interface whose single GET call to "users" returns one user-info DTO.
 */
package com.daldator.optifleet.api.data.old.net.user;

import retrofit2.Call;
import retrofit2.http.GET;

public interface OldApiUserEndpoint {

    @GET("users")
    Call<OldApiUserInfoDto> getUserInfo();
}
