package com.daldator.optifleet.api.data.new_.net.vehicles

/**
 * Both fields may be null; check vehicleResponse before reading its vehicles.
 */
data class NewApiVehicleResponseDto(
    // vehicle response container
    val vehicleResponse: NewApiVehicleResponseContentDto?,
    // link to more data
    val moreDataAvailableLink: String?,
)
