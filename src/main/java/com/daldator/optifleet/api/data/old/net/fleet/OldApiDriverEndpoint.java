/*
 * Older-API endpoint that returns all assigned drivers as one unpaged list.
 */
package com.daldator.optifleet.api.data.old.net.fleet;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;

public interface OldApiDriverEndpoint {

    @GET("drivers/assigned")
    Call<List<OldApiDriverResponseDto>> getDrivers();

}
