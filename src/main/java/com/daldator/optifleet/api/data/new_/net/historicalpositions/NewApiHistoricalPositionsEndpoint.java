/*
 * Retrofit endpoint that returns positions for one vehicle between starttime and stoptime, with
 * the vehicle id sent as the elreDorVehicleId query parameter.
 */
package com.daldator.optifleet.api.data.new_.net.historicalpositions;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface NewApiHistoricalPositionsEndpoint {

    /**
     * Times are passed as ready-made strings, so the caller decides their format.
     */
    @GET("appdispatcher/vehiclepositions")
    Call<NewVehiclePositionDto> getVehicleHistoricalPositions(@Query("elreDorVehicleId") String vehicleId,
                                                              @Query("starttime") String fromDate,
                                                              @Query("stoptime") String toDate);

}
