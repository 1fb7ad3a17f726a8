/*
 * Shows the detail screen for the item selected in a shared FenlanorViewModel. Once the view
 * exists, onViewCreated reads selectedItem and selectedType and fills the score icons and texts
 * from the item's fenlanor. It then binds a header item view holder and shows or rearranges the
 * contact buttons according to the kind. Errors published by the view model are shown through the
 * base fragment for as long as the fragment lives. The selection must be set in the view model
 * before this view is created, because it is read once here and later changes are not observed.
 */
package app.fenlanor.details

import unnamed.FenlaNorActionClickListener
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import com.daldator.optifleet.R
import app.fenlanor.FenlanorViewModel
import app.fenlanor.list.FenlanorItemViewHolder
import app.fenlanor.list.FenlanorItemViewModel
import app.fleet.model.createViewModel
import app.fleet.model.formatValueOrDash
import app.fleet.model.getAbusiveUseText
import app.fleet.model.getFenlanorIconRes
import app.fleet.model.lazyValue
import app.ui.base.BaseFragment
import transit.response.parse.ParseKind

class FenlanorDetailsFragment : BaseFragment() {

    /**
     * Scoped to the activity, so this fragment and the list fragments share one FenlanorViewModel,
     * and the selection made in a list is readable here.
     */
    val viewModel by lazyValue { createViewModel<FenlanorViewModel>({ requireActivity() }) }

    /**
     * Assigned in onViewCreated; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var totalFenlanorViewHolder: FenlanorItemViewHolder

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Observed with the fragment, not its view, as lifecycle owner, so the observer is
        // registered once per fragment and stays across view recreation until the fragment is
        // destroyed.
        viewModel.errorMessage.observe(this, Observer {
            showErrorMessage(it.consume())
        })

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fenlanor_score_details_layout, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Inflating with a root attaches fenlanor_item to global_fenlanor_layout and returns that
        // FrameLayout, which is what the view holder wraps.
        val overallLayout = LayoutInflater.from(requireContext())
            .inflate(R.layout.fenlanor_item, view.findViewById<FrameLayout>(R.id.global_fenlanor_layout))

        totalFenlanorViewHolder = FenlanorItemViewHolder(overallLayout, requireContext())

        val data = viewModel.selectedItem

        val fenlanor = data?.fenlanor

        // When the selection has no fenlanor, all three blocks are skipped and the icons and texts
        // keep their layout defaults.
        fenlanor?.let {
            view.findViewById<ImageView>(R.id.fenlanor_anticipation_image).setImageResource(
                getFenlanorIconRes(fenlanor.fenlanorAnticipation)
            )
            view.findViewById<ImageView>(R.id.fenlanor_optimal_use_image).setImageResource(
                getFenlanorIconRes(fenlanor.fenlanorOptimalUse)
            )
            view.findViewById<ImageView>(R.id.fenlanor_standstill_image).setImageResource(
                getFenlanorIconRes(fenlanor.fenlanorStandstill)
            )
            view.findViewById<ImageView>(R.id.fenlanor_abusive_use_image).setImageResource(
                if (fenlanor.fenlanorAbusiveUse == false) {
                    R.drawable.ic_no_abusive_use
                } else {
                    R.drawable.ic_abusive_use
                }
            )
        }

        fenlanor?.let {
            // Each score text comes from formatValueOrDash with the fragment's context; the
            // anticipation, optimal-use and standstill values also drive the icons above.
            view.findViewById<TextView>(R.id.fenlanor_anticipation_score).text =
                formatValueOrDash(fenlanor.fenlanorAnticipation, requireContext())
            view.findViewById<TextView>(R.id.fenlanor_coasting_score).text =
                formatValueOrDash(fenlanor.coastingScore, requireContext())
            view.findViewById<TextView>(R.id.fenlanor_breaking_score).text =
                formatValueOrDash(fenlanor.breakingStopScore, requireContext())
            view.findViewById<TextView>(R.id.fenlanor_optimal_use_score).text =
                formatValueOrDash(fenlanor.fenlanorOptimalUse, requireContext())
            view.findViewById<TextView>(R.id.fenlanor_fuel_eco_zone_score).text =
                formatValueOrDash(fenlanor.fuelInEcoZoneScore, requireContext())
            view.findViewById<TextView>(R.id.fenlanor_optidriver_score).text =
                formatValueOrDash(fenlanor.optidriverInAutoScore, requireContext())
            view.findViewById<TextView>(R.id.fenlanor_standstill_score).text =
                formatValueOrDash(fenlanor.fenlanorStandstill, requireContext())
            view.findViewById<TextView>(R.id.fenlanor_engine_idle_score).text =
                formatValueOrDash(fenlanor.engineIdleScore, requireContext())
        }

        fenlanor?.let {
            // These three flags go through getAbusiveUseText rather than the score formatter.
            view.findViewById<TextView>(R.id.fenlanor_abusive_use_score).text =
                getAbusiveUseText(fenlanor.fenlanorAbusiveUse, requireContext())
            view.findViewById<TextView>(R.id.fenlanor_optidriver_in_power_value).text =
                getAbusiveUseText(fenlanor.optidriverInPower, requireContext())
            view.findViewById<TextView>(R.id.fenlanor_engine_overrev_value).text =
                getAbusiveUseText(fenlanor.engineOverrev, requireContext())
        }

        run {
            // Precondition: selectedItem must be non-null here or the !! throws, even though the
            // blocks above tolerate a missing fenlanor. A new FenlanorItemViewModel is built from
            // the selection's fields, so forcing dark mode and clearing the ranking change only
            // this header's display and not the selected item itself.
            val displayData = FenlanorItemViewModel(data!!.fenlanor, data.label, data.ranking, data.darkMode)
            displayData.apply {
                this.darkMode = true
                this.ranking = null
            }
            totalFenlanorViewHolder.bind(displayData)
        }


        // Requires selectedType to be set before this view is created.
        val position = viewModel.selectedType

        // DRIVER shows the driver contact row, VEHICLE hides it and centers the reminder button,
        // and any other value hides the whole contact block.
        when (position) {
            ParseKind.DRIVER -> {
                view.findViewById<LinearLayout>(R.id.driver_contact_layout).visibility = View.VISIBLE

            }
            ParseKind.VEHICLE -> {
                view.findViewById<LinearLayout>(R.id.driver_contact_layout).visibility = View.GONE

                view.findViewById<ImageView>(R.id.bt_send_reminder).also {
                    val previousLayoutParams = it.layoutParams
                    // Existing RelativeLayout params are copied so their rules and margins
                    // survive. Other params are wrapped, which keeps only width and height, and
                    // then CENTER_IN_PARENT is added. The new object is assigned back rather than
                    // mutated in place.
                    val reminderLayoutParams = ((previousLayoutParams as? RelativeLayout.LayoutParams)?.let { p -> RelativeLayout.LayoutParams(p) }
                        ?: RelativeLayout.LayoutParams(previousLayoutParams)).apply {
                        addRule(RelativeLayout.CENTER_IN_PARENT)
                    }
                    it.layoutParams = reminderLayoutParams
                }
            }
            else -> {
                view.findViewById<RelativeLayout>(R.id.contact_layout).visibility = View.GONE
            }
        }

        // Each action button gets its own listener, built from a distinct index and this fragment.
        view.findViewById<ImageView>(R.id.bt_send_sms).setOnClickListener(FenlaNorActionClickListener(0, this))
        view.findViewById<ImageView>(R.id.bt_send_email).setOnClickListener(FenlaNorActionClickListener(1, this))
        view.findViewById<ImageView>(R.id.bt_send_reminder).setOnClickListener(FenlaNorActionClickListener(2, this))
        view.findViewById<ImageView>(R.id.bt_call).setOnClickListener(FenlaNorActionClickListener(3, this))
    }
}
