/*
 * Holds a user's name, email and app-access flag; any field may be null.
 */
package com.daldator.optifleet.api.data.old.net.user

data class OldApiUserInfoDto(
        val firstName: String?,
        val lastName: String?,
        val email: String?,
        val isAllowedToUseTheApp: Boolean?
)
