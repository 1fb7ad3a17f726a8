/*
 * Shows alerts for a truck or driver as an expandable tree list. onCreate reads both ids from the
 * arguments and observes the shared AlertViewModel: the LiveData rebuild the flattened tree,
 * refresh rows, toggle the progress bar, open the map screen and show one-shot error messages.
 * onViewCreated builds the TreeNodeAdapter and only then calls loadAlerts, so the section
 * observers find an initialized adapter. Menu actions and EventBus events from rows are forwarded
 * to view-model extension functions.
 */
package alerts.list.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import app.ui.base.BaseFragment
import com.daldator.optifleet.R
import app.alerts.AlertViewModel
import app.alerts.markAllAsRead
import app.alerts.onAlertSelected
import app.alerts.toggleAlertRead
import alerts.list.adapter.AlertCategoryAdapter
import alerts.list.adapter.AlertChildAdapter
import alerts.list.adapter.AlertTypeSectionBinder
import app.alert.viewmodel.AlertChildItemViewModel
import app.alert.viewmodel.AlertItemViewModel
import app.alert.listitem.AlertMapFragment
import app.ui.map.decoration.SpacingDecoration
import org.greenrobot.eventbus.Subscribe
import ui.tree.TreeNodeAdapter
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class AlertListFragment : BaseFragment() {

    companion object {
        /**
         * Bundle key for the argument with the driver id.
         */
        const val KeyDriverId = "KeyDriverId"
        /**
         * Bundle key for the argument with the truck id.
         */
        const val KeyTruckId = "KeyTruckId"
    }

    /**
     * sharedViewModel scopes the instance to the hosting activity, so other fragments of that
     * activity see the same alerts and state.
     */
    private val viewModel: AlertViewModel by sharedViewModel()
    /**
     * Both ids stay null when the argument is absent, and they are passed to loadAlerts and
     * markAllAsRead unchanged.
     */
    private var truckId: String? = null
    private var driverId: String? = null

    /**
     * Assigned in onViewCreated; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var adapter: TreeNodeAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)

        truckId = arguments?.getString(KeyTruckId)
        driverId = arguments?.getString(KeyDriverId)

        // Update the list with the new nodes emited
        viewModel.sectionItems.observe(this, Observer {
            // The visible list is emptied first, so flattenNodes starts from nothing instead of
            // adding to the previous emission.
            adapter.visibleNodes.clear()
            adapter.flattenNodes(it)
            // The whole list is rebuilt, so every row is refreshed at once.
            adapter.notifyDataSetChanged()
        })
        viewModel.alertAdviceResult.observe(this, Observer {
            // Refresh the whole list
            adapter.notifyDataSetChanged()
        })
        // view?. makes this a no-op while the fragment has no view.
        viewModel.loading.observe(this, Observer {
            if (it) {
                view?.findViewById<ProgressBar>(R.id.progress_alert_list)?.visibility = View.VISIBLE
            } else {
                view?.findViewById<ProgressBar>(R.id.progress_alert_list)?.visibility = View.GONE
            }
        })

        // Any non-null value opens AlertMapFragment under the tag "alertmap"; onDestroy sets this
        // back to null, so a later observer is not handed the old value again.
        viewModel.alerts.observe(this,Observer{
            if (it != null) {
                listener?.showFragment(AlertMapFragment(), "alertmap")
            }
        })

        viewModel.alertTypeResult.observe(this, Observer {
            // When consume() returns null, no message is shown.
            val message = it.consume()
            if (message!= null) {
                showErrorMessage(message)
            }
        })
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.alert_list_actions, menu)
        super.onCreateOptionsMenu(menu, inflater)
        val markAllAsReadIcon = menu.findItem(R.id.action_mark_all_as_read).icon
        // context!! throws if the fragment is not attached; the icon is tinted white before it is
        // set back on the item.
        markAllAsReadIcon.setTint(context!!.getColor(R.color.white))
        menu.findItem(R.id.action_mark_all_as_read).icon = markAllAsReadIcon
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.alert_list_layout, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the shared alerts value, which otherwise outlives this fragment in the
        // activity-scoped view model.
        viewModel.alerts.value = null
    }

    /**
     * EventBus calls this for each posted AlertChildItemViewModel while this fragment is
     * registered, and toggles the read state of its item.
     */
    @Subscribe
    fun onAlertReadRequest(alertReadRequestEvent: AlertChildItemViewModel) {
        viewModel.toggleAlertRead(alertReadRequestEvent.item)
    }
    /**
     * Handles a posted AlertItemViewModel by selecting its alert in the view model.
     */
    @Subscribe
    fun onAlertShowPositionRequest(alertShowPositionRequestEvent: AlertItemViewModel) {
        viewModel.onAlertSelected(alertShowPositionRequestEvent.alert)
    }

    /**
     * Returns true for every item, so any selection, including ids other than mark-all-as-read,
     * counts as handled.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_mark_all_as_read -> viewModel.markAllAsRead(truckId, driverId)
        }
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<RecyclerView>(R.id.lv_alert).apply {
            addItemDecoration(SpacingDecoration(requireContext(), R.dimen.alert_divider_size))
        }
        // Each binder in the list provides its own view type and holder for the tree's node kinds.
        adapter = TreeNodeAdapter(
            listOf(
                AlertChildAdapter(),
                AlertTypeSectionBinder(),
                AlertCategoryAdapter()
            )
        )

        // Node listener of the tree adapter
        adapter.listener = AlertRotationCallback()

        requireView().findViewById<RecyclerView>(R.id.lv_alert).adapter = adapter
        // Called after the adapter is attached, so sectionItems emissions triggered by loading
        // reach an initialized adapter.
        viewModel.loadAlerts(truckId, driverId)

        // Tied to viewLifecycleOwner, so this observer is removed when the view is destroyed; null
        // values leave the progress bar unchanged.
        viewModel.loading.observe(viewLifecycleOwner, Observer {
            if (it != null) {
                if (it) {
                    this.view?.findViewById<ProgressBar>(R.id.progress_alert_list)?.visibility = View.VISIBLE
                } else {
                    this.view?.findViewById<ProgressBar>(R.id.progress_alert_list)?.visibility = View.GONE
                }
            }
        })
    }
}
