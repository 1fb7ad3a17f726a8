/*
 * Holds a serializable driver record with contact, status, truck and per-activity minute fields,
 * and builds a display name from the two name parts.
 */
package app.fleet.model

import com.daldator.optifleet.api.domain.models.enums.ActivityStatus
import java.io.Serializable

data class Driver(
    @JvmField var uuid: String,
    @JvmField var lastName: String?,
    @JvmField var firstName: String?,
    @JvmField var remainingDrivingTime: Int?,
    @JvmField var lastFenlanor: Fenlanor?,
    @JvmField var phoneNumber: String?,
    @JvmField var email: String?,
    @JvmField var groups: List<String>?,
    @JvmField var statusDate: Long?,
    @JvmField var activityStatus: ActivityStatus,
    @JvmField val currentTruck: Truck?,
    @JvmField val alertsCount: Int,
    @JvmField var isInMyFleet: Boolean,
    @JvmField var drivingMinutes: Int?,
    @JvmField var restingMinutes: Int?,
    @JvmField var waitingMinutes: Int?,
    @JvmField var workingMinutes: Int?
) : Serializable {
    /**
     * Gives the first name as written and the last name in upper case, so "Ana" and "Lopez" give
     * "Ana LOPEZ", only "Lopez" gives "LOPEZ", and two nulls give "".
     */
    fun fullName(): String {
        if (firstName == null && lastName == null) return ""
        var fullName = ""
        if (firstName != null) fullName = firstName!!
        // The space is added only when both parts exist, so a single name has no stray space.
        if (lastName != null && firstName != null) fullName += " "
        if (lastName != null) fullName += lastName!!.toUpperCase()
        return fullName
    }
}
