/*
 * Fills one pager page with the selected fenlanor's statistics: text values for fuel consumption,
 * distance, time and weight shares, unit labels chosen from its unit system, three arc gauges and
 * a weight bar chart. onViewCreated binds the data from the shared view model, and
 * setUserVisibleHint starts the gauge and weight animations when the page becomes visible. A page
 * created with animateOnStart starts those animations itself once its data is bound. Any value
 * that is missing shows the not-communicated text instead of a number.
 */
package app.fenlanor.pager.gauge

import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import app.alerts.model.UnitSystem
import app.fenlanor.FenlanorViewModel
import app.fleet.model.convertStopCounterToUnit
import app.fleet.model.getDistanceUnitLabel
import app.fleet.model.getSpeedUnitLabel
import app.fleet.model.roundFloatToInt
import app.ui.base.BaseFragment
import com.daldator.optifleet.R
import com.daldator.optifleet.ui.fenlanor.details.info.FenlanorInfoArcValueView
import com.daldator.optifleet.ui.fenlanor.details.info.FenlanorInfoWeightView
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class FenlanorInfoFragment : BaseFragment() {

    private val viewModel: FenlanorViewModel by sharedViewModel()
    /**
     * Read lazily from the arguments, so the fragment must be created through newInstance; with no
     * arguments the !! throws.
     */
    private val animateOnStart by lazy { arguments!!.getBoolean("AnimateOnStart", false) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.fenlanor_info_layout, container, false)

    override fun onDestroyView() = super.onDestroyView()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // selectedItem must be set before this view is created, or the !! throws. If the inner
        // fenlanor is null, the whole binding block is skipped and the views keep their layout
        // defaults.
        val fenlanor = viewModel.selectedItem!!

        fenlanor.fenlanor?.apply {
            // The not-communicated text appears only when both fuel values are missing; the
            // precise per-100 value wins whenever it is present.
            if (preciseAvgFuelConsumptionPer100Km == null && avgFuelConsumption == null) {
                requireView().findViewById<TextView>(R.id.fenlanor_info_tv_av_fuel_consumption_value)
                        .setText(R.string.not_communicated)
            } else {
                if (preciseAvgFuelConsumptionPer100Km != null) {
                    //round 100x, this removes imprecision, change back to x/100f and fix imprecision
                    val fuelPer100 = roundFloatToInt(preciseAvgFuelConsumptionPer100Km * 100).div(100.0f)
                    requireView().findViewById<TextView>(R.id.fenlanor_info_tv_av_fuel_consumption_value).text =
                            String.format("%.2f", fuelPer100)
                } else {
                    requireView().findViewById<TextView>(R.id.fenlanor_info_tv_av_fuel_consumption_value).text =
                            String.format("%.2f", avgFuelConsumption)
                }
            }
            if (totalDistance == null) {
                requireView().findViewById<TextView>(R.id.fenlanor_info_tv_total_distance_value)
                        .setText(R.string.not_communicated)
            } else {
                // %.0f rounds half up and shows no decimals, so 1234.6 shows as "1235"; the
                // decimal separator, like every String.format here, follows the default locale.
                requireView().findViewById<TextView>(R.id.fenlanor_info_tv_total_distance_value).text =
                        String.format("%.0f", totalDistance)
            }

            if (totalTime == null) {
                requireView().findViewById<TextView>(R.id.fenlanor_info_tv_total_time_value)
                        .setText(R.string.not_communicated)
            } else {
                //round 100x, this removes imprecision, change back to x/100f and fix imprecision
                requireView().findViewById<TextView>(R.id.fenlanor_info_tv_total_time_value).text =
                        String.format("%.2f", roundFloatToInt(totalTime * 100).div(100.0f))
            }

            if (lowWeight == null) {
                requireView().findViewById<TextView>(R.id.fenlanor_info_weight_low_tv)
                        .setText(R.string.not_communicated)
            } else {
                // The weight shares are treated as fractions and shown as whole percentages, for
                // example 0.354 becomes "35%".
                requireView().findViewById<TextView>(R.id.fenlanor_info_weight_low_tv).text =
                        "${String.format("%.0f", lowWeight!! * 100)}%"
            }

            if (mediumWeight == null) {
                requireView().findViewById<TextView>(R.id.fenlanor_info_weight_medium_tv)
                        .setText(R.string.not_communicated)
            } else {
                requireView().findViewById<TextView>(R.id.fenlanor_info_weight_medium_tv).text =
                        "${String.format("%.0f", mediumWeight!! * 100)}%"
            }

            if (fullWeight == null) {
                requireView().findViewById<TextView>(R.id.fenlanor_info_weight_full_tv)
                        .setText(R.string.not_communicated)
            } else {
                requireView().findViewById<TextView>(R.id.fenlanor_info_weight_full_tv).text =
                        "${String.format("%.0f", fullWeight!! * 100)}%"
            }

            val context = requireContext()

            val unitSystem = measurementUnit
            requireView().findViewById<TextView>(R.id.fenlanor_info_tv_total_distance_unit).text =
                    getDistanceUnitLabel(unitSystem, context)
            requireView().findViewById<TextView>(R.id.fenlanor_info_av_speed_unit).text =
                    getSpeedUnitLabel(unitSystem, context)
            // Any unit system other than METRIC gets the imperial stop and fuel labels.
            requireView().findViewById<TextView>(R.id.fenlanor_info_av_stop_unit).text = when (unitSystem) {
                UnitSystem.METRIC -> context.getString(R.string.stop_metric_unit)
                else -> context.getString(R.string.stop_imperial_unit)
            }
            requireView().findViewById<TextView>(R.id.fenlanor_info_tv_av_fuel_consumption_unit).text =
                    when (unitSystem) {
                        UnitSystem.METRIC -> context.getString(R.string.fuel_consumption_metric_unit)
                        else -> context.getString(R.string.fuel_consumption_imperial_unit)
                    }

            // The average stop count is paired with 150 as its gauge reference in metric; for
            // other systems that 150 goes through convertStopCounterToUnit.
            requireView().findViewById<FenlanorInfoArcValueView>(R.id.fenlanor_info_av_stop_counter_graph)
                    .fenlanorInfoArcValueModel = ClampedValue(
                    this.avgStopCounter,
                    if (unitSystem != UnitSystem.METRIC) {
                        convertStopCounterToUnit(150)
                    } else {
                        150
                    })

            requireView().findViewById<FenlanorInfoArcValueView>(R.id.fenlanor_info_av_speed_driving_graph)
                    .fenlanorInfoArcValueModel = ClampedValue(
                    this.avgSpeedDriving,
                    if (unitSystem != UnitSystem.METRIC) {
                        // This is 100 multiplied by the kilometre-to-mile factor, about 62.14, so
                        // the speed gauge keeps the same reach in imperial units.
                        100.0f * 0.621371f
                    } else {
                        100.0f
                    })

            requireView().findViewById<FenlanorInfoArcValueView>(R.id.fenlanor_info_engine_load_graph)
                    .fenlanorInfoArcValueModel = ClampedValue(this.engineLoad, 20.0f)

            // The three weight shares are passed as they are, nulls included, to the bar chart.
            requireView().findViewById<FenlanorInfoWeightView>(R.id.fenlanor_info_weight_graph).setFenlanorInfoWeightModel(
                    ScoreTriple(this.lowWeight, this.mediumWeight, this.fullWeight))

        }

        // This page starts its own animations right away instead of waiting for the pager to
        // report it as visible.
        if (animateOnStart) {
            setUserVisibleHint(true)
        }
    }

    /**
     * The pager can call this before the view exists; the view check then skips the animations,
     * and animateOnStart covers that case.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser && view != null) {
            requireView().findViewById<FenlanorInfoArcValueView>(R.id.fenlanor_info_av_stop_counter_graph).startAnimation()
            requireView().findViewById<FenlanorInfoArcValueView>(R.id.fenlanor_info_av_speed_driving_graph).startAnimation()
            requireView().findViewById<FenlanorInfoArcValueView>(R.id.fenlanor_info_engine_load_graph).startAnimation()

            // Progress is reset to 0 so the weight bars refill from empty each time the page is
            // shown.
            requireView().findViewById<FenlanorInfoWeightView>(R.id.fenlanor_info_weight_graph).progress = 0f
            // Duration and delay come from the weight view, so the bar fill follows that view's
            // own timing.
            var animator = ValueAnimator.ofFloat(0f, 1f).apply {
                duration = requireView().findViewById<FenlanorInfoWeightView>(R.id.fenlanor_info_weight_graph).animationDuration.toLong()
                startDelay = requireView().findViewById<FenlanorInfoWeightView>(R.id.fenlanor_info_weight_graph).animationDelay.toLong()
            }
            // The listener gets the same animator it is registered on, and copies each frame's 0
            // to 1 value into the weight view.
            animator!!.addUpdateListener(WeightAnimatorUpdateListener(requireView().findViewById(R.id.fenlanor_info_weight_graph), animator))
            animator!!.start()
        }
    }

    companion object {
        fun newInstance (animateOnStart: Boolean): FenlanorInfoFragment {
            val fragment = FenlanorInfoFragment()
            fragment.arguments = bundleOf("AnimateOnStart" to animateOnStart)
            return fragment
        }
    }

}
