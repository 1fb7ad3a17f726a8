/*
 * Pairs fuel, gas and battery charge levels with their change percents; all six default to null,
 * so each must be null-checked.
 */
package com.daldator.optifleet.api.data.new_.net.alerts

data class NotificationObjectFuelLevel(
    val fuelLevel1: Double? = null,
    val fuelLevel1ChangePercent: Double? = null,
    val gas: Double? = null,
    val gasChangePercent: Double? = null,
    val batteryPackRemainingCharge: Double? = null,
    val batteryPackRemainingChargeChangePercent: Double? = null,
)
