/*
 * Carries a user's email, first name and last name, any of which may be null.
 */
package com.daldator.optifleet.api.data.new_.net.user

data class UserResponseContentDto(
    val email: String?,
    val firstName: String?,
    val lastName: String?
)
