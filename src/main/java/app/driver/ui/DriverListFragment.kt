/*
 * Shows drivers as an expandable tree of groups. The fragment creates the adapter with the driver
 * and group binders in onViewCreated, starts loading on an IO coroutine, and rebuilds the
 * adapter's visible nodes whenever the view model publishes grouped drivers. Expand and collapse
 * taps rotate the header arrow and record the new state in the view model's group map, keyed by
 * the displayed group name. A search action filters the list on submit, and an isLoading observer
 * shows or hides the progress bar.
 */
package app.driver.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import app.core.coroutines.IoCoroutine
import app.fleet.model.getThemeColor
import app.fleet.model.launchJob
import app.fleet.model.lazyValue
import app.fleet.model.resolveViewModel
import app.fleet.model.scopeOf
import app.ui.base.BaseFragment
import app.ui.map.decoration.SpacingDecoration
import com.daldator.optifleet.R
import kotlinx.coroutines.Dispatchers
import androidx.lifecycle.Observer
import ui.tree.TreeNode
import ui.tree.TreeNodeAdapter

class DriverListFragment : BaseFragment() {

    /**
     * The view model is resolved lazily on first access, which happens in onCreate when the
     * observer is registered.
     */
    private val viewModel: DriverListViewModel by lazyValue {
        resolveViewModel(this, DriverListViewModel::class, null, null)
    }
    /**
     * The adapter is assigned in onViewCreated. The observer in onCreate can still use it safely,
     * because LiveData delivers only once the fragment is started, which comes after
     * onViewCreated.
     */
    private lateinit var adapter: TreeNodeAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This is required for onCreateOptionsMenu to run, and that method inflates the search
        // action.
        setHasOptionsMenu(true)

        // Each emission replaces the whole tree. Visible nodes are cleared before flattening, so
        // rows from the previous list do not stay behind.
        viewModel.groupedDrivers.observe(this, Observer { list ->
            adapter.visibleNodes.clear()
            adapter.flattenNodes(list)
            adapter.notifyDataSetChanged()
            adapter.notifyDataSetChanged()
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.driver_menu, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(R.layout.driver_list_layout, container, false)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_search -> {
                // The query listener is attached here, when the search item is selected, not when
                // the menu is created.
                val searchView = item.actionView as SearchView
                val searchText =
                    searchView.findViewById<SearchView.SearchAutoComplete>(androidx.appcompat.R.id.search_src_text)
                searchText.setTextColor(requireContext().getThemeColor(R.attr.colorToolbarTitle))

                searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                    override fun onQueryTextSubmit(text: String?): Boolean {
                        viewModel.filterList(text)
                        return true
                    }

                    // Typing does not filter. Only onQueryTextSubmit passes the text, which may be
                    // null, to filterList.
                    override fun onQueryTextChange(text: String?): Boolean {
                        return true
                    }
                })
                true
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<RecyclerView>(R.id.lv_driver).addItemDecoration(
            SpacingDecoration(
                requireContext(),
                R.dimen.alert_divider_size
            )
        )

        val delegates = listOf(
            DriverItemDelegate(),
            DriverGroupDelegate()
        )
        adapter = TreeNodeAdapter(delegates)

        adapter.listener = object : TreeNodeAdapter.TreeNodeListener {
            override fun onExpandChanged(expanded: Boolean, holder: RecyclerView.ViewHolder) {
                if (holder is DriverGroupDelegate.DriverGroupViewHolder) {
                    // Same mapping as DriverGroupDelegate.bindViewHolder: expanded gives 0f, collapsed gives
                    // 180f.
                    val targetRotation = if (expanded) 0f else 180f
                    holder.expandIndicator.rotation = targetRotation

                    // The displayed title doubles as the key into driverGroups. If no entry
                    // matches and the title equals the no-group label, the state is stored under
                    // the empty-string key instead.
                    val groupName = holder.titleView.text.toString()
                    viewModel.driverGroups[groupName]?.let {
                        it.hasMore = expanded
                    } ?: run {
                        if (groupName == viewModel.context.getString(R.string.my_drivers_no_group)) {
                            viewModel.driverGroups[""]?.hasMore = expanded
                        }
                    }
                }
            }

            override fun onNodeClick(
                node: TreeNode<*>,
                holder: RecyclerView.ViewHolder
            ): Boolean {
                // Toggles to the opposite of node.expanded only when node.isLeaf() is false. It returns false
                // in every case.
                if (!node.isLeaf()) {
                    val shouldExpand = !node.expanded
                    // The new state is computed from node.expanded before any change, so the arrow
                    // and hasMore receive the opposite of the current state.
                    onExpandChanged(shouldExpand, holder)
                }
                return false
            }
        }

        requireView().findViewById<RecyclerView>(R.id.lv_driver).adapter = adapter
        // isLoading is set on the main thread before the job starts, so the observer registered
        // below receives true as its first value.
        viewModel.isLoading.setValue(true)
        // loadDrivers runs on the IO dispatcher, so it must not touch views directly.
        scopeOf(Dispatchers.IO).launchJob(
            block = { viewModel.loadDrivers() }
        )

        // The observer is bound to viewLifecycleOwner, so it stops with the view. A null value is
        // ignored and leaves the progress bar unchanged.
        viewModel.isLoading.observe(viewLifecycleOwner, Observer { value ->
            value?.let {
                if (it) {
                    this@DriverListFragment.view
                        ?.findViewById<ProgressBar>(R.id.progress_drivers_list)
                        ?.visibility = View.VISIBLE
                } else {
                    this@DriverListFragment.view
                        ?.findViewById<ProgressBar>(R.id.progress_drivers_list)
                        ?.visibility = View.GONE
                }
            }
        })

    }
}
