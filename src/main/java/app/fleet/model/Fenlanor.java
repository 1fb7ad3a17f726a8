/*
 * Holds one set of nullable scores, flags and consumption, distance, time, speed and weight
 * figures for the span from beginDate to endDate, with every field public. The constructor rejects
 * a null uuid, beginDate, endDate or measurementUnit and stores the other 22 arguments as given.
 * equals, hashCode and toString each walk all 26 fields in declared order, so a field added or
 * removed must change in all three at the same position. Truck keeps one as lastFenlanor and folds
 * this class's equals and hashCode into its own.
 */
package app.fleet.model;

import app.alerts.model.UnitSystem;
import java.io.Serializable;
import java.util.Date;
import kotlin.jvm.internal.Intrinsics;

/**
 * An Fenlanor from a [beginDate] to an [endDate]
 */
public final class Fenlanor implements Serializable {
   /**
    * Non-null when constructed, but public and writable, so it can later be set to null; equals
    * and hashCode both treat a null here as an ordinary value.
    */
   public String uuid;
   /**
    * Stored as the caller's Date reference, not a copy, so changing that Date afterwards changes
    * this instance's equals and hashCode too. Nothing checks that beginDate comes before endDate.
    */
   public Date beginDate;
   public Date endDate;
   /**
    * Each Float field may be null and takes any float value, including NaN and negatives; nothing
    * here limits a score to a range.
    */
   public Float coastingScore;
   public Float breakingStopScore;
   public Float fuelInEcoZoneScore;
   public Float optidriverInAutoScore;
   public Float engineIdleScore;
   /**
    * Boolean fields have three states, true, false and null, and all three are distinct in equals
    * and in hashCode.
    */
   public Boolean optidriverInPower;
   public Boolean engineOverrev;
   public Float fenlanorAnticipation;
   public Float fenlanorStandstill;
   public Float fenlanorOptimalUse;
   public Float fenlanorTotal;
   /**
    * fenlanorAbusiveUse is the only final field, so it cannot be reassigned after construction. It
    * may still be null.
    */
   public final Boolean fenlanorAbusiveUse;
   /**
    * Neither avgFuelConsumption nor preciseAvgFuelConsumptionPer100Km is computed here from the
    * other or from totalDistance; each holds whatever the caller passed.
    */
   public Float avgFuelConsumption;
   public Float preciseAvgFuelConsumptionPer100Km;
   public Float totalDistance;
   public Float totalTime;
   public Float avgSpeedDriving;
   /**
    * The only Integer among the figures; it may be null.
    */
   public Integer avgStopCounter;
   public Float engineLoad;
   public Float lowWeight;
   public Float mediumWeight;
   public Float fullWeight;
   /**
    * One of the four fields the constructor requires, yet it stays writable and can be set to null
    * afterwards, which hashCode allows for.
    */
   public UnitSystem measurementUnit;


      /**
       * Takes the 26 values in field order. No value is range-checked or derived, so an instance
       * can hold a negative distance, a NaN score or an endDate before beginDate.
       */
      public Fenlanor(String uuid, Date beginDate,
      Date endDate, Float coastingScore, Float
      breakingStopScore, Float fuelInEcoZoneScore, Float
      optidriverInAutoScore, Float engineIdleScore,
      Boolean optidriverInPower, Boolean engineOverrev,
      Float fenlanorAnticipation, Float fenlanorStandstill,
      Float fenlanorOptimalUse, Float fenlanorTotal,
      Boolean fenlanorAbusiveUse, Float avgFuelConsumption,
      Float preciseAvgFuelConsumptionPer100Km, Float totalDistance,
      Float totalTime, Float avgSpeedDriving,
      Integer avgStopCounter, Float engineLoad, Float
      lowWeight, Float mediumWeight, Float fullWeight,
      UnitSystem measurementUnit) {
      // Checks uuid, beginDate, endDate and measurementUnit in that order, and a null one stops
      // construction with an exception naming it; only the first null is reported, so a call with
      // both uuid and endDate null names uuid.
      if(uuid == null) {
         Intrinsics.checkNotNullParameter(uuid, "uuid");
         throw null;
      } else if(beginDate == null) {
         Intrinsics.checkNotNullParameter(beginDate, "beginDate");
         throw null;
      } else if(endDate == null) {
         Intrinsics.checkNotNullParameter(endDate, "endDate");
         throw null;
      } else if(measurementUnit == null) {
         Intrinsics.checkNotNullParameter(measurementUnit, "measurementUnit");
         throw null;
      } else {
         // Reached only when all four required references are non-null; the remaining arguments
         // are assigned without checks.
         this.uuid = uuid;
         this.beginDate = beginDate;
         this.endDate = endDate;
         this.coastingScore = coastingScore;
         this.breakingStopScore = breakingStopScore;
         this.fuelInEcoZoneScore = fuelInEcoZoneScore;
         this.optidriverInAutoScore = optidriverInAutoScore;
         this.engineIdleScore = engineIdleScore;
         this.optidriverInPower = optidriverInPower;
         this.engineOverrev = engineOverrev;
         this.fenlanorAnticipation = fenlanorAnticipation;
         this.fenlanorStandstill = fenlanorStandstill;
         this.fenlanorOptimalUse = fenlanorOptimalUse;
         this.fenlanorTotal = fenlanorTotal;
         this.fenlanorAbusiveUse = fenlanorAbusiveUse;
         this.avgFuelConsumption = avgFuelConsumption;
         this.preciseAvgFuelConsumptionPer100Km = preciseAvgFuelConsumptionPer100Km;
         this.totalDistance = totalDistance;
         this.totalTime = totalTime;
         this.avgSpeedDriving = avgSpeedDriving;
         this.avgStopCounter = avgStopCounter;
         this.engineLoad = engineLoad;
         this.lowWeight = lowWeight;
         this.mediumWeight = mediumWeight;
         this.fullWeight = fullWeight;
         this.measurementUnit = measurementUnit;
      }
   }

   /**
    * An Fenlanor is equal only to another Fenlanor whose 26 fields all match, uuid included, so
    * two records with identical scores but different uuids are unequal. Intrinsics.areEqual treats
    * two nulls as equal and a null against a value as unequal. Otherwise it uses the value's
    * equals, so a Float NaN matches NaN, 0.0f does not match -0.0f, and Dates match only on the
    * same millisecond.
    */
   public boolean equals(Object other) {
      // Stays true for the identity case and when every field matches; each mismatch returns false
      // directly.
      boolean result = true;
      // The same reference skips all field comparisons.
      if (this != other) {
         // instanceof also fails for null, so equals(null) returns false.
         if (other instanceof Fenlanor) {
            Fenlanor fenlanor;
            fenlanor = (Fenlanor)other;
            // The || chain stops at the first differing field in declared order, so a uuid
            // mismatch is found before any score is compared.
            if (!Intrinsics.areEqual(this.uuid, fenlanor.uuid) || !Intrinsics
               .areEqual(this.beginDate, fenlanor.beginDate) || !Intrinsics
               .areEqual(this.endDate, fenlanor.endDate) || !Intrinsics
               .areEqual(this.coastingScore, fenlanor.coastingScore) || !Intrinsics
               .areEqual(this.breakingStopScore, fenlanor.breakingStopScore) || !
               Intrinsics
                    .areEqual(this.fuelInEcoZoneScore, fenlanor.fuelInEcoZoneScore) ||
                  !Intrinsics
               .areEqual(this.optidriverInAutoScore, fenlanor.optidriverInAutoScore) || !
               Intrinsics.areEqual(this.engineIdleScore, fenlanor.engineIdleScore) ||
               !Intrinsics
               .areEqual(this.optidriverInPower, fenlanor.optidriverInPower) || !
               Intrinsics.areEqual(this.engineOverrev, fenlanor.engineOverrev) || !
               Intrinsics
                    .areEqual(this.fenlanorAnticipation, fenlanor.fenlanorAnticipation) ||
                  !Intrinsics
               .areEqual(this.fenlanorStandstill, fenlanor.fenlanorStandstill) || !
               Intrinsics
                    .areEqual(this.fenlanorOptimalUse, fenlanor.fenlanorOptimalUse) ||
                  !Intrinsics
               .areEqual(this.fenlanorTotal, fenlanor.fenlanorTotal) || !Intrinsics
               .areEqual(this.fenlanorAbusiveUse, fenlanor.fenlanorAbusiveUse) || !
               Intrinsics.areEqual(this.avgFuelConsumption, fenlanor.avgFuelConsumption)
               || !Intrinsics
                    .areEqual(this.preciseAvgFuelConsumptionPer100Km, fenlanor.preciseAvgFuelConsumptionPer100Km) ||
                  !Intrinsics
               .areEqual(this.totalDistance, fenlanor.totalDistance) || !Intrinsics
               .areEqual(this.totalTime, fenlanor.totalTime) || !Intrinsics
               .areEqual(this.avgSpeedDriving, fenlanor.avgSpeedDriving) || !
               Intrinsics.areEqual(this.avgStopCounter, fenlanor.avgStopCounter) || !
               Intrinsics
                    .areEqual(this.engineLoad, fenlanor.engineLoad) || !Intrinsics
                  .areEqual(this.lowWeight, fenlanor.lowWeight) || !Intrinsics
                  .areEqual(this.mediumWeight, fenlanor.mediumWeight) || !Intrinsics
                  .areEqual(this.fullWeight, fenlanor.fullWeight) || !Intrinsics
                  .areEqual(this.measurementUnit, fenlanor.measurementUnit)) {
               return false;
            }
         } else {
            return false;
         }
      }

      return result;
   }

   /**
    * Combines the same 26 fields that equals compares, in the same order, as result = (result +
    * fieldHash) * 31, so equal instances always hash alike. A null field adds 0 and int overflow
    * wraps. Every field is writable, so changing one after the instance is put in a HashSet or
    * used as a HashMap key leaves it filed under its old hash.
    */
   public int hashCode() {
      // Stays 0 when measurementUnit, the last field, is null; no multiply follows it.
      int lastHash = 0;
      String uuid = this.uuid;
      int fieldHash;
      if(uuid != null) {
         fieldHash = uuid.hashCode();
      } else {
         fieldHash = 0;
      }

      // uuid is multiplied by 31 here and again at each later field, 25 times in all.
      int result = fieldHash * 31;
      Date beginDate = this.beginDate;
      if(beginDate != null) {
         fieldHash = beginDate.hashCode();
      } else {
         fieldHash = 0;
      }

      result = (result + fieldHash) * 31;
      Date endDate = this.endDate;
      if(endDate != null) {
         fieldHash = endDate.hashCode();
      } else {
         fieldHash = 0;
      }

      result = (result + fieldHash) * 31;
      // A Float hashes by its bit pattern, so 0.0f adds 0 just as null does, while -0.0f adds
      // -2147483648; equals still tells 0.0f and null apart.
      Float coastingScore = this.coastingScore;
      if(coastingScore != null) {
         fieldHash = coastingScore.hashCode();
      } else {
         fieldHash = 0;
      }

      result = (result + fieldHash) * 31;
      Float breakingStopScore = this.breakingStopScore;
      if(breakingStopScore != null) {
         fieldHash = breakingStopScore.hashCode();
      } else {
         fieldHash = 0;
      }

      result = (result + fieldHash) * 31;
      Float fuelInEcoZoneScore = this.fuelInEcoZoneScore;
      if(fuelInEcoZoneScore != null) {
         fieldHash = fuelInEcoZoneScore.hashCode();
      } else {
         fieldHash = 0;
      }

      result = (result + fieldHash) * 31;
      Float optidriverInAutoScore = this.optidriverInAutoScore;
      if(optidriverInAutoScore != null) {
         fieldHash = optidriverInAutoScore.hashCode();
      } else {
         fieldHash = 0;
      }

      result = (result + fieldHash) * 31;
      Float engineIdleScore = this.engineIdleScore;
      if(engineIdleScore != null) {
         fieldHash = engineIdleScore.hashCode();
      } else {
         fieldHash = 0;
      }

      result = (result + fieldHash) * 31;
      // A Boolean adds 1231 for true and 1237 for false, and null adds 0, so the three states
      // contribute differently.
      Boolean optidriverInPower = this.optidriverInPower;
      if(optidriverInPower != null) {
         fieldHash = optidriverInPower.hashCode();
      } else {
         fieldHash = 0;
      }

      result = (result + fieldHash) * 31;
      Boolean engineOverrev = this.engineOverrev;
      if(engineOverrev != null) {
         fieldHash = engineOverrev.hashCode();
      } else {
         fieldHash = 0;
      }

      result = (result + fieldHash) * 31;
      Float fenlanorAnticipation = this.fenlanorAnticipation;
      if(fenlanorAnticipation != null) {
         fieldHash = fenlanorAnticipation.hashCode();
      } else {
         fieldHash = 0;
      }

      result = (result + fieldHash) * 31;
      Float fenlanorStandstill = this.fenlanorStandstill;
      if(fenlanorStandstill != null) {
         fieldHash = fenlanorStandstill.hashCode();
      } else {
         fieldHash = 0;
      }

      result = (result + fieldHash) * 31;
      Float fenlanorOptimalUse = this.fenlanorOptimalUse;
      if(fenlanorOptimalUse != null) {
         fieldHash = fenlanorOptimalUse.hashCode();
      } else {
         fieldHash = 0;
      }

      result = (result + fieldHash) * 31;
      Float fenlanorTotal = this.fenlanorTotal;
      if(fenlanorTotal != null) {
         fieldHash = fenlanorTotal.hashCode();
      } else {
         fieldHash = 0;
      }

      result = (result + fieldHash) * 31;
      Boolean fenlanorAbusiveUse = this.fenlanorAbusiveUse;
      if(fenlanorAbusiveUse != null) {
         fieldHash = fenlanorAbusiveUse.hashCode();
      } else {
         fieldHash = 0;
      }

      result = (result + fieldHash) * 31;
      Float avgFuelConsumption = this.avgFuelConsumption;
      if(avgFuelConsumption != null) {
         fieldHash = avgFuelConsumption.hashCode();
      } else {
         fieldHash = 0;
      }

      result = (result + fieldHash) * 31;
      Float preciseAvgFuelConsumptionPer100Km = this.preciseAvgFuelConsumptionPer100Km;
      if(preciseAvgFuelConsumptionPer100Km != null) {
         fieldHash = preciseAvgFuelConsumptionPer100Km.hashCode();
      } else {
         fieldHash = 0;
      }

      result = (result + fieldHash) * 31;
      Float totalDistance = this.totalDistance;
      if(totalDistance != null) {
         fieldHash = totalDistance.hashCode();
      } else {
         fieldHash = 0;
      }

      result = (result + fieldHash) * 31;
      Float totalTime = this.totalTime;
      if(totalTime != null) {
         fieldHash = totalTime.hashCode();
      } else {
         fieldHash = 0;
      }

      result = (result + fieldHash) * 31;
      Float avgSpeedDriving = this.avgSpeedDriving;
      if(avgSpeedDriving != null) {
         fieldHash = avgSpeedDriving.hashCode();
      } else {
         fieldHash = 0;
      }

      result = (result + fieldHash) * 31;
      // An Integer hashes to its own value, so an avgStopCounter of 5 adds 5.
      Integer avgStopCounter = this.avgStopCounter;
      if(avgStopCounter != null) {
         fieldHash = avgStopCounter.hashCode();
      } else {
         fieldHash = 0;
      }

      result = (result + fieldHash) * 31;
      Float engineLoad = this.engineLoad;
      if(engineLoad != null) {
         fieldHash = engineLoad.hashCode();
      } else {
         fieldHash = 0;
      }

      result = (result + fieldHash) * 31;
      Float lowWeight = this.lowWeight;
      if(lowWeight != null) {
         fieldHash = lowWeight.hashCode();
      } else {
         fieldHash = 0;
      }

      result = (result + fieldHash) * 31;
      Float mediumWeight = this.mediumWeight;
      if(mediumWeight != null) {
         fieldHash = mediumWeight.hashCode();
      } else {
         fieldHash = 0;
      }

      result = (result + fieldHash) * 31;
      Float fullWeight = this.fullWeight;
      if(fullWeight != null) {
         fieldHash = fullWeight.hashCode();
      } else {
         fieldHash = 0;
      }

      // measurementUnit is added after this multiply with no further one, ending the chain.
      result = (result + fieldHash) * 31;
      UnitSystem measurementUnit = this.measurementUnit;
      if(measurementUnit != null) {
         lastHash = measurementUnit.hashCode();
      }

      return result + lastHash;
   }

   /**
    * Prints all 26 fields in declared order; null fields print as null and Dates go through
    * Date.toString, which formats in the JVM's default time zone.
    */
   public String toString() {
      return "Fenlanor(uuid=" + this.uuid + ", beginDate=" + this.beginDate + ", endDate=" + this.endDate + ", coastingScore=" + this.coastingScore + ", breakingStopScore=" + this.breakingStopScore + ", fuelInEcoZoneScore=" + this.fuelInEcoZoneScore + ", optidriverInAutoScore=" + this.optidriverInAutoScore + ", engineIdleScore=" + this.engineIdleScore + ", optidriverInPower=" + this.optidriverInPower + ", engineOverrev=" + this.engineOverrev + ", fenlanorAnticipation=" + this.fenlanorAnticipation + ", fenlanorStandstill=" + this.fenlanorStandstill + ", fenlanorOptimalUse=" + this.fenlanorOptimalUse + ", fenlanorTotal=" + this.fenlanorTotal + ", fenlanorAbusiveUse=" + this.fenlanorAbusiveUse + ", avgFuelConsumption=" + this.avgFuelConsumption + ", preciseAvgFuelConsumptionPer100Km=" + this.preciseAvgFuelConsumptionPer100Km + ", totalDistance=" + this.totalDistance + ", totalTime=" + this.totalTime + ", avgSpeedDriving=" + this.avgSpeedDriving + ", avgStopCounter=" + this.avgStopCounter + ", engineLoad=" + this.engineLoad + ", lowWeight=" + this.lowWeight + ", mediumWeight=" + this.mediumWeight + ", fullWeight=" + this.fullWeight + ", measurementUnit=" + this.measurementUnit + ")";
   }
}
