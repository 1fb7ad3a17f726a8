/*
 * One driver record nesting contact info and current activity, with every field nullable;
 * driverGroups is an Array, so the generated equals and hashCode compare it by reference, not
 * content.
 */
package com.daldator.optifleet.api.data.new_.net.drivers

data class NewApiDriverDto(
    val elreDorDriverId: String?,
    val firstName: String?,
    val lastName: String?,
    val contactInfo: NewApiDriverContactInfoDto?,
    val driverGroups: Array<String>?,
    val remainingDriveTime: Int?,
    val currentDriverActivity: NewApiDriverActivityDto?
)
