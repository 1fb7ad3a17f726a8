/*
 * Latitude, longitude and the time string are required, while heading, altitude and speed may be
 * null.
 */
package com.daldator.optifleet.api.data.new_.net.historicalpositions

data class NewApiPositionDto(
    val latitude: Double,
    val longitude: Double,
    val heading: Int?,
    val altitude: Int?,
    val speed: Double?,
    val positionDateTime: String
)
