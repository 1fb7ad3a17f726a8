/*
 * Holds one vehicle record as flat nullable fields: identity, speed, fuel level, last position and
 * service data, plus the current driver's name, activity status and minute counts.
 */
package com.daldator.optifleet.api.data.old.net.fleet

import com.daldator.optifleet.api.data.old.net.common.OldActivityStatus
import com.daldator.optifleet.api.data.old.net.common.OldApiPositionDto

/**
 * Every property is nullable, so any may be absent; the generated equals and hashCode compare the
 * two Array properties by reference, not by content.
 */
data class OldApiVehicleResponseDto(
    val id: Int?,
    val vin: String?,
    val name: String?,
    val speedInKmPerHour: Int?,
    val currentFuelLevelInPercent: Float?,
    val lastKnownPosition: OldApiPositionDto?,
    val currentDriverId: Int?,
    val servicePackages: Array<String>?,
    val marketingTypeDisplayName: String?,
    val engineTypeDisplayName: String?,
    val currentDriverFirstName: String?,
    val currentDriverLastName: String?,
    val currentDriverDriverActivityStatus: OldActivityStatus?,
    val currentDriverDrivingMinutes: Int?,
    val currentDriverRestingMinutes: Int?,
    val currentDriverWaitingMinutes: Int?,
    val currentDriverWorkingMinutes: Int?,
    val groups: Array<String>?
)
