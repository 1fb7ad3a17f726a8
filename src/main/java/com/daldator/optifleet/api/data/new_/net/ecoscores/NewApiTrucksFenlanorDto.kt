/*
 * Pairs the elreDorVehicleId string with a scoreboard; both may be null.
 */
package com.daldator.optifleet.api.data.new_.net.ecoscores

data class NewApiTrucksFenlanorDto(
    val elreDorVehicleId: String?,
    val scoreboard: NewApiScoreBoardDto?
)
