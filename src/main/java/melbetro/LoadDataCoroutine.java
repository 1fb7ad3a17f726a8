/*
 * Computes the fleet statistics for FleetStatViewModel. It counts trucks per activity status,
 * builds one LegendItem per status, and then posts the active percentage, legend list, last sync
 * time and loading=false to the view model's LiveData.
 */
package melbetro;
import kotlin.ResultKt;

import app.fleet.model.Truck;
import app.fleet.model.TruckDataUtilsKt;

import com.daldator.optifleet.api.domain.models.enums.ActivityStatus;

import androidx.lifecycle.MutableLiveData;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

@DebugMetadata(c = "com.daldator.optifleet.ui.my_fleet_now.melbetro.FleetStatViewModel$loadData$1", f = "FleetStatViewModel.kt", l = {}, m = "invokeSuspend")
public final class LoadDataCoroutine extends SuspendLambda implements Function1<Object, Object> {
    // The coroutine reads its interactor and preferences and writes results through its LiveData
    // fields.
    public final FleetStatViewModel viewModel;

    public LoadDataCoroutine(FleetStatViewModel fleetStatViewModel, Continuation continuation) {
        super(1, continuation);
        this.viewModel = fleetStatViewModel;
    }

    @Override
    public final Object invoke(Object completion) {
        Continuation continuation = (Continuation) completion;
        if (continuation == null) {
            Intrinsics.checkNotNullParameter(continuation, "completion");
            throw null;
        }
        // Builds a fresh instance bound to the given continuation and runs its body at once, so
        // the work completes before invoke returns Unit.
        LoadDataCoroutine coroutine = new LoadDataCoroutine(this.viewModel, continuation);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        List legendItems = new ArrayList();
        Iterable trucks = this.viewModel.trucksInteractor.fleetRepository.getTrucks();
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        // group the trucks by their activity status
        for (Object next : trucks) {
            ActivityStatus status = ((Truck) next).activityStatus;
            Object statusTrucks = linkedHashMap.get(status);
            if (statusTrucks == null) {
                statusTrucks = new ArrayList();
                linkedHashMap.put(status, statusTrucks);
            }
            ((List) statusTrucks).add(next);
        }
        // Walks the enum in declaration order so every status gets an item, with a count of zero
        // when it is absent; for example, three trucks with statuses A, A, B give counts of 2 for
        // A, 1 for B and 0 for the rest.
        for (ActivityStatus activityStatus : ActivityStatus.values()) {
            List list = (List) linkedHashMap.get(activityStatus);
            int i = list != null ? list.size() : 0;
            legendItems.add(new LegendItem(i, activityStatus));
        }
        MutableLiveData<Integer> mutableLiveData = this.viewModel.activePercentage;
        // postValue allows calling from a background thread; loading is set to false last, after
        // the data it waits for has been posted.
        mutableLiveData.postValue(new Integer(this.viewModel.trucksInteractor.getActivePercentage()));
        this.viewModel.legendItems.postValue(legendItems);
        this.viewModel.trackingTime.postValue(new Long(this.viewModel.preferences.getLastFleetSyncDate()));
        this.viewModel.loading.postValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }
}
