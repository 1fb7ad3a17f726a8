/*
 * Builds the fenlanor screen each time its view is created. It binds a tab strip to a ViewPager of
 * FenlanorPagerAdapter pages and sets up a legend child fragment and a period child fragment. Each
 * child is reused from childFragmentManager when it is already present, so a recreated view does
 * not add duplicates. The legend stays hidden until the legend menu action reveals it. The screen
 * follows the view model's loading, date and error LiveData through observers bound to the view
 * lifecycle, and data loading starts only after those observers are registered.
 */
package app.fenlanor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import androidx.core.os.bundleOf
import androidx.viewpager.widget.ViewPager
import app.alerts.model.DateRange
import app.fenlanor.legend.LegendFragment
import app.fenlanor.period.FenlaNorPeriodFragment
import app.fenlanor.period.PeriodSelectionFragment
import app.ui.base.BaseFragment
import com.google.android.material.tabs.TabLayout
import com.daldator.optifleet.R
import java.util.Date
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import unnamed.DateObserver

/**
 * Hosts the fenlanor tabs, a hidden legend overlay and the period picker, and passes period picks
 * to the shared view model.
 */
class FenlanorFragment : BaseFragment(), PeriodSelectionFragment.PeriodSelectionListener {
    /**
     * Scoped to the activity, so other fragments in the same activity that use sharedViewModel for
     * FenlanorViewModel see the same period and data.
     */
    val viewModel: FenlanorViewModel by sharedViewModel()
    lateinit var fenlanorFragmentAdapter: FenlanorPagerAdapter
    private lateinit var fenlanorLegendFragment: LegendFragment
    /**
     * This instance is replaced in onViewCreated by the picker that the view holds, or a new one.
     * Both dates start null and the period can be edited.
     */
    @JvmField var dateFragment = FenlaNorPeriodFragment().apply {
        arguments = bundleOf(
            Pair("BeginDate", null),
            Pair("EndDate", null),
            Pair("Editable", true)
        )
    }

    /**
     * Both dates are nullable and are passed to updatePeriod unchanged, along with the chosen
     * range.
     */
    override fun onPeriodSelected(fenlanorPeriod: DateRange, startDate: Date?, endDate: Date?) {
        viewModel.updatePeriod(fenlanorPeriod, startDate, endDate)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_legend -> {
                // Uses the legend's own fragment manager, which is this fragment's
                // childFragmentManager once onViewCreated has added it; the legend slides in from
                // the bottom.
                val transaction = fenlanorLegendFragment.requireFragmentManager().beginTransaction()
                transaction.setCustomAnimations(R.anim.enter_from_bottom, R.anim.exit_to_bottom)
                transaction.show(fenlanorLegendFragment)
                transaction.commit()
                true
            }
            else ->
                super.onOptionsItemSelected(item)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this the options menu, and so the legend action, is not created for this
        // fragment.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.fenlanor_menu, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fenlanor_layout, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<FrameLayout>(R.id.fl_search_bar).visibility = View.VISIBLE
        fenlanorFragmentAdapter = FenlanorPagerAdapter(requireContext(), childFragmentManager)

        // setupWithViewPager follows adapter changes by default, so the tabs fill in once the
        // adapter is set on the pager below.
        requireView().findViewById<TabLayout>(R.id.tabLayout).setupWithViewPager(requireView().findViewById(R.id.viewPager))
        requireView().findViewById<ViewPager>(R.id.viewPager).run { adapter = fenlanorFragmentAdapter }
        // A view made again (back from details) finds its legend and picker still held.
        fenlanorLegendFragment = childFragmentManager.findFragmentById(R.id.legend_layout) as? LegendFragment ?: LegendFragment()
        childFragmentManager.beginTransaction().run {
            if (!fenlanorLegendFragment.isAdded) add(R.id.legend_layout, fenlanorLegendFragment)
            // Hide runs on every pass, so a reused legend that was shown before is hidden again
            // when the view is recreated.
            hide(fenlanorLegendFragment)
            commit()
        }

        dateFragment = childFragmentManager.findFragmentById(R.id.fenlanor_date_layout) as? FenlaNorPeriodFragment ?: FenlaNorPeriodFragment().apply {
            arguments = bundleOf(
                Pair("BeginDate", null),
                Pair("EndDate", null),
                Pair("Editable", true)
            )
        }

        childFragmentManager.beginTransaction().run {
            // The picker is added only when it is new, matching the legend reuse above.
            if (!dateFragment.isAdded) add(R.id.fenlanor_date_layout, dateFragment)
            commit()
        }
        requireView().findViewById<FrameLayout>(R.id.fenlanor_date_layout).setOnClickListener(PeriodClickListener(this))
        requireView().findViewById<EditText>(R.id.fenlanor_search_term).addTextChangedListener(SearchTextWatcher(this))
        // Observers tied to viewLifecycleOwner are dropped with the view, so each recreation
        // registers them once again without stacking.
        viewModel.loading.observe(viewLifecycleOwner, LoadingObserver(this))
        viewModel.beginDate.observe(viewLifecycleOwner, DateObserver(0, this))
        viewModel.endDate.observe(viewLifecycleOwner, DateObserver(1, this))
        viewModel.errorMessage.observe(viewLifecycleOwner, ErrorObserver(this))
        // Called on every view creation, including a return from details, and after the observers
        // so its results reach them.
        viewModel.loadData()
    }

    override fun onViewDestroyed() {
    }
}
