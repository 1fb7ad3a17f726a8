/*
 * Older-API endpoint that returns a plain list of alerts from a start time given in seconds.
 */
package com.daldator.optifleet.api.data.old.net.alerts;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface OldApiAlertEndpoint {

    @GET("2/alerts/sinceMidnight")
    Call<List<OldApiAlertDto>> getAlerts(@Query("fromTime") long fromSeconds);

}
