/*
 * Builds the fenlanor screen. It has a tab strip bound to a pager of child pages, plus a period
 * view that shows the begin and end dates from the shared view model without letting the user edit
 * them. All the wiring happens in onViewCreated, once the layout has been inflated, and it uses
 * this fragment's child fragment manager for both the pages and the period view.
 */
package app.fenlanor.pager

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.viewpager.widget.ViewPager
import app.fenlanor.FenlanorViewModel
import app.fenlanor.period.FenlaNorPeriodFragment
import app.ui.base.BaseFragment
import com.google.android.material.tabs.TabLayout
import com.daldator.optifleet.R
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class FenlanorFragment : BaseFragment() {

    private val viewModel: FenlanorViewModel by sharedViewModel()

    private lateinit var fenlanorFragmentAdapter: FenlanorPagerAdapter
    private lateinit var fenlanorPeriodFragment: FenlaNorPeriodFragment

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.fenlanor_layout, container, false)

    override fun onDestroyView() = super.onDestroyView()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The adapter gets childFragmentManager, so the pager's pages are nested in this fragment
        // and follow its view lifecycle.
        fenlanorFragmentAdapter = FenlanorPagerAdapter(requireContext(), childFragmentManager)
        val tabLayout = requireView().findViewById<TabLayout>(R.id.tabLayout)
        val viewPager = requireView().findViewById<ViewPager>(R.id.viewPager)
        // The tabs are bound before the adapter is assigned, because TabLayout follows the pager's
        // adapter changes and fills in its tabs when the adapter is set on the next line.
        tabLayout.setupWithViewPager(viewPager)
        viewPager.adapter = fenlanorFragmentAdapter

        // The dates are read once, when the view is created, so later changes to them in the view
        // model are not passed on from here.
        val beginLocalDate = viewModel.beginDate.value
        val endLocalDate = viewModel.endDate.value

        fenlanorPeriodFragment = FenlaNorPeriodFragment()
        // The period fragment gets the dates and an Editable flag of false through its arguments,
        // so it can rebuild from them if it is recreated.
        fenlanorPeriodFragment.arguments = bundleOf("BeginDate" to beginLocalDate, "EndDate" to endLocalDate,
                "Editable" to false)
        // replace, not add, so that recreating this view swaps the period fragment in the
        // container instead of stacking a second copy.
        childFragmentManager.beginTransaction()
                .replace(R.id.fenlanor_date_layout, fenlanorPeriodFragment)
                .commit()
    }
}
