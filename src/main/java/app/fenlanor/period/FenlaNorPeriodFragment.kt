/*
 * Shows a begin and an end date, each split across three text labels, inside a layout that the
 * host configures through fragment arguments. onCreate copies the "BeginDate", "EndDate" and
 * "Editable" arguments into the public fields. onCreateView inflates the layout, and onViewCreated
 * fills the labels through updateDateLabels. For a non-editable instance, onViewCreated then
 * recolours the labels and removes the date boxes. The date fields can be changed later and
 * updateDateLabels called again to redraw them, but the non-editable styling is applied only when
 * the view is created.
 */
package app.fenlanor.period

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.fleet.model.colorFromRes
import app.fleet.model.replacePattern
import app.ui.base.BaseFragment
import com.daldator.optifleet.R
import java.text.SimpleDateFormat
import java.util.Date

class FenlaNorPeriodFragment : BaseFragment() {

    companion object {

    }

    /* Public variables */
    var beginDate: Date? = null
    /**
     * Both dates are overwritten in onCreate from the arguments, so a value assigned before that
     * is lost. When either date is null, the labels show the empty placeholder.
     */
    var endDate: Date? = null
    /**
     * Only read in onViewCreated, so changing it after the view exists has no visible effect until
     * the view is created again. It stays true when there are no arguments.
     */
    var editable = true

    /* Functions */
    fun updateDateLabels() {
        /* Fragment not yet attached to activity or alread destroyed ; we can't access the resources */
        if (!isAdded)
            // This method is public and may run while the fragment is detached, where
            // requireContext would throw.
            return
        /* Layout already being destroyed, return */
        if (view?.findViewById<TextView>(R.id.fenlanor_date_to_1) == null)
            // A null here means either no view yet or a layout without the date labels. Returning
            // avoids requireView or the label lookups failing further down.
            return
        /* Date format with a two-digit year */
        val dateFormat = requireContext().getString(R.string.date_format).trim()
        // Only the pattern used for formatting is shortened. The separator search below still
        // reads the unshortened string.
        val dateFormatShort = dateFormat.replacePattern("yyyy", "yy")
        // With a single pattern argument, SimpleDateFormat uses the default locale, so the order
        // of the parts follows the date_format string.
        val simpleDateFormat = SimpleDateFormat(dateFormatShort)
        // Separators are checked in the order slash, dot, dash, and the first match wins. If the
        // format contains none of them, every label is left unchanged, including the empty
        // placeholders.
        var separator: String? = null
        // Get corresponding separator looking for each one in the date format
        if (dateFormat.contains("/"))
            separator = "/"
        else if (dateFormat.contains("."))
            // The dot is escaped because split receives a regular expression, where a bare dot
            // would match every character and leave only empty parts.
            separator = "\\."
        else if (dateFormat.contains("-"))
            separator = "-"
        // Separator found
        if (separator != null) {
            // Start and end dates both set
            if (beginDate != null && endDate != null) {
                // Start
                val dateFull = simpleDateFormat.format(beginDate!!)
                // With pattern "dd/MM/yy", the text splits at the slashes into day, month and
                // year, which go to labels 1, 2 and 3. The labels follow the format's order, so
                // label 1 is not always the day. dropLastWhile removes trailing empty parts.
                val dateSplitted = dateFull.split(separator.toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                // Fewer than three parts leaves the previous text in the from labels instead of
                // clearing them.
                if (dateSplitted.size >= 3) {
                    requireView().findViewById<TextView>(R.id.fenlanor_date_from_1).text = dateSplitted[0]
                    requireView().findViewById<TextView>(R.id.fenlanor_date_from_2).text = dateSplitted[1]
                    requireView().findViewById<TextView>(R.id.fenlanor_date_from_3).text = dateSplitted[2]
                }
                // End
                val dateFullEnd = simpleDateFormat.format(endDate!!)
                val dateSplittedEnd = dateFullEnd.split(separator.toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                if (dateSplittedEnd.size >= 3) {
                    requireView().findViewById<TextView>(R.id.fenlanor_date_to_1).text = dateSplittedEnd[0]
                    requireView().findViewById<TextView>(R.id.fenlanor_date_to_2).text = dateSplittedEnd[1]
                    requireView().findViewById<TextView>(R.id.fenlanor_date_to_3).text = dateSplittedEnd[2]
                }
            }
            // Either start or end null or both (no date available)
            else {
                // All six labels get the placeholder even when one of the two dates is set, so a
                // half-defined period is never shown.
                requireView().findViewById<TextView>(R.id.fenlanor_date_from_1).setText(R.string.eco_score_date_empty_text)
                requireView().findViewById<TextView>(R.id.fenlanor_date_from_2).setText(R.string.eco_score_date_empty_text)
                requireView().findViewById<TextView>(R.id.fenlanor_date_from_3).setText(R.string.eco_score_date_empty_text)
                requireView().findViewById<TextView>(R.id.fenlanor_date_to_1).setText(R.string.eco_score_date_empty_text)
                requireView().findViewById<TextView>(R.id.fenlanor_date_to_2).setText(R.string.eco_score_date_empty_text)
                requireView().findViewById<TextView>(R.id.fenlanor_date_to_3).setText(R.string.eco_score_date_empty_text)
            }
        }
    }


    /* Overrided/Interface functions */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflate the layout for this fragment
        val returnView: View = inflater.inflate(R.layout.fenlanor_period_layout, container, false)

        return returnView
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The labels are filled while the view is attached, before any colours or backgrounds are
        // changed below.
        updateDateLabels()
        // Not editable view : white texts, no date backgrounds, grey tint
        if (!editable) {
            // Labels
            requireView().findViewById<TextView>(R.id.tv_from_label).setTextColor(colorFromRes(requireContext(), R.color.white))
            requireView().findViewById<TextView>(R.id.tv_to_label).setTextColor(colorFromRes(requireContext(), R.color.white))
            // Dates
            requireView().findViewById<TextView>(R.id.separator1).setTextColor(colorFromRes(requireContext(), R.color.white))
            requireView().findViewById<TextView>(R.id.separator2).setTextColor(colorFromRes(requireContext(), R.color.white))
            requireView().findViewById<TextView>(R.id.separator3).setTextColor(colorFromRes(requireContext(), R.color.white))
            requireView().findViewById<TextView>(R.id.separator4).setTextColor(colorFromRes(requireContext(), R.color.white))
            requireView().findViewById<TextView>(R.id.fenlanor_date_from_1).setTextColor(colorFromRes(requireContext(), R.color.white))
            requireView().findViewById<TextView>(R.id.fenlanor_date_from_2).setTextColor(colorFromRes(requireContext(), R.color.white))
            requireView().findViewById<TextView>(R.id.fenlanor_date_from_3).setTextColor(colorFromRes(requireContext(), R.color.white))
            requireView().findViewById<TextView>(R.id.fenlanor_date_to_1).setTextColor(colorFromRes(requireContext(), R.color.white))
            requireView().findViewById<TextView>(R.id.fenlanor_date_to_2).setTextColor(colorFromRes(requireContext(), R.color.white))
            requireView().findViewById<TextView>(R.id.fenlanor_date_to_3).setTextColor(colorFromRes(requireContext(), R.color.white))
            // Remove background
            requireView().findViewById<TextView>(R.id.fenlanor_date_from_1).background = null
            // With the backgrounds cleared, only the text remains over the parent layout, whose
            // tint is changed just below.
            requireView().findViewById<TextView>(R.id.fenlanor_date_from_2).background = null
            requireView().findViewById<TextView>(R.id.fenlanor_date_from_3).background = null
            requireView().findViewById<TextView>(R.id.fenlanor_date_to_1).background = null
            requireView().findViewById<TextView>(R.id.fenlanor_date_to_2).background = null
            requireView().findViewById<TextView>(R.id.fenlanor_date_to_3).background = null
            // The tint only shows if gloabal_layout has a background drawable, which it colours
            // medium gray for the read-only look.
            requireView().findViewById<LinearLayout>(R.id.gloabal_layout).backgroundTintList = ColorStateList.valueOf(colorFromRes(requireContext(), R.color.medium_gray))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The safe call yields null when there are no arguments, and a missing key also gives
        // null, so the labels then show placeholders. A stored value of another type makes the
        // cast throw.
        beginDate = arguments?.getSerializable("BeginDate") as Date?
        endDate = arguments?.getSerializable("EndDate") as Date?
        editable = arguments?.getBoolean("Editable", true) ?: true
    }
}
