/*
 * Holds one point of interest: its name, type, description and coordinates, each of which may be
 * null.
 */
package com.daldator.optifleet.api.data.new_.net.pois

data class NewApiPoiDto(
    val name: String?,
    val type: String?,
    val latitude: Double?,
    val longitude: Double?,
    val description: String?
)
