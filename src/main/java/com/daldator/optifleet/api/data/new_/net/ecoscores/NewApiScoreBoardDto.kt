/*
 * Holds one scoreboard: three boolean flags, a nested scores object, fuel, speed, stop and engine
 * load figures, total distance and time, and a list of engine weight entries.
 */
package com.daldator.optifleet.api.data.new_.net.ecoscores

/**
 * Every field is nullable, so callers must handle null for each one, including the whole engine
 * weight list as well as the value inside each entry.
 */
data class NewApiScoreBoardDto(
    val abusiveUse: Boolean?,
    val engineOverrev: Boolean?,
    val gearboxInPowerMode: Boolean?,
    val scores: NewApiScoreDto?,
    val avgFuelConsumptionPer100Km: Float?,
    val preciseAvgFuelConsumptionPer100Km: Float?,
    val avgSpeedDrivingKmh: Float?,
    val avgStopCounterPer100Km: Int?,
    val engineLoad: Float?,
    val totalDistanceInKm: Int?,
    val totalTime: Int?,
    val engineWeightPercentage: List<NewApiEngineWeight>?
)
