/*
 * Runs one closest-truck search for a destination and publishes the outcome through
 * ClosestTruckViewModel. It keeps only the use case's trucks that have a current driver and passes
 * them, with the destination, to the route loader. Any list the loader returns is stored in the
 * view model's trucks. Afterwards it posts either the results plus a header message, or an error
 * message when the list is empty. Finally it clears the progress flag chosen by showProgress.
 */
package app.fleet.closest;
import kotlin.ResultKt;

import androidx.lifecycle.MutableLiveData;

import app.event2.SingleEvent;
import app.fleet.model.Truck;
import app.fleet.model.TruckData;
import app.fleet.model.TruckDataUtilsKt;
import app.repository2.RouteLoader;
import app.sync.usecase.FleetJourneyUseCase;
import app.sync.usecase.ListCallbackRelay;
import app.sync.usecase.UnitActionRelay;

import com.daldator.optifleet.R;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

@DebugMetadata(c = "com.daldator.optifleet.ui.my_fleet_now.closest_truck.ClosestTruckViewModel$loadClosestTrucks$1", f = "ClosestTruckViewModel.kt", l = {}, m = "invokeSuspend")
public final class LoadClosestTrucks extends SuspendLambda implements Function1<Object, Object> {
    public final ClosestTruckViewModel viewModel;
    public final TruckData destination;
    public final boolean showProgress;

    public LoadClosestTrucks(ClosestTruckViewModel closestTruckViewModel, TruckData truckData, boolean z, Continuation continuation) {
        super(1, continuation);
        this.viewModel = closestTruckViewModel;
        this.destination = truckData;
        this.showProgress = z;
    }

    @Override
    public final Object invoke(Object obj) {
        Continuation continuation = (Continuation) obj;
        if (continuation == null) {
            Intrinsics.checkNotNullParameter(continuation, "completion");
            throw null;
        }
        // Builds a fresh instance bound to the given completion and runs its body at once; the
        // method returns Unit itself.
        LoadClosestTrucks load = new LoadClosestTrucks(this.viewModel, this.destination, this.showProgress, continuation);
        Unit unit = Unit.INSTANCE;
        load.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the value passed in carries a failure, before any work starts.
        ResultKt.throwOnFailure(obj);
        FleetJourneyUseCase fleetJourneyUseCase = this.viewModel.getClosestTrucksInteractor;
        TruckData truckData = this.destination;

        // Stores the trucks returned by the route loader
        final class TrucksFound extends Lambda implements Function1 {
            TrucksFound() {
                super(1);
            }

            @Override
            public Object invoke(Object o) {
                List list = (List) o;
                if (list == null) {
                    Intrinsics.checkNotNullParameter(list, "it");
                    throw null;
                }
                // Replaces the results of an earlier load, such as one from a recreated view.
                LoadClosestTrucks.this.viewModel.trucks.clear();
                LoadClosestTrucks.this.viewModel.trucks.addAll(list);
                return Unit.INSTANCE;
            }
        }
        TrucksFound trucksFound = new TrucksFound();

        // Publishes the error message when the route loader fails
        final class SearchFailed extends Lambda implements Function0 {
            SearchFailed() {
                super(0);
            }

            @Override
            public Object invoke() {
                ClosestTruckViewModel model = LoadClosestTrucks.this.viewModel;
                MutableLiveData<SingleEvent<String>> errorMessage = model.errorMessage;
                String string = model.context.getString(R.string.find_closest_truck_error);
                Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.stri\u2026find_closest_truck_error)");
                // The error string is formatted with the single argument 500, the same value used
                // for the header string.
                String message = TruckDataUtilsKt.format(new Object[]{500}, 1, string, "java.lang.String.format(format, *args)");
                errorMessage.postValue(new SingleEvent<>(message));
                return Unit.INSTANCE;
            }
        }
        SearchFailed searchFailed = new SearchFailed();

        // This check runs after both callbacks are built but before the use case's trucks are
        // read, so a null destination throws before the route loader is called.
        if (truckData == null) {
            Intrinsics.checkNotNullParameter(truckData, "destination");
            throw null;
        }
        RouteLoader routeLoader = fleetJourneyUseCase.geoJourneyRepository;
        List<Truck> trucks = fleetJourneyUseCase.getTrucks();
        ArrayList arrayList = new ArrayList();
        // The result of getTrucks() is cast to ArrayList to iterate it; any other List type there
        // would throw ClassCastException.
        Iterator it = ((ArrayList) trucks).iterator();
        while (it.hasNext()) {
            Object next = it.next();
            // Only trucks that have a driver are considered
            if (((Truck) next).currentDriver != null) {
                arrayList.add(next);
            }
        }
        // On success the list relay hands the result to TrucksFound; on failure the action relay
        // runs SearchFailed, which posts the error message.
        routeLoader.load(true, arrayList, truckData, new ListCallbackRelay(trucksFound), new UnitActionRelay(searchFailed));
        MutableLiveData<SingleEvent<String>> mutableLiveData;
        SingleEvent<String> event;
        // The outcome is judged from viewModel.trucks as it stands once load returns. If that list
        // is empty, the error message is chosen instead of the results.
        if (this.viewModel.trucks.isEmpty()) {
            ClosestTruckViewModel closestTruckViewModel = this.viewModel;
            mutableLiveData = closestTruckViewModel.errorMessage;
            String string = closestTruckViewModel.context.getString(R.string.find_closest_truck_error);
            Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.stri\u2026find_closest_truck_error)");
            String format = TruckDataUtilsKt.format(new Object[]{new Integer(500)}, 1, string, "java.lang.String.format(format, *args)");
            event = new SingleEvent<>(format);
        } else {
            // The same list object is posted, so closestTrucks and trucks share it until a search
            // filter sets a new list.
            this.viewModel.closestTrucks.postValue(this.viewModel.trucks);
            ClosestTruckViewModel closestTruckViewModel2 = this.viewModel;
            mutableLiveData = closestTruckViewModel2.headerMessage;
            String string2 = closestTruckViewModel2.context.getString(R.string.find_closest_truck_header);
            Intrinsics.checkNotNullExpressionValue(string2, "context.getString(R.stri\u2026ind_closest_truck_header)");
            String format2 = TruckDataUtilsKt.format(new Object[]{new Integer(500)}, 1, string2, "java.lang.String.format(format, *args)");
            event = new SingleEvent<>(format2);
        }
        // One message is posted in either case. After it, refreshing is cleared when showProgress
        // is true, and loading otherwise.
        mutableLiveData.postValue(event);
        (this.showProgress ? this.viewModel.refreshing : this.viewModel.loading).postValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }
}
