/*
 * Shows the selected point of interest in a panel, filling name, description and address from a
 * view model shared with the host activity. When the view is created, every field gets a
 * placeholder. Two observers tied to the view lifecycle then overwrite those placeholders: one
 * handles the POI itself and also wires the go-to and close buttons, and one handles its address,
 * which arrives separately. closePoiInfo hides the panel with an animation but keeps the fragment
 * in the manager.
 */
package app.map.listeners

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import com.daldator.optifleet.R
import app.fleet.map.search.MyFleetNowViewModel
import app.ui.base.BaseFragment

class PoiInfoFragment : BaseFragment() {

    /**
     * Lazy. It is first read in onViewCreated, by which time the host activity is attached.
     */
    val viewModel: MyFleetNowViewModel by lazy(PoiViewModelProvider(this, null, PoiActivityProvider(this), null))

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching, because the fragment manager adds the view to the container
        // itself.
        return inflater.inflate(R.layout.poi_info_layout, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The placeholders cover the time before either observer delivers a value, and they stay
        // if the view model never sends one.
        val notCommunicated = getString(R.string.not_communicated)
        requireView().findViewById<TextView>(R.id.tv_poi_name).text = notCommunicated
        requireView().findViewById<TextView>(R.id.tv_poi_description).text = notCommunicated
        requireView().findViewById<TextView>(R.id.tv_address).text = notCommunicated

        // Updates arrive only while the view is at least started, which is after
        // onViewCreated, so requireView() has a view.
        viewModel.selectedPoi.observe(viewLifecycleOwner, Observer {
            // A null POI is ignored, so the panel keeps whatever it showed before.
            it?.let {
                val notCommunicated = getString(R.string.not_communicated)
                // A missing name or description falls back to the placeholder, field by field.
                requireView().findViewById<TextView>(R.id.tv_poi_name).text = it.name ?: notCommunicated
                requireView().findViewById<TextView>(R.id.tv_poi_description).text = it.description ?: notCommunicated

                // The listener is rebuilt for each non-null POI, so the button acts on the latest
                // one.
                requireView().findViewById<ImageView>(R.id.bt_go_to_destination).setOnClickListener(SuggestionClickListener(this, it))
                requireView().findViewById<ImageView>(R.id.iv_close).setOnClickListener(MapTypeClickListener(this))
            }
        })

        viewModel.selectedPoiDetails.observe(viewLifecycleOwner, Observer {
            // Unlike the POI observer, this one does not skip null: a null address resets the
            // field to the placeholder.
            requireView().findViewById<TextView>(R.id.tv_address).text = it ?: getString(R.string.not_communicated)
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Remove Poi Info fragment
     */
    fun closePoiInfo() {
        // The hide runs only while the panel is visible, and hide keeps the fragment and its view
        // in the manager so the panel can be shown again.
        if (isVisible) {
            val transaction = requireFragmentManager().beginTransaction()
            transaction.setCustomAnimations(R.anim.enter_from_right, R.anim.fade_out)
            transaction.hide(this)
            // A plain commit throws if the host has already saved its state, unlike the
            // commitAllowingStateLoss that the address search uses when dismissed.
            transaction.commit()
        }
    }
}
