package com.daldator.optifleet.api.data.new_.net.vehicles

/**
 * All fields are nullable, so a driver may carry no id, name or activity.
 */
data class NewApiVehicleLoggedInDriverDto(
    // driver identifier
    val elreDorDriverId: String?,
    // driver first name
    val firstName: String?,
    // driver last name
    val lastName: String?,
    // driver activity
    val activity: NewApiLoggedInDriverActivityDto?,
)
