/*
 * Holds four nullable Long durations, one for each kind of driver activity.
 */
package com.daldator.optifleet.api.data.new_.net.vehicles

data class NewApiDriverActivityTimesDto(
    val resting: Long?,
    val waiting: Long?,
    val working: Long?,
    val driving: Long?
)
