/*
 * Holds one timestamped position with longitude, latitude and heading, exposed only through
 * getters.
 */
package com.daldator.optifleet.api.data.old.net.common;

public final class OldApiPositionDto {

    /**
     * All four fields are boxed, so each may be null, and unboxing a null throws
     * NullPointerException.
     */
    private Long timestampInGMT;
    private Double longitude;
    private Double latitude;
    private Float heading;

    public final Long getTimestampInGMT() {
        return timestampInGMT;
    }

    public final Double getLongitude() {
        return longitude;
    }

    public final Double getLatitude() {
        return latitude;
    }

    public final Float getHeading() {
        return heading;
    }
}
