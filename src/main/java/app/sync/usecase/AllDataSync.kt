/*
 * Logs the user out by clearing the session token, the user, the vehicle, location, trip and alert
 * repositories, and then turning demo mode off.
 */
package app.sync.usecase

import app.auth.repository.SessionRepository
import app.repository.AlertRepository
import app.repository.ConfigRepository
import app.repository.LocationRepository
import app.repository.TripRepository
import app.repository.VehicleRepository
import app.repository2.OptifleetPreferences

/**
 * Logs out: forgets the token, the user and every synced table, and leaves demo mode.
 */
class AllDataSync(
    private val vehicleRepository: VehicleRepository,
    private val fenlanorRepository: LocationRepository,
    private val alertRepository: TripRepository,
    private val poiRepository: AlertRepository,
    private val sessionRepository: SessionRepository,
    private val userRepository: ConfigRepository,
    private val preferences: OptifleetPreferences
) {
    fun logout() {
        // The steps run in this order; if one of them throws, the later clears and the demo-mode
        // reset do not run.
        sessionRepository.clearToken()
        userRepository.clearAll()
        vehicleRepository.clearAll()
        fenlanorRepository.clearAll()
        alertRepository.clearAll()
        poiRepository.clearAll()
        preferences.setDemoMode(false)
    }
}
