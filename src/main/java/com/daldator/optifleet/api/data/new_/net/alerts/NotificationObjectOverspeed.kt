/*
 * Reports the start or end of an overspeed event, with an optional wheel-based speed.
 */
package com.daldator.optifleet.api.data.new_.net.alerts

data class NotificationObjectOverspeed(
    val eventType: EventType,
    val wheelBasedSpeed: Double? = null,
) {
    enum class EventType {
        STARTED,
        ENDED,
    }
}
