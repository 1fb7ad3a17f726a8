/*
 * Shows the trucks as an expandable tree of groups in a RecyclerView, with a search action in the
 * toolbar. onCreate registers the observer that reloads the adapter from the view model's trucks
 * list, while the adapter itself is only created in onViewCreated. Tapping a group header turns
 * its arrow and records the new expanded state in the view model, so the next rebuild keeps it.
 * Submitting a search asks the view model to rebuild the list, and the loading value shows or
 * hides the progress bar.
 */
package app.trucks.viewmodel

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import android.widget.ProgressBar
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import app.fleet.model.getThemeColor
import app.ui.base.BaseFragment
import com.daldator.optifleet.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import ui.tree.TreeNode
import ui.tree.TreeNodeAdapter

class TruckListFragment : BaseFragment() {

    private val viewModel: TruckListViewModel by viewModel()
    private lateinit var adapter: TreeNodeAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)

        // With the fragment as lifecycle owner, values are delivered only once it is started,
        // which comes after onViewCreated has assigned the lateinit adapter.
        viewModel.trucks.observe(this, Observer { items ->
            adapter.visibleNodes.clear()
            adapter.flattenNodes(items)
            adapter.notifyDataSetChanged()
            adapter.notifyDataSetChanged()
        })
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.truck_menu, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.truck_list_layout, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        return when(item.itemId){
            R.id.action_search -> {
                // The search widget is the menu item's action view, and its inner text field is
                // recoloured to match the toolbar title.
                val searchView = item.actionView as SearchView
                val searchTextView: AutoCompleteTextView = searchView.findViewById(R.id.search_src_text)
                    searchTextView.setTextColor(
                        getThemeColor(requireContext(), R.attr.colorToolbarTitle)
                    )
                // Only a submitted query filters, so typing changes nothing until search is
                // pressed; an empty or null query brings back every truck.
                searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener{
                    override fun onQueryTextSubmit(query: String?): Boolean {
                        viewModel.filterList(query)
                        return  true
                    }

                    override fun onQueryTextChange(query: String?): Boolean {
                        return true
                    }

                })
                return true
            } else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = TreeNodeAdapter(listOf(TruckItemDelegate(), TruckGroupDelegate()))
        adapter.listener = object : TreeNodeAdapter.TreeNodeListener {
            override fun onExpandChanged(expanded: Boolean, holder: RecyclerView.ViewHolder) {
                // Only group headers react, using the same 0 or 180 degree arrow rule as
                // TruckGroupDelegate.
                if(holder is TruckGroupDelegate.TruckGroupViewHolder){
                    val rotation = if (expanded) 0f else 180f
                    holder.expandIndicator.rotation = rotation
                    // The displayed label is passed, so the unnamed group arrives as the
                    // my_trucks_no_group text, which filterExpanded maps back to the empty key.
                    viewModel.filterExpanded(holder.labelView.text.toString(), expanded)
                }
            }

            // A click on a group reports the opposite of its current expanded flag; the method
            // returns false in every case.
            override fun onNodeClick(node: TreeNode<*>, holder: RecyclerView.ViewHolder): Boolean {
                if(!node.isLeaf){
                    onExpandChanged(!node.expanded, holder)
                }
                return false
            }
        }

        view.findViewById<RecyclerView>(R.id.lv_truck).adapter = adapter

        // Data is requested each time the view is created, after the adapter is attached to the
        // list.
        viewModel.fetchData()

        // A null loading value is ignored, and a missing progress bar is skipped by the safe call.
        viewModel.loading.observe(viewLifecycleOwner, Observer { loading ->
            if (loading != null) {
                if (loading) {
                    view.findViewById<ProgressBar>(R.id.progress_truck_list)?.visibility =
                        View.VISIBLE
                } else {
                    view.findViewById<ProgressBar>(R.id.progress_truck_list)?.visibility =
                        View.GONE
                }
            }
        })
    }
}
