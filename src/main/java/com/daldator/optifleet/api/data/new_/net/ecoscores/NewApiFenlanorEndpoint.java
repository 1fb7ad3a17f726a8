/*
 * Retrofit endpoint that fetches scores between a start date string and a stop date string.
 */
package com.daldator.optifleet.api.data.new_.net.ecoscores;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;

public interface NewApiFenlanorEndpoint {

    /**
     * Pins the request to one versioned vendor JSON media type instead of the client's default
     * Accept value.
     */
    @Headers({"Accept: application/x.elredor.com.vuscores.v1.1+json"})
    @GET("appdispatcher/vuscores")
    Call<NewApiFenlanorDto> getEcoscores(@Query("startdate") String fromDate, @Query("stopdate") String toDate);
}
