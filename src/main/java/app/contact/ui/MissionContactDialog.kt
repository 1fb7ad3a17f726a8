/*
 * Shows a mission card in a dialog for one journey: the origin's current driver with duty times
 * and status date, the remaining distance and time, and the destination's name and coordinates,
 * with call, message and mail buttons. newInstance stores the journey in the arguments under
 * "KeyJourney" and onViewCreated reads it back, so the dialog must be created that way, or given
 * the same argument, before it is shown. Each field starts with the not-communicated string and is
 * overwritten only where the journey supplies a value. getMissionMessage builds a text about a
 * destination.
 */
package app.contact.ui

import unnamed.ShareClickListener
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import app.fleet.model.Truck
import app.fleet.model.TruckData
import app.fleet.model.convertDistanceToUnit
import app.fleet.model.getDistanceUnitLabel
import app.model.Journey
import app.ui.base.BaseViewFragment
import com.daldator.optifleet.R
import java.text.SimpleDateFormat
import java.util.Locale

open class MissionContactDialog : BaseViewFragment() {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val view: View = inflater.inflate(R.layout.mission_contact_layout, container, false)

        isCancelable = true
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val closeButton = requireView().findViewById<ImageView>(R.id.iv_close_driver_contact)
        closeButton.setOnClickListener { dismiss() }

        // The cast is unchecked for the generic types; a missing argument, or an origin whose
        // currentDriver is null, throws here.
        val journey =
            arguments?.getSerializable("KeyJourney") as Journey<Truck, out TruckData>
        val driver = journey.origin.currentDriver!!

        // The destination, distance and time fields keep these placeholders when the matching
        // journey value is null or the destination checks below fail.
        requireView().findViewById<TextView>(R.id.tv_driver_name).setText(R.string.not_communicated)
        requireView().findViewById<TextView>(R.id.tv_destination_gps)
            .setText(R.string.not_communicated)
        requireView().findViewById<TextView>(R.id.tv_destination_address)
            .setText(R.string.not_communicated)
        requireView().findViewById<TextView>(R.id.tv_time_to_destination)
            .setText(R.string.not_communicated)
        requireView().findViewById<TextView>(R.id.tv_distance_to_destination)
            .setText(R.string.not_communicated)
        requireView().findViewById<TextView>(R.id.tv_driving).setText(R.string.not_communicated)
        requireView().findViewById<TextView>(R.id.tv_working).setText(R.string.not_communicated)
        requireView().findViewById<TextView>(R.id.tv_resting).setText(R.string.not_communicated)
        requireView().findViewById<TextView>(R.id.tv_waiting).setText(R.string.not_communicated)

        requireView().findViewById<TextView>(R.id.tv_driver_name).text =
            driver.fullName().toUpperCase()

        requireView().findViewById<TextView>(R.id.tv_waiting).text =
            formatDuration(driver.waitingMinutes)
        requireView().findViewById<TextView>(R.id.tv_resting).text =
            formatDuration(driver.restingMinutes)
        requireView().findViewById<TextView>(R.id.tv_driving).text =
            formatDuration(driver.drivingMinutes)
        requireView().findViewById<TextView>(R.id.tv_working).text =
            formatDuration(driver.workingMinutes)

        val sdf = SimpleDateFormat(getString(R.string.date_time_format))

        if (driver.statusDate != null) {
            requireView().findViewById<TextView>(R.id.tv_date).text =
                sdf.format(driver.statusDate!!)
        }

        // arrivalTime is read as a remaining distance in meters: 12500 becomes 12.5 before
        // conversion to the origin's unit, and the result is printed with one decimal and that
        // unit's label.
        journey.arrivalTime?.also { remainingDistanceInMeter ->

            val distance = convertDistanceToUnit(
                journey.origin.measurementUnit,
                remainingDistanceInMeter / 1000.0f
            )
            requireView().findViewById<TextView>(R.id.tv_distance_to_destination).text = String.format(
                "%.1f %s",
                distance,
                journey.origin.measurementUnit.getDistanceUnitLabel(requireContext())
            )
        }

        // departureTime is read as seconds: 5430 gives 1 hour and (90 % 60) = 30 minutes, shown as
        // 01 and 30 with their units; leftover seconds below a minute are dropped.
        journey.departureTime?.also { timeToDestinationInSecond ->

            val hours: Long = (timeToDestinationInSecond / (60 * 60))
            val minutes: Long = (timeToDestinationInSecond / 60) % 60
            requireView().findViewById<TextView>(R.id.tv_time_to_destination).text = String.format(
                "%02d%s %02d%s",
                hours,
                getString(R.string.hours_unit),
                minutes,
                getString(R.string.minutes_unit)
            )
        }

        val destination = journey.destination

        val valid = destination.isActive
        // The address depends on isActive and the coordinates on isValid; the checks are
        // independent, so either field can keep its placeholder while the other is filled.
        if (valid) {
            requireView().findViewById<TextView>(R.id.tv_destination_address).text =
                destination.displayName
        }

        val valid2 = destination.isValid
        if (valid2) {
            // Locale.US keeps a period as the decimal separator, so the comma between latitude and
            // longitude stays unambiguous; %06f prints six decimals.
            requireView().findViewById<TextView>(R.id.tv_destination_gps).text =
                String.format(
                    Locale.US,
                    "%06f , %06f",
                    destination.latitude,
                    destination.longitude
                )
        }

        // Each listener gets the driver; the share listeners also get this dialog and the journey,
        // and their first argument picks the variant.
        requireView().findViewById<ImageView>(R.id.bt_call).setOnClickListener(ItemClickListener(driver))
        // The message is built from journey.destination each time the listener is clicked.
        requireView().findViewById<ImageView>(R.id.iv_sms).setOnClickListener(ShareClickListener(0, this, driver, journey))
        requireView().findViewById<ImageView>(R.id.iv_mail).setOnClickListener(ShareClickListener(1, this, driver, journey))
    }

    // Mission text followed by the place's name, its coordinates and a map link
    fun getMissionMessage(destination: TruckData): String {
        // Locale.US keeps periods in the link's coordinates whatever the device locale.
        val googleMapLink = String.format(Locale.US, "http://www.google.com/maps/place/%f,%f", destination.latitude, destination.longitude)
        val text = getString(R.string.mission_email_content)
        // Lines are joined with CRLF; the coordinate line uses the numbers' default string form,
        // not the link's six-decimal format, so their digits can differ.
        return "$text\r\n"+
            ""+destination.displayName+"\r\n"+
            ""+destination.latitude+","+destination.longitude+"\r\n"+
            ""+googleMapLink
    }

    // Formats a minute count as hours and minutes
    fun formatDuration(duration: Int?): String {
        // 75 gives hourCount 1 and minuteCount 15, printed as 01 and 15 with the unit strings;
        // null gives the not-communicated string.
        return duration?.run {
            val minuteCount = this % 60
            val hourCount = this / 60

            String.format(
                "%02d%s %02d%s",
                hourCount,
                getString(R.string.hours_unit),
                minuteCount,
                getString(R.string.minutes_unit)
            )
        } ?: getString(R.string.not_communicated)
    }

    companion object {
        @JvmStatic
        fun newInstance(journey: Journey<Truck, out TruckData>): MissionContactDialog {
            return MissionContactDialog().apply {
                // The journey goes into the arguments under the same key onViewCreated reads, so
                // the dialog can find it when its view is built.
                arguments = bundleOf("KeyJourney" to journey)
            }
        }

        interface MessageBuilder
        {
            val message: String
        }
    }
}
