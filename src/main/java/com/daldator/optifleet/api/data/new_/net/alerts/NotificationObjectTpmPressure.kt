/*
 * Holds a tire's actual and reference pressure with a required warning level, whose constants run
 * from extreme over to extreme under pressure.
 */
package com.daldator.optifleet.api.data.new_.net.alerts

data class NotificationObjectTpmPressure(
    val actual: Double,
    val reference: Double,
    val warning: Warning
) {
    enum class Warning {
        EXTREME_OVER_PRESSURE,
        OVER_PRESSURE,
        NO_WARNING,
        UNDER_PRESSURE,
        EXTREME_UNDER_PRESSURE,
        NOT_AVAILABLE
    }
}
