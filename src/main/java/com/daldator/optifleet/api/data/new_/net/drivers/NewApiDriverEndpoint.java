/*
 * Retrofit endpoint for one page of drivers: pageLimit caps the page size and page carries the
 * continuation token.
 */
package com.daldator.optifleet.api.data.new_.net.drivers;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface NewApiDriverEndpoint {

    @GET("appdispatcher/drivers")
    Call<NewApiDriverResponseDto> getDrivers(@Query("pageLimit") int maxResult, @Query("page") String nextToken);

}
