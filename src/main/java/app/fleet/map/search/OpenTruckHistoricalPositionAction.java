/*
 * Loads the route of the currently selected truck and turns it into map markers for the
 * historical-position view. The route comes back as a pair of a position list and an AuthResult,
 * and an IOException is turned into an empty list with NO_INTERNET. On the result with ordinal 0,
 * missionItems is rebuilt, the map mode becomes HISTORICAL_POSITION and an empty truck list is
 * posted; ordinal 3 and every other result post a toast instead. refreshing is set to false on
 * every path that does not throw.
 */
package app.fleet.map.search;
import kotlin.ResultKt;
import app.fleet.model.TruckDataUtilsKt;

import app.auth.AuthResult;
import app.event2.SingleEvent;
import app.fleet.model.HistoricalPosition;
import app.fleet.model.Truck;
import app.fleet.model.TruckData;
import app.sync.usecase.FleetSynchronizer;

import com.daldator.optifleet.R;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import mapmarker.HistoricalEndMarker;
import mapmarker.HistoricalPositionMarker;
import mapmarker.HistoricalStartMarker;

import java.util.ArrayList;
import java.util.List;

/* compiled from: MyFleetNowViewModel.kt */
@DebugMetadata(c = "com.daldator.optifleet.ui.my_fleet_now.MyFleetNowViewModel$openTruckHistoricalPosition$1", f = "MyFleetNowViewModel.kt", l = {}, m = "invokeSuspend")
public final class OpenTruckHistoricalPositionAction extends SuspendLambda implements Function1<Object, Object> {
    public final MyFleetNowViewModel this$0;

    public OpenTruckHistoricalPositionAction(MyFleetNowViewModel myFleetNowViewModel, Continuation continuation) {
        super(1, continuation);
        this.this$0 = myFleetNowViewModel;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        ResultKt.throwOnFailure($result);
        MyFleetNowViewModel viewModel = this.this$0;
        FleetSynchronizer historicalPositionsInteractor = viewModel.getHistoricalPositionsInteractor;
        Object selectedTruck = viewModel.selectedTruck.getValue();
        // A null selected truck throws, so selectedTruck has to be set before this action starts.
        if (selectedTruck == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        Intrinsics.checkNotNullExpressionValue(selectedTruck, "selectedTruck.value!!");
        Pair historyResult;
        try {
            historyResult = historicalPositionsInteractor.repository.getRoute((Truck) selectedTruck);
        } catch (java.io.IOException e) {
            historyResult = new Pair(new java.util.ArrayList(), AuthResult.NO_INTERNET);
        }
        // The branch is chosen by enum ordinal, so reordering the AuthResult constants changes
        // which branch runs.
        switch (((AuthResult) historyResult.getSecond()).ordinal()) {
            case 0:
                this.this$0.missionItems.clear();
                MyFleetNowViewModel myFleetNowViewModel = this.this$0;
                Iterable positionList = (List) historyResult.getFirst();
                ArrayList markerList;
                if (positionList != null) {
                    markerList = new ArrayList<>(TruckDataUtilsKt.collectionSizeOrDefault(positionList, 10));
                    int index = 0;
                    for (Object item : positionList) {
                        int nextIndex = index + 1;
                        // index only turns negative after wrapping past Integer.MAX_VALUE, which
                        // this guard reports as an overflow.
                        if (index < 0) {
                            CollectionsKt.throwIndexOverflow();
                            throw null;
                        }
                        HistoricalPosition position = (HistoricalPosition) item;
                        HistoricalPositionMarker marker;
                        // First position gets a start marker, last an end marker, the rest plain
                        // markers; three positions give start, middle, end, and a single position
                        // gets only a start marker because index 0 is checked first.
                        if (index == 0) {
                            marker = new HistoricalStartMarker(position, this.this$0.context);
                        } else {
                            Object positions = historyResult.getFirst();
                            if (positions == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            // The size is read from the same list being iterated, so the last
                            // index is size minus one.
                            marker = index == ((List) positions).size() - 1
                                    ? new HistoricalEndMarker(position, this.this$0.context)
                                    : new HistoricalPositionMarker(position, this.this$0.context);
                        }
                        markerList.add(marker);
                        index = nextIndex;
                    }
                } else {
                    // A null position list leads to the throw below, so the route pair must carry
                    // a list.
                    markerList = null;
                }
                if (markerList == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                // missionItems is replaced by a new mutable copy of the markers, after the clear
                // above emptied the old one.
                myFleetNowViewModel.missionItems = CollectionsKt.toMutableList(markerList);
                // postValue lets these updates be made off the main thread; observers receive them
                // later on the main thread.
                this.this$0.mapMode.postValue(MyFleetNowViewModel.MapMode.HISTORICAL_POSITION);
                // false here differs from the true posted when
                // HistoricalPositionActionModeCallback closes the historical mode.
                this.this$0.trucksResult.postValue(new Pair<>(new ArrayList<>(), Boolean.FALSE));
                break;
            case 3:
                // Ordinal 3 shows the no-connection message; every other non-zero result shares
                // the generic history error.
                this.this$0.toastMessage.postValue(new SingleEvent<>(this.this$0.context.getString(R.string.error_no_connection)));
                break;
            default:
                this.this$0.toastMessage.postValue(new SingleEvent<>(this.this$0.context.getString(R.string.historical_position_error)));
                break;
        }
        // Runs after the switch for success and failure results alike.
        this.this$0.refreshing.postValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj) {
        Continuation continuation = (Continuation) obj;
        if (continuation == null) {
            Intrinsics.checkNotNullParameter(continuation, "completion");
            throw null;
        }
        // A new action is created for the continuation and run synchronously with Unit, so the
        // route load happens on the caller's thread.
        OpenTruckHistoricalPositionAction action = new OpenTruckHistoricalPositionAction(this.this$0, continuation);
        Unit unit = Unit.INSTANCE;
        action.invokeSuspend(unit);
        return unit;
    }
}
