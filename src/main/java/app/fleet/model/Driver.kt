package app.fleet.model

import com.daldator.optifleet.api.domain.models.enums.ActivityStatus
import java.io.Serializable

data class Driver(
    var uuid: String,
    var lastName: String?,
    var firstName: String?,
    var remainingDrivingTime: Int?,
    var lastFenlanor: Fenlanor?,
    var phoneNumber: String?,
    var email: String?,
    var groups: List<String>?,
    var statusDate: Long?,
    var activityStatus: ActivityStatus,
    val currentTruck: Truck?,
    val alertsCount: Int,
    var isInMyFleet: Boolean,
    var drivingMinutes: Int?,
    var restingMinutes: Int?,
    var waitingMinutes: Int?,
    var workingMinutes: Int?
) : Serializable {
    /**
     * First name then upper-cased last name: "Jean" and "Dupont" give "Jean DUPONT", a lone last
     * name gives "DUPONT", neither gives "".
     */
    fun fullName(): String {
        if (firstName == null && lastName == null) return ""
        var fullName = ""
        if (firstName != null) fullName = firstName!!
        // The separating space is added only when both names exist.
        if (lastName != null && firstName != null) fullName += " "
        if (lastName != null) fullName += lastName!!.toUpperCase()
        return fullName
    }
}
