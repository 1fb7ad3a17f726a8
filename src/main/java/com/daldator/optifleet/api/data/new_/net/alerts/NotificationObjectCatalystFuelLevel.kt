/*
 * Carries catalyst fuel level values and the trigger that raised them; every property defaults to
 * null when omitted.
 */
package com.daldator.optifleet.api.data.new_.net.alerts

data class NotificationObjectCatalystFuelLevel(
    val triggerType: TriggerType? = null,
    val catalystFuelLevel: Double? = null,
    val catalystFuelLevelChangePercent: Double? = null,
) {
    enum class TriggerType {
        ADBLUELEVELLOW,
        WITHOUTADBLUE,
        ADBLUELEVELCHANGEDWHILESTOPPED
    }
}
