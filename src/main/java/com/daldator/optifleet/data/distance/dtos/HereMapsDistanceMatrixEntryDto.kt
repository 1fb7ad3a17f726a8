/*
 * One distance-matrix cell: start and destination indices plus a nullable summary.
 */
package com.daldator.optifleet.data.distance.dtos

data class HereMapsDistanceMatrixEntryDto(
        var startIndex: Int,
        var destinationIndex: Int,
        var summary: HereMapsDistanceSummaryDto?
)
