/*
 * Read-only view of one driver from the older API: identity, contact numbers, groups, current
 * activity and vehicle, and remaining driving time.
 */
package com.daldator.optifleet.api.data.old.net.fleet;

import com.daldator.optifleet.api.data.old.net.common.OldActivityStatus;

public final class OldApiDriverResponseDto {

    /**
     * All fields are references, so each may be null, and unboxing a null Integer or Long throws
     * NullPointerException.
     */
    private Integer id;
    private String firstName;
    private String lastName;
    private String email;
    private String[] groups;
    private OldActivityStatus activityStatus;
    private Long activityDate;
    private Long currentVehicleId;
    private Integer remainingDrivingTime;
    private String homePhoneNumber;
    private String mobilePhoneNumber;

    public final Integer getId() {
        return id;
    }

    public final String getFirstName() {
        return firstName;
    }

    public final String getLastName() {
        return lastName;
    }

    public final String getEmail() {
        return email;
    }

    /**
     * Returns the stored array itself, so a caller that changes its elements changes this object's
     * groups too.
     */
    public final String[] getGroups() {
        return groups;
    }

    public final OldActivityStatus getActivityStatus() {
        return activityStatus;
    }

    public final Long getActivityDate() {
        return activityDate;
    }

    /**
     * The vehicle id is a Long while the driver id is an Integer, so compare each with values of
     * its own type.
     */
    public final Long getCurrentVehicleId() {
        return currentVehicleId;
    }

    public final Integer getRemainingDrivingTime() {
        return remainingDrivingTime;
    }

    public final String getHomePhoneNumber() {
        return homePhoneNumber;
    }

    public final String getMobilePhoneNumber() {
        return mobilePhoneNumber;
    }
}
