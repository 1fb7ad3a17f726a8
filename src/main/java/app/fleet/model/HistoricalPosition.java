/*
 * Holds one latitude/longitude pair and an optional timestamp under a uuid, and implements
 * Locatable so it can be read, moved and validated like Poi and Truck. The constructor's last
 * argument is a bit mask that picks which arguments are replaced by defaults. equals and hashCode
 * cover all four fields, which are public and writable.
 */
package app.fleet.model;

import java.io.Serializable;
import java.util.UUID;
import kotlin.jvm.internal.Intrinsics;

/**
 * A historical position at a specific time
 */
public final class HistoricalPosition implements Serializable, Locatable {
   public String uuid;
   public Double latitude;
   public Double longitude;
   public Long positionDate;

   /**
    * In defaultArguments, bit value 1 replaces uuid with a random UUID string and bit value 8
    * replaces positionDate with null, whatever was passed; bits 2 and 4 are ignored, so latitude
    * and longitude always come from the arguments. For example 9 gives a random uuid and a null
    * positionDate, and 0 keeps all four arguments.
    */
   public HistoricalPosition(String uuid, Double latitude, Double longitude, Long positionDate, int defaultArguments) {
      if((defaultArguments & 1) != 0) {
         uuid = UUID.randomUUID().toString();
         Intrinsics.checkNotNullExpressionValue(uuid, "UUID.randomUUID().toString()");
      }

      if((defaultArguments & 8) != 0) {
         positionDate = null;
      }

      // With bit 1 clear, a null uuid stops construction with an exception naming uuid.
      if(uuid == null) {
         Intrinsics.checkNotNullParameter(uuid, "uuid");
         throw null;
      } else {
         this.uuid = uuid;
         this.latitude = latitude;
         this.longitude = longitude;
         this.positionDate = positionDate;
      }
   }

   public boolean equals(Object other) {
      boolean result = true;
      if(this != other) {
         if(other instanceof HistoricalPosition) {
            HistoricalPosition historicalPosition = (HistoricalPosition)other;
            if(!Intrinsics.areEqual(this.uuid, historicalPosition.uuid) || !
               Intrinsics.areEqual(this.latitude, historicalPosition.latitude) ||
                  !Intrinsics.areEqual(this.longitude, historicalPosition.longitude) ||
                     !Intrinsics.areEqual(this.positionDate, historicalPosition.positionDate)) {
               return false;
            }
         } else {
            return false;
         }
      }

      return result;
   }

   /**
    * Folds uuid, latitude, longitude and positionDate in that order as (hash + next) * 31, with
    * null adding 0 and no multiply after positionDate.
    */
   public int hashCode() {
      String uuid = this.uuid;
      Double latitude = this.latitude;
      Double longitude = this.longitude;
      Long positionDate = this.positionDate;
      int hash;
      int partial;
      if(uuid != null) {
         hash = uuid.hashCode();
      } else {
         hash = 0;
      }

      partial = hash * 31;
      if(latitude != null) {
         hash = latitude.hashCode();
      } else {
         hash = 0;
      }

      hash = (partial + hash) * 31;
      if(longitude != null) {
         partial = longitude.hashCode();
      } else {
         partial = 0;
      }

      hash = (hash + partial) * 31;
      if(positionDate != null) {
         partial = positionDate.hashCode();
      } else {
         partial = 0;
      }

      return hash + partial;
   }

   public String toString() {
      return "HistoricalPosition(uuid=" + this.uuid + ", latitude=" + this.latitude + ", longitude=" + this.longitude + ", positionDate=" + this.positionDate + ")";
   }

   /**
    * The result comes entirely from TruckDataUtilsKt.hasLocation applied to this position.
    */
   public boolean isValid() {
      return TruckDataUtilsKt.hasLocation(this);
   }

   /**
    * latitude takes part in equals and hashCode, so setting it changes both.
    */
   public void setLatitude(Double latitude) {
      this.latitude = latitude;
   }

   public void setLongitude(Double longitude) {
      this.longitude = longitude;
   }

   public Double getLatitude() {
      return this.latitude;
   }

   public Double getLongitude() {
      return this.longitude;
   }
}
