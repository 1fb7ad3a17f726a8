/*
 * Older-API vehicle endpoints: one lists all assigned vehicles, and the other returns a vehicle's
 * positions since midnight as a list of position DTOs.
 */
package com.daldator.optifleet.api.data.old.net.fleet;

import com.daldator.optifleet.api.data.old.net.common.OldApiPositionDto;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface OldApiVehicleEndpoint {

    @GET("vehicles/assigned")
    Call<List<OldApiVehicleResponseDto>> getVehicles();

    /**
     * The vehicleId string fills the path segment, which Retrofit URL-encodes by default.
     */
    @GET("vehicles/{vehicleId}/historicalPositions/sinceMidnight")
    Call<List<OldApiPositionDto>> getVehicleHistoricalPositions(@Path("vehicleId") String vehicleId);

}
