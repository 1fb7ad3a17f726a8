/*
 * Describes a generic alert by a required trigger type and an optional started or ended marker,
 * which defaults to null.
 */
package com.daldator.optifleet.api.data.new_.net.alerts

data class NotificationObjectGeneric(
    val triggerType: TriggerType,
    val additionalInformation: AdditionalInformation? = null,
) {
    /**
     * The triggerType property is non-null, so every instance names one of these kinds, possibly
     * UNKNOWN.
     */
    enum class TriggerType {
        DISTANCE,
        TIME,
        TIMEMOVING,
        DRIVERACTIVITY,
        DRIVING,
        STOP,
        LOGIN,
        LOGOUT,
        DTJACTIVITY,
        DRIVING_WITHOUT_BEING_LOGGEDIN,
        DTMALARM,
        STATUS_REQUEST,
        ORDER,
        ADBLUELEVEL_LOW,
        ADBLUE_MALFUNCTION,
        IGNITION_ON,
        IGNITION_OFF,
        POWER_ON,
        UPTIME,
        ESP,
        PRE_MITIG_BRAKING,
        MITIG_BRAKING,
        DAS_MAJOR,
        TACHO_OUT_OF_SCOPE_MODE_CHANGE,
        UNKNOWN,
    }

    /**
     * Marks whether the triggering condition began or finished.
     */
    enum class AdditionalInformation {
        STARTED,
        ENDED,
    }
}
