/*
 * Groups the report rows and fleet totals with the GMT period bounds; any of these may be null.
 */
package com.daldator.optifleet.api.data.old.net.ecoscores

data class OldApiFenlanorDto(
    val beginDateGMT:Long?,
    val endDateGMT:Long?,
    val reportDetails:List<OldApiFenlanorDetailDto>?,
    val fleetReportData: OldApiFenlanorDetailDto?
)
