/*
 * Five older-API activity states, with UNKNOWN_STATE in place of an ERROR value.
 */
package com.daldator.optifleet.api.data.old.net.common;

public enum OldActivityStatus {
    UNKNOWN_STATE,
    WAITING,
    RESTING,
    WORKING,
    DRIVING
}
