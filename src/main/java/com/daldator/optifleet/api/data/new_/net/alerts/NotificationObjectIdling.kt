/*
 * Describes an idling event: a required started or ended marker, plus optional ambient air
 * temperature, coolant temperature, air production modulator state and regeneration filter state,
 * all defaulting to null.
 */
package com.daldator.optifleet.api.data.new_.net.alerts

data class NotificationObjectIdling(
    val eventType: EventType,
    val ambientAirTemperature: Double? = null,
    val airProductionModulatorState: AirProductionModulatorState? = null,
    val coolantTemperature: Double? = null,
    val regenerationFilterState: RegenerationFilterState? = null,
) {
    enum class EventType {
        STARTED,
        ENDED,
    }

    enum class AirProductionModulatorState {
        LOAD_STATE,
        REGENERATION_STATE,
        LOCKED_STATE,
        IDLE_STATE,
    }

    /**
     * Four levels, running from not needed up to the highest need.
     */
    enum class RegenerationFilterState {
        REGENERATION_NOT_NEEDED,
        REGENERATION_NEEDED_LOWEST_LEVEL,
        REGENERATION_NEEDED_MODERATE_LEVEL,
        REGENERATION_NEEDED_HIGHEST_LEVEL,
    }
}
