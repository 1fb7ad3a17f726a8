/*
 * Holds a truck's coordinates, heading, speed, fuel level, activity status, driver, last Fenlanor,
 * group and service-package lists and alert count as public fields, and implements Locatable like
 * HistoricalPosition and Poi. The constructor requires uuid, name and measurementUnit and stores
 * the rest as given. equals and hashCode cover all 15 fields in declared order and reach into
 * Driver, Fenlanor and the two lists, so a change inside any of them changes the truck's equality
 * and hash.
 */
package app.fleet.model;

import app.alerts.model.UnitSystem;
import com.daldator.optifleet.api.domain.models.enums.ActivityStatus;
import java.io.Serializable;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

/**
 * A truck
 *
 * @param uuid The truck unique identifier
 * @param latitude The truck geographical latitude
 * @param longitude The truck geographical longitude
 * @param name The truck name
 * @param orientation The truck orientation
 * @param activityStatus The activity status of the truck
 * @param currentDriver The driver currently driving the truck
 * @param speed The truck speed
 * @param fuelInPercentage The quantity of fuel in percentage
 * @param measurementUnit The measurement unit system
 * @param positionDate The position date
 */
public final class Truck implements Serializable, Locatable {
   /**
    * uuid, name and measurementUnit are checked at construction. Every other reference field may
    * be null, including activityStatus, currentDriver, lastFenlanor and both lists.
    */
   public String uuid;
   public Double latitude;
   public Double longitude;
   public String name;
   public Float orientation;
   /**
    * The only final field: set once by the constructor and never replaced, though it may be null.
    */
   public final ActivityStatus activityStatus;
   /**
    * Compared and hashed through Driver's own equals and hashCode.
    */
   public Driver currentDriver;
   public Integer speed;
   public Float fuelInPercentage;
   public UnitSystem measurementUnit;
   public Long positionDate;
   /**
    * Its hash covers all 26 Fenlanor fields, so changing any of them after this Truck is in a
    * hash-based collection leaves the Truck under a stale hash.
    */
   public Fenlanor lastFenlanor;
   /**
    * Stored as the caller's list, not a copy, so later changes to that list show up in this
    * Truck's equals, hashCode and toString.
    */
   public List<String> groups;
   /**
    * A primitive, so it is never null; equals compares it with != and hashCode adds it as its own
    * value.
    */
   public int alertsCount;
   public List<String> servicePackages;

   /**
    * Checks uuid, then name, then measurementUnit, and a null one stops construction with an
    * exception naming the first null parameter. The two lists and lastFenlanor are kept by
    * reference.
    */
   public Truck(String uuid, Double latitude, Double longitude, String name,
                Float orientation, ActivityStatus activityStatus, Driver currentDriver,
                Integer speed, Float fuelInPercentage, UnitSystem measurementUnit,
                Long positionDate, Fenlanor lastFenlanor, List<String> groups, int alertsCount, List<String>
                servicePackages) {
      if(uuid == null) {
         Intrinsics.checkNotNullParameter(uuid, "uuid");
         throw null;
      } else if(name == null) {
         Intrinsics.checkNotNullParameter(name, "name");
         throw null;
      } else if(measurementUnit == null) {
         Intrinsics.checkNotNullParameter(measurementUnit, "measurementUnit");
         throw null;
      } else {
         this.uuid = uuid;
         this.latitude = latitude;
         this.longitude = longitude;
         this.name = name;
         this.orientation = orientation;
         this.activityStatus = activityStatus;
         this.currentDriver = currentDriver;
         this.speed = speed;
         this.fuelInPercentage = fuelInPercentage;
         this.measurementUnit = measurementUnit;
         this.positionDate = positionDate;
         this.lastFenlanor = lastFenlanor;
         this.groups = groups;
         this.alertsCount = alertsCount;
         this.servicePackages = servicePackages;
      }
   }

   /**
    * currentDriver and lastFenlanor are compared through their own equals. groups and
    * servicePackages are compared as Lists, where order matters, so the same groups in a different
    * order make two trucks unequal. alertsCount is compared directly as an int.
    */
   public boolean equals(Object other) {
      boolean result = true;
      if(this != other) {
         if(other instanceof Truck) {
            Truck truck = (Truck)other;
            if(!Intrinsics.areEqual(this.uuid, truck.uuid) || !Intrinsics.areEqual(this.latitude, truck.latitude) ||
               !Intrinsics.areEqual(this.longitude, truck.longitude) || !Intrinsics.areEqual(this.name, truck.name) ||
                  !Intrinsics.areEqual(this.orientation, truck.orientation) || !Intrinsics.areEqual(this
                  .activityStatus, truck.activityStatus) || !Intrinsics.areEqual(this.currentDriver, truck.currentDriver)
                     || !Intrinsics.areEqual(this.speed, truck.speed) || !Intrinsics.areEqual(this.fuelInPercentage, truck.fuelInPercentage)
                        || !Intrinsics.areEqual(this.measurementUnit, truck.measurementUnit) || !Intrinsics.areEqual(this.positionDate,
                     truck.positionDate) || !Intrinsics.areEqual(this.lastFenlanor, truck.lastFenlanor) || !Intrinsics.areEqual(this.groups,
                     truck.groups) || this.alertsCount != truck.alertsCount || !Intrinsics.areEqual(this.servicePackages,
                        truck.servicePackages)) {
               return false;
            }
         } else {
            return false;
         }
      }

      return result;
   }

   /**
    * Combines the 15 fields in the order equals compares them as (result + fieldHash) * 31, with
    * null references adding 0 and int overflow wrapping.
    */
   public int hashCode() {
      int lastHash = 0;
      String uuid = this.uuid;
      int fieldHash;
      if(uuid != null) {
         fieldHash = uuid.hashCode();
      } else {
         fieldHash = 0;
      }

      int result = fieldHash * 31;
      Double latitude = this.latitude;
      if(latitude != null) {
         fieldHash = latitude.hashCode();
      } else {
         fieldHash = 0;
      }

      result = (result + fieldHash) * 31;
      Double longitude = this.longitude;
      if(longitude != null) {
         fieldHash = longitude.hashCode();
      } else {
         fieldHash = 0;
      }

      result = (result + fieldHash) * 31;
      String name = this.name;
      if(name != null) {
         fieldHash = name.hashCode();
      } else {
         fieldHash = 0;
      }

      result = (result + fieldHash) * 31;
      Float orientation = this.orientation;
      if(orientation != null) {
         fieldHash = orientation.hashCode();
      } else {
         fieldHash = 0;
      }

      result = (result + fieldHash) * 31;
      ActivityStatus activityStatus = this.activityStatus;
      if(activityStatus != null) {
         fieldHash = activityStatus.hashCode();
      } else {
         fieldHash = 0;
      }

      result = (result + fieldHash) * 31;
      Driver currentDriver = this.currentDriver;
      if(currentDriver != null) {
         fieldHash = currentDriver.hashCode();
      } else {
         fieldHash = 0;
      }

      result = (result + fieldHash) * 31;
      Integer speed = this.speed;
      if(speed != null) {
         fieldHash = speed.hashCode();
      } else {
         fieldHash = 0;
      }

      result = (result + fieldHash) * 31;
      Float fuelInPercentage = this.fuelInPercentage;
      if(fuelInPercentage != null) {
         fieldHash = fuelInPercentage.hashCode();
      } else {
         fieldHash = 0;
      }

      result = (result + fieldHash) * 31;
      UnitSystem measurementUnit = this.measurementUnit;
      if(measurementUnit != null) {
         fieldHash = measurementUnit.hashCode();
      } else {
         fieldHash = 0;
      }

      result = (result + fieldHash) * 31;
      Long positionDate = this.positionDate;
      if(positionDate != null) {
         fieldHash = positionDate.hashCode();
      } else {
         fieldHash = 0;
      }

      result = (result + fieldHash) * 31;
      Fenlanor lastFenlanor = this.lastFenlanor;
      if(lastFenlanor != null) {
         fieldHash = lastFenlanor.hashCode();
      } else {
         fieldHash = 0;
      }

      result = (result + fieldHash) * 31;
      // List.hashCode depends on element order: ["a"] hashes to 128, ["a","b"] to 4066 and
      // ["b","a"] to 4096. An empty list hashes to 1, so it differs from a null list, which adds
      // 0.
      List<String> groups = this.groups;
      if(groups != null) {
         fieldHash = groups.hashCode();
      } else {
         fieldHash = 0;
      }

      // alertsCount is added directly with no null check; with groups null and alertsCount 3 this
      // step is ((result + 0) * 31 + 3) * 31.
      result = ((result + fieldHash) * 31 + this.alertsCount) * 31;
      List<String> servicePackages = this.servicePackages;
      // servicePackages comes last, so its hash is added without a further multiply; a null list
      // adds 0 through lastHash.
      if(servicePackages != null) {
         lastHash = servicePackages.hashCode();
      }

      return result + lastHash;
   }

   /**
    * Nested values print through their own toString, so the text includes the whole Fenlanor and
    * Driver output and each list's elements.
    */
   public String toString() {
      return "Truck(uuid=" + this.uuid + ", latitude=" + this.latitude + ", longitude=" + this.longitude + ", name=" + this.name + ", orientation=" + this.orientation + ", activityStatus=" + this.activityStatus + ", currentDriver=" + this.currentDriver + ", speed=" + this.speed + ", fuelInPercentage=" + this.fuelInPercentage + ", measurementUnit=" + this.measurementUnit + ", positionDate=" + this.positionDate + ", lastFenlanor=" + this.lastFenlanor + ", groups=" + this.groups + ", alertsCount=" + this.alertsCount + ", servicePackages=" + this.servicePackages + ")";
   }

   /**
    * The result comes entirely from TruckDataUtilsKt.hasLocation applied to this truck.
    */
   public boolean isValid() {
      return TruckDataUtilsKt.hasLocation(this);
   }

   /**
    * latitude is part of equals and hashCode, so moving a truck changes both.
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
