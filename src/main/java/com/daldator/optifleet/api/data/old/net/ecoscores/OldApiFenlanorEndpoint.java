/*
 * Two older-API endpoints return scores for assigned drivers or for assigned vehicles over a GMT
 * range given as long values, with metric units fixed in the path.
 */
package com.daldator.optifleet.api.data.old.net.ecoscores;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface OldApiFenlanorEndpoint {

    @GET("ecoscores/drivers/assigned/all?measurementSystem=metric")
    Call<OldApiFenlanorDto> getEcoscoresForDrivers(@Query("beginDateGMT") long beginDateTime, @Query("endDateGMT") long endDateTime);

    @GET("ecoscores/vehicles/assigned/all?measurementSystem=metric")
    Call<OldApiFenlanorDto> getEcoscoresForVehicles(@Query("beginDateGMT") long beginDateTime, @Query("endDateGMT") long endDateTime);
}
