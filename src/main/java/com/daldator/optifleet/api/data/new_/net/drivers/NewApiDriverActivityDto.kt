/*
 * A driver's working state, its creation time as raw text, and a vehicle id, all nullable.
 */
package com.daldator.optifleet.api.data.new_.net.drivers

data class NewApiDriverActivityDto(
    val workingState: NewApiActivity?,
    val createdDateTime: String?,
    val elreDorVehicleId: String?
)
