/*
 * Turns each MapMode value it receives into UI changes on the host fragment. Everything it changes
 * is reached through that fragment: child panel fragments, mapManager, the two disposables,
 * searchMenuItem, the address-search button and viewModel. Each branch first closes the panels
 * that don't belong to the new mode, clears the map selection and stops pending work. It then
 * shows its own panel, action mode or search. Because every branch calls requireView or
 * requireContext, or gets a fragment manager with requireFragmentManager, the observer should only
 * receive values while the fragment is attached and has a view, or those calls throw.
 */
package app.fleet.map.search

import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import app.fleet.model.fadeInView
import app.fleet.model.fadeOutView
import app.fleet.map.search.MyFleetNowViewModel.MapMode
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.daldator.optifleet.R

/**
 * Shows the panel that matches the current map mode and hides the others.
 */
class StateObserver(private val fragment: MyFleetNowFragment) : Observer<MapMode> {

    /**
     * Called once per emitted mode, with no memory of the previous one, so each branch resets the
     * other panels itself rather than undoing the last mode. Modes not listed here reach the empty
     * else branch and change nothing.
     */
    override fun onChanged(mapMode: MapMode) {
        when (mapMode) {
            // Closes every panel and fades the search-address button back in. This is the only
            // branch that fades the button in. LEGEND_MAP and SETTINGS_MAP leave it as it is, and
            // the other handled modes fade it out.
            MapMode.NORMAL_MAP -> {
                fragment.apply {
                    mapLegendFragment.closeLegend()
                    mapSettingsFragment.clearSearchFocus()
                    truckInfoCardFragment.clearSearchFocus()
                    dealerInfoFragment.closeFragment()
                    poiInfoFragment.closePoiInfo()
                    addressSearchPlaceFragment.dismissSearch(true)

                    mapManager.clearSelection()
                    // Both disposables are nullable. The safe call skips finish when no search or
                    // refresh is held.
                    searchDisposable?.finish()
                    refreshDisposable?.finish()
                    // searchMenuItem is nullable, so collapsing the action view is skipped when it
                    // is null.
                    searchMenuItem?.collapseActionView()
                    requireView().findViewById<FloatingActionButton>(R.id.bt_search_address)
                        .fadeInView(requireContext())
                }
            }
            // Unlike the other branches, this one doesn't call closeLegend, because the legend is
            // the panel it shows.
            MapMode.LEGEND_MAP -> {
                fragment.apply {
                    mapSettingsFragment.clearSearchFocus()
                    truckInfoCardFragment.clearSearchFocus()
                    dealerInfoFragment.closeFragment()
                    poiInfoFragment.closePoiInfo()
                    addressSearchPlaceFragment.dismissSearch(true)
                    searchMenuItem?.collapseActionView()

                    mapManager.clearSelection()
                    searchDisposable?.finish()
                    refreshDisposable?.finish()

                    // The isVisible guard stops a repeated LEGEND_MAP emission from running the
                    // show transaction and its enter animation again while the legend is already
                    // on screen.
                    if (!mapLegendFragment.isVisible) {
                        // The transaction comes from the legend fragment's own fragment manager.
                        // requireFragmentManager throws if the fragment is not attached.
                        val mapLegendFragmentTransaction = mapLegendFragment.requireFragmentManager().beginTransaction()
                        // setCustomAnimations only applies to operations added after it in the
                        // same transaction, so it has to come before show.
                        mapLegendFragmentTransaction.setCustomAnimations(
                            R.anim.enter_from_bottom,
                            R.anim.exit_to_bottom)
                            .show(mapLegendFragment)
                            .commit()
                    }
                }
            }
            // Here clearSearchFocus is skipped only for mapSettingsFragment, the panel this branch
            // shows. All other panels are closed first.
            MapMode.SETTINGS_MAP -> {
                fragment.apply {
                    mapLegendFragment.closeLegend()
                    truckInfoCardFragment.clearSearchFocus()
                    dealerInfoFragment.closeFragment()
                    poiInfoFragment.closePoiInfo()
                    addressSearchPlaceFragment.dismissSearch(true)
                    searchMenuItem?.collapseActionView()

                    mapManager.clearSelection()
                    searchDisposable?.finish()
                    refreshDisposable?.finish()

                    if (!mapSettingsFragment.isVisible) {
                        val mapSettingsFragmentTransaction = mapSettingsFragment.requireFragmentManager().beginTransaction()
                        mapSettingsFragmentTransaction.setCustomAnimations(
                            R.anim.enter_from_bottom,
                            R.anim.exit_to_bottom)
                            .show(mapSettingsFragment)
                        // The chained calls above return this same transaction object, so
                        // committing it as a separate statement has the same effect as chaining
                        // commit.
                        mapSettingsFragmentTransaction.commit()
                    }
                }
            }
            // This branch does not call mapManager.clearSelection, so the current map selection
            // survives into truck info mode. The other handled branches clear it.
            MapMode.TRUCK_INFO_MAP -> {
                fragment.apply {
                    mapLegendFragment.closeLegend()
                    mapSettingsFragment.clearSearchFocus()
                    dealerInfoFragment.closeFragment()
                    poiInfoFragment.closePoiInfo()
                    addressSearchPlaceFragment.dismissSearch(true)
                    searchMenuItem?.collapseActionView()
                    searchDisposable?.finish()
                    refreshDisposable?.finish()
                    requireView().findViewById<FloatingActionButton>(R.id.bt_search_address)
                        .fadeOutView(requireContext())

                    // Slides in from the right with a fade-out exit, like POI_INFO_MAP. The
                    // legend, settings and dealer panels enter and exit at the bottom instead.
                    if (!truckInfoCardFragment.isVisible) {
                        val truckInfoCardFragmentTransaction = truckInfoCardFragment.requireFragmentManager().beginTransaction()
                        truckInfoCardFragmentTransaction.setCustomAnimations(
                            R.anim.enter_from_right,
                            R.anim.fade_out)
                            .show(truckInfoCardFragment)
                            .commit()
                    }
                }
            }
            // Unlike most modes, this branch does not collapse searchMenuItem before showing the
            // dealer panel.
            MapMode.DEALER_INFO_MAP -> {
                fragment.apply {
                    mapSettingsFragment.clearSearchFocus()
                    mapLegendFragment.closeLegend()
                    truckInfoCardFragment.clearSearchFocus()
                    mapManager.clearSelection()
                    poiInfoFragment.closePoiInfo()
                    addressSearchPlaceFragment.dismissSearch(true)
                    searchDisposable?.finish()
                    refreshDisposable?.finish()
                    requireView().findViewById<FloatingActionButton>(R.id.bt_search_address)
                        .fadeOutView(requireContext())

                    if (!dealerInfoFragment.isVisible) {
                        val dealerInfoFragmentTransaction = dealerInfoFragment.requireFragmentManager().beginTransaction()
                        dealerInfoFragmentTransaction.setCustomAnimations(
                            R.anim.enter_from_bottom,
                            R.anim.exit_to_bottom)
                            .show(dealerInfoFragment)
                            .commit()
                    }
                }
            }
            MapMode.POI_INFO_MAP -> {
                fragment.apply {
                    dealerInfoFragment.closeFragment()
                    mapSettingsFragment.clearSearchFocus()
                    mapLegendFragment.closeLegend()
                    truckInfoCardFragment.clearSearchFocus()
                    mapManager.clearSelection()
                    addressSearchPlaceFragment.dismissSearch(true)
                    searchMenuItem?.collapseActionView()
                    searchDisposable?.finish()
                    refreshDisposable?.finish()
                    requireView().findViewById<FloatingActionButton>(R.id.bt_search_address)
                        .fadeOutView(requireContext())

                    // Same isVisible guard as the other panels, so re-emitting POI_INFO_MAP does
                    // not replay the enter animation.
                    if (!poiInfoFragment.isVisible) {
                        val dealerInfoFragmentTransaction = poiInfoFragment.requireFragmentManager().beginTransaction()
                        dealerInfoFragmentTransaction.setCustomAnimations(
                            R.anim.enter_from_right,
                            R.anim.fade_out)
                            .show(poiInfoFragment)
                            .commit()
                    }
                }
            }
            // Only searchDisposable is finished here, so a pending refresh keeps running while the
            // destination flow starts.
            MapMode.GO_TO_DESTINATION -> {
                fragment.apply {

                    mapLegendFragment.closeLegend()
                    mapSettingsFragment.clearSearchFocus()
                    truckInfoCardFragment.clearSearchFocus()
                    dealerInfoFragment.closeFragment()
                    poiInfoFragment.closePoiInfo()
                    addressSearchPlaceFragment.dismissSearch(true)
                    mapManager.clearSelection()
                    searchDisposable?.finish()
                    searchMenuItem?.collapseActionView()

                    requireView().findViewById<FloatingActionButton>(R.id.bt_search_address)
                        .fadeOutView(requireContext())

                    // The !! throws a NullPointerException if no truck is selected.
                    // viewModel.selectedTruck must therefore hold a value before this mode is
                    // emitted.
                    val selectedTruck = viewModel.selectedTruck.value!!

                    (requireActivity() as AppCompatActivity).delegate.startSupportActionMode(
                        TruckActionModeCallback(
                            this,
                            selectedTruck
                        )
                    )
                }
                // Runs after the apply block, so the address search opens only after the panels
                // are closed and the action mode is started. It gets the same arguments as in
                // ADDRESS_SEARCH.
                fragment.addressSearchPlaceFragment.showAddressSearch(true, true)
            }
            // The reverse of GO_TO_DESTINATION: refreshDisposable is finished but searchDisposable
            // is kept.
            MapMode.HISTORICAL_POSITION -> {
                fragment.apply {
                    mapLegendFragment.closeLegend()
                    mapSettingsFragment.clearSearchFocus()
                    truckInfoCardFragment.clearSearchFocus()
                    dealerInfoFragment.closeFragment()
                    poiInfoFragment.closePoiInfo()
                    addressSearchPlaceFragment.dismissSearch(true)
                    mapManager.clearSelection()
                    searchMenuItem?.collapseActionView()
                    refreshDisposable?.finish()

                    requireView().findViewById<FloatingActionButton>(R.id.bt_search_address)
                        .fadeOutView(requireContext())

                    val layoutHistoPosition =
                        requireView().findViewById<LinearLayout>(R.id.layout_historical_position_info)
                    // Shows the historical-position info layout directly by changing its
                    // visibility. It is not shown through a fragment transaction.
                    layoutHistoPosition.visibility = View.VISIBLE

                    // missionItems is read at the moment the action mode starts and is handed to
                    // the callback together with the selected truck.
                    val missionItems = viewModel.missionItems
                    // Same rule as GO_TO_DESTINATION: the !! throws if selectedTruck has no value.
                    val selectedTruck = viewModel.selectedTruck.value!!

                    (requireActivity() as AppCompatActivity).delegate.startSupportActionMode(
                        HistoricalPositionActionModeCallback(
                        this,
                        selectedTruck,
                        missionItems
                    ))
                }
            }
            // Unlike most modes, this branch does not call collapseActionView on searchMenuItem.
            MapMode.SEARCH_ON_MAP -> {
                fragment.apply {
                    mapLegendFragment.closeLegend()
                    mapSettingsFragment.clearSearchFocus()
                    truckInfoCardFragment.clearSearchFocus()
                    dealerInfoFragment.closeFragment()
                    poiInfoFragment.closePoiInfo()
                    mapManager.clearSelection()
                    // This is the only mode that passes false to dismissSearch.
                    addressSearchPlaceFragment.dismissSearch(false)
                    searchDisposable?.finish()
                    refreshDisposable?.finish()
                    requireView().findViewById<FloatingActionButton>(R.id.bt_search_address)
                        .fadeOutView(requireContext())
                }
            }
            // dismissSearch is not called in this mode. The address search keeps whatever mode the
            // previous state set.
            MapMode.ADDRESS_SEARCH -> {
                // Every panel is closed and both disposables are finished before the address
                // search opens below.
                fragment.apply {

                    mapLegendFragment.closeLegend()
                    mapSettingsFragment.clearSearchFocus()
                    truckInfoCardFragment.clearSearchFocus()
                    dealerInfoFragment.closeFragment()
                    poiInfoFragment.closePoiInfo()
                    mapManager.clearSelection()
                    searchMenuItem?.collapseActionView()
                    searchDisposable?.finish()
                    refreshDisposable?.finish()

                    requireView().findViewById<FloatingActionButton>(R.id.bt_search_address)
                        .fadeOutView(requireContext())
                }
                // Called outside the apply block, after the cleanup. It uses the same arguments as
                // GO_TO_DESTINATION, (true, true).
                fragment.addressSearchPlaceFragment.showAddressSearch(true, true)
            }
            else -> {
            }
        }

    }
}
