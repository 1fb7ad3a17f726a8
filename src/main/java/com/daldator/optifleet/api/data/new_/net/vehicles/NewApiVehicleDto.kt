/*
 * Carries one vehicle's identifiers, position, speed, logged-in driver, groups, fuel level and
 * type details, all nullable.
 */
package com.daldator.optifleet.api.data.new_.net.vehicles

import com.daldator.optifleet.api.data.new_.net.common.NewApiGnssPositionDTO

/**
 * Data class equals and hashCode compare the two Array fields by reference, so two instances with
 * equal array contents are not equal.
 */
data class NewApiVehicleDto(
    val vin: String?,
    val elreDorVehicleId: String?,
    val customerVehicleName: String?,
    val connectedServices: Array<String>?,
    val gnssPosition: NewApiGnssPositionDTO?,
    val wheelBasedSpeed: Double?,
    val loggedInDriver: NewApiVehicleLoggedInDriverDto?,
    val vehicleGroups: Array<String>?,
    val fuelLevel1: Double?,
    val transportCycle: String?,
    val engineType: String?,
    val marketingType: String?,
)
