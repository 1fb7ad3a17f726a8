/*
 * Named demo point of interest with nullable description and coordinates.
 */
package com.daldator.optifleet.data.repositories.demo.dtos

data class DemoPoiDto(
    val name: String?,
    val description: String?,
    val latitude: Double?,
    val longitude: Double?
)
