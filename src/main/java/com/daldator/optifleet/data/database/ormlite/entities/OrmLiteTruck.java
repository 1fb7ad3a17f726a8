/*
 * Represents a truck as an ORMLite row that Gson can also fill from JSON: position, heading,
 * speed, fuel, groups, service packages and a timestamp. The current driver and last fenlanor are
 * foreign rows loaded with the truck, and alerts come from a lazy foreign collection.
 * getActivityStatus combines the driver's status with positionDate: a truck that is offline and
 * has reported no position since local midnight is reported as OFFLINE_SINCE_MIDNIGHT. A truck
 * with no driver counts as offline.
 */
package com.daldator.optifleet.data.database.ormlite.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;
import com.daldator.optifleet.api.domain.models.enums.ActivityStatus;

import java.util.Calendar;
import java.util.Collection;

@DatabaseTable(tableName = "OrmLiteTruck")
public final class OrmLiteTruck extends OrmLiteBaseEntity {

    /**
     * Shared instance of a nested class that has no members; its private constructor allows no
     * other instance.
     */
    public static final Companion Companion = new Companion();

    public static final String CURRENT_DRIVER_COLUMN = "CurrentDriver";

    public static final String FUEL_COLUMN = "Fuel";

    public static final String GROUP_COLUMN = "Groups";

    public static final String LAST_FENLANOR_COLUMN = "LastFenlanor";

    public static final String LATITUDE_COLUMN = "Latitude";

    public static final String LONGITUDE_COLUMN = "Longitude";

    public static final String NAME_COLUMN = "Name";

    public static final String ORIENTATION_COLUMN = "Orientation";

    public static final String POSITION_DATE_COLUMN = "PositionDate";

    public static final String SERVICE_PACKAGES_COLUMN = "ServicePackage";

    public static final String SPEED_COLUMN = "Speed";

    /**
     * With eager = false, ORMLite fills this with a lazy collection that queries the alert rows
     * when iterated rather than when the truck is loaded.
     */
    @ForeignCollectionField(columnName = "Alert", eager = false)
    public Collection<OrmLiteAlert> alerts;

    /**
     * foreignAutoRefresh makes ORMLite load the driver's own fields when the truck is read, not
     * just its id; getActivityStatus relies on those fields.
     */
    @DatabaseField(columnName = "CurrentDriver", foreign = true, foreignAutoRefresh = true)
    private OrmLiteDriver currentDriver;

    @SerializedName("fuelInPercentage")
    @Expose
    @DatabaseField(columnName = "Fuel")
    private Float fuel;

    /**
     * A String[] has no column type of its own, so DataType.SERIALIZABLE stores the whole array as
     * Java-serialized bytes; the JSON key is the singular "group".
     */
    @SerializedName("group")
    @Expose
    @DatabaseField(columnName = "Groups", dataType = DataType.SERIALIZABLE)
    private String[] groups;

    @DatabaseField(columnName = "LastFenlanor", foreign = true, foreignAutoRefresh = true)
    private OrmLiteFenlanor lastFenlanor;

    @SerializedName("latitude")
    @Expose
    @DatabaseField(columnName = "Latitude")
    private Double latitude;

    @SerializedName("longitude")
    @Expose
    @DatabaseField(columnName = "Longitude")
    private Double longitude;

    @SerializedName("name")
    @Expose
    @DatabaseField(columnName = "Name")
    private String name;

    @SerializedName("orientation")
    @Expose
    @DatabaseField(columnName = "Orientation")
    private Float orientation;

    /**
     * Read from the JSON key "statusDate" and handled as epoch milliseconds in getActivityStatus.
     */
    @SerializedName("statusDate")
    @Expose
    @DatabaseField(columnName = "PositionDate")
    private Long positionDate;

    /**
     * Stored as a serialized array like groups, so the packages are not searchable as separate
     * values in SQL.
     */
    @SerializedName("servicePackages")
    @Expose
    @DatabaseField(columnName = "ServicePackage", dataType = DataType.SERIALIZABLE)
    private String[] servicePackages;

    @SerializedName("speed")
    @Expose
    @DatabaseField(columnName = "Speed")
    private Integer speed;

    /**
     * Starts from the driver's status, or OFFLINE when there is no driver, and returns it
     * unchanged unless it is OFFLINE.
     */
    public final ActivityStatus getActivityStatus() {
        ActivityStatus activityStatus;
        OrmLiteDriver currentDriver = this.currentDriver;
        if (currentDriver == null) {
            activityStatus = ActivityStatus.OFFLINE;
        } else {
            activityStatus = currentDriver.getActivityStatus();
        }
        // Only an OFFLINE status is refined; any other driver status is returned as is, whatever
        // the position date.
        if (activityStatus == ActivityStatus.OFFLINE) {
            Long positionDate = this.positionDate;
            // Without a known position date the truck counts as offline since midnight
            boolean offlineSinceMidnight = true;
            if (positionDate != null) {
                // Today at midnight
                Calendar calendar = Calendar.getInstance();
                // Zeroing them in the default time zone gives the start of today.
                calendar.set(Calendar.HOUR_OF_DAY, 0);
                calendar.set(Calendar.MINUTE, 0);
                calendar.set(Calendar.SECOND, 0);
                calendar.set(Calendar.MILLISECOND, 0);
                // With M as today's local midnight in milliseconds, a positionDate of M - 1 gives
                // true and so OFFLINE_SINCE_MIDNIGHT, while M or later keeps plain OFFLINE.
                offlineSinceMidnight = positionDate.longValue() < calendar.getTimeInMillis();
            }
            if (offlineSinceMidnight) {
                return ActivityStatus.OFFLINE_SINCE_MIDNIGHT;
            }
        }
        return activityStatus;
    }

    public final void setAlerts(Collection<OrmLiteAlert> alerts) {
        this.alerts = alerts;
    }

    public final Collection<OrmLiteAlert> getAlerts() {
        // May be null until ORMLite fills it on a query or setAlerts is called.
        return this.alerts;
    }

    public final OrmLiteDriver getCurrentDriver() {
        return this.currentDriver;
    }

    public final Float getFuel() {
        return this.fuel;
    }

    public final String[] getGroups() {
        return this.groups;
    }

    public final OrmLiteFenlanor getLastFenlanor() {
        return this.lastFenlanor;
    }

    public final Double getLatitude() {
        return this.latitude;
    }

    public final Double getLongitude() {
        return this.longitude;
    }

    public final String getName() {
        return this.name;
    }

    public final Float getOrientation() {
        return this.orientation;
    }

    public final Long getPositionDate() {
        return this.positionDate;
    }

    public final String[] getServicePackages() {
        return this.servicePackages;
    }

    public final Integer getSpeed() {
        return this.speed;
    }

    public final void setCurrentDriver(OrmLiteDriver currentDriver) {
        this.currentDriver = currentDriver;
    }

    public final void setFuel(Float fuel) {
        this.fuel = fuel;
    }

    public final void setGroups(String[] groups) {
        this.groups = groups;
    }

    public final void setLastFenlanor(OrmLiteFenlanor lastFenlanor) {
        this.lastFenlanor = lastFenlanor;
    }

    public final void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public final void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setOrientation(Float orientation) {
        this.orientation = orientation;
    }

    public final void setPositionDate(Long positionDate) {
        this.positionDate = positionDate;
    }

    public final void setServicePackages(String[] servicePackages) {
        this.servicePackages = servicePackages;
    }

    public final void setSpeed(Integer speed) {
        this.speed = speed;
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
