package com.daldator.optifleet.api.data.old.net.alerts

import com.daldator.optifleet.api.data.old.net.common.OldApiPositionDto

/**
 * Every field is nullable, even alertType, the ids and timestamp, so consumers must handle an
 * alert lacking any of them.
 */
data class OldApiAlertDto(
    // type of alarm
    val alertType: OldApiAlertType?,

    // id of the driver
    val driverId: Long?,

    // geofence notification id
    val geofenceNotificationId: Long?,

    // metadata of alert
    val metaData: OldApiAlertMetadataDto?,

    // vehicle position
    val position: OldApiPositionDto?,

    // timestamp
    val timestamp: Long?,

    // translated name
    val translatedName: String?,

    // translated trigger name
    val translatedTriggerName: String?,

    // vehicle event id
    val vehicleEventId: Long?,

    // id of the vehicle
    val vehicleId: Long?,
)
