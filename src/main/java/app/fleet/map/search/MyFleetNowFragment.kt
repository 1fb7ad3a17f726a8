/*
 * Hosts the fleet map screen. It inflates the layout, creates a cluster marker presenter as the
 * map manager, and embeds child panels for the truck card, POI info, dealer info, map settings,
 * address search, legend and dashboard. Screen state lives in MyFleetNowViewModel: menu actions
 * and map callbacks write its LiveData, chiefly mapMode, and observers registered in onViewCreated
 * react to those changes. The fragment is the presenter's MarkerMapController, so map events come
 * back through the overridden controller methods. The lateinit panels and mapManager exist only
 * after onViewCreated, and onDestroy clears the view model's selections so the next instance
 * starts in normal mode.
 */
package app.fleet.map.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import unnamed.ProgressVisibilityObserver
import app.dealerinfo.DealerInfoFragment
import app.event2.SingleEvent
import app.fleet.map.search.MyFleetNowViewModel.MapMode
import app.fleet.mapnow.dashboard.MapDashboardFragment
import app.fleet.model.Locatable
import app.fleet.model.Truck
import app.fleet.model.fadeInView
import app.fleet.model.isOnline
import app.fleet.model.resolveViewModel
import app.map.cluster.ClusterMarkerPresenter
import app.map.listeners.PoiInfoFragment
import app.search.ui.AddressSearchFragment
import app.search.ui.SuggestionAdapter
import app.settings.display.MapSettingsFragment
import app.ui.base.BaseFragment
import app.ui.legend.MapLegendFragment
import app.ui.map.marker.MarkerMapController
import app.ui.map.marker.MarkerListView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.here.android.mpa.common.GeoBoundingBox
import com.daldator.optifleet.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import mapmarker.DealerMarker
import mapmarker.PoiMarker
import b.a.a.a.a.truckcard.TruckCardFragment

class MyFleetNowFragment : BaseFragment(), MarkerMapController {

    val viewModel: MyFleetNowViewModel by resolveViewModel()
    /**
     * Assigned only when the search action is selected; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var searchOnMapAdapter: SuggestionAdapter
    /**
     * This field and the panel fields below are assigned in onViewCreated; setZoomLevel and
     * resetView read addressSearchPlaceFragment, so they must not run before then.
     */
    lateinit var addressSearchPlaceFragment: AddressSearchFragment
    lateinit var mapSettingsFragment: MapSettingsFragment
    lateinit var mapLegendFragment: MapLegendFragment
    lateinit var dealerInfoFragment: DealerInfoFragment
    lateinit var poiInfoFragment: PoiInfoFragment
    lateinit var truckInfoCardFragment: TruckCardFragment
    @JvmField var searchDisposable: androidx.appcompat.view.ActionMode? = null
    @JvmField var refreshDisposable: androidx.appcompat.view.ActionMode? = null
    /**
     * Created in onViewCreated; zoomToBounds and resetView go through it.
     */
    lateinit var mapManager: MarkerListView<Truck>
    /**
     * Read and cleared only in onResume, where a true value triggers one viewModel.resetView.
     */
    var pendingRefresh = false
    /**
     * Held only while the search action view is in use; the collapse listener sets it back to
     * null, which is why setZoomLevel uses a safe call.
     */
    private var searchView: SearchView? = null
    @JvmField var searchMenuItem: MenuItem? = null

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Offline, nothing is started, but the item still counts as handled. Online, loading
            // is set on the main thread before RefreshAllAction runs, with the view model as its
            // receiver, on Dispatchers.IO in a new CoroutineScope.
            R.id.action_refresh -> {
                viewModel.run {
                    if (context.isOnline()) {
                        loading.value = true
                        CoroutineScope(Dispatchers.IO).launch {
                            RefreshAllAction(this@run, null).invokeSuspend(Unit)
                        }
                    }
                }
                return true
            }
            R.id.action_settings -> {
                viewModel.mapMode.value = MapMode.SETTINGS_MAP
                return true
            }
            // Runs each time the action is selected. It captures the action view, installs expand
            // and collapse handling, and wires up a new suggestion adapter and query listener.
            R.id.action_search -> {
                searchView = item.actionView as SearchView
                searchMenuItem = item
                searchMenuItem?.setOnActionExpandListener(object :
                    MenuItem.OnActionExpandListener {
                    override fun onMenuItemActionExpand(item: MenuItem?): Boolean {
                        viewModel.mapMode.value = MapMode.SEARCH_ON_MAP
                        return true
                    }

                    // Focus is cleared before the references are dropped. The address-search
                    // button is faded back in, and returning true lets the collapse go ahead.
                    override fun onMenuItemActionCollapse(item: MenuItem?): Boolean {
                        searchView?.clearFocus()
                        searchView = null
                        searchMenuItem = null
                        requireView().findViewById<FloatingActionButton>(R.id.bt_search_address)
                            .fadeInView(requireContext())
                        return true
                    }
                })

                searchView?.apply {
                    queryHint = getString(R.string.map_search_bar_placeholder)
                }

                // A fresh adapter replaces the RecyclerView's previous one on every selection, so
                // earlier suggestions are not kept.
                searchOnMapAdapter = SuggestionAdapter()
                requireView().findViewById<RecyclerView>(R.id.lv_search_suggestion).apply {
                    adapter = searchOnMapAdapter
                }
                searchOnMapAdapter.itemClickListener = SearchSelectionHandler(this)
                searchView!!.setOnQueryTextListener(SearchQueryListener(this))

                return true
            }
            R.id.action_legend -> {
                viewModel.mapMode.value = MapMode.LEGEND_MAP
                return true
            }
        }
        // Items not matched above fall through to the base class.
        return super.onOptionsItemSelected(item)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.my_fleet_now_menu, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View?
    {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return inflater.inflate(R.layout.my_fleet_now_layout, container, false)
    }

    /**
     * Routes a locatable into the view model's selection: a Truck goes to selectTruck and a
     * PoiMarker to selectPoi, both with false. DealerMarker is checked in a separate if rather
     * than in the when.
     */
    override fun addMarker(geoPoint: Locatable) {
        val vm = viewModel
        when (geoPoint) {
            is Truck -> {
                vm.selectTruck(geoPoint, false)
            }
            is PoiMarker -> {
                val poi = geoPoint.poi
                vm.selectPoi(poi, false)
            }
        }
        if (geoPoint is DealerMarker) {
            val dealer = geoPoint.dealer
            // LiveData setValue dispatches synchronously, so mapLocation already holds the dealer
            // when mapMode observers run. The focus event then carries the dealer with the pair
            // (-1f, 100).
            vm.mapLocation.value = dealer
            vm.mapMode.value = MapMode.DEALER_INFO_MAP
            vm.mapFocusEvent.value = SingleEvent(Pair(dealer, Pair(-1f,100)))
        }
    }

    /**
     * Reloads through loadData(true), the same call the zoom-reset button makes.
     */
    override fun clearMarkers() {
        viewModel.loadData(true)
    }

    /**
     * The level argument is ignored; only focus is cleared from the toolbar search and the address
     * search panel.
     */
    override fun setZoomLevel(level: Int) {
        searchView?.clearFocus()
        addressSearchPlaceFragment.clearSearchFocus()
    }

    override fun zoomToBounds(box: GeoBoundingBox?) {
        mapManager.zoomToArea(box)
    }

    /**
     * Does something only when the address search panel is visible and in placed mode; otherwise
     * it returns before touching the view model. In that case the presenter's selected marker
     * becomes the placed search address.
     */
    override fun resetView() {
        if(!addressSearchPlaceFragment.isVisible)
            return
        if(!addressSearchPlaceFragment.placedMode)
            return
        viewModel.updatePlacedSearchAddress(
            mapManager.selectedMarker
        )
    }

    /**
     * Forwards the point to the view model's onMapPointSelected.
     */
    override fun removeMarker(geoPoint: Locatable) {
        viewModel.onMapPointSelected(geoPoint)
    }

    /**
     * Resets the view model field by field: mode back to NORMAL_MAP, selections and results to
     * null, missionItems emptied, addressSearchResults to a new empty list and placedSearchAddress
     * to an empty string. loading is set to null here, not false.
     */
    override fun onDestroy() {
        super.onDestroy()
        viewModel.run {
            mapMode.value = MapMode.NORMAL_MAP
            selectedTruck.value = null
            selectedTruckDetails.value = null
            toastMessage.value = null
            mapLocation.value = null
            selectedPoi.value = null
            selectedPoiDetails.value = null
            loading.value = null
            nearestDealer.value = null
            closestTrucksResult.value = null
            missionItems.clear()
            addressSearchResults.value = arrayListOf()
            placedSearchAddress.value = ""
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The presenter starts with an empty marker list. Registering this fragment as its
        // controller sends map callbacks to the overrides above.
        mapManager = ClusterMarkerPresenter(
            mutableListOf(),
            requireContext(),
            childFragmentManager
        ).apply {
            setController(this@MyFleetNowFragment)
        }
        mapManager.setZoom(R.id.map_layout)

        // Only this transaction is guarded. The field is assigned before the transaction starts,
        // so it stays initialized even if the commit throws, and setup continues after the stack
        // trace is printed.
        try {
            truckInfoCardFragment = TruckCardFragment()
            childFragmentManager.beginTransaction().let {

                it.replace(R.id.truck_card_layout, truckInfoCardFragment)
                it.show(truckInfoCardFragment)
                it.commit()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Each panel uses replace, so a recreated view swaps out whatever fragment its container
        // held; commit is asynchronous.
        poiInfoFragment = PoiInfoFragment()
        childFragmentManager.beginTransaction().let {
            it.replace(R.id.poi_info_layout, poiInfoFragment)
            it.show(poiInfoFragment)
            it.commit()
        }
        dealerInfoFragment = DealerInfoFragment()
        childFragmentManager.beginTransaction().let {
            it.replace(R.id.dealer_info_layout, dealerInfoFragment)
            it.show(dealerInfoFragment)
            it.commit()
        }

        mapSettingsFragment = MapSettingsFragment()
        childFragmentManager.beginTransaction().let {
            it.replace(R.id.map_settings_layout, mapSettingsFragment)
            it.show(mapSettingsFragment)
            it.commit()
        }

        // placeSource is set before the commit, so the panel already has the presenter when its
        // own lifecycle begins.
        addressSearchPlaceFragment = AddressSearchFragment().apply {
            placeSource = mapManager
        }
        childFragmentManager.beginTransaction().let {
            it.replace(R.id.layout_address_search,addressSearchPlaceFragment)
            it.show(addressSearchPlaceFragment)
            it.commit()
        }

        mapLegendFragment = MapLegendFragment()
        childFragmentManager.beginTransaction().let {
            it.replace(R.id.map_legend_layout, mapLegendFragment)
            it.show(mapLegendFragment)
            it.commit()
        }
        // The dashboard is not kept in a field and gets no explicit show.
        val d = MapDashboardFragment()
        childFragmentManager.beginTransaction().let {
            it.replace(R.id.layout_dashboard,d)
            it.commit()
        }
        // The panels are shown only once they are on screen, so the mode is applied again then.
        view.post { viewModel.mapMode.value = viewModel.mapMode.value }

        view.findViewById<ImageView>(R.id.iv_zoom_reset).setOnClickListener {
            viewModel.loadData(true)
        }

         // Tapping the button switches to ADDRESS_SEARCH mode; it also fades in here, the same
         // fade used when search collapses.
         view.findViewById<FloatingActionButton>(R.id.bt_search_address).apply {
            setOnClickListener {
                viewModel.mapMode.value = MapMode.ADDRESS_SEARCH
            }
            this.fadeInView(requireContext())
        }


        viewModel.run {

            // All observers are bound to viewLifecycleOwner, so they are removed with the view and
            // registered again on each onViewCreated. ProgressVisibilityObserver serves loading,
            // refreshing and trafficEnabled with first arguments 0, 1 and 2.
            mapMode.observe(viewLifecycleOwner, StateObserver(this@MyFleetNowFragment))

            truckListItems.observe(viewLifecycleOwner, MarkerListObserver(this@MyFleetNowFragment))

            poiListItems.observe(viewLifecycleOwner, RouteListObserver(this@MyFleetNowFragment))

            trucksResult.observe(viewLifecycleOwner, MapStateObserver(this@MyFleetNowFragment))

            selectedTruck.observe(viewLifecycleOwner, SelectedTruckObserver(this@MyFleetNowFragment))

            loading.observe(viewLifecycleOwner, ProgressVisibilityObserver(0, this@MyFleetNowFragment))

            refreshing.observe(viewLifecycleOwner, ProgressVisibilityObserver(1, this@MyFleetNowFragment))

            toastMessage.observe(viewLifecycleOwner, SearchTextObserver(this@MyFleetNowFragment))

            trafficEnabled.observe(viewLifecycleOwner, ProgressVisibilityObserver(2, this@MyFleetNowFragment))

            zoomLevel.observe(viewLifecycleOwner, IntegerObserver(this@MyFleetNowFragment))

            suggestions.observe(viewLifecycleOwner, SearchOnMapListObserver(this@MyFleetNowFragment))

            mapFocusEvent.observe(viewLifecycleOwner, MapMarkerObserver(this@MyFleetNowFragment))

            nearestDealer.observe(viewLifecycleOwner, ClosestTruckObserver(this@MyFleetNowFragment))

            closestTrucksResult.observe(viewLifecycleOwner, DriverMissionObserver(this@MyFleetNowFragment))

            activityStatuses.observe(viewLifecycleOwner, ActivityStatusObserver(this@MyFleetNowFragment))

            // Set last, after every observer is attached.
            loading.value = true

        }
    }

    @JvmField var onSearchFinished : (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call, onCreateOptionsMenu is never invoked and the refresh, settings,
        // search and legend actions do not appear.
        setHasOptionsMenu(true)
        viewModel.resetView()
    }

    /**
     * pendingRefresh is consumed once, while loadDashboard runs on every resume.
     */
    override fun onResume() {
        super.onResume()
        if(pendingRefresh) {
            pendingRefresh = false
            viewModel.resetView()
        }
        viewModel.loadDashboard()
    }

}
