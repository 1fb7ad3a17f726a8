/*
 * Holds the state of a fleet map screen as LiveData fields that a UI observes, and fills them from
 * the injected use cases and preferences. Most public methods start a new coroutine on the IO
 * dispatcher and publish through postValue, so they may be called from any thread and their
 * results arrive asynchronously, not in call order. The loading flag is shared by several of these
 * methods, each setting it true before its work and most clearing it after. resetView has to be
 * applied before toggleActivityStatus can do anything, because that method only acts on a list
 * already held in activityStatuses.
 */
package app.fleet.map.search

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.event2.SingleEvent
import app.fleet.model.Dealer
import app.fleet.model.Locatable
import app.fleet.model.Poi
import app.fleet.model.Truck
import app.fleet.model.TruckData
import mapmarker.DealerMarker
import mapmarker.HistoricalPositionMarker
import mapmarker.PoiMarker
import app.model.Journey
import app.model.NamedPosition
import app.model.Position
import app.repository2.OptifleetPreferences
import app.search.suggestion.GeoPointSuggestion
import app.search.suggestion.GpsSuggestion
import app.search.suggestion.HistoricalSuggestion
import app.search.suggestion.PoiSuggestion
import app.search.suggestion.Suggestion
import app.sync.usecase.AlertsUseCase
import app.sync.usecase.DataSyncManager
import app.sync.usecase.DealerUseCase
import app.sync.usecase.FleetSynchronizer
import app.sync.usecase.GeoJourneyUseCase
import app.sync.usecase.GeocodingUseCase
import app.sync.usecase.GetAddressFromLocationInteractor
import app.sync.usecase.FenlaNorSynchronizer
import app.sync.usecase.ActiveTruckCounter
import app.sync.usecase.HistoricalSearchHandler
import app.sync.usecase.ListCallbackForwarder
import app.sync.usecase.ListForwarder
import app.sync.usecase.LocationSearchUseCase
import app.sync.usecase.PoiSynchronizer
import com.daldator.optifleet.api.domain.models.enums.ActivityStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.regex.Pattern

class MyFleetNowViewModel(
    @JvmField val context: Context,
    @JvmField val optifleetPreferences: OptifleetPreferences,
    @JvmField val fetchAndSaveDataInteractor: DataSyncManager,
    @JvmField val getAddressFromLocation: GetAddressFromLocationInteractor,
    @JvmField val getAddressGeopointFromAddress: GeocodingUseCase,
    @JvmField val getAddressSearchSuggestionsInteractor: LocationSearchUseCase,
    @JvmField val getTrucksInteractor: ActiveTruckCounter,
    @JvmField val getDealersInteractor: DealerUseCase,
    @JvmField val getPoisInteractor: PoiSynchronizer,
    @JvmField val getAlertsInteractor: AlertsUseCase,
    @JvmField val getSavedFenlanorInteractor: FenlaNorSynchronizer,
    @JvmField val getHistoricalPositionsInteractor: FleetSynchronizer,
    @JvmField val addSearchToHistoryInteractor: HistoricalSearchHandler,
    @JvmField val generateSingleMissionInteractor: GeoJourneyUseCase
) : ViewModel() {
    /**
     * selectPoi and selectTruck switch to POI_INFO_MAP and TRUCK_INFO_MAP, and onMapPointSelected
     * branches on GO_TO_DESTINATION.
     */
    enum class MapMode {
        NORMAL_MAP,
        LEGEND_MAP,
        SETTINGS_MAP,
        TRUCK_INFO_MAP,
        DEALER_INFO_MAP,
        POI_INFO_MAP,
        GO_TO_DESTINATION,
        ADDRESS_SEARCH,
        SEARCH_ON_MAP,
        HISTORICAL_POSITION
    }

    @JvmField val mapMode = MutableLiveData(MapMode.NORMAL_MAP)
    @JvmField val loading = MutableLiveData<Boolean>()
    @JvmField val refreshing = MutableLiveData<Boolean>()
    /**
     * The inner pair holds a zoom and an Int. The zoom is 12f for a POI or 15f for a truck when
     * zoomed, and -1f otherwise. Both callers set the Int to 100.
     */
    @JvmField val mapFocusEvent = MutableLiveData<SingleEvent<Pair<Locatable, Pair<(Float), (Int)>>>>()
    @JvmField val toastMessage = MutableLiveData<SingleEvent<(String)>>()
    @JvmField val addressSearchResults = MutableLiveData<(List<Suggestion>)>()
    @JvmField val placedSearchAddress = MutableLiveData<(String)>()
    @JvmField val suggestions = MutableLiveData<(List<Suggestion>)>()
    @JvmField val activePercentage = MutableLiveData<Int>()
    @JvmField val alertCount = MutableLiveData<Int>()
    @JvmField val fenlanor = MutableLiveData<Float>()
    /**
     * The Boolean is isRefresh when loadData posts and showResult when toggleActivityStatus posts.
     */
    @JvmField val trucksResult = MutableLiveData<Pair<List<Truck>, Boolean>>()
    @JvmField val selectedTruck = MutableLiveData<Truck?>()
    @JvmField val selectedTruckDetails = MutableLiveData<(String)>()
    @JvmField val poiListItems = MutableLiveData<List<PoiMarker>>()
    @JvmField val selectedPoi = MutableLiveData<Poi>()
    @JvmField val selectedPoiDetails = MutableLiveData<(String)>()
    /**
     * loadData fills this with one DealerMarker per dealer from the dealer repository.
     */
    @JvmField val truckListItems = MutableLiveData<List<DealerMarker>>()
    @JvmField val mapLocation = MutableLiveData<Dealer>()
    @JvmField var missionItems = mutableListOf<HistoricalPositionMarker>()
    @JvmField val settingEnabled = MutableLiveData<Boolean>()
    /**
     * This is read from and saved to the map style preference.
     */
    @JvmField val zoomLevel = MutableLiveData<(Int)>()
    @JvmField val trafficEnabled = MutableLiveData<Boolean>()
    @JvmField val activityStatuses = MutableLiveData<MutableList<ActivityStatus>>()
    /**
     * findClosestTrucks posts a NamedPosition here, so NamedPosition must be a subtype of
     * TruckData.
     */
    @JvmField val nearestDealer = MutableLiveData<TruckData>()
    @JvmField val closestTrucksResult = MutableLiveData<Journey<Truck, TruckData>>()

    /**
     * Publishes the chosen point to nearestDealer. A TruckData is passed through as is. Any other
     * Locatable is reverse-geocoded into a NamedPosition that carries its address.
     */
    fun findClosestTrucks(geoPoint: Locatable) {
        loading.postValue(true)
        CoroutineScope(Dispatchers.IO).launch {
            nearestDealer.postValue(
                if (geoPoint is TruckData) {
                    geoPoint
                } else {
                    NamedPosition(
                        geoPoint.latitude,
                        geoPoint.longitude,
                        getAddressFromLocation.fullAddress(geoPoint)
                    )
                }
            )
            loading.postValue(false)
        }
    }

    /**
     * Starts its own coroutine, so callers do not wait for these three values. fenlanor receives
     * null when no saved record exists, because of the safe call.
     */
    fun loadDashboard() {
        CoroutineScope(Dispatchers.IO).launch {
            activePercentage.postValue(getTrucksInteractor.getActivePercentage())

            alertCount.postValue(getAlertsInteractor.getActiveAlerts().size)
            fenlanor.postValue(getSavedFenlanorInteractor.getFenlaNor()?.fenlanorTotal)
        }
    }

    fun loadData(isRefresh: Boolean) {
        loading.postValue(true)

        // Load dealers and trucks
        CoroutineScope(Dispatchers.IO).launch {
            // loadDashboard launches separately, so loading can turn false before the dashboard
            // values arrive. loadPois, by contrast, runs inside this coroutine.
            loadDashboard()

            truckListItems.postValue(getDealersInteractor.dealerRepository.getAll().map { DealerMarker(it) })

            loadPois()

            trucksResult.postValue(Pair(getTrucksInteractor.getTrucks(), isRefresh))

            loading.postValue(false)

        }
    }

    /**
     * Runs on the caller's thread. When the POI setting is off, an empty list is posted so
     * observers drop any POI markers already shown.
     */
    fun loadPois() {
        if (optifleetPreferences.isMapPoiOn()) {
            poiListItems.postValue(
                getPoisInteractor
                    .poiRepository
                    .getPois()
                    .map { PoiMarker(it) }
            )
        } else {
            poiListItems.postValue(mutableListOf())
        }
    }

    private fun postTopSuggestions(list: MutableList<Suggestion>) {
        // Caps the results at ten entries. For example, 14 suggestions post a subList view of the
        // first 10.
        addressSearchResults.postValue(if (list.size > 10) list.subList(0, 10) else list)
    }

    /**
     * Does nothing while activityStatuses has no value. The list is edited in place, and no new
     * value is posted to activityStatuses. The contains checks keep the list free of duplicates,
     * and the result is saved to preferences before the trucks are reloaded.
     */
    fun toggleActivityStatus(activityStatus: ActivityStatus, isEnabled: (Boolean), showResult: (Boolean) = false) {
        activityStatuses.value?.let {
            if (isEnabled && !it.contains(activityStatus)) {
                it.add(activityStatus)
            }
            if (!isEnabled && it.contains(activityStatus)) {
                it.remove(activityStatus)
            }
            loading.postValue(true)
            optifleetPreferences.setEnabledActivities(it)
            CoroutineScope(Dispatchers.IO).launch {
                trucksResult.postValue(Pair(getTrucksInteractor.getTrucks(), showResult))
                loading.postValue(false)
            }
        }
    }

    fun onAddressSearchInputUpdate(input: (String)) {
        CoroutineScope(Dispatchers.IO).launch {
            val list = mutableListOf<Suggestion>()
            if (input.isNotEmpty()) {

                // Input typed as two comma-separated coordinates
                val matcher = Pattern.compile("([+-]?\\d+\\.?\\d+)\\s*,\\s*([+-]?\\d+\\.?\\d+)")
                    .matcher(input)
                val geoPoint = if (matcher.matches()) {
                    // The first number becomes the first Position argument and the second number
                    // becomes the second.
                    Position(matcher.group(1).toDouble(), matcher.group(2).toDouble())
                } else {
                    null
                }

                // Input read as coordinates yields a single GpsSuggestion and skips the POI,
                // history and geocoder lookups.
                if (geoPoint != null) {
                    list.add(GpsSuggestion(geoPoint))
                } else {

                    // POI names are matched by case-insensitive prefix. Every POI must have a
                    // non-null name, because `!!` throws on a null name.
                    list.addAll(getAddressSearchSuggestionsInteractor.poiRepository
                        .getPois()
                        .filter { it.name!!.startsWith(input, true) }
                        .map { PoiSuggestion(it) })
                    list.addAll(getAddressSearchSuggestionsInteractor.historicalSearchRepository
                        .getSearches(input)
                        .map { HistoricalSuggestion(it) })

                    // Local POI and history matches are posted at once by the call below this
                    // block; when the geocoder answers, a copy of the list with its results
                    // appended is posted.
                    getAddressSearchSuggestionsInteractor.geocodingRepository.findAddressSuggestions(
                        input,
                        ListForwarder { suggestions ->
                            postTopSuggestions((list + suggestions.map { GeoPointSuggestion(it) }).toMutableList())
                        },
                        ListCallbackForwarder { }
                    )
                }
            }
            // Empty input posts an empty list, which clears earlier results.
            postTopSuggestions(list)
        }
    }

    /**
     * In GO_TO_DESTINATION mode, the tapped point goes to startMission together with this
     * ViewModel. In every other mode it goes to findClosestTrucks. This branch sets loading true
     * but does not clear it.
     */
    fun onMapPointSelected(geoPoint: Locatable) {
        if (mapMode.value == MapMode.GO_TO_DESTINATION) {
            loading.postValue(true)
            CoroutineScope(Dispatchers.IO).launch {
                startMission(this@MyFleetNowViewModel, geoPoint)
            }
        } else {
            findClosestTrucks(geoPoint)
        }
    }

    /**
     * The selection, mode and focus event are posted immediately. The address is posted later from
     * the background, so observers may see the mode change before the details text.
     */
    fun selectPoi(poi: Poi, zoomed: (Boolean)) {
        selectedPoi.postValue(poi)
        CoroutineScope(Dispatchers.IO).launch {
            selectedPoiDetails.postValue(getAddressFromLocation.fullAddress(poi))
        }
        mapMode.postValue(MapMode.POI_INFO_MAP)
        mapFocusEvent.postValue(SingleEvent(Pair(poi, Pair(if (zoomed) 12f else -1f, 100))))
    }

    /**
     * Works like selectPoi, but a zoomed focus uses 15f instead of 12f.
     */
    fun selectTruck(truck: Truck, zoomed: (Boolean)) {
        selectedTruck.postValue(truck)
        CoroutineScope(Dispatchers.IO).launch {
            selectedTruckDetails.postValue(getAddressFromLocation.fullAddress(truck))
        }
        mapMode.postValue(MapMode.TRUCK_INFO_MAP)
        mapFocusEvent.postValue(SingleEvent(Pair(truck, Pair(if (zoomed) 15f else -1f, 100))))
    }

    /**
     * Reverse-geocodes the placed point on the IO dispatcher and posts its full address.
     */
    fun updatePlacedSearchAddress(geoPoint: Locatable) {
        CoroutineScope(Dispatchers.IO).launch {
            placedSearchAddress.postValue(getAddressFromLocation.fullAddress(geoPoint))
        }
    }

    /**
     * Copies the saved map settings into LiveData. activityStatuses receives a fresh mutable copy,
     * which toggleActivityStatus later edits.
     */
    fun resetView() {
        trafficEnabled.postValue(optifleetPreferences.isMapTrafficOn())
        settingEnabled.postValue(optifleetPreferences.isMapPoiOn())
        zoomLevel.postValue(optifleetPreferences.getMapStyle())
        activityStatuses.postValue(optifleetPreferences.getEnabledActivities().toMutableList())
    }

    /**
     * Saves the value as the map style, so a later resetView restores the same value into
     * zoomLevel.
     */
    fun setZoomLevel(zoom: Int) {
        zoomLevel.postValue(zoom)
        optifleetPreferences.setMapStyle(zoom)
    }
}
