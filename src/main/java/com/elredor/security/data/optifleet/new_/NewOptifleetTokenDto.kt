/*
 * Token payload: access and refresh tokens, type, integer expiry and scope string.
 */
package com.elredor.security.data.optifleet.new_

import androidx.annotation.Keep

@Keep
data class NewOptifleetTokenDto(
    val access_token: String,
    val token_type: String,
    val refresh_token: String,
    val expires_in: Int,
    val scope: String,
)
