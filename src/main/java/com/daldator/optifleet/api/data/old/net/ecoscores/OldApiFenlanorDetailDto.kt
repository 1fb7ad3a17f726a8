package com.daldator.optifleet.api.data.old.net.ecoscores

/**
 * Every field is nullable, so any score or measure may be missing; treat null as absent, not zero.
 * OldApiFenlanorDto uses this same type for report rows and fleet data.
 */
data class OldApiFenlanorDetailDto(
    val driverId: Int?,
    val vehicleId: Int?,
    val totalScore: Float?,
    val anticipationScore: Float?,
    val coastingScore: Float?,
    val brakingScore: Float?,
    val optimalUseScore: Float?,
    val fuelInEcoZoneScore: Float?,
    val optidriverInAutoScore: Float?,
    val standstillScore: Float?,
    val engineIdleScore:Float?,
    val abusiveUse: Boolean?,
    val optidriverInPower: Boolean?,
    val engineOverrev: Boolean?,
    val avgFuelConsumptionLiterPer100Km: Float?,
    val totalDistanceInKm: Float?,
    val totalTime: Float?,
    val avgStopCounterPer100Km: Float?,
    val avgSpeedDrivingInKmPerHour: Float?,
    val engineLoadInPercent: Float?,
    val engineLoadLowWeightPercentage:Float?,
    val engineLoadMediumWeightPercentage:Float?,
    val engineLoadFullWeightPercentage:Float?
)
