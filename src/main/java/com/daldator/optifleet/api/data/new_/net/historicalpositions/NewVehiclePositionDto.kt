/*
 * Groups a vehicle's position list, which may be null, with a request time string.
 */
package com.daldator.optifleet.api.data.new_.net.historicalpositions

data class NewVehiclePositionDto(
    val elreDorVehicleId: String,
    val gnssPositions: List<NewApiPositionDto>?,
    val requestServerDateTime: String
)
