/*
 * Top-level driver response pairing the driver content with a nullable link string.
 */
package com.daldator.optifleet.api.data.new_.net.drivers

data class NewApiDriverResponseDto(
    val driverResponse: NewApiDriverResponseContentDto?,
    val moreDataAvailableLink: String?
)
