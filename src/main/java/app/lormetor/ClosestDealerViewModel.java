/*
 * View model holding the closest-dealer search state: the use case and context a search needs,
 * LiveData streams for the rows, one-shot header and error messages, two loading flags, and the
 * working list that each search rebuilds.
 */
package app.lormetor;

import android.content.Context;

import app.model.Journey;
import app.sync.usecase.DealerJourneyUseCase;
import app.fleet.model.Dealer;
import app.fleet.model.Truck;
import app.event2.SingleEvent;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

/**
 * State of the closest-dealers screen. FindLormeTorJob fills dealerList and writes the
 * messages and loading flags.
 */
public final class ClosestDealerViewModel extends ViewModel {
    public final DealerJourneyUseCase lormeTorInteractor;
    public final Context context;
    public final MutableLiveData<List<Journey<Truck, Dealer>>> dealerItems;
    public final MutableLiveData<SingleEvent<String>> errorMessage;
    public final MutableLiveData<SingleEvent<String>> headerMessage;
    public final MutableLiveData<Boolean> isLoading;
    public final MutableLiveData<Boolean> isLoadingFiltered;
    /**
     * Mutable working list: a search clears and refills it and then posts this same instance on
     * dealerItems, so observers hold the very list that the next search changes.
     */
    public List<Journey<Truck, Dealer>> dealerList;

    public ClosestDealerViewModel(DealerJourneyUseCase lormeTorInteractor, Context context) {
        // A null use case or context makes checkNotNullParameter throw NullPointerException before
        // any field is set.
        if (lormeTorInteractor == null) {
            Intrinsics.checkNotNullParameter(lormeTorInteractor, "getLormeTorInteractor");
            throw null;
        }
        if (context == null) {
            Intrinsics.checkNotNullParameter(context, "context");
            throw null;
        }
        this.lormeTorInteractor = lormeTorInteractor;
        this.context = context;
        // Every stream starts with no value until a search posts one.
        dealerItems = new MutableLiveData<>();
        errorMessage = new MutableLiveData<>();
        headerMessage = new MutableLiveData<>();
        isLoading = new MutableLiveData<>();
        isLoadingFiltered = new MutableLiveData<>();
        dealerList = new ArrayList<>();
    }
}
