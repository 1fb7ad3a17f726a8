/*
 * Six activity states, used for example to filter trucks; @Keep guards them from code shrinking.
 */
package com.daldator.optifleet.api.domain.models.enums;

import androidx.annotation.Keep;

@Keep
public enum ActivityStatus {
    WAITING,
    RESTING,
    WORKING,
    DRIVING,
    OFFLINE,
    OFFLINE_SINCE_MIDNIGHT,
}
