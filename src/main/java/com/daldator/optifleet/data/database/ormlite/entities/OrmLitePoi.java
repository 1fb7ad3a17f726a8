/*
 * Describes a named place with a description and coordinates, mapped both to ORMLite columns and
 * to JSON keys through Gson. Each field carries a @SerializedName key and @Expose, so Gson set up
 * to honour @Expose reads and writes all four fields. The class holds only plain accessors, and
 * the column-name constants match the annotation values.
 */
package com.daldator.optifleet.data.database.ormlite.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;

public final class OrmLitePoi extends OrmLiteBaseEntity {

    /**
     * Shared instance of a nested class that has no members; its private constructor allows no
     * other instance.
     */
    public static final Companion Companion = new Companion();

    public static final String DESCRIPTION_COLUMN = "Description";

    public static final String LATITUDE_COLUMN = "Latitude";

    public static final String LONGITUDE_COLUMN = "Longitude";

    public static final String NAME_COLUMN = "Name";

    /**
     * The JSON key and the database column differ only in case, e.g. "description" in JSON and
     * "Description" in the table.
     */
    @SerializedName("description")
    @Expose
    @DatabaseField(columnName = DESCRIPTION_COLUMN)
    private String description;

    /**
     * Coordinates are boxed Doubles, so a POI with no latitude or longitude in its JSON or row
     * keeps null.
     */
    @SerializedName("latitude")
    @Expose
    @DatabaseField(columnName = LATITUDE_COLUMN)
    private Double latitude;

    @SerializedName("longitude")
    @Expose
    @DatabaseField(columnName = LONGITUDE_COLUMN)
    private Double longitude;

    @SerializedName("name")
    @Expose
    @DatabaseField(columnName = "Name")
    private String name;

    public final String getDescription() {
        return this.description;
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

    public final void setDescription(String description) {
        this.description = description;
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

    public static final class Companion {
        private Companion() {
        }
    }
}
