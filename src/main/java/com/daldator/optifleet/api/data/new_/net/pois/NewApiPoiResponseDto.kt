/*
 * Outer wrapper whose nullable poiResponse holds the list of points of interest.
 */
package com.daldator.optifleet.api.data.new_.net.pois

data class NewApiPoiResponseDto(
    val poiResponse: NewApiPoiListDto?
)
