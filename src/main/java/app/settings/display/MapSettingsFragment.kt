/*
 * Binds a panel of switches and a segmented group to the shared MyFleetNowViewModel in both
 * directions. Observers registered in onCreate copy the activity statuses, trafficEnabled,
 * zoomLevel and settingEnabled values into the widgets. Listeners attached in onViewCreated pass
 * user changes to ActivityStatusToggleListener and SegmentedChangeListener. Setting a switch or
 * checking a segment from code also fires those listeners when the state changes, so view-model
 * updates reach them too. The close icon hides the panel without removing it.
 */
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
import unnamed.ActivityStatusToggleListener
import com.daldator.optifleet.R
import com.daldator.optifleet.api.domain.models.enums.ActivityStatus
import info.hoang8f.android.segmented.SegmentedGroup
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import kotlin.reflect.KProperty

class MapSettingsFragment : BaseFragment() {

    /**
     * Koin's sharedViewModel() resolves the instance scoped to the host activity, so this panel
     * sees the same MyFleetNowViewModel as TruckCardFragment when both live in one activity.
     */
    val viewModel: MyFleetNowViewModel by sharedViewModel()

    /**
     * Hides this fragment with a slide down; only the exit animation plays on hiding. Nothing
     * is committed while the fragment is not visible.
     */
    fun clearSearchFocus() {
        if (isVisible){
            // hide keeps the fragment attached and its view alive, so the observers below go on
            // updating the switches while the panel is hidden.
            requireFragmentManager().beginTransaction().run {
                setCustomAnimations(
                    R.anim.enter_from_bottom,
                    R.anim.exit_to_bottom
                )
                hide(this@MapSettingsFragment)
                commit()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Owned by the fragment rather than its view lifecycle; LiveData delivers only once the
        // fragment is started, which is after onViewCreated, so requireView() finds the inflated
        // layout on the first delivery.
        viewModel.activityStatuses.observe(this, Observer {
            // Each pair holds the enabled flag first and the status second; statuses absent from
            // the list are switched off.
            ActivityStatus.values().map { status -> Pair(it.contains(status), status) }.forEach { activityStatus ->
                when(activityStatus.second){
                    // For a list holding DRIVING and RESTING, those two switches end up checked
                    // and the other four unchecked. Each isChecked change fires that switch's
                    // ActivityStatusToggleListener from onViewCreated.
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
            // segment is a val, so each when branch must assign it exactly once before check()
            // reads it.
            val segment: Int

            // 0 is plan and 2 satellite; any other map type is hybrid, as on the map.
            when(it) {
                0 -> segment = R.id.settings_segmented_plan_item
                2 -> segment = R.id.settings_segmented_satellite_item
                else -> {
                    segment = R.id.settings_segmented_hybrid_item
                }
            }

            // check() fires the group's listener, which stores the map type again.
            segmentedGroup.check(segment)
        })

        viewModel.settingEnabled.observe(this, Observer {
            // settingEnabled drives switch_poi, the switch wired to the listener with index 1.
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

        // The close icon only hides the panel through clearSearchFocus; nothing happens if it is
        // already hidden.
        requireView().findViewById<ImageView>(R.id.iv_close_settings).setOnClickListener { clearSearchFocus() }

        // Each switch gets its own ActivityStatusToggleListener with a distinct index from 0 to 7
        // plus this fragment. They are attached before the observers' first delivery, so the
        // initial view-model values already pass through them.
        requireView().findViewById<Switch>(R.id.switch_traffic).setOnCheckedChangeListener(ActivityStatusToggleListener(0, this))
        requireView().findViewById<Switch>(R.id.switch_poi).setOnCheckedChangeListener(ActivityStatusToggleListener(1, this))
        requireView().findViewById<Switch>(R.id.switch_waiting).setOnCheckedChangeListener(ActivityStatusToggleListener(2, this))
        requireView().findViewById<Switch>(R.id.switch_resting).setOnCheckedChangeListener(ActivityStatusToggleListener(3, this))
        requireView().findViewById<Switch>(R.id.switch_working).setOnCheckedChangeListener(ActivityStatusToggleListener(4, this))
        requireView().findViewById<Switch>(R.id.switch_driving).setOnCheckedChangeListener(ActivityStatusToggleListener(5, this))
        requireView().findViewById<Switch>(R.id.switch_offline).setOnCheckedChangeListener(ActivityStatusToggleListener(6, this))
        requireView().findViewById<Switch>(R.id.switch_offline_since_midnight).setOnCheckedChangeListener(ActivityStatusToggleListener(7, this))

        val segmentedGroup = requireView().findViewById<SegmentedGroup>(R.id.settings_segmented_group)
        // Attached here, before the fragment starts, so even the zoomLevel observer's first
        // check() reaches SegmentedChangeListener.
        segmentedGroup.setOnCheckedChangeListener(SegmentedChangeListener(this))
    }

    companion object {
        /** The view model's delegated property, as the switch listeners of this package read it. */
        @JvmField val viewModelProperties: Array<KProperty<*>> = arrayOf(MapSettingsFragment::viewModel)
    }
}
