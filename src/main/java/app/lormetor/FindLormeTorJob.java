/*
 * Coroutine body that looks up the dealers closest to one truck and publishes the outcome into a
 * ClosestDealerViewModel. invoke builds a fresh job with the same inputs and runs its
 * invokeSuspend at once. That method either asks the use case's geo journey repository to load
 * journeys from the truck's position to the dealers, or reports an error straight away when the
 * truck has no location. Two local handlers publish the outcome: one rebuilds dealerList and posts
 * a header or an error message, the other posts the error message, and both then clear a loading
 * flag.
 */
package app.lormetor;
import kotlin.ResultKt;

import app.model.Journey;
import app.model.NamedPosition;
import app.sync.usecase.DealerJourneyUseCase;
import app.sync.usecase.FirstTenListForwarder;
import app.sync.usecase.UnitActionForwarder;
import app.fleet.model.Truck;
import app.fleet.model.TruckDataUtilsKt;
import app.event2.SingleEvent;
import app.fleet.model.TruckDataUtilsKt;

import com.daldator.optifleet.R;

import androidx.lifecycle.MutableLiveData;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.List;
import java.util.Objects;

/**
 * Holds the inputs of one search; fromFilter picks which loading flag the handlers set back to
 * false: isLoadingFiltered when true, isLoading otherwise.
 */
@DebugMetadata(c = "com.daldator.optifleet.ui.my_fleet_now.closest_dealers.ClosestDealerViewModel$findLormeTor$1", f = "ClosestDealerViewModel.kt", l = {}, m = "invokeSuspend")
public final class FindLormeTorJob extends SuspendLambda implements Function1<Object, Object> {
    public final ClosestDealerViewModel viewModel;
    public final Truck truck;
    public final boolean fromFilter;

    @Override
    public final Object invoke(Object o) {
        Continuation completion = (Continuation) o;
        if (completion == null) {
            Intrinsics.checkNotNullParameter(completion, "completion");
            throw null;
        }
        // A new instance is built for each call so that each run carries its own completion; the
        // body runs synchronously here, and the return is always Unit because the outcome travels
        // through LiveData.
        FindLormeTorJob job = new FindLormeTorJob(viewModel, truck, fromFilter, completion);
        Unit unit = Unit.INSTANCE;
        job.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows when the incoming result carries a failure, before any repository work starts.
        ResultKt.throwOnFailure(result);
        DealerJourneyUseCase lormeTorInteractor = viewModel.lormeTorInteractor;
        Truck currentTruck = truck;
        // Called with the loaded journeys; a null list makes checkNotNullParameter throw
        // NullPointerException.
        final class ResultHandler extends Lambda implements Function1 {
            @Override
            public Object invoke(Object o) {
                List list = (List) o;
                if (list == null) {
                    Intrinsics.checkNotNullParameter(list, "it");
                    throw null;
                }
                // Each result is re-wrapped with this job's truck as origin and the result's
                // origin as destination, which is the shape DealerViewHolder casts to. They replace
                // the results of an earlier run.
                FindLormeTorJob.this.viewModel.dealerList.clear();
                // Null entries are dropped first, so three journeys with one null among them yield
                // two rows.
                for (Journey dealerJourney : (List<Journey>) kotlin.collections.CollectionsKt.filterNotNull(list)) {
                    FindLormeTorJob job = FindLormeTorJob.this;
                    job.viewModel.dealerList.add(new Journey(job.truck, dealerJourney.origin,
                            dealerJourney.departureTime, dealerJourney.arrivalTime));
                }
                // A non-empty outcome posts the header and the list; an empty one, including a
                // list holding only nulls, posts the error message and leaves dealerItems
                // unchanged.
                if (!FindLormeTorJob.this.viewModel.dealerList.isEmpty()) {
                    ClosestDealerViewModel model = FindLormeTorJob.this.viewModel;
                    MutableLiveData headerMessage = model.headerMessage;
                    String string = model.context.getString(R.string.find_closest_dealer_header);
                    Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.stri\u2026nd_closest_dealer_header)");
                    // The resource string receives the constant 500 as its single format argument,
                    // and the error texts receive the same value.
                    String message = TruckDataUtilsKt.format(new Object[]{500}, 1, string, "java.lang.String.format(format, *args)");
                    headerMessage.postValue(new SingleEvent<>(message));
                    ClosestDealerViewModel items = FindLormeTorJob.this.viewModel;
                    // postValue hands the value over to the main thread, so the handlers may run
                    // on any thread; if several values are posted before delivery, observers see
                    // only the latest.
                    items.dealerItems.postValue(items.dealerList);
                } else {
                    ClosestDealerViewModel model = FindLormeTorJob.this.viewModel;
                    MutableLiveData errorMessage = model.errorMessage;
                    String string = model.context.getString(R.string.find_closest_dealer_error);
                    Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.stri\u2026ind_closest_dealer_error)");
                    String message = TruckDataUtilsKt.format(new Object[]{500}, 1, string, "java.lang.String.format(format, *args)");
                    errorMessage.postValue(new SingleEvent<>(message));
                }
                FindLormeTorJob job = FindLormeTorJob.this;
                ClosestDealerViewModel model = job.viewModel;
                (job.fromFilter ? model.isLoadingFiltered : model.isLoading).postValue(Boolean.FALSE);
                return Unit.INSTANCE;
            }

            public ResultHandler() {
                super(1);
            }
        }
        ResultHandler resultHandler = new ResultHandler();
        // Called when loading fails and when the truck has no location; it posts only the error
        // message and leaves dealerList and dealerItems as they were.
        final class ErrorHandler extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                ClosestDealerViewModel model = FindLormeTorJob.this.viewModel;
                MutableLiveData errorMessage = model.errorMessage;
                String string = model.context.getString(R.string.find_closest_dealer_error);
                Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.stri\u2026ind_closest_dealer_error)");
                String message = TruckDataUtilsKt.format(new Object[]{500}, 1, string, "java.lang.String.format(format, *args)");
                errorMessage.postValue(new SingleEvent<>(message));
                FindLormeTorJob job = FindLormeTorJob.this;
                ClosestDealerViewModel loadingModel = job.viewModel;
                (job.fromFilter ? loadingModel.isLoadingFiltered : loadingModel.isLoading).postValue(Boolean.FALSE);
                return Unit.INSTANCE;
            }

            public ErrorHandler() {
                super(0);
            }
        }
        Function0<Unit> errorHandler = new ErrorHandler();
        Objects.requireNonNull(lormeTorInteractor);
        // A null truck throws here, after both handlers are built but before any repository call.
        if (currentTruck == null) {
            Intrinsics.checkNotNullParameter(currentTruck, "truck");
            throw null;
        }
        // hasLocation picks the path: with a location, the truck's latitude, longitude and name
        // form the start position; otherwise the error handler runs synchronously and nothing is
        // loaded.
        if (TruckDataUtilsKt.hasLocation(currentTruck)) {
            NamedPosition position = new NamedPosition(currentTruck.latitude, currentTruck.longitude, currentTruck.name);
            // The first argument is always true here, and the dealers are read at the moment of the
            // call.
            lormeTorInteractor.geoJourneyRepository.load(true,
                    lormeTorInteractor.dealerRepository.getAll(), position,
                    new FirstTenListForwarder(resultHandler), new UnitActionForwarder(errorHandler));
        } else {
            errorHandler.invoke();
        }
        return Unit.INSTANCE;
    }

    // Arity 1 matches invoke, which takes the completion as its only argument.
    public FindLormeTorJob(ClosestDealerViewModel viewModel, Truck truck, boolean fromFilter, Continuation completion) {
        super(1, completion);
        this.viewModel = viewModel;
        this.truck = truck;
        this.fromFilter = fromFilter;
    }
}
