/*
 * Retrofit endpoint that fetches points of interest inside a boundary box string, narrowed by a
 * content filter string.
 */
package com.daldator.optifleet.api.data.new_.net.pois;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface NewApiPoiEndpoint {

    @GET("appdispatcher/pois")
    Call<NewApiPoiResponseDto> poisForFleet(@Query("boundaryBox") String boundaryBox, @Query("contentFilter") String filter);
}
