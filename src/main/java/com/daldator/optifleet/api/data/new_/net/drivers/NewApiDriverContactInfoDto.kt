/*
 * A driver's phone and email, both nullable strings with no format checks.
 */
package com.daldator.optifleet.api.data.new_.net.drivers

data class NewApiDriverContactInfoDto(
    val phone: String?,
    val email: String?
)
