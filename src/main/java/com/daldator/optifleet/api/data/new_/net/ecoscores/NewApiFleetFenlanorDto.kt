/*
 * Pairs a fleet name with the fleet's scoreboard, the same scoreboard type used for each driver.
 */
package com.daldator.optifleet.api.data.new_.net.ecoscores

data class NewApiFleetFenlanorDto(
    val fleetname: String?,
    val scoreboard:NewApiScoreBoardDto?
)
