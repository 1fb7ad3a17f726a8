/*
 * Holds the fleet statistics screen state as LiveData. LoadDataCoroutine fills legend items,
 * active percentage, tracking time and loading from the truck counter and preferences.
 * filterByStatus narrows the enabled activity filter to one status and raises a one-shot message
 * event.
 */
package melbetro;

import app.sync.usecase.ActiveTruckCounter;
import app.repository2.OptifleetPreferences;
import app.event2.SingleEvent;

import com.daldator.optifleet.api.domain.models.enums.ActivityStatus;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.Arrays;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class FleetStatViewModel extends ViewModel {
    public final OptifleetPreferences preferences;
    public final ActiveTruckCounter trucksInteractor;
    public final MutableLiveData<List<LegendItem>> legendItems;
    public final MutableLiveData<Integer> activePercentage;
    public final MutableLiveData<Long> trackingTime;
    public final MutableLiveData<SingleEvent<Boolean>> messageEvent;
    /**
     * Unlike the other LiveData fields this one is not final; LoadDataCoroutine posts false to it
     * once loading ends.
     */
    public MutableLiveData<Boolean> loading;

    public FleetStatViewModel(OptifleetPreferences preferences, ActiveTruckCounter trucksInteractor) {
        if (preferences == null) {
            Intrinsics.checkNotNullParameter(preferences, "optifleetPreferences");
            throw null;
        } else if (trucksInteractor != null) {
            this.preferences = preferences;
            this.trucksInteractor = trucksInteractor;
            this.legendItems = new MutableLiveData<>();
            this.activePercentage = new MutableLiveData<>();
            this.trackingTime = new MutableLiveData<>();
            this.messageEvent = new MutableLiveData<>();
            this.loading = new MutableLiveData<>();
        } else {
            Intrinsics.checkNotNullParameter(trucksInteractor, "getTrucksInteractor");
            throw null;
        }
    }

    public final void filterByStatus(ActivityStatus activityStatus) {
        if (activityStatus != null) {
            // Replaces the whole enabled-activities setting with a single-element list, so picking
            // one status drops every earlier selection and leaves only that status enabled.
            this.preferences.setEnabledActivities(new ArrayList(Arrays.asList(activityStatus)));
            // setValue requires the main thread, unlike the postValue calls in LoadDataCoroutine.
            this.messageEvent.setValue(new SingleEvent<>(Boolean.TRUE));
            return;
        }
        Intrinsics.checkNotNullParameter(activityStatus, "activityStatus");
        throw null;
    }
}
