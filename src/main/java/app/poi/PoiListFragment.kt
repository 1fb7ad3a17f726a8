/*
 * Lists POIs in a RecyclerView fed by the view model's poisState and narrows them by name from a
 * toolbar search. Every poisState change replaces the adapter's items and redraws the list. When
 * the view is created, the fragment starts LoadPoisCoroutine on the IO dispatcher and shows or
 * hides a progress view as loadingState changes. Submitting a search writes either the full
 * viewModel.pois or a filtered copy back into poisState, and the observer then displays it.
 */
package app.poi

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.LinearLayoutManager
import app.fleet.model.getThemeColor
import app.fleet.model.resolveInstance
import app.ui.base.BaseFragment
import app.core.coroutines.IoCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.daldator.optifleet.R
import androidx.recyclerview.widget.RecyclerView

class PoiListFragment : BaseFragment() {
    /**
     * Created once per fragment instance, so it outlives view recreation and is attached anew in
     * onViewCreated.
     */
    private val adapter = PoiAdapter()
    private val viewModel: PoiViewModel by lazy { resolveInstance() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)

        // Observes with the fragment itself as owner rather than viewLifecycleOwner, so it is
        // registered once per fragment, not once per view.
        viewModel.poisState.observe(this, {
            adapter.items = it
            adapter.notifyDataSetChanged()
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.poi_list_layout, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.poi_list_menu, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_search -> {
                val searchView = item.actionView as SearchView
                val searchText = searchView.findViewById<SearchView.SearchAutoComplete>(androidx.appcompat.R.id.search_src_text)
                searchText.setTextColor(requireContext().getThemeColor(R.attr.colorToolbarTitle))
                // The query listener is installed only once the search item is selected, and
                // filtering happens only on submit, since onQueryTextChange does nothing.
                searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                    override fun onQueryTextSubmit(query: String?): Boolean {
                        // An empty query shows every POI, otherwise the POIs whose name contains it, ignoring case
                        if (query.isNullOrEmpty()) {
                            // Filtering always starts from viewModel.pois, not from the current
                            // poisState, so successive searches do not narrow each other.
                            viewModel.poisState.value = viewModel.pois
                        } else {
                            viewModel.poisState.value = viewModel.pois.filter {
                                // With a non-empty query, a POI with a null name does not
                                // match. toLowerCase uses the default locale.
                                it.name?.toLowerCase()?.contains(query.toLowerCase()) == true
                            }
                        }
                        return true
                    }

                    override fun onQueryTextChange(newText: String?): Boolean {
                        return true
                    }
                })
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<RecyclerView>(R.id.lv_poi).layoutManager = LinearLayoutManager(requireContext())
        requireView().findViewById<RecyclerView>(R.id.lv_poi).adapter = adapter
        // Starts a fresh load each time the view is created, in a new CoroutineScope on
        // Dispatchers.IO.
        CoroutineScope(Dispatchers.IO).launch(block = IoCoroutine(LoadPoisCoroutine(viewModel, null), null))
        viewModel.loadingState.observe(viewLifecycleOwner) {
            // A null loading state leaves the progress view as it is; true shows it and false
            // hides it with GONE.
            if (it != null) {
                if (it) requireView().findViewById<View>(R.id.progress_poi_list)?.visibility = View.VISIBLE
                else requireView().findViewById<View>(R.id.progress_poi_list)?.visibility = View.GONE
            }
        }
    }
}
