/*
 * Models one PTO notification: only the id and event type are required, and every reading or state
 * defaults to null, so a value that was not supplied stays distinct from zero.
 */
package com.daldator.optifleet.api.data.new_.net.alerts

data class NotificationObjectPto(
    val id: String,
    val eventType: EventType,
    val batteryLevel: Double? = null,
    val ambientAirTemperature: Double? = null,
    val airProductionModulatorState: AirProductionModulatorState? = null,
    val coolantTemperature: Double? = null,
    val regenerationFilterState: RegenerationFilterState? = null
) {
    enum class EventType {
        ENGAGED,
        DISENGAGED
    }

    enum class AirProductionModulatorState {
        LOAD_STATE,
        REGENERATION_STATE,
        LOCKED_STATE,
        IDLE_STATE
    }

    /**
     * Constants run from no regeneration needed up to the highest level, so their ordinals follow
     * that order.
     */
    enum class RegenerationFilterState {
        REGENERATION_NOT_NEEDED,
        REGENERATION_NEEDED_LOWEST_LEVEL,
        REGENERATION_NEEDED_MODERATE_LEVEL,
        REGENERATION_NEEDED_HIGHEST_LEVEL
    }
}
