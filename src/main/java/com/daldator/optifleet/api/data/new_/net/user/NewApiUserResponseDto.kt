/*
 * Outer wrapper around a user's details; unlike the fields it contains, userResponse itself is
 * declared non-null.
 */
package com.daldator.optifleet.api.data.new_.net.user

data class NewApiUserResponseDto (
    val userResponse: UserResponseContentDto
)
