/*
 * Same six constants as NewActivityStatus but declared in another order, so their ordinals differ.
 */
package com.daldator.optifleet.api.data.new_.net.drivers;

public enum NewApiActivity {
    REST,
    DRIVER_AVAILABLE,
    WORK,
    DRIVE,
    NOT_AVAILABLE,
    ERROR
}
