/*
 * Holds the array of alert entries of a notification response.
 */
package com.daldator.optifleet.api.data.new_.net.alerts

data class NewApiAlertListDto (
    val notifications: Array<NewApiAlertDto>
)
