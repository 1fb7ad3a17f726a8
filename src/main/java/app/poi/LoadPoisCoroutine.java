/*
 * Coroutine body that loads the points of interest from the repository behind PoiViewModel's
 * synchronizer and sorts them by trimmed lowercase name with PoiNameComparator. It stores the
 * sorted list in the view model's pois field, posts that list to poisState and then posts false to
 * loadingState. invoke and invokeSuspend run the same steps.
 */
package app.poi;
import kotlin.ResultKt;

import app.fleet.model.TruckDataUtilsKt;

import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.daldator.optifleet.ui.pois.PoiViewModel$loadPois$1", f = "PoiViewModel.kt", l = {}, m = "invokeSuspend")
public final class LoadPoisCoroutine extends SuspendLambda implements kotlin.jvm.functions.Function1<Object, Object> {
    public final PoiViewModel viewModel;

    public LoadPoisCoroutine(PoiViewModel poiViewModel, kotlin.coroutines.Continuation continuation) {
        super(1, continuation);
        this.viewModel = poiViewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        PoiViewModel poiViewModel = this.viewModel;
        // sortedWith returns a new list, so the repository's list keeps its order and pois is
        // replaced rather than changed in place.
        poiViewModel.pois = kotlin.collections.CollectionsKt.sortedWith(poiViewModel.poisInteractor.poiRepository.getPois(), new PoiNameComparator<>());
        this.viewModel.poisState.postValue(this.viewModel.pois);
        // Posted after the list, so the loading flag is the last value set by each load.
        this.viewModel.loadingState.postValue(false);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj) {
        kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) obj;
        if (continuation == null) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(continuation, "completion");
            throw null;
        }
        continuation.getContext();
        // The value passed here is always Unit, never a failure, so this check does not throw.
        ResultKt.throwOnFailure(Unit.INSTANCE);
        this.viewModel.pois = kotlin.collections.CollectionsKt.sortedWith(this.viewModel.poisInteractor.poiRepository.getPois(), new PoiNameComparator<>());
        this.viewModel.poisState.postValue(this.viewModel.pois);
        this.viewModel.loadingState.postValue(false);
        return Unit.INSTANCE;
    }
}
