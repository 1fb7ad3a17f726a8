/*
 * Pairs a driver's ID with that driver's scoreboard; either one may be null.
 */
package com.daldator.optifleet.api.data.new_.net.ecoscores

data class NewApiDriverFenlanorDto(
    val elreDorDriverId: String?,
    val scoreboard: NewApiScoreBoardDto?
)
