/*
 * Six activity states, including an ERROR value, for the newer API's shared data.
 */
package com.daldator.optifleet.api.data.new_.net.common;

public enum NewActivityStatus {
    REST,
    DRIVE,
    DRIVER_AVAILABLE,
    NOT_AVAILABLE,
    WORK,
    ERROR
}
