/*
 * Top-level response body, whose notificationResponse field carries the alert list.
 */
package com.daldator.optifleet.api.data.new_.net.alerts

data class NewApiAlertResponseDto (
    val notificationResponse: NewApiAlertListDto
)
