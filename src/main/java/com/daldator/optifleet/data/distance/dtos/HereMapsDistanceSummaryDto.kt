/*
 * Nullable distance and travel time for one start-destination cell.
 */
package com.daldator.optifleet.data.distance.dtos

data class HereMapsDistanceSummaryDto(
        var distance: Double?,
        var travelTime: Double?
)
