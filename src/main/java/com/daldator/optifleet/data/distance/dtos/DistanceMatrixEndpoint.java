/*
 * Declares one Retrofit GET call for a truck distance matrix, sending each argument as a query
 * parameter, and gives a Call for the caller to run.
 */
package com.daldator.optifleet.data.distance.dtos;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface DistanceMatrixEndpoint {
    /**
     * Retrofit sends the start list as one repeated "start" parameter per element and leaves out
     * searchRange when it is null.
     */
    @GET("routing/7.2/calculatematrix.json?")
    Call<HereMapsDistanceResponseDto> getDistanceMatrix(@Query("app_id") String appId, @Query("app_code") String appCode, @Query("mode") String mode, @Query("truckType") String truckType, @Query("trailerCount") int trailerCount, @Query("limitedWeight") float limitedWeight, @Query("weightPerAxle") int weightPerAxle, @Query("width") float width, @Query("length") float length, @Query("speedProfile") String speedProfile, @Query("summaryAttributes") String summaryAttributes, @Query("destination") String destination, @Query("start") List<String> start, @Query("searchRange") Integer searchRange);
}
