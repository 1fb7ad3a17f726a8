/*
 * Maps one driver row for ORMLite and, through the Gson annotations, the same fields for JSON
 * under keys equal to the column names. Plain values such as contact details, minutes and status
 * sit in columns. lastFenlanor is a foreign reference holding an OrmLiteFenlanor uuid, while
 * trucks and alerts are foreign collections that ORMLite fills from rows pointing back at this
 * driver. getCurrentTruck is the only method with logic; it picks the first truck of that
 * collection.
 */
package com.daldator.optifleet.data.database.ormlite.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;
import com.daldator.optifleet.api.domain.models.enums.ActivityStatus;

import java.util.Collection;

@DatabaseTable(tableName = "OrmLiteDriver")
public final class OrmLiteDriver extends OrmLiteBaseEntity {

    public static final String STATUS_DATE_COLUMN = "StatusDate";
    public static final String GROUP_COLUMN = "Groups";
    public static final String LAST_FENLANOR_COLUMN = "LastFenlanor";
    public static final String IN_MY_FLEET_COLUMN = "InMyFleet";
    public static final String CURRENT_TRUCK_COLUMN = "CurrentTruck";
    public static final String STATUS_COLUMN = "Status";
    public static final String REMAINING_DRIVING_TIME_COLUM = "RemainingDrivingTime";

    public final static String WAITING_MINUTES_COLUMN = "WaitingMinutes";
    public final static String WORKING_MINUTES_COLUMN = "WorkingMinutes";
    public final static String DRIVING_MINUTES_COLUMN = "DrivingMinutes";
    public final static String RESTING_MINUTES_COLUMN = "RestingMinutes";

    public final static String EMAIL_COLUM = "Email";
    public final static String FIRST_NAME_COLUM = "FirstName";
    public final static String LAST_NAME_COLUM = "LastName";
    public final static String PHONE_NUMBER_COLUM = "PhoneNumber";

    /* Attributes */

    @Expose
    @SerializedName(EMAIL_COLUM)
    @DatabaseField(columnName = EMAIL_COLUM)
    private String email;

    @Expose
    @SerializedName(FIRST_NAME_COLUM)
    @DatabaseField(columnName = FIRST_NAME_COLUM)
    private String firstName;

    @Expose
    @SerializedName(LAST_NAME_COLUM)
    @DatabaseField(columnName = LAST_NAME_COLUM)
    private String lastName;

    @Expose
    @SerializedName(PHONE_NUMBER_COLUM)
    @DatabaseField(columnName = PHONE_NUMBER_COLUM)
    private String phoneNumber;

    /**
     * This is a primitive, so a new driver, or JSON without this key, yields false rather than
     * null.
     */
    @Expose
    @SerializedName(IN_MY_FLEET_COLUMN)
    @DatabaseField(columnName = IN_MY_FLEET_COLUMN)
    private boolean isInMyFleet;

    /**
     * The Long and Integer wrappers here and below stay null when no value was given, and unboxing
     * them then throws NullPointerException.
     */
    @Expose
    @SerializedName(STATUS_DATE_COLUMN)
    @DatabaseField(columnName = STATUS_DATE_COLUMN)
    private Long statusDate;

    @Expose
    @SerializedName(STATUS_COLUMN)
    @DatabaseField(columnName = STATUS_COLUMN)
    private ActivityStatus activityStatus;

    @Expose
    @SerializedName(REMAINING_DRIVING_TIME_COLUM)
    @DatabaseField(columnName = REMAINING_DRIVING_TIME_COLUM)
    private Integer remainingDrivingTime;

    @Expose
    @SerializedName(WAITING_MINUTES_COLUMN)
    @DatabaseField(columnName = WAITING_MINUTES_COLUMN)
    private Integer waitingMinutes;

    @Expose
    @SerializedName(WORKING_MINUTES_COLUMN)
    @DatabaseField(columnName = WORKING_MINUTES_COLUMN)
    private Integer workingMinutes;

    @Expose
    @SerializedName(DRIVING_MINUTES_COLUMN)
    @DatabaseField(columnName = DRIVING_MINUTES_COLUMN)
    private Integer drivingMinutes;

    @Expose
    @SerializedName(RESTING_MINUTES_COLUMN)
    @DatabaseField(columnName = RESTING_MINUTES_COLUMN)
    private Integer restingMinutes;

    /**
     * DataType.SERIALIZABLE writes the whole array as Java-serialized bytes in one column. It is
     * read and written as a unit, so SQL cannot filter on a single group.
     */
    @Expose
    @SerializedName(GROUP_COLUMN)
    @DatabaseField(columnName = GROUP_COLUMN, dataType = DataType.SERIALIZABLE)
    private String[] groups;

    /**
     * Only the fenlanor's uuid is stored here; foreignAutoRefresh adds one query per loaded driver
     * to fill the rest of the object.
     */
    @DatabaseField(columnName = LAST_FENLANOR_COLUMN, foreign = true, foreignAutoRefresh = true)
    private OrmLiteFenlanor lastFenlanor;

    /**
     * ORMLite fills this from OrmLiteTruck rows whose foreign field refers to this driver. It is
     * not eager by default, so reading it queries the database, and no setter exists for it here.
     */
    @ForeignCollectionField
    private Collection<OrmLiteTruck> trucks;

    /**
     * Backed by the OrmLiteAlert rows whose ParentDriver holds this driver's uuid; with eager set
     * to false, each iteration runs a query.
     */
    @ForeignCollectionField(columnName = "Alert", eager = false)
    public Collection<OrmLiteAlert> alerts;

    /* Constructors */

    public OrmLiteDriver() {}

    /* Getters */

    public String getEmail() {
        return email;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public Long getStatusDate() {
        return statusDate;
    }

    public ActivityStatus getActivityStatus() {
        return activityStatus;
    }

    public Integer getWaitingMinutes() {
        return waitingMinutes;
    }

    public Integer getWorkingMinutes() {
        return workingMinutes;
    }

    public Integer getDrivingMinutes() {
        return drivingMinutes;
    }

    public Integer getRestingMinutes() {
        return restingMinutes;
    }

    public boolean isInMyFleet() {
        return isInMyFleet;
    }

    public Collection<OrmLiteTruck> getTrucks() {
        return trucks;
    }

    public OrmLiteFenlanor getLastFenlanor() {
        return lastFenlanor;
    }

    public String[] getGroups() {
        return groups;
    }

    public Integer getRemainingDrivingTime() {
        return remainingDrivingTime;
    }

    public Collection<OrmLiteAlert> getAlerts() {
        return alerts;
    }

    /**
     * Returns null when trucks is null or empty, and otherwise the first truck the collection
     * yields. With two linked trucks, the result is whichever one the query returns first, since
     * no ordering is set here.
     */
    public OrmLiteTruck getCurrentTruck() {
        return (trucks == null || trucks.isEmpty()) ? null : trucks.iterator().next();
    }

    /* Setters */

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setStatusDate(Long statusDate) {
        this.statusDate = statusDate;
    }

    public void setActivityStatus(ActivityStatus activityStatus) {
        this.activityStatus = activityStatus;
    }

    public void setWaitingMinutes(Integer waitingMinutes) {
        this.waitingMinutes = waitingMinutes;
    }

    public void setWorkingMinutes(Integer workingMinutes) {
        this.workingMinutes = workingMinutes;
    }

    public void setDrivingMinutes(Integer drivingMinutes) {
        this.drivingMinutes = drivingMinutes;
    }

    public void setRestingMinutes(Integer restingMinutes) {
        this.restingMinutes = restingMinutes;
    }

    public void setInMyFleet(boolean inMyFleet) {
        isInMyFleet = inMyFleet;
    }

    public void setLastFenlanor(OrmLiteFenlanor lastFenlanor) {
        this.lastFenlanor = lastFenlanor;
    }

    /**
     * Keeps the caller's array itself, so later changes to that array show up in the next save.
     */
    public void setGroups(String[] groups) {
        this.groups = groups;
    }

    public void setRemainingDrivingTime(Integer remainingDrivingTime) {
        this.remainingDrivingTime = remainingDrivingTime;
    }

    public void setAlerts(Collection<OrmLiteAlert> alerts) {
        this.alerts = alerts;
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
