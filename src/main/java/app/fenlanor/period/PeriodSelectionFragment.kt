/*
 * Lets the user pick a period from last week, last month or a custom range, shown as a dialog that
 * cannot be cancelled. onViewCreated builds the date formatter and restores the initial choice
 * from the "KeySelection", "KeyBeginDate" and "KeyEndDate" arguments. It then draws the state with
 * refreshViews and wires each row and button to a click listener that receives this fragment. The
 * selection lives in the public fields selectedPeriod, customFromDate and customToDate.
 * refreshViews redraws the checkmarks, date labels and OK button from those fields, so it must be
 * called again after they change.
 */
package app.fenlanor.period

import unnamed.DateRangeClickListener
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import app.alerts.model.DateRange
import app.fleet.model.replacePattern
import app.ui.base.BaseViewFragment
import com.daldator.optifleet.R
import java.text.SimpleDateFormat
import java.util.Date

class PeriodSelectionFragment : BaseViewFragment() {

    interface PeriodSelectionListener {
        fun onPeriodSelected(period: DateRange, startDate: Date?, endDate: Date?)
    }

    /* Variables */
    @JvmField var selectedPeriod = DateRange.LAST_WEEK
    /**
     * These are the bounds of the custom range. While CUSTOM is selected, OK is enabled only when
     * both are set and the start is strictly before the end.
     */
    @JvmField var customFromDate: Date? = null
    @JvmField var customToDate: Date? = null
    /**
     * Created in onViewCreated. refreshViews dereferences it with !!, so calling refreshViews
     * earlier throws once a custom date is set.
     */
    private var simpleDateFormat: SimpleDateFormat? = null
    @JvmField var listener: PeriodSelectionListener? = null

    /* Private functions */
    fun refreshViews() {
        // Clearing first makes a null date show as blank instead of keeping the text of a previous
        // selection.
        requireView().findViewById<TextView>(R.id.fenlanor_date_from_1).text = ""
        requireView().findViewById<TextView>(R.id.fenlanor_date_from_2).text = ""
        requireView().findViewById<TextView>(R.id.fenlanor_date_from_3).text = ""
        requireView().findViewById<TextView>(R.id.fenlanor_date_to_1).text = ""
        requireView().findViewById<TextView>(R.id.fenlanor_date_to_2).text = ""
        requireView().findViewById<TextView>(R.id.fenlanor_date_to_3).text = ""
        // Used only to pick the separator. The displayed text comes from simpleDateFormat, whose
        // pattern has the shortened year.
        val dateFormat = getString(R.string.date_format)
        // Separators are checked in the same slash, dot, dash order, with the dot escaped because
        // split takes a regular expression. With no separator found, every date label stays blank.
        var separator: String? = null
        if (dateFormat.contains("/"))
            separator = "/"
        else if (dateFormat.contains("."))
            separator = "\\."
        else if (dateFormat.contains("-"))
            separator = "-"
        if (separator != null) {
            if (customFromDate != null) {
                // For pattern "dd/MM/yy", the three slash-separated parts go to labels 1, 2 and 3.
                // Fewer than three parts leaves the cleared labels blank.
                val dateFull = simpleDateFormat!!.format(customFromDate!!)
                val dateSplitted = dateFull.split(separator.toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                if (dateSplitted.size >= 3) {
                    requireView().findViewById<TextView>(R.id.fenlanor_date_from_1).text = dateSplitted[0]
                    requireView().findViewById<TextView>(R.id.fenlanor_date_from_2).text = dateSplitted[1]
                    requireView().findViewById<TextView>(R.id.fenlanor_date_from_3).text = dateSplitted[2]
                }
            }
            if (customToDate != null) {
                val dateFull = simpleDateFormat!!.format(customToDate!!)
                val dateSplitted = dateFull.split(separator.toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                if (dateSplitted.size >= 3) {
                    requireView().findViewById<TextView>(R.id.fenlanor_date_to_1).text = dateSplitted[0]
                    requireView().findViewById<TextView>(R.id.fenlanor_date_to_2).text = dateSplitted[1]
                    requireView().findViewById<TextView>(R.id.fenlanor_date_to_3).text = dateSplitted[2]
                }
            }
        }
        // At most one checkmark is visible, matching selectedPeriod. INVISIBLE keeps each icon's
        // space, so the rows do not shift.
        requireView().findViewById<ImageView>(R.id.ic_last_month_checkmark).visibility = if (selectedPeriod == DateRange.LAST_MONTH) View.VISIBLE else View.INVISIBLE
        requireView().findViewById<ImageView>(R.id.ic_last_week_checkmark).visibility = if (selectedPeriod == DateRange.LAST_WEEK) View.VISIBLE else View.INVISIBLE
        requireView().findViewById<ImageView>(R.id.ic_custom_period_checkmark).visibility = if (selectedPeriod == DateRange.CUSTOM) View.VISIBLE else View.INVISIBLE
        // OK is enabled for either preset, or for CUSTOM when both dates exist and the start is
        // strictly before the end. Equal start and end dates leave it disabled.
        requireView().findViewById<TextView>(R.id.tv_ok).isEnabled = (selectedPeriod == DateRange.LAST_WEEK || selectedPeriod == DateRange.LAST_MONTH
                || (selectedPeriod == DateRange.CUSTOM && customFromDate != null && customToDate != null && customFromDate!!.before(customToDate)))
    }

    /* Overrided/Interface functions */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflate the layout for this fragment
        val returnView: View = inflater.inflate(R.layout.fenlanor_period_selection_layout, container, false)

        // Back presses and touches outside the dialog do not dismiss it, so the user leaves
        // through the dialog's own controls.
        isCancelable = false
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // A transparent window background lets the inflated layout draw its own shape without the
        // default dialog frame.
        dialog?.getWindow()?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        return returnView
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        /* Date format with a two-digit year */
        val dateFormat = getString(R.string.date_format).trim()
        val dateFormatShort = dateFormat.replacePattern("yyyy", "yy")
        // Built before refreshViews runs below, because refreshViews needs it to format custom
        // dates.
        simpleDateFormat = SimpleDateFormat(dateFormatShort)
        /* Get arguments */
        val keySelection = arguments?.getString("KeySelection") ?: DateRange.LAST_WEEK.name
        // valueOf throws if the argument is not the name of a DateRange constant. Without the
        // argument, the choice is LAST_WEEK.
        selectedPeriod = DateRange.valueOf(keySelection)
        // If the mode is custom
        if (selectedPeriod == DateRange.CUSTOM) {
            // Dates are read only in CUSTOM mode. For a preset, the custom fields keep whatever
            // values they already had.
            customFromDate = arguments?.getSerializable("KeyBeginDate") as Date?
            customToDate = arguments?.getSerializable("KeyEndDate") as Date?
            // If dates are null
            if (customFromDate == null || customToDate == null) {
                // A custom choice missing either date falls back to LAST_WEEK. A date that was
                // present stays in its field and is still drawn by refreshViews.
                selectedPeriod = DateRange.LAST_WEEK
            }
        }
        refreshViews()

        /* Set listeners */
        requireView().findViewById<RelativeLayout>(R.id.layout_custom_date).setOnClickListener(DateRangeClickListener(0, this))
        // The click codes are: custom row 0, last month 1, last week 2, OK 3, cancel 4.
        // DateRangeClickListener decides what each code does with this fragment.
        requireView().findViewById<TextView>(R.id.tv_last_month).setOnClickListener(DateRangeClickListener(1, this))
        requireView().findViewById<TextView>(R.id.tv_last_week).setOnClickListener(DateRangeClickListener(2, this))
        // The two date boxes get their own listener classes, each also handed this fragment.
        requireView().findViewById<LinearLayout>(R.id.fenlanor_date_to_layout).setOnClickListener(EndDateListener(this))
        requireView().findViewById<LinearLayout>(R.id.fenlanor_date_from_layout).setOnClickListener(StartDateListener(this))
        requireView().findViewById<TextView>(R.id.tv_ok).setOnClickListener(DateRangeClickListener(3, this))
        requireView().findViewById<TextView>(R.id.tv_cancel).setOnClickListener(DateRangeClickListener(4, this))
    }
}
