/*
 * Plans a route from the view model's selected truck to a search hit and reports the result
 * through the view model's LiveData. A TruckData hit goes to the planner as is, while any other
 * Locatable becomes a NamedPosition with its coordinates and full address. On success the first
 * journey is published; both outcomes clear the loading flag.
 */
package app.fleet.map.search

import androidx.lifecycle.MutableLiveData
import app.fleet.model.Locatable
import app.fleet.model.TruckData
import app.fleet.model.Truck
import app.model.Journey
import app.model.NamedPosition

/**
 * selectedTruck must hold a value, or the non-null assertion throws before planning starts.
 */
suspend fun startMission(viewModel: MyFleetNowViewModel, foundItem: Locatable) {

    if (foundItem is TruckData) {
        viewModel.generateSingleMissionInteractor.planRoute(
            viewModel.selectedTruck.value!!,
            (foundItem),
            OnSuccessCallback(viewModel),
            OnFailureCallback(viewModel)
        )
    } else {
        viewModel.generateSingleMissionInteractor.planRoute(
            viewModel.selectedTruck.value!!,
            NamedPosition(
                foundItem.latitude,
                foundItem.longitude,
                viewModel.getAddressFromLocation.fullAddress(foundItem)
            ),
            OnSuccessCallback(viewModel),
            OnFailureCallback(viewModel)
        )
    }
}

class OnSuccessCallback(private val viewModel: MyFleetNowViewModel) : Function1<List<Journey<Truck, TruckData>>, Unit> {
    override fun invoke(trucksResult: List<Journey<Truck, TruckData>>) {
        // An empty result keeps the earlier closestTrucksResult but still clears loading below.
        if (trucksResult.isNotEmpty()) {
            (viewModel.closestTrucksResult as MutableLiveData<Journey<Truck, TruckData>>).postValue(trucksResult[0])
        }
        // postValue may be called from a background thread; LiveData delivers the value on the
        // main thread.
        viewModel.loading.postValue(false)
    }
}

class OnFailureCallback(private val viewModel: MyFleetNowViewModel) : Function0<Unit> {
    override fun invoke() {
        viewModel.loading.postValue(false)
    }
}
