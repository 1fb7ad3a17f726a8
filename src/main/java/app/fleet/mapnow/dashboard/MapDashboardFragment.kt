/*
 * Shows fleet summary figures from the shared MyFleetNowViewModel in three text views and makes
 * three panels clickable. The observers are registered in onCreate but write through requireView,
 * so a value arriving while there is no view throws.
 */
package app.fleet.mapnow.dashboard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.ui.base.BaseFragment
import com.daldator.optifleet.R
import app.fleet.map.search.MyFleetNowViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import unnamed.ClickEventListener

class MapDashboardFragment : BaseFragment() {
    private val viewModel: MyFleetNowViewModel by sharedViewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel.activePercentage.observe(this, {
            // The %% is a literal percent sign, so 42 becomes 42 %.
            requireView().findViewById<TextView>(R.id.tv_trucks).text = "%d %%".format(it)
        })

        viewModel.fenlanor.observe(this, {
            // Uses one decimal, so 3.14 shows as 3.1. A null value shows the not-communicated text
            // instead.
            requireView().findViewById<TextView>(R.id.tv_fleet_fenlanor).text =
                if (it != null)
                    "%.1f".format(it)
                else
                    this.getString(R.string.not_communicated)
        })

        viewModel.alertCount.observe(this, {
            requireView().findViewById<TextView>(R.id.tv_alerts).text = it.toString()
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.map_dashboard_layout, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The offline-trucks panel's listener receives this fragment, while the other two receive
        // only the index 0 or 1.
        requireView().findViewById<LinearLayout>(R.id.layout_offline_trucks)
            .setOnClickListener(FleetStatOpenListener(this))
        requireView().findViewById<LinearLayout>(R.id.layout_alerts)
            .setOnClickListener(ClickEventListener(0))
        requireView().findViewById<LinearLayout>(R.id.layout_fenlanor)
            .setOnClickListener(ClickEventListener(1))
    }
}
