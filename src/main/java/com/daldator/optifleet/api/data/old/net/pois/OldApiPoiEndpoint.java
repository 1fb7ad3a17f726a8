/*
 * Retrofit interface with a single GET call to "fleetDefinedPOIs" that returns a list of
 * point-of-interest DTOs.
 */
package com.daldator.optifleet.api.data.old.net.pois;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;

public interface OldApiPoiEndpoint {

    @GET("fleetDefinedPOIs")
    Call<List<OldApiPoiDto>> getPoisForFleet();
}
