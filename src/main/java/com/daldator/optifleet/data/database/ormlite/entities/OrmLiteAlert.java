/*
 * Maps one row of the Alert table for ORMLite, with each annotated field as a column named by the
 * public constants. Instances come from the implicit no-argument constructor, which runs
 * OrmLiteBaseEntity's constructor and so starts with a random uuid. An alert refers to a truck and
 * a driver only by their uuids, and OrmLiteDriver.alerts gathers the alerts whose ParentDriver
 * matches a driver. Each field is read and written straight through its getter and setter, with no
 * checks.
 */
package com.daldator.optifleet.data.database.ormlite.entities;

import app.alerts.model.AlertType;
import app.alerts.model.RunState;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

@DatabaseTable(tableName = "Alert")
public final class OrmLiteAlert extends OrmLiteBaseEntity {

    /**
     * These are public so queries can name columns without literals. Changing a value changes the
     * column ORMLite expects, so tables built with the old name no longer match.
     */
    public static final String PARENT_TRUCK_COLUMN = "ParentTruck";
    public static final String PARENT_DRIVER_COLUMN = "ParentDriver";
    public static final String ALERT_NAME_COLUMN = "AlertName";
    public static final String ALERT_TRIGGER_NAME_COLUMN = "AlertTriggerName";
    public static final String ALERT_TYPE_COLUM = "AlertType";
    public static final String EVENT_TYPE = "EventType";
    public static final String DATE_COLUM = "Date";
    public static final String ALERT_ADDRESS = "Address";
    public static final String LATITUDE_COLUM = "Latitude";
    public static final String LONGITUDE_COLUM = "Longitude";
    public static final String MESSAGE_COLUM = "Message";
	public static final String READ_COLUM = "Deleted";

    /**
     * With foreign set, only the truck's uuid is stored here. foreignAutoRefresh makes ORMLite run
     * one more query for each loaded alert to fill the whole truck, and a null truck stays null.
     */
    @DatabaseField(columnName = PARENT_TRUCK_COLUMN, foreign = true, foreignAutoRefresh = true)
    private OrmLiteTruck parentTruck;

    @DatabaseField(columnName = PARENT_DRIVER_COLUMN, foreign = true, foreignAutoRefresh = true)
    private OrmLiteDriver parentDriver;

    @DatabaseField(columnName = ALERT_NAME_COLUMN)
    private String name;

    /**
     * canBeNull = false makes this column and Date NOT NULL in a schema ORMLite creates, so an
     * alert saved without a type or a date is rejected. ORMLite stores enums by constant name by
     * default, so renaming a constant leaves stored values that no longer match.
     */
    @DatabaseField(columnName = ALERT_TYPE_COLUM, canBeNull = false)
    private AlertType alertType;

    @DatabaseField(columnName = EVENT_TYPE)
    private RunState eventType;

    @DatabaseField(columnName = DATE_COLUM, canBeNull = false)
    private Date date;

    @DatabaseField(columnName = ALERT_ADDRESS)
    private String address;

    /**
     * Wrapper Doubles let latitude and longitude be null, and unboxing a null one into a double
     * throws NullPointerException.
     */
    @DatabaseField(columnName = LATITUDE_COLUM)
    private Double latitude;

    @DatabaseField(columnName = LONGITUDE_COLUM)
    private Double longitude;

    @DatabaseField(columnName = MESSAGE_COLUM)
    private String message;

		/* Getters */

    public Date getDate() {
        return date;
    }

    public OrmLiteDriver getParentDriver() {
        return parentDriver;
    }

    public OrmLiteTruck getParentTruck() {
        return parentTruck;
    }


    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public AlertType getAlertType() {
        return alertType;
    }

		/* Setters */

    public void setDate(Date date) {
        this.date = date;
    }

    public void setParentDriver(OrmLiteDriver parentDriver) {
        this.parentDriver = parentDriver;
    }

    public void setParentTruck(OrmLiteTruck parentTruck) {
        this.parentTruck = parentTruck;
    }

    /**
     * The field initializer below starts this at false, so a new alert reads as unread until
     * setRead(true) is called. The value is saved under READ_COLUM.
     */
    public boolean isRead() {
        return isRead;
    }

    @DatabaseField(columnName = READ_COLUM)
    private boolean isRead = false;

    public void setName(String name) {
        this.name = name;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAlertType(AlertType alertType) {
        this.alertType = alertType;
    }

    public RunState getEventType() {
        return eventType;
    }

    public void setEventType(RunState eventType) {
        this.eventType = eventType;
    }


    public void setRead(boolean isRead) {
        this.isRead = isRead;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Single shared instance of an empty nested class; its private constructor stops any other
     * instance from being made.
     */
    public static final Companion Companion = new Companion();
    public static final class Companion {


        private Companion() {

        }
    }
}
