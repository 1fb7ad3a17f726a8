/*
 * Shows one driver's contact card in a dialog: name, four duty times, the latest status date, and
 * buttons for call, message, mail and alerts. The Driver arrives serialized in the fragment
 * arguments under "KeyDriver", so a caller must set it before the dialog is shown. onCreateView
 * inflates the layout and styles the dialog window. onViewCreated then reads the driver, fills
 * each text field with the not-communicated string, and overwrites it with the driver's own values
 * through formatDuration.
 */
package app.contact.ui

import unnamed.FieldEventClickListener
import unnamed.ActionClickListener
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import app.fleet.model.Driver
import app.ui.base.BaseViewFragment
import com.daldator.optifleet.R
import java.text.SimpleDateFormat

class DriverContactDialog : BaseViewFragment() {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.driver_contact_layout, container, false)

        isCancelable = true
        // The safe calls skip the title and background styling whenever no dialog exists.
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

        // Precondition: arguments must hold a Driver under "KeyDriver"; if the entry is absent,
        // casting null to the non-null Driver type throws while the view is being set up.
        val driver = arguments?.getSerializable("KeyDriver") as Driver

        // These placeholders are all replaced below, and formatDuration returns the same string
        // for a null duration, so a missing time still reads as not communicated.
        requireView().findViewById<TextView>(R.id.tv_driver_name).setText(R.string.not_communicated)
        requireView().findViewById<View>(R.id.driving_times_layout)
            .findViewById<TextView>(R.id.tv_driving)
            .setText(R.string.not_communicated)
        requireView().findViewById<View>(R.id.driving_times_layout)
            .findViewById<TextView>(R.id.tv_working)
            .setText(R.string.not_communicated)
        requireView().findViewById<View>(R.id.driving_times_layout)
            .findViewById<TextView>(R.id.tv_resting)
            .setText(R.string.not_communicated)
        requireView().findViewById<View>(R.id.driving_times_layout)
            .findViewById<TextView>(R.id.tv_waiting)
            .setText(R.string.not_communicated)

        requireView().findViewById<TextView>(R.id.tv_driver_name).text =
            driver.fullName().toUpperCase()

        requireView().findViewById<View>(R.id.driving_times_layout)
            .findViewById<TextView>(R.id.tv_waiting)
            .text = formatDuration(driver.waitingMinutes)
        requireView().findViewById<View>(R.id.driving_times_layout)
            .findViewById<TextView>(R.id.tv_resting)
            .text = formatDuration(driver.restingMinutes)
        requireView().findViewById<View>(R.id.driving_times_layout)
            .findViewById<TextView>(R.id.tv_driving)
            .text = formatDuration(driver.drivingMinutes)
        requireView().findViewById<View>(R.id.driving_times_layout)
            .findViewById<TextView>(R.id.tv_working)
            .text = formatDuration(driver.workingMinutes)

        // With zero alerts the icon is disabled, so its listener set below cannot be triggered by
        // a tap.
        requireView().findViewById<ImageView>(R.id.iv_alerts).isEnabled =
            driver.alertsCount > 0

        val sdf = SimpleDateFormat(getString(R.string.date_time_format))

        // tv_date gets no placeholder, so when statusDate is null it keeps whatever the layout
        // defines.
        if (driver.statusDate != null) {
            requireView().findViewById<TextView>(R.id.tv_date).text =
                sdf.format(driver.statusDate!!)
        }

        // Call places a call and SMS opens a message to this driver.
        requireView().findViewById<ImageView>(R.id.bt_call)
            .setOnClickListener(FieldEventClickListener(0, driver))
        requireView().findViewById<ImageView>(R.id.iv_sms)
            .setOnClickListener(FieldEventClickListener(1, driver))
        requireView().findViewById<ImageView>(R.id.iv_mail)
            .setOnClickListener(ActionClickListener(0, this, driver))
        requireView().findViewById<ImageView>(R.id.iv_alerts)
            .setOnClickListener(ActionClickListener(1, this, driver))

    }

    // Formats a minute count as hours and minutes
    fun formatDuration(duration: Int?): String {
        // Integer division and remainder split the minutes: 135 gives hourCount 2 and minuteCount
        // 15, printed as 02 and 15, each followed by its unit string. 1500 gives 25 hours, since
        // %02d only pads. A null duration skips run and falls through to the not-communicated
        // string.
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
}
