package app.sync.usecase

import app.fleet.model.Truck
import app.repository.VehicleRepository
import app.repository2.OptifleetPreferences
import com.daldator.optifleet.api.domain.models.enums.ActivityStatus

/**
 * The fleet's trucks: those whose activity status is shown on the map, and the share active today.
 */
open class ActiveTruckCounter(
    @JvmField val optifleetPreferences: OptifleetPreferences,
    @JvmField val fleetRepository: VehicleRepository
) {
    fun getTrucks(): List<Truck> {
        val enabled = optifleetPreferences.getEnabledActivities()
        return fleetRepository.getTrucks().filter { enabled.contains(it.activityStatus) }
    }

    /** Percentage of all trucks not offline since midnight; 0 without trucks. */
    fun getActivePercentage(): Int {
        val trucks = fleetRepository.getTrucks()
        if (trucks.isEmpty()) return 0
        return trucks.count { it.activityStatus != ActivityStatus.OFFLINE_SINCE_MIDNIGHT } * 100 / trucks.size
    }
}
