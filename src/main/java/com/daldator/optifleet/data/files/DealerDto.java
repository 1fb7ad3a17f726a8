/*
 * Holds a dealer's name, address, phone number and nested coordinate as plain mutable fields with
 * accessors and no validation. @Keep from androidx marks the class and its nested class so that
 * code shrinking keeps them and their members, which matters when their fields are filled by
 * reflection.
 */
package com.daldator.optifleet.data.files;

import androidx.annotation.Keep;

@Keep
public final class DealerDto {

    private String address;

    /**
     * Null when the dealer has no coordinate; even when set, either value inside it can still be
     * null.
     */
    private DealerDtoCoordinate coordinate;

    private String name;

    private String phoneNumber;

    /**
     * Declared as an inner class rather than a static one, so each instance is tied to an
     * enclosing DealerDto.
     */
    @Keep
    public final class DealerDtoCoordinate {
        /**
         * Boxed Doubles, so a missing latitude or longitude stays null instead of becoming 0.0.
         */
        private Double latitude;
        private Double longitude;

        public final Double getLatitude() {
            return this.latitude;
        }

        public final Double getLongitude() {
            return this.longitude;
        }

        public final void setLatitude(Double latitude) {
            this.latitude = latitude;
        }

        public final void setLongitude(Double longitude) {
            this.longitude = longitude;
        }
    }

    public final String getAddress() {
        return this.address;
    }

    public final DealerDtoCoordinate getCoordinate() {
        return this.coordinate;
    }

    public final String getName() {
        return this.name;
    }

    public final String getPhoneNumber() {
        return this.phoneNumber;
    }

    public final void setAddress(String address) {
        this.address = address;
    }

    public final void setCoordinate(DealerDtoCoordinate coordinate) {
        this.coordinate = coordinate;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }
}
