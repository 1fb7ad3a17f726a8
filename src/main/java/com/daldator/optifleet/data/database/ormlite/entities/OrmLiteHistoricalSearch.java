/*
 * Maps one past search to a row in the "OrmLiteHistoricalSearch" table, holding the search text,
 * an optional latitude and longitude, and the time the object was built. Both constructors leave
 * searchDate set, because the String constructor first chains to the no-argument one, which stamps
 * the current time, and only then stores the text. The public constants name the columns used by
 * the field annotations.
 */
package com.daldator.optifleet.data.database.ormlite.entities;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Calendar;
import java.util.Date;

@DatabaseTable(tableName = "OrmLiteHistoricalSearch")
public final class OrmLiteHistoricalSearch extends OrmLiteBaseEntity {

    /**
     * Shared instance of a nested class that has no members; its private constructor allows no
     * other instance.
     */
    public static final Companion Companion = new Companion();

    public static final String SEARCH_DATE_COLUMN = "SearchDate";

    public static final String SEARCH_LATITUDE_COLUMN = "SearchLatitude";

    public static final String SEARCH_LONGITUDE_COLUMN = "SearchLongitude";

    public static final String SEARCH_VALUE_COLUMN = "SearchValue";

    /**
     * Starts as the creation time from the no-argument constructor; a setter may replace or clear
     * it.
     */
    @DatabaseField(columnName = SEARCH_DATE_COLUMN)
    private Date searchDate;

    /**
     * Latitude and longitude are boxed so either can stay null when no position goes with the
     * search.
     */
    @DatabaseField(columnName = SEARCH_LATITUDE_COLUMN)
    private Double searchLatitude;

    @DatabaseField(columnName = SEARCH_LONGITUDE_COLUMN)
    private Double searchLongitude;

    @DatabaseField(columnName = SEARCH_VALUE_COLUMN)
    private String searchValue;

    public OrmLiteHistoricalSearch(String searchValue) {
        // Runs first so searchDate already holds the current time before the text is stored.
        this();
        this.searchValue = searchValue;
    }

    public final Date getSearchDate() {
        return this.searchDate;
    }

    public final Double getSearchLatitude() {
        return this.searchLatitude;
    }

    public final Double getSearchLongitude() {
        return this.searchLongitude;
    }

    public final String getSearchValue() {
        return this.searchValue;
    }

    public final void setSearchDate(Date searchDate) {
        this.searchDate = searchDate;
    }

    public final void setSearchLatitude(Double searchLatitude) {
        this.searchLatitude = searchLatitude;
    }

    public final void setSearchLongitude(Double searchLongitude) {
        this.searchLongitude = searchLongitude;
    }

    public final void setSearchValue(String searchValue) {
        this.searchValue = searchValue;
    }

    /**
     * ORMLite needs a no-argument constructor to build entities from rows; the date set here is a
     * default that a stored value then overwrites.
     */
    public OrmLiteHistoricalSearch() {
        // Calendar.getInstance() uses the default time zone and locale, and getTime() gives the
        // current instant as a Date.
        Calendar instance = Calendar.getInstance();
        this.searchDate = instance.getTime();
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
