/*
 * Maps one OrmLiteFenlanor row for ORMLite: a period bounded by beginDate and endDate, plus a set
 * of numeric and boolean measures, each in its own column named by the public constants. All
 * measures use wrapper types, so any of them can be null, and a null is saved as SQL NULL rather
 * than zero. The class has no logic. ORMLite fills fields through the no-argument constructor, and
 * callers use plain getters and setters, none of which check ranges or order.
 */
package com.daldator.optifleet.data.database.ormlite.entities;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

/**
 * One row holds one fenlanor period. A driver points at it through OrmLiteDriver.lastFenlanor,
 * which stores only this row's uuid.
 */
@DatabaseTable(tableName = "OrmLiteFenlanor")
public final class OrmLiteFenlanor extends OrmLiteBaseEntity {

    /**
     * These are public so query code can refer to columns by constant. Changing a value renames
     * the column ORMLite expects, and tables built with the old name stop matching.
     */
    public final static String BEGIN_DATE_COLUMN = "BeginDate";
    public final static String END_DATE_COLUMN = "EndDate";
    public final static String LOW_WEIGHT_COLUMN = "LowWeight";
    public final static String MEDIUM_WEIGHT_COLUMN = "MediumWeight";
    public final static String FULL_WEIGHT_COLUMN = "FullWeight";
    public final static String AVG_SPEED_DRIVING_COLUMN = "AvgSpeedDriving";
    public final static String AVG_FUEL_CONSUMPTION_COLUMN = "AvgFuelConsumption";
    public final static String AVG_STOP_COUNTER_COLUMN = "AvgStopCounter";
    public final static String TOTAL_TIME_COLUMN = "TotalTime";
    public final static String TOTAL_DISTANCE_COLUMN = "TotalDistance";
    public final static String PRECISE_AVG_FUEL_CONSUMPTION_COLUMN = "PreciseAvgFuelConsumption";
    public final static String FENLANOR_TOTAL = "FenlanorTotal";
    public final static String FENLANOR_STANDSTILL = "FenlanorStandstill";
    public final static String FENLANOR_ANTICIPATION = "FenlanorAnticipation";
    public final static String FENLANOR_OPTIMAL_USE = "FenlanorOptimalUse";
    public final static String ENGINE_LOAD_COLUMN = "EngineLoad";
    public final static String COASTING_SCORE_COLUMN = "CoastingScore";
    public final static String ABUSIVE_USE = "AbusiveUse";
    public final static String OPTIDRIVER_IN_AUTO_SCORE_COLUMN = "OptidriverInScore";
    public final static String FUEL_IN_ECOZONE_SCORE_COLUMN = "FuelInEcozoneScore";
    public final static String BREAKING_SCORE_COLUMN = "BreakingScore";
    public final static String ENGINE_OVERREV_COLUMN = "EngineOverrev";
    public final static String OPTIDRIVER_IN_POWER_COLUMN = "OptidriverInPower";
    public final static String ENGINE_IDLE_SCORE_COLUMN = "EngineIdleScore";

    /* Attributes */

    @DatabaseField(columnName = END_DATE_COLUMN)
    private Date endDate;

    /**
     * Nothing here checks that beginDate is not after endDate, and either date may be null, so
     * callers that compute durations must guard both.
     */
    @DatabaseField(columnName = BEGIN_DATE_COLUMN)
    private Date beginDate;

    /**
     * The three weights are independent nullable Floats, and nothing here requires them to be set
     * together.
     */
    @DatabaseField(columnName = LOW_WEIGHT_COLUMN)
    private Float lowWeight;

    @DatabaseField(columnName = MEDIUM_WEIGHT_COLUMN)
    private Float mediumWeight;

    @DatabaseField(columnName = FULL_WEIGHT_COLUMN)
    private Float fullWeight;

    @DatabaseField(columnName = AVG_SPEED_DRIVING_COLUMN)
    private Float avgSpeedDriving;

    @DatabaseField(columnName = AVG_FUEL_CONSUMPTION_COLUMN)
    private Float avgFuelConsumption;

    /**
     * This is the one Integer measure, so a fractional average cannot be stored: to record 2.6,
     * the caller must round or truncate it first.
     */
    @DatabaseField(columnName = AVG_STOP_COUNTER_COLUMN)
    private Integer avgStopCounter;

    @DatabaseField(columnName = TOTAL_TIME_COLUMN)
    private Float totalTime;

    /**
     * A Float keeps about seven significant digits. A distance of 123456.78 is saved as
     * 123456.78125, the nearest float, so compare totals with a tolerance rather than ==.
     */
    @DatabaseField(columnName = TOTAL_DISTANCE_COLUMN)
    private Float totalDistance;

    /**
     * This is a Float like avgFuelConsumption, with the same precision. The two are kept in
     * separate columns, and neither is derived from the other here.
     */
    @DatabaseField(columnName = PRECISE_AVG_FUEL_CONSUMPTION_COLUMN)
    private Float preciseAvgFuelConsumptionPer100Km;

    /*** FENLANOR REPORT ***/

    @DatabaseField(columnName = FENLANOR_TOTAL)
    private Float fenlanorTotal;

    /**
     * Like fenlanorTotal above, each report value stays null until set, and this class computes
     * none of them from the others.
     */
    @DatabaseField(columnName = FENLANOR_STANDSTILL)
    private Float fenlanorStandstill;

    @DatabaseField(columnName = FENLANOR_ANTICIPATION)
    private Float fenlanorAnticipation;

    @DatabaseField(columnName = FENLANOR_OPTIMAL_USE)
    private Float fenlanorOptimalUse;

    /***** FENLANOR *****/

    @DatabaseField(columnName = ENGINE_LOAD_COLUMN)
    private Float engineLoad;

    /**
     * Scores are stored as given, with no range enforced, so a negative score is saved unchanged.
     */
    @DatabaseField(columnName = COASTING_SCORE_COLUMN)
    private Float coastingScore;

    /**
     * The Boolean wrapper gives three states: true, false, or null. An if on
     * getFenlanorAbusiveUse() throws NullPointerException when it is null.
     */
    @DatabaseField(columnName = ABUSIVE_USE)
    private Boolean fenlanorAbusiveUse;

    @DatabaseField(columnName = OPTIDRIVER_IN_AUTO_SCORE_COLUMN)
    private Float optidriverInAutoScore;

    @DatabaseField(columnName = FUEL_IN_ECOZONE_SCORE_COLUMN)
    private Float fuelInEcoZoneScore;

    /**
     * Field and column names differ here. ORMLite query builders take the column name, so filter
     * with BREAKING_SCORE_COLUMN, not breakingStopScore.
     */
    @DatabaseField(columnName = BREAKING_SCORE_COLUMN)
    private Float breakingStopScore;

    /**
     * Like fenlanorAbusiveUse, engineOverrev and optidriverInPower are nullable Booleans, so
     * Boolean.TRUE.equals(...) is the null-tolerant test.
     */
    @DatabaseField(columnName = ENGINE_OVERREV_COLUMN)
    private Boolean engineOverrev;

    @DatabaseField(columnName = OPTIDRIVER_IN_POWER_COLUMN)
    private Boolean optidriverInPower;

    @DatabaseField(columnName = ENGINE_IDLE_SCORE_COLUMN)
    private Float engineIdleScore;

    /* Constructor */


    public OrmLiteFenlanor() {}

		/* Getters */

    public Date getEndDate() {
        // The getters return the stored Date objects themselves, so mutating a returned date
        // changes this entity before the next save.
        return endDate;
    }

    public Date getBeginDate() {
        return beginDate;
    }

    public Float getLowWeight() {
        return lowWeight;
    }

    public Float getMediumWeight() {
        return mediumWeight;
    }

    public Float getFullWeight() {
        return fullWeight;
    }

    public Float getAvgSpeedDriving() {
        return avgSpeedDriving;
    }

    public Float getAvgFuelConsumption() {
        return avgFuelConsumption;
    }

    /**
     * Assigning this to an int unboxes it and throws NullPointerException when the column was
     * NULL.
     */
    public Integer getAvgStopCounter() {
        return avgStopCounter;
    }

    public Float getTotalTime() {
        return totalTime;
    }

    public Float getTotalDistance() {
        return totalDistance;
    }

    public Float getPreciseAvgFuelConsumptionPer100Km() {
        return preciseAvgFuelConsumptionPer100Km;
    }

		/* Fenlanor Getters */

    public Float getFenlanorTotal() {
        return fenlanorTotal;
    }

    public Float getFenlanorStandstill() {
        return fenlanorStandstill;
    }

    public Float getFenlanorAnticipation() {
        return fenlanorAnticipation;
    }

    public Float getFenlanorOptimalUse() {
        return fenlanorOptimalUse;
    }

    public Float getEngineLoad() {
        return engineLoad;
    }

    public Float getCoastingScore() {
        return coastingScore;
    }

    public Boolean getFenlanorAbusiveUse() {
        return fenlanorAbusiveUse;
    }

    public Float getOptidriverInAutoScore() {
        return optidriverInAutoScore;
    }

    public Float getFuelInEcoZoneScore() {
        return fuelInEcoZoneScore;
    }

    public Float getBreakingStopScore() {
        return breakingStopScore;
    }

    public Boolean getEngineOverrev() {
        return engineOverrev;
    }

    public Boolean getOptidriverInPower() {
        return optidriverInPower;
    }

    public Float getEngineIdleScore() {
        return engineIdleScore;
    }

    /* Setters */

    public void setEndDate(Date endDate) {
        // Setters store the reference given, with no copy and no validation, so passing null
        // writes NULL on the next update.
        this.endDate = endDate;
    }

    public void setBeginDate(Date beginDate) {
        this.beginDate = beginDate;
    }

    public void setLowWeight(Float lowWeight) {
        this.lowWeight = lowWeight;
    }

    public void setMediumWeight(Float mediumWeight) {
        this.mediumWeight = mediumWeight;
    }

    public void setFullWeight(Float fullWeight) {
        this.fullWeight = fullWeight;
    }

    public void setAvgSpeedDriving(Float avgSpeedDriving) {
        this.avgSpeedDriving = avgSpeedDriving;
    }

    public void setAvgFuelConsumption(Float avgFuelConsumption) {
        this.avgFuelConsumption = avgFuelConsumption;
    }

    public void setAvgStopCounter(Integer avgStopCounter) {
        this.avgStopCounter = avgStopCounter;
    }

    public void setTotalTime(Float totalTime) {
        this.totalTime = totalTime;
    }

    public void setTotalDistance(Float totalDistance) {
        this.totalDistance = totalDistance;
    }

    public void setPreciseAvgFuelConsumptionPer100Km(Float preciseAvgFuelConsumptionPer100Km) {
        this.preciseAvgFuelConsumptionPer100Km = preciseAvgFuelConsumptionPer100Km;
    }

		/* Fenlanor Setters */

    public void setFenlanorTotal(Float fenlanorTotal) {
        this.fenlanorTotal = fenlanorTotal;
    }

    public void setFenlanorStandstill(Float fenlanorStandstill) {
        this.fenlanorStandstill = fenlanorStandstill;
    }

    public void setFenlanorAnticipation(Float fenlanorAnticipation) {
        this.fenlanorAnticipation = fenlanorAnticipation;
    }

    public void setFenlanorOptimalUse(Float fenlanorOptimalUse) {
        this.fenlanorOptimalUse = fenlanorOptimalUse;
    }

    public void setEngineLoad(Float engineLoad) {
        this.engineLoad = engineLoad;
    }

    public void setCoastingScore(Float coastingScore) {
        this.coastingScore = coastingScore;
    }

    /**
     * Passing null returns the flag to the unknown state rather than to false.
     */
    public void setFenlanorAbusiveUse(Boolean fenlanorAbusiveUse) {
        this.fenlanorAbusiveUse = fenlanorAbusiveUse;
    }

    public void setOptidriverInAutoScore(Float optidriverInAutoScore) {
        this.optidriverInAutoScore = optidriverInAutoScore;
    }

    public void setFuelInEcoZoneScore(Float fuelInEcoZoneScore) {
        this.fuelInEcoZoneScore = fuelInEcoZoneScore;
    }

    public void setBreakingStopScore(Float breakingStopScore) {
        this.breakingStopScore = breakingStopScore;
    }

    public void setEngineOverrev(Boolean engineOverrev) {
        this.engineOverrev = engineOverrev;
    }

    public void setOptidriverInPower(Boolean optidriverInPower) {
        this.optidriverInPower = optidriverInPower;
    }

    public void setEngineIdleScore(Float engineIdleScore) {
        this.engineIdleScore = engineIdleScore;
    }

    /**
     * Single shared instance of an empty nested class whose private constructor blocks other
     * instances.
     */
    public static final Companion Companion = new Companion();
    public static final class Companion {


        private Companion() {

        }
    }
}
