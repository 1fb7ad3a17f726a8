/*
 * Holds the state of the closest-truck screen: LiveData streams for the fragment, the full result
 * list, and the context and use case that LoadClosestTrucks uses to fetch trucks and build
 * messages.
 */
package app.fleet.closest;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.event2.SingleEvent;
import app.fleet.model.Truck;
import app.fleet.model.TruckData;
import app.model.Journey;
import app.sync.usecase.FleetJourneyUseCase;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class ClosestTruckViewModel extends ViewModel {
    /**
     * This is what the list shows. SearchTextWatcher sets it to a filtered copy of trucks, or to
     * trucks itself when the query is empty.
     */
    public final MutableLiveData<List<Journey<Truck, TruckData>>> closestTrucks = new MutableLiveData<>();
    public final MutableLiveData<SingleEvent<String>> errorMessage = new MutableLiveData<>();
    public final MutableLiveData<SingleEvent<String>> headerMessage = new MutableLiveData<>();
    /**
     * LoadClosestTrucks sets either loading or refreshing to false when it finishes, chosen by its
     * showProgress flag.
     */
    public final MutableLiveData<Boolean> loading = new MutableLiveData<>();
    public final MutableLiveData<Boolean> refreshing = new MutableLiveData<>();
    public final MutableLiveData<SingleEvent<Boolean>> resultEvent = new MutableLiveData<>();
    public final Context context;
    public final FleetJourneyUseCase getClosestTrucksInteractor;
    /**
     * The full, unfiltered result of the last load. LoadClosestTrucks clears and refills this same
     * list object, and that object is the one posted to closestTrucks.
     */
    public List<Journey<Truck, TruckData>> trucks;

    public ClosestTruckViewModel(Context context, FleetJourneyUseCase getClosestTrucksInteractor) {
        if (context == null) {
            Intrinsics.checkNotNullParameter(context, "context");
            throw null;
        }
        if (getClosestTrucksInteractor == null) {
            Intrinsics.checkNotNullParameter(getClosestTrucksInteractor, "getClosestTrucksInteractor");
            throw null;
        }
        this.context = context;
        this.getClosestTrucksInteractor = getClosestTrucksInteractor;
        this.trucks = new ArrayList<>();
    }
}
