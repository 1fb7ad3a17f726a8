/*
 * Wraps the driver list, which can be null as well as empty.
 */
package com.daldator.optifleet.api.data.new_.net.drivers

data class NewApiDriverResponseContentDto(
    val driver: List<NewApiDriverDto>?
)
