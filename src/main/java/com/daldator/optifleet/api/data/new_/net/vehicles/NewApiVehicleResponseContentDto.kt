/*
 * Wraps a nullable vehicle list, held as NewApiVehicleResponseDto's nullable vehicleResponse.
 */
package com.daldator.optifleet.api.data.new_.net.vehicles

data class NewApiVehicleResponseContentDto(
    // list of vehicles
    val vehicles: List<NewApiVehicleDto>?,
)
