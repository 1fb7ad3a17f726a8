/*
 * Paged vehicle listing built like the driver endpoint: pageLimit bounds each page, and page
 * passes the next token.
 */
package com.daldator.optifleet.api.data.new_.net.vehicles;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface NewApiVehicleEndpoint {

    @GET("appdispatcher/vehicles")
    Call<NewApiVehicleResponseDto> getVehicles(@Query("pageLimit") int maxResult, @Query("page") String nextToken);

}
