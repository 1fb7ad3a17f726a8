/*
 * Pairs a driver's current working state with the durations of each activity; either part may be
 * null.
 */
package com.daldator.optifleet.api.data.new_.net.vehicles

import com.daldator.optifleet.api.data.new_.net.common.NewActivityStatus

data class NewApiLoggedInDriverActivityDto(
    val workingState: NewActivityStatus?,
    val activitiesInMinutes: NewApiDriverActivityTimesDto?
)
