/*
 * Wraps the nullable list of point-of-interest entries under the field poi.
 */
package com.daldator.optifleet.api.data.new_.net.pois

data class NewApiPoiListDto(
    val poi: List<NewApiPoiDto>?,
)
