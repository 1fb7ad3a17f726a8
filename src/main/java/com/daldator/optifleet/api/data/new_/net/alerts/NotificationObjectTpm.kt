/*
 * Models one tire-pressure notification for a single tire: only its location is required, and the
 * source, axle, battery, event and leakage fields default to null. The pressure readings sit in a
 * separate NotificationObjectTpmPressure value, which may also be null.
 */
package com.daldator.optifleet.api.data.new_.net.alerts

data class NotificationObjectTpm(
    val tireLocation: TireLocation,
    val source: Source? = null,
    val axleId: Int? = null,
    val tpmActive: Boolean? = null,
    val batteryStatus: BatteryStatus? = null,
    val eventType: EventType? = null,
    val informationEvent: Boolean? = null,
    val leakageWarning: LeakageWarning? = null,
    val pressure: NotificationObjectTpmPressure? = null
) {
    enum class Source {
        TRUCK,
        TRAILER1,
        TRAILER2,
        TRAILER3,
        TRAILER4
    }

    enum class TireLocation {
        LEFT_INNER,
        LEFT_OUTER,
        CENTER,
        RIGHT_INNER,
        RIGHT_OUTER,
        UNDEFINED
    }

    enum class BatteryStatus {
        BATTERY_OK,
        BATTERY_LOW,
        BATTERY_VERY_LOW
    }

    /**
     * BOTH stands for a change in the pressure and leakage warning status together.
     */
    enum class EventType {
        PRESSURE_WARNING_STATUS_CHANGED,
        LEAKAGE_WARNING_STATUS_CHANGED,
        BOTH
    }

    enum class LeakageWarning {
        NO_LEAKAGE,
        SLOW_LEAKAGE,
        FAST_LEAKAGE,
        NOT_AVAILABLE
    }
}
