/*
 * Describes one alert from the API: its type, its creation time as text, optional driver, vehicle
 * and position, and one nullable detail object per alert category.
 */
package com.daldator.optifleet.api.data.new_.net.alerts

import com.daldator.optifleet.api.data.new_.net.common.NewApiGnssPositionDTO

data class NewApiAlertDto (
    val notificationType: NewApiAlertType,
    val createdDateTime: String,
    val elreDorDriverId: String?,
    val elreDorVehicleId: String?,
    val gnssPosition: NewApiGnssPositionDTO?,

    val generic: NotificationObjectGeneric?,

    val overspeed: NotificationObjectOverspeed?,
    val idling: NotificationObjectIdling?,

    val fuelLevel: NotificationObjectFuelLevel?,
    val catalystFuelLevel: NotificationObjectCatalystFuelLevel?,

    val pto: NotificationObjectPto?,
    val cargo: NotificationObjectCargo?,
    val tpm: NotificationObjectTpm?
)
