package app.sync.usecase

import app.alert.message.AlertDismissedEvent
import app.alert.message.AlertUpdatedEvent
import app.auth.AuthResult
import app.repository.AlertRepository
import app.repository.ConfigRepository
import app.repository.LocationRepository
import app.repository.TripRepository
import app.repository.VehicleRepository
import app.repository2.OptifleetPreferences
import org.greenrobot.eventbus.EventBus
import java.io.IOException

/**
 * Fetches the fleet, POIs, eco scores and today's alerts from the chosen back end and stores them,
 * one after the other. The first failure stops the sync and is reported as its [SyncError].
 */
class DataSyncManager(
    private val userRepository: ConfigRepository,
    private val poiRepository: AlertRepository,
    private val vehicleRepository: VehicleRepository,
    private val fenlanorRepository: LocationRepository,
    private val alertRepository: TripRepository,
    private val preferences: OptifleetPreferences
) {
    /** Ordinals as StartupViewModel reads them. */
    enum class SyncError { POIS, FLEET, ECO_SCORE, ALERTS, NO_DATA, SESSION_REFUSED }

    /** Without a signed-in user there is nothing to sync: [SyncError.NO_DATA]. */
    fun fetchAndSave(onSuccess: () -> Unit, onError: ((SyncError) -> Unit)?, refresh: Boolean) {
        if (userRepository.getCurrentUser() == null) {
            onError?.invoke(SyncError.NO_DATA)
            return
        }
        fun step(error: SyncError, next: () -> Unit): (AuthResult) -> Unit = { result ->
            when (result) {
                AuthResult.SUCCESS -> next()
                AuthResult.UNAUTHORIZED -> onError?.invoke(SyncError.SESSION_REFUSED)
                else -> onError?.invoke(error)
            }
        }
        // A back end that fails to answer counts as that step's failure.
        fun run(error: SyncError, call: () -> Unit) {
            try {
                call()
            } catch (e: IOException) {
                onError?.invoke(error)
            }
        }
        val alerts = {
            run(SyncError.ALERTS) {
                alertRepository.observe(step(SyncError.ALERTS) {
                    EventBus.getDefault().post(AlertUpdatedEvent())
                    onSuccess()
                })
            }
        }
        val fenlanor = {
            run(SyncError.ECO_SCORE) {
                fenlanorRepository.observe(step(SyncError.ECO_SCORE) {
                    EventBus.getDefault().post(AlertDismissedEvent())
                    alerts()
                })
            }
        }
        val pois = { run(SyncError.POIS) { poiRepository.observe(step(SyncError.POIS, fenlanor)) } }
        val fleet = step(SyncError.FLEET) {
            preferences.lastFleetSyncDate = System.currentTimeMillis()
            pois()
        }
        run(SyncError.FLEET) { vehicleRepository.observeChanges(fleet, fleet) }
    }

    fun synchronizeAll(onSuccess: () -> Unit, onError: ((SyncError) -> Unit)?, refresh: Boolean) =
        fetchAndSave(onSuccess, onError, refresh)

    fun apply(onSuccess: () -> Unit, onError: ((SyncError) -> Unit)?, refresh: Boolean) =
        fetchAndSave(onSuccess, onError, refresh)
}
