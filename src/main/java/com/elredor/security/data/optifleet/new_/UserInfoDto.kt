/*
 * User profile: platform user and account identifiers, name, email and a UserScopeDto list.
 */
package com.elredor.security.data.optifleet.new_

import androidx.annotation.Keep

@Keep
data class UserInfoDto(
    val platformUserIdentifier: String,
    val platformAccountIdentifier: String,
    val firstName: String,
    val lastName: String,
    val email: String,
    val scopes: List<UserScopeDto>
)
