/*
 * Immutable demo driver record; statusDate defaults to 0 when omitted, while every other field is
 * nullable and has no default.
 */
package com.daldator.optifleet.data.repositories.demo.dtos

import com.daldator.optifleet.api.domain.models.enums.ActivityStatus

data class DemoDriverDto(
    val lastName: String?,
    val firstName: String?,
    val phoneNumber: String?,
    val emailAddress: String?,
    val remainingDrivingTime: Int?,
    val activityStatus: ActivityStatus?,
    val statusDate: Long = 0,
    val group: String?
)
