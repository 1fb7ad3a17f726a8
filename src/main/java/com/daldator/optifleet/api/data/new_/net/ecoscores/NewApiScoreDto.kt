/*
 * Holds nullable float scores, a total and eight separate categories, any of which may be absent.
 */
package com.daldator.optifleet.api.data.new_.net.ecoscores

data class NewApiScoreDto(
    val total: Float?,
    val braking: Float?,
    val coasting: Float?,
    val anticipation: Float?,
    val engineAndGearUtilization: Float?,
    val withinEconomy: Float?,
    val gearboxInAutoMode: Float?,
    val standstill: Float?,
    val idling: Float?,
)
