/*
 * Shows the map legend panel and, through the view model shared with the host activity, returns
 * the map to normal mode when the close icon is tapped. closeLegend hides the panel with an
 * animation, but only while it is visible.
 */
package app.ui.legend

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.daldator.optifleet.R
import app.fleet.map.search.MyFleetNowViewModel
import app.ui.base.BaseFragment

class MapLegendFragment : BaseFragment() {

    /**
     * Lazy, and first read only when the close icon is tapped, by which time the activity is
     * attached.
     */
    private val viewModel: MyFleetNowViewModel by lazy(LegendViewModelProvider(this, null, LegendActivityProvider(this), null))

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.map_legend_layout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Closing only changes the shared map mode, and the panel is not hidden here.
        requireView().findViewById<ImageView>(R.id.iv_close_legend)
            .setOnClickListener {
                // Back to normal mode
                viewModel.mapMode.value = MyFleetNowViewModel.MapMode.NORMAL_MAP
            }
    }

    /**
     * Remove map legend fragment
     */
    fun closeLegend() {
        // Does nothing when the panel is already hidden, and hide keeps the fragment in the
        // manager for reuse.
        if (isVisible) {
            val transaction = requireFragmentManager().beginTransaction()
            transaction.setCustomAnimations(R.anim.enter_from_bottom, R.anim.exit_to_bottom)
            transaction.hide(this)
            // A plain commit throws if it is called after the host saved its state.
            transaction.commit()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
