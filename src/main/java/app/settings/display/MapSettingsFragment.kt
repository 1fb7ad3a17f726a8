package app.settings.display

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Switch
import androidx.lifecycle.Observer
import app.ui.base.BaseFragment
import app.fleet.map.search.MyFleetNowViewModel
import app.fleet.android.ui.my_fleet_now.ZoomLevel
import com.daldator.optifleet.R
import com.daldator.optifleet.api.domain.models.enums.ActivityStatus
import info.hoang8f.android.segmented.SegmentedGroup
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class MapSettingsFragment : BaseFragment() {

    private val viewModel: MyFleetNowViewModel by sharedViewModel()

    /**
     * Removes this fragment with a slide down; only the exit animation plays on removal. Nothing
     * is committed while the fragment is not visible.
     */
    fun clearSearchFocus() {
        if (isVisible){
            requireFragmentManager().beginTransaction().run {
                setCustomAnimations(
                    R.anim.enter_from_bottom,
                    R.anim.exit_to_bottom
                )
                remove(this@MapSettingsFragment)
                commit()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // These observers call requireView(), which works because LiveData delivers only once the
        // fragment is started, after its view exists.
        viewModel.activityStatuses.observe(this, Observer {
            // Each pair holds the enabled flag first and the status second; statuses absent from
            // the list leave their switch unchanged.
            it.forEach { activityStatus ->
                when(activityStatus.second){
                    // Setting isChecked fires the listener added in onViewCreated when the value
                    // changes, so the view model receives the value back.
                    ActivityStatus.OFFLINE_SINCE_MIDNIGHT -> requireView().findViewById<Switch>(R.id.switch_offline_since_midnight).isChecked = activityStatus.first
                    ActivityStatus.DRIVING -> requireView().findViewById<Switch>(R.id.switch_driving).isChecked = activityStatus.first
                    ActivityStatus.WORKING -> requireView().findViewById<Switch>(R.id.switch_working).isChecked = activityStatus.first
                    ActivityStatus.RESTING -> requireView().findViewById<Switch>(R.id.switch_resting).isChecked = activityStatus.first
                    ActivityStatus.WAITING -> requireView().findViewById<Switch>(R.id.switch_waiting).isChecked = activityStatus.first
                    ActivityStatus.OFFLINE -> requireView().findViewById<Switch>(R.id.switch_offline).isChecked = activityStatus.first
                }
            }
        })

        viewModel.trafficEnabled.observe(this, Observer {
            requireView().findViewById<Switch>(R.id.switch_traffic).isChecked = it
        })

        viewModel.zoomLevel.observe(this, Observer {
            val segmentedGroup = requireView().findViewById<SegmentedGroup>(R.id.settings_segmented_group)
            val segment: Int

            // Any level other than world, country or region selects the district segment.
            when(it) {
                ZoomLevel.WORLD -> segment = R.id.settings_world_map
                ZoomLevel.COUNTRY -> segment = R.id.settings_country_map
                ZoomLevel.REGION -> segment = R.id.settings_region_map
                else -> {
                    segment = R.id.settings_district_map
                }
            }

            // check() fires the group's listener, which passes this view ID, not a ZoomLevel, to
            // onMapZoomSelected.
            segmentedGroup.check(segment)
        })

        viewModel.settingEnabled.observe(this, Observer {
            requireView().findViewById<Switch>(R.id.switch_poi).isChecked = it
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.map_settings_layout, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<ImageView>(R.id.iv_close_settings).setOnClickListener { clearSearchFocus() }

        // Every listener forwards straight to the shared view model; the switches show state only
        // through the observers in onCreate.
        requireView().findViewById<Switch>(R.id.switch_traffic).setOnCheckedChangeListener { _, isChecked -> viewModel.onTrafficToggled(isChecked) }
        requireView().findViewById<Switch>(R.id.switch_poi).setOnCheckedChangeListener { _, isChecked -> viewModel.onPoiToggled(isChecked) }
        requireView().findViewById<Switch>(R.id.switch_waiting).setOnCheckedChangeListener { _, isChecked -> viewModel.onActivityStatusToggled(ActivityStatus.WAITING, isChecked) }
        requireView().findViewById<Switch>(R.id.switch_resting).setOnCheckedChangeListener { _, isChecked -> viewModel.onActivityStatusToggled(ActivityStatus.RESTING, isChecked) }
        requireView().findViewById<Switch>(R.id.switch_working).setOnCheckedChangeListener { _, isChecked -> viewModel.onActivityStatusToggled(ActivityStatus.WORKING, isChecked) }
        requireView().findViewById<Switch>(R.id.switch_driving).setOnCheckedChangeListener { _, isChecked -> viewModel.onActivityStatusToggled(ActivityStatus.DRIVING, isChecked) }
        requireView().findViewById<Switch>(R.id.switch_offline).setOnCheckedChangeListener { _, isChecked -> viewModel.onActivityStatusToggled(ActivityStatus.OFFLINE, isChecked) }
        requireView().findViewById<Switch>(R.id.switch_offline_since_midnight).setOnCheckedChangeListener { _, isChecked -> viewModel.onActivityStatusToggled(ActivityStatus.OFFLINE_SINCE_MIDNIGHT, isChecked) }

        val segmentedGroup = requireView().findViewById<SegmentedGroup>(R.id.settings_segmented_group)
        segmentedGroup.setOnCheckedChangeListener { _, checkedId -> viewModel.onMapZoomSelected(checkedId) }
    }
}
