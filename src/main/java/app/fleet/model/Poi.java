/*
 * Holds a named point with a uuid, nullable coordinates and an optional description, and
 * implements Locatable with the same accessors and validity check as HistoricalPosition and Truck.
 * Only uuid is required at construction; equals, hashCode and toString each cover all five fields
 * in declared order.
 */
package app.fleet.model;

import java.io.Serializable;
import kotlin.jvm.internal.Intrinsics;

/**
 * A Point Of Interest
 *
 * @param uuid The poi unique identifier
 * @param latitude The poi geographical latitude
 * @param longitude The poi geographical longitude
 * @param name The name of the poi
 * @param description The description of the poi
 */
public final class Poi implements Serializable, Locatable {
   public String uuid;
   public Double latitude;
   public Double longitude;
   public String name;
   public String description;

   /**
    * Only uuid is checked: a null uuid stops construction with an exception naming it, while name,
    * description and both coordinates may be null.
    */
   public Poi(String uuid, Double latitude, Double longitude, String name, String description) {
      if(uuid == null) {
         Intrinsics.checkNotNullParameter(uuid, "uuid");
         throw null;
      } else {
         this.uuid = uuid;
         this.latitude = latitude;
         this.longitude = longitude;
         this.name = name;
         this.description = description;
         return;
      }
   }

   /**
    * All five fields must match, so the same uuid with a changed name or description is a
    * different Poi. Coordinates compare by Double.equals, so NaN matches NaN and 0.0 does not
    * match -0.0.
    */
   public boolean equals(Object other) {
      boolean result = true;
      if(this != other) {
         if(other instanceof Poi) {
            Poi poi = (Poi)other;
            if(!Intrinsics.areEqual(this.uuid, poi.uuid) || !Intrinsics.areEqual(this.latitude, poi.latitude) ||
               !Intrinsics.areEqual(this.longitude, poi.longitude) || !Intrinsics.areEqual(this.name, poi.name) || !
                  Intrinsics.areEqual(this.description, poi.description)) {
               return false;
            }
         } else {
            return false;
         }
      }

      return result;
   }

   /**
    * Uses result = (result + fieldHash) * 31 over the five fields, with null adding 0. For a Poi
    * whose only non-null field is uuid "a" (hash 97), the result is 97 × 31^4 = 89581537.
    */
   public int hashCode() {
      String uuid = this.uuid;
      Double latitude = this.latitude;
      Double longitude = this.longitude;
      String name = this.name;
      String description = this.description;
      int result;
      int fieldHash;
      if(uuid != null) {
         result = uuid.hashCode();
      } else {
         result = 0;
      }

      result *= 31;
      if(latitude != null) {
         fieldHash = latitude.hashCode();
      } else {
         fieldHash = 0;
      }

      result = (result + fieldHash) * 31;
      if(longitude != null) {
         fieldHash = longitude.hashCode();
      } else {
         fieldHash = 0;
      }

      result = (result + fieldHash) * 31;
      if(name != null) {
         fieldHash = name.hashCode();
      } else {
         fieldHash = 0;
      }

      result = (result + fieldHash) * 31;
      if(description != null) {
         fieldHash = description.hashCode();
      } else {
         fieldHash = 0;
      }

      return result + fieldHash;
   }

   public String toString() {
      return "Poi(uuid=" + this.uuid + ", latitude=" + this.latitude + ", longitude=" + this.longitude + ", name=" + this.name + ", description=" + this.description + ")";
   }

   /**
    * The result comes entirely from TruckDataUtilsKt.hasLocation applied to this Poi.
    */
   public boolean isValid() {
      return TruckDataUtilsKt.hasLocation(this);
   }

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
