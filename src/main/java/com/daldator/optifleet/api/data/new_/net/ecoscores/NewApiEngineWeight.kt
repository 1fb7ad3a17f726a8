/*
 * Holds one engine weight entry, made of a type label and a nullable float value.
 */
package com.daldator.optifleet.api.data.new_.net.ecoscores

data class NewApiEngineWeight(
    val weightType: String?,
    val value:Float?
)
