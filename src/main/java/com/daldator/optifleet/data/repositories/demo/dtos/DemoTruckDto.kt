/*
 * Immutable demo truck record with position, orientation, speed, fuel, status date and group,
 * every field nullable.
 */
package com.daldator.optifleet.data.repositories.demo.dtos

data class DemoTruckDto(
    val name: String?,
    val latitude: Double?,
    val longitude: Double?,
    val orientation: Float?,
    val speed: Int?,
    val fuel: Float?,
    val statusDate: Long?,
    val group: String?
)
