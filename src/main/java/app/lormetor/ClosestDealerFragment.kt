/*
 * Shows a truck's driver, name and status-colored heading marker from the "KeyTruck" argument,
 * then starts a background search whose results and states come back through the shared
 * ClosestDealerViewModel. onCreate subscribes to five LiveData streams: two loading flags, the
 * dealer list and two message events. The two small observer classes use an integer mode to decide
 * which view a given stream drives. onViewCreated attaches the adapter and fills the header before
 * findLormeTor sets a loading flag and starts the job, so the progress indicator is already
 * showing while the work runs on the IO dispatcher.
 */
package app.lormetor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DividerItemDecoration
import app.event2.SingleEvent
import app.fleet.model.Truck
import app.fleet.model.colorFromRes
import app.fleet.model.colorStateListFromRes
import app.fleet.model.getStatusColorRes
import app.ui.base.BaseFragment
import com.google.android.material.snackbar.Snackbar
import com.daldator.optifleet.R
import com.daldator.optifleet.ui.views.ProgressBarBlockingTouch
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import android.widget.TextView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class ClosestDealerFragment : BaseFragment() {

    private val viewModel: ClosestDealerViewModel by sharedViewModel()
    /**
     * Created once per fragment instance and reattached to the RecyclerView each time the view is
     * created.
     */
    var adapter = ClosestDealerAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.isLoading.observe(this, ProgressObserver(0, this))
        viewModel.isLoadingFiltered.observe(this, ProgressObserver(1, this))
        // The whole list is replaced and fully redrawn on each emission, with no item-level
        // diffing.
        viewModel.dealerItems.observe(this, Observer {
            adapter.items = it
            adapter.notifyDataSetChanged()
        })
        viewModel.errorMessage.observe(this, SnackbarObserver(0, this))
        viewModel.headerMessage.observe(this, SnackbarObserver(1, this))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.closest_dealer_list_layout, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<RecyclerView>(R.id.lv_closest_dealers).adapter = adapter
        requireView().findViewById<RecyclerView>(R.id.lv_closest_dealers).addItemDecoration(DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL))
        adapter.itemClickListener = MissionDialogOpener(this)

        // A missing bundle or key makes this cast throw, so the truck argument is required.
        val truck: Truck = arguments?.getSerializable("KeyTruck") as Truck
        requireView().findViewById<TextView>(R.id.tv_driver_name).text = truck.currentDriver?.fullName()
        requireView().findViewById<TextView>(R.id.tv_truck_name).text = truck.name
        // The status must be non-null, because it selects the color of both the marker and the
        // arrow.
        val activityStatus = truck.activityStatus!!
        requireView().findViewById<ImageView>(R.id.iv_truck_marker).setColorFilter(requireContext().colorFromRes(getStatusColorRes(activityStatus)))
        requireView().findViewById<ImageView>(R.id.iv_truck_marker).backgroundTintList = requireContext().colorStateListFromRes(getStatusColorRes(activityStatus))
        requireView().findViewById<ImageView>(R.id.iv_arrow).setColorFilter(requireContext().colorFromRes(getStatusColorRes(activityStatus)))
        // The orientation is applied as the view's rotation in degrees. When it is null, the arrow
        // keeps its layout rotation.
        truck.orientation?.toFloat()?.let {
            requireView().findViewById<View>(R.id.layout_truck_marker_arrow).rotation = it
        }

        findLormeTor(viewModel, truck)
    }

    private fun findLormeTor(viewModel: ClosestDealerViewModel, truck: Truck) {
        // Large fleets take longer, so the blocking progress with a message is shown instead
        val tooManyTrucks = viewModel.lormeTorInteractor.dealerRepository.getAll().size > 100
        (if (tooManyTrucks) viewModel.isLoadingFiltered else viewModel.isLoading).value = true
        CoroutineScope(Dispatchers.IO).launch {
            // The scope is created for this single call and is not tied to the fragment's
            // lifecycle.
            FindLormeTorJob(viewModel, truck, tooManyTrucks, null).invokeSuspend(Unit)
        }
    }

    /**
     * Mode 0 toggles the small progress_short indicator, and mode 1 toggles the touch-blocking
     * progress_layout with its slow-search message. Any other mode throws on the first value.
     */
    class ProgressObserver(private val mode: Int, private val fragment: ClosestDealerFragment) : Observer<Boolean> {
        override fun onChanged(b: Boolean?) {
            when (mode) {
                // A null value fails the non-null assertion here.
                0 -> if (b!!) fragment.requireView().findViewById<View>(R.id.progress_short)?.visibility = View.VISIBLE
                else fragment.requireView().findViewById<View>(R.id.progress_short)?.visibility = View.GONE
                1 -> if (b!!) {
                    fragment.requireView().findViewById<ProgressBarBlockingTouch>(R.id.progress_layout)?.visibility = View.VISIBLE
                    fragment.requireView().findViewById<ProgressBarBlockingTouch>(R.id.progress_layout).setText(fragment.getString(R.string.find_closest_dealer_slow_message))
                } else fragment.requireView().findViewById<ProgressBarBlockingTouch>(R.id.progress_layout)?.visibility = View.GONE
                else -> throw IllegalStateException()
            }
        }
    }

    /**
     * Mode 0 routes the message to showPersistentError. Mode 1 shows an indefinite white-on-gray
     * Snackbar, but only when the text is non-empty and the fragment still has both a context and
     * a view.
     */
    class SnackbarObserver(private val mode: Int, private val fragment: ClosestDealerFragment) : Observer<SingleEvent<String>> {
        override fun onChanged(responseUi: SingleEvent<String>?) {
            when (mode) {
                // The event is read through consume(), and only a non-null result is acted on.
                0 -> responseUi?.consume()?.let { fragment.showPersistentError(it) }
                1 -> responseUi?.consume()?.let { str ->
                    val context = fragment.context
                    val view = fragment.view
                    if (str.isNotEmpty() && view != null && context != null) {
                        Snackbar.make(view, str, Snackbar.LENGTH_INDEFINITE).apply {
                            setTextColor(context.colorFromRes(R.color.white))
                            this.view.setBackgroundColor(context.colorFromRes(R.color.medium_gray))
                        }.show()
                    }
                }
                else -> throw IllegalStateException()
            }
        }
    }

    companion object
}
