/*
 * Shared accessors for a nullable latitude and longitude plus a validity check, implemented by
 * HistoricalPosition, Poi and Truck.
 */
package app.fleet.model;

import java.io.Serializable;

public interface Locatable extends Serializable {
   boolean isValid();

   void setLatitude(Double latitude);

   void setLongitude(Double longitude);

   Double getLatitude();

   Double getLongitude();
}
