/*
 * Abstract base for fenlanor list screens that share the activity-scoped FenlanorViewModel. It
 * wires a RecyclerView to one FenlanorListAdapter, inflates a header item view holder, and gives
 * subclasses filterEntries to show a filtered list. Whenever its visibility hint is set, it also
 * retitles the activity toolbar.
 */
package app.fenlanor.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.daldator.optifleet.R
import app.fenlanor.FenlanorViewModel
import app.fleet.model.createViewModel
import app.fleet.model.lazyValue
import app.ui.base.BaseFragment

abstract class FenlanorListFragment : BaseFragment() {

    @JvmField protected val adapter = FenlanorListAdapter()

    protected val viewModel by lazyValue { createViewModel<FenlanorViewModel>({ requireActivity() }) }

    lateinit var fenlanorViewHolder: FenlanorItemViewHolder

    /**
     * A null or empty filter keeps every entry; otherwise labels are matched case-insensitively by
     * substring, so "ab" keeps "Cab". This must run while the view exists, because the !! below
     * throws otherwise.
     */
    protected fun filterEntries(entries: List<FenlanorItemViewModel>, filter: String?) {
        val filteredEntries = entries
            .filter {
                when (filter) {
                    null, "" -> true
                    else -> it.label.contains(filter, true)
                }
            }

        adapter.items = filteredEntries
        // The whole list is replaced, so a full refresh is used instead of item-level
        // notifications; the empty view shows only when nothing matched.
        adapter.notifyDataSetChanged()
        view!!.findViewById<TextView>(R.id.empty_view).visibility = if (filteredEntries.isNotEmpty()) View.GONE else View.VISIBLE
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fenlanor_list_layout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<RecyclerView>(R.id.lv_fenlanor).layoutManager = LinearLayoutManager(requireContext())
        view.findViewById<RecyclerView>(R.id.lv_fenlanor).adapter = adapter

        // Inflating with a root attaches fenlanor_item to fenlanor_selection and returns that
        // FrameLayout for the view holder.
        val overallLayout = LayoutInflater.from(requireContext())
            .inflate(R.layout.fenlanor_item, view.findViewById<FrameLayout>(R.id.fenlanor_selection))


        fenlanorViewHolder = FenlanorItemViewHolder(overallLayout, requireContext())

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * The title is set on every call, whether the fragment becomes visible or hidden, and only
     * when an activity with a toolbar is present.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        val activity = this.activity
        if (activity != null) {
            val toolbar = activity.findViewById<Toolbar>(R.id.toolbar)
            if (toolbar != null) {
                toolbar.title = context?.getString(R.string.left_menu_eco_score_title)
            }
        }
    }
}
