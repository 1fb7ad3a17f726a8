/*
 * Wraps the fleet, driver and vehicle content in its single nullable field.
 */
package com.daldator.optifleet.api.data.new_.net.ecoscores

data class NewApiFenlanorDto(
    val vuScoreResponse: NewApiFenlanorContentDto?
)
