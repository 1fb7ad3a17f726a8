/*
 * Cargo alert details: which trigger fired, plus optional defrost, door and temperature readings,
 * each null unless given.
 */
package com.daldator.optifleet.api.data.new_.net.alerts

data class NotificationObjectCargo (
    val triggerType: TriggerType,
    val cargoDefrostOn: Boolean? = null,
    val cargoDoorOpen: Boolean? = null,
    val cargoTemperatures: Array<NotificationObjectCargoCargoTemperatures>? = null
) {
    enum class TriggerType {
        DEFROSTSTATUSCHANGE,
        DOORSTATUSCHANGE,
        TEMPERATUREALARM
    }
}
