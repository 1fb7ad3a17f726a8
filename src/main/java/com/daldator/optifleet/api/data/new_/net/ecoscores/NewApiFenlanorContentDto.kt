/*
 * Groups the fleet's scoreboard with lists of driver and vehicle entries; each part may be null.
 */
package com.daldator.optifleet.api.data.new_.net.ecoscores

data class NewApiFenlanorContentDto(
    val fleet: NewApiFleetFenlanorDto?,
    val drivers: List<NewApiDriverFenlanorDto>?,
    val vehicles: List<NewApiTrucksFenlanorDto>?
)
