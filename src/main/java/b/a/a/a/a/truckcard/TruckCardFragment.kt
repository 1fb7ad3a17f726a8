/*
 * Shows a card for the truck selected in the shared MyFleetNowViewModel. The selectedTruck
 * observer first resets every text field and the title colour to placeholders, then fills in only
 * the values the truck carries, so no text from a previous truck survives. The address arrives
 * separately through selectedTruckDetails. Action icons and the driver name forward clicks to
 * FleetMenuClickListener, and the close icon hides the card.
 */
package b.a.a.a.a.truckcard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import app.ui.base.BaseFragment
import app.fleet.model.colorFromRes
import app.fleet.model.getFuelUnitLabel
import app.fleet.model.getSpeedUnitLabel
import app.fleet.model.getStatusColorRes
import app.fleet.model.hasMapStatus
import app.fleet.map.search.MyFleetNowViewModel
import com.daldator.optifleet.R
import com.daldator.optifleet.api.domain.models.enums.ActivityStatus
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import java.text.SimpleDateFormat
import java.util.Locale
import unnamed.FleetMenuClickListener

class TruckCardFragment : BaseFragment() {

    /**
     * Koin's sharedViewModel() yields the activity-scoped instance, the same one
     * MapSettingsFragment uses when both sit in one activity.
     */
    val viewModel: MyFleetNowViewModel by sharedViewModel()

    /**
     * Hides the card only while visible, playing fade_out as the exit animation. hide keeps the
     * fragment and its view, so both observers keep running.
     */
    fun clearSearchFocus() {
        if (isVisible){
            requireFragmentManager().beginTransaction().run {
                setCustomAnimations(
                    R.anim.enter_from_right,
                    R.anim.fade_out
                )
                hide(this@TruckCardFragment)
                commit()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Owned by the fragment, not its view: LiveData delivers only once the fragment is
        // started, after onViewCreated, so requireView() finds the inflated layout.
        viewModel.selectedTruck.observe(this, Observer { selectedTruck ->
            requireView().run {
                // Reset every field before binding the selected truck
                findViewById<TextView>(R.id.tv_truck_name).text = getString(R.string.not_communicated)

                findViewById<TextView>(R.id.tv_fuel).text = getString(R.string.not_communicated)

                findViewById<TextView>(R.id.tv_speed).text = getString(R.string.not_communicated)

                findViewById<TextView>(R.id.tv_address).text = getString(R.string.not_communicated)

                // The driver name keeps this text unless a current driver exists, and keeps the
                // truck_neutral tint unless activityStatus is set.
                findViewById<TextView>(R.id.tv_driver_name).text = getString(R.string.map_truckdetails_driver_none)
                findViewById<TextView>(R.id.tv_driver_name).background.setTint(colorFromRes(
                    requireContext(),
                    R.color.truck_neutral))

                findViewById<TextView>(R.id.tv_remaining_time).text = getString(R.string.not_communicated)

                findViewById<TextView>(R.id.tv_last_sync_date_time).text = getString(R.string.not_communicated)

                findViewById<LinearLayout>(R.id.title_layout).setBackgroundColor(colorFromRes(
                    requireContext(),
                    R.color.truck_neutral))

                // For a null selection only the reset runs; the enabled states and tints of the
                // action icons keep whatever the previous truck set.
                if (selectedTruck != null) {
                    // The destination button is enabled only when currentDriver is set; the dealer
                    // button always is.
                    findViewById<ImageView>(R.id.bt_go_to_destination).isEnabled = selectedTruck.currentDriver != null
                    findViewById<ImageView>(R.id.bt_closest_rt_dealer).isEnabled = true

                    // Transparent when the truck hasMapStatus and is not OFFLINE_SINCE_MIDNIGHT,
                    // grey_light otherwise. Unlike the alerts icon, the journey icon is never
                    // disabled, only tinted.
                    val color =
                        if(selectedTruck.hasMapStatus() && selectedTruck.activityStatus != ActivityStatus.OFFLINE_SINCE_MIDNIGHT) {
                            colorFromRes(requireContext(), R.color.transparent)
                        } else {
                            colorFromRes(requireContext(), R.color.grey_light)
                        }

                    findViewById<ImageView>(R.id.bt_journey)
                        .setColorFilter(color)

                    val iconAlerts = findViewById<ImageView>(R.id.bt_truck_alerts)

                    // Zero or fewer alerts greys out and disables the icon; alertsCount 3 enables
                    // it with the transparent filter.
                    if(selectedTruck.alertsCount > 0) {
                        iconAlerts.setColorFilter(colorFromRes(requireContext(), R.color.transparent))
                        iconAlerts.isEnabled = true
                    } else {
                        iconAlerts.setColorFilter(colorFromRes(requireContext(), R.color.grey_light))
                        iconAlerts.isEnabled = false
                    }

                    findViewById<TextView>(R.id.tv_truck_name).text = selectedTruck.name
                    selectedTruck.fuelInPercentage?.let {
                        // %.0f rounds to a whole number, so 72.6 becomes "73" followed by the fuel
                        // unit label; a null fuelInPercentage keeps the placeholder.
                        findViewById<TextView>(R.id.tv_fuel).text = String.format(
                            "%.0f %s",
                            it.toFloat(),
                            selectedTruck.measurementUnit.getFuelUnitLabel(requireContext())
                        )
                    }

                    // %d rejects non-integral arguments, hence toInt(); a fractional speed such as
                    // 54.9 is truncated to 54.
                    selectedTruck.speed?.let { speed ->
                        findViewById<TextView>(R.id.tv_speed).text = String.format(
                            "%d %s",
                            speed.toInt(),
                            selectedTruck.measurementUnit.getSpeedUnitLabel(requireContext())
                        )
                    }

                    selectedTruck.activityStatus?.let { activityStatus ->

                        val color =
                            colorFromRes(requireContext(), activityStatus.getStatusColorRes())

                        // The status colour replaces truck_neutral on both the title bar and the
                        // driver name background, keeping the two in step.
                        findViewById<LinearLayout>(R.id.title_layout).setBackgroundColor(color)
                        findViewById<TextView>(R.id.tv_driver_name).background.setTint(color)
                    }

                    selectedTruck.positionDate?.let {
                        // Built per update from the date_time_format string and the default
                        // locale; a null positionDate leaves the placeholder.
                        val date = SimpleDateFormat(
                            getString(R.string.date_time_format),
                            Locale.getDefault()
                        )
                        findViewById<TextView>(R.id.tv_last_sync_date_time).text =
                            date.format(it)
                    }

                    var driverRemainingTime: String? = null
                    // Without a current driver the name and remaining time keep their
                    // placeholders; a driver with no remainingDrivingTime shows the name only.
                    selectedTruck.currentDriver?.let { driver ->
                        findViewById<TextView>(R.id.tv_driver_name).text = driver.fullName()
                        driver.remainingDrivingTime?.let {
                            // The value is split by 60, so 135 gives 2 and 15, shown as "02", the
                            // hours unit, a space, "15" and the minutes unit. %02d only pads, so
                            // 6000 or more yields three-digit hours.
                            val hour = it.div(60)
                            val minutes = it.rem(60)
                            val hourAbbr =  getString(R.string.hours_unit)
                            val minutesAbbr = getString(R.string.minutes_unit)
                            driverRemainingTime = String.format("%02d%s %02d%s", hour, hourAbbr, minutes, minutesAbbr)
                            findViewById<TextView>(R.id.tv_remaining_time).text = driverRemainingTime
                        }
                    }
                }
            }
        })

        viewModel.selectedTruckDetails.observe(this, Observer {
            // A null address shows not_communicated. The selectedTruck observer also writes this
            // field, so whichever runs last decides the text.
            requireView().findViewById<TextView>(R.id.tv_address).text = it ?: getString(R.string.not_communicated)
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.truck_card_layout, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<ImageView>(R.id.iv_close_truck_info).setOnClickListener { clearSearchFocus() }
        // Each action gets a FleetMenuClickListener with a distinct index from 1 to 5 plus this
        // fragment; the driver name is clickable too.
        requireView().findViewById<ImageView>(R.id.bt_journey).setOnClickListener(FleetMenuClickListener(1, this))
        requireView().findViewById<ImageView>(R.id.bt_go_to_destination).setOnClickListener(FleetMenuClickListener(2, this))
        requireView().findViewById<ImageView>(R.id.bt_closest_rt_dealer).setOnClickListener(FleetMenuClickListener(3, this))
        requireView().findViewById<TextView>(R.id.tv_driver_name).setOnClickListener(FleetMenuClickListener(4, this))
        requireView().findViewById<ImageView>(R.id.bt_truck_alerts).setOnClickListener(FleetMenuClickListener(5, this))
    }
}
