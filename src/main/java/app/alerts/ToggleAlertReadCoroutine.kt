package app.alerts

import app.alert.message.AlertUpdatedEvent
import app.alert.section.AlertCategoryHeaderItemViewModel
import app.alert.viewmodel.AlertChildItemViewModel
import app.alert.section.AlertTypeHeaderItemViewModel
import app.event2.SingleEvent
import org.greenrobot.eventbus.EventBus

/**
 * Toggles the read state of an alert, refreshes the unread counts of the section headers and publishes the updated item.
 */
class ToggleAlertReadCoroutine (
    private val viewModel: AlertViewModel,
    private val alertItem: AlertChildItemViewModel
) {
    suspend fun toggleAlertRead() {
        // Toggle the read state of the alert
        val updatedAlert = viewModel.toggleAlertReadInteractor.alertRepository.toggleRead(alertItem.alert)
        EventBus.getDefault().post(AlertUpdatedEvent())
        alertItem.alert = updatedAlert!!

        // Recount the unread alerts per type and per category
        viewModel.sectionItems.value?.forEach { categs ->
            var count = 0
            categs.childList?.forEach { alertTypeNode ->
                alertTypeNode.childList?.let {
                    val list = it.map { alert -> alert.content as AlertChildItemViewModel }
                    val filtered = list.filter { !it.alert.isRead }
                    count += filtered.size
                    (alertTypeNode.content as AlertTypeHeaderItemViewModel).position = filtered.size
                }
            }
            (categs.content as AlertCategoryHeaderItemViewModel).position = count
        }

        viewModel.alertAdviceResult.value = SingleEvent(alertItem)
    }
}
