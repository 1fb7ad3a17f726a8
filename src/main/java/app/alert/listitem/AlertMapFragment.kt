/*
 * Shows one alert on a map inside a fragment that also acts as the map's marker controller. The
 * activity-scoped AlertViewModel supplies the alerts and the selected alert id. onViewCreated
 * builds a HereMapController, registers this fragment on it and fills the tv_address label, and
 * after that the marker callbacks drive the map. Those callbacks use alertMapManager, so they must
 * not run before onViewCreated has assigned it.
 */
package app.alert.listitem

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Observer
import app.alerts.AlertViewModel
import app.fleet.model.Alert
import app.fleet.model.Locatable
import app.map.cluster.HereMapController
import app.ui.base.BaseFragment
import app.ui.map.marker.MarkerMapController
import app.ui.map.marker.MarkerMapView
import app.ui.map.marker.TruckMarkerItem
import com.here.android.mpa.common.GeoBoundingBox
import com.daldator.optifleet.R
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class AlertMapFragment : BaseFragment(), MarkerMapController {
    private val viewModel: AlertViewModel by sharedViewModel()
    lateinit var alertMapManager: MarkerMapView

    override fun addMarker(geoPoint: Locatable) {
        // Only TruckMarkerItem points are selected on the map; any other Locatable is ignored.
        if (geoPoint is TruckMarkerItem) {
            alertMapManager.selectMarker(geoPoint)
        }
    }

    override fun clearMarkers() {
        // Requires viewModel.alerts to hold a value, since the !! throws on null. That value is
        // wrapped in an AlertListItem to deselect its marker, then used again as the point the
        // marker moves to.
        alertMapManager.setMarkerSelected(
            AlertListItem(
                viewModel.alerts.value!! as Alert,
                requireContext()
            ), false
        )
        alertMapManager.moveMarker(
            viewModel.alerts.value!! as Locatable,
            15f, 0
        )
        alertMapManager.setMapType(1)
    }

    override fun onViewDestroyed() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.selectedAlertId.observe(this, Observer {
            requireView().findViewById<TextView>(R.id.tv_address).text = it ?: getString(R.string.not_communicated)
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.alert_map_layout, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        alertMapManager = HereMapController(
            requireContext(),
            childFragmentManager
        )
        alertMapManager.setController(this@AlertMapFragment)
        alertMapManager.setZoom(R.id.alert_map_layout)
        alertMapManager.setController(this)
        // Sets the label straight away from the current value, using the same null fallback as the
        // observer in onCreate.
        view.findViewById<TextView>(R.id.tv_address).text = viewModel.selectedAlertId.value ?: getString(R.string.not_communicated)
    }

    override fun zoomToBounds(box: GeoBoundingBox?) {
    }

    override fun setZoomLevel(azoomLevel: Int) {
    }

    override fun removeMarker(geoPoint: Locatable?) {

    }

    override fun resetView() {

    }
}
