/*
 * Carries the matrix entries as a list of start-destination cells.
 */
package com.daldator.optifleet.data.distance.dtos

data class HereMapsDistanceResponseInnerDto(
        var matrixEntry: List<HereMapsDistanceMatrixEntryDto>
)
