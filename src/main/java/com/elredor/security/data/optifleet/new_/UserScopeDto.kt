/*
 * One scope entry pairing a scope name with its identifier.
 */
package com.elredor.security.data.optifleet.new_

import androidx.annotation.Keep

@Keep
data class UserScopeDto(
    val scopeName: String,
    val scopeId: String
)
