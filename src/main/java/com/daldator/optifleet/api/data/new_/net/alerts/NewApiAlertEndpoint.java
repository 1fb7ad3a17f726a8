/*
 * Retrofit endpoint that fetches dispatcher notifications for a time window sent as the starttime
 * and stoptime query strings.
 */
package com.daldator.optifleet.api.data.new_.net.alerts;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface NewApiAlertEndpoint {

    @GET("appdispatcher/notifications")
    Call<NewApiAlertResponseDto> getAlerts(@Query("starttime") String fromTime, @Query("stoptime") String toTime);

}
