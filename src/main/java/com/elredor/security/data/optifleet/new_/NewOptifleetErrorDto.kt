/*
 * Error payload: an error code and its description, kept by the shrinker.
 */
package com.elredor.security.data.optifleet.new_

import androidx.annotation.Keep

@Keep
data class NewOptifleetErrorDto(
    val error: String,
    val error_description: String
)
