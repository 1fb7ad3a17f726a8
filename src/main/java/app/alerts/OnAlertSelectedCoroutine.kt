package app.alerts

import app.fleet.model.Alert
import app.fleet.model.hasLocation

/**
 * For an alert with a location, publishes it as the selected alert and then publishes the result looked up for it.
 */
class OnAlertSelectedCoroutine (
    private val viewModel: AlertViewModel,
    private val alert: Alert
) {
    suspend fun onAlertSelected() {
        if (alert.hasLocation()) {
            viewModel.alerts.value = alert
            viewModel.selectedAlertId.value =
                viewModel.addressFromLocationInteractor.fullAddress(alert)
        }
    }
}
