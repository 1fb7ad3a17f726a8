package app.alerts

import app.alert.message.AlertUpdatedEvent
import app.alert.section.AlertCategoryItem
import app.alert.section.AlertItem
import app.alert.section.AlertTypeItem
import app.event2.SingleEvent
import org.greenrobot.eventbus.EventBus
import ui.tree.TreeNode

/**
 * Toggles the read state of an alert, refreshes the unread counts of the section headers and publishes the updated item.
 */
class ToggleAlertReadCoroutine (
    private val viewModel: AlertViewModel,
    private val alertItem: AlertItem
) {
    suspend fun toggleAlertRead() {
        // Toggle the read state of the alert
        val updatedAlert = viewModel.toggleAlertReadInteractor.alertRepository.toggleRead(alertItem.alert)
        EventBus.getDefault().post(AlertUpdatedEvent())
        alertItem.alert = updatedAlert!!

        // Recount the unread alerts per type and per category
        viewModel.sectionItems.value?.forEach { categs ->
            var count = 0
            categs.children?.forEach { alertTypeNode ->
                alertTypeNode.children?.let {
                    val list = it.map { alert -> (alert as TreeNode<*>).content as AlertItem }
                    val filtered = list.filter { !it.alert.isRead }
                    count += filtered.size
                    (alertTypeNode.content as AlertTypeItem).position = filtered.size
                }
            }
            (categs.content as AlertCategoryItem).position = count
        }

        viewModel.alertAdviceResult.value = SingleEvent(alertItem)
    }
}
