/*
 * Holds one cargo temperature reading with its identifier and alarm flag.
 */
package com.daldator.optifleet.api.data.new_.net.alerts

data class NotificationObjectCargoCargoTemperatures(
    val id: Int,
    val temperature: Int,
    val alarmOn: Boolean,
)
