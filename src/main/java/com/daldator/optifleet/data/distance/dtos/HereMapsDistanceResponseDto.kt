/*
 * Outer wrapper whose single non-null field holds the inner response.
 */
package com.daldator.optifleet.data.distance.dtos

data class HereMapsDistanceResponseDto(
        var response: HereMapsDistanceResponseInnerDto
)
