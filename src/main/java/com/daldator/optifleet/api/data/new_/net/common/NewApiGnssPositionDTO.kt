/*
 * One position fix; every field is nullable and the timestamp stays an unparsed string.
 */
package com.daldator.optifleet.api.data.new_.net.common

data class NewApiGnssPositionDTO(
    val latitude: Double?,
    val longitude: Double?,
    var heading: Int?,
    var altitude: Int?,
    var speed: Double?,
    var positionDateTime: String?
)
