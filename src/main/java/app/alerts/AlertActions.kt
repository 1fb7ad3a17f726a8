/*
 * Starts each alert action on a new CoroutineScope per call, so the work is not tied to the view
 * model's lifetime. The read toggle and selection run on Main, while mark-all-as-read runs on IO,
 * wrapped in IoCoroutine.
 */
package app.alerts

import app.alert.section.AlertItem
import app.core.coroutines.IoCoroutine
import app.fleet.model.Alert
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** The screen's alert actions, each run by the coroutine class that holds its body. */
fun AlertViewModel.toggleAlertRead(item: AlertItem) {
    CoroutineScope(Dispatchers.Main).launch { ToggleAlertReadCoroutine(this@toggleAlertRead, item).toggleAlertRead() }
}

fun AlertViewModel.onAlertSelected(alert: Alert) {
    CoroutineScope(Dispatchers.Main).launch { OnAlertSelectedCoroutine(this@onAlertSelected, alert).onAlertSelected() }
}

fun AlertViewModel.markAllAsRead(truckId: String?, driverId: String?) {
    CoroutineScope(Dispatchers.IO).launch(block = IoCoroutine(MarkAllAsReadCoroutine(this, truckId, driverId, null), null))
}
