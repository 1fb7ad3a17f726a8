/*
 * Shows the trucks closest to a destination passed in the fragment arguments, as a list fed by the
 * shared ClosestTruckViewModel. Observers on the view model's LiveData are registered in onCreate
 * with the fragment as lifecycle owner. They write into the adapter, a snackbar and two progress
 * views. onViewCreated sets up the list, shows the destination's name and coordinates, then starts
 * the load on an IO coroutine, so the destination must already have been read in onCreate. Search
 * text, touches and item clicks are handed to separate listener objects that each receive this
 * fragment.
 */
package app.fleet.closest

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import app.fleet.model.colorFromRes
import app.ui.base.BaseFragment
import com.google.android.material.snackbar.Snackbar
import com.daldator.optifleet.R
import app.fleet.model.TruckData
import com.daldator.optifleet.ui.views.ProgressBarBlockingTouch
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import unnamed.MapTouchListener
import app.core.coroutines.IoCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ClosestTruckFragment : BaseFragment() {
    val viewModel: ClosestTruckViewModel by sharedViewModel()
    /**
     * Set in onCreate from the "KeyDestination" argument, where the non-null cast throws if that
     * argument is missing. It is then read in onViewCreated and passed to the load, so it is only
     * safe to use after onCreate.
     */
    private lateinit var destinationGeoPoint: TruckData

    private val adapter = ClosestTruckAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Each new list replaces the adapter's items wholesale and redraws every row.
        viewModel.closestTrucks.observe(this, Observer {
            adapter.items = it
            adapter.notifyDataSetChanged()
        })
        viewModel.errorMessage.observe(this, Observer {
            // Only acts when consume() yields a message.
            it.consume()?.let { errorMessage ->
                showPersistentError(errorMessage)
            }
        })

        viewModel.headerMessage.observe(this, Observer { event ->
            event.consume()?.let { headerMessage ->
                with(context) {
                    // Skips empty messages and only runs while both a view and a context exist.
                    // The indefinite snackbar stays on screen until it is dismissed.
                    if (headerMessage.isNotEmpty() && view != null && this != null) {
                        val snackbar = Snackbar.make(view!!, headerMessage, Snackbar.LENGTH_INDEFINITE)
                        snackbar.setActionTextColor(colorFromRes(R.color.white))
                        snackbar.view.setBackgroundColor(colorFromRes(R.color.medium_gray))
                        snackbar.show()
                    }
                }
            }
        })

        viewModel.loading.observe(this, Observer {
            view?.findViewById<ProgressBar>(R.id.progress_short)?.visibility =
                if (it) View.VISIBLE else View.GONE
        })

        viewModel.refreshing.observe(this, { isRefreshing ->
            if (isRefreshing) {
                // While refreshing, the touch-blocking progress layout is shown with the
                // slow-search text. requireView throws if this fires while there is no view.
                view?.findViewById<ProgressBarBlockingTouch>(R.id.progress_layout)?.visibility =
                    View.VISIBLE
                requireView().findViewById<ProgressBarBlockingTouch>(R.id.progress_layout)
                    .setText(getString(R.string.find_closest_truck_slow_message))
            } else {
                view?.findViewById<ProgressBarBlockingTouch>(R.id.progress_layout)?.visibility =
                    View.GONE
            }
        })
        // The consumed value is ignored, so any result event closes the host activity.
        viewModel.resultEvent.observe(this, {
            it.consume()
            requireActivity().finish()
        })

        // Retrieve arguments
        destinationGeoPoint = arguments?.getSerializable("KeyDestination") as TruckData
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.closest_truck_list_layout, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The same RecyclerView gets the adapter and a vertical divider here, and its own touch
        // listener further down.
        requireView().findViewById<RecyclerView>(R.id.lv_closest_trucks).adapter = adapter
        requireView().findViewById<RecyclerView>(R.id.lv_closest_trucks).addItemDecoration(
            DividerItemDecoration(
                requireContext(), DividerItemDecoration.VERTICAL
            )
        )

        requireView().findViewById<TextView>(R.id.tv_destination_address).text =
            destinationGeoPoint.displayName ?: getString(R.string.not_communicated)
        // Formats with the default locale and six decimals. For example, 48.8566 and 2.3522 give
        // 48.856600, 2.352200.
        requireView().findViewById<TextView>(R.id.tv_destination_coordinate).text =
            "%.6f, %.6f".format(destinationGeoPoint.latitude, destinationGeoPoint.longitude)

        // A new IO scope that is not bound to the fragment's lifecycle. The load receives the view
        // model, the destination read in onCreate, false and null.
        CoroutineScope(Dispatchers.IO).launch(block = IoCoroutine(LoadClosestTrucks(viewModel, destinationGeoPoint, false, null), null))

        requireView().findViewById<EditText>(R.id.et_closest_truck_search)
            .addTextChangedListener(SearchTextWatcher(this))
        requireView().findViewById<RelativeLayout>(R.id.rl_closest_truck_list_root)
            .setOnTouchListener(MapTouchListener(0, this))
        requireView().findViewById<RecyclerView>(R.id.lv_closest_trucks)
            .setOnTouchListener(MapTouchListener(1, this))
        adapter.itemClickListener = AssignMissionAction(this)
    }

    companion object {
        @JvmStatic
        fun hideSoftInput(context: ClosestTruckFragment) {
            try {
                val inputManager = context.requireActivity()
                    .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                inputManager.hideSoftInputFromWindow(
                    context.requireActivity().currentFocus?.windowToken,
                    0
                )
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
    }
}
