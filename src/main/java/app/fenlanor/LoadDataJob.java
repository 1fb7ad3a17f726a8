/*
 * Coroutine body for FenlanorViewModel.loadData: it posts loading true, rebuilds every header and
 * list through refreshData, then posts loading false. invokeSuspend is the coroutine entry point,
 * and invoke runs the same steps at once for a given continuation.
 */
package app.fenlanor;
import kotlin.ResultKt;

import app.fleet.model.TruckDataUtilsKt;

import kotlin.jvm.internal.Intrinsics;

/**
 * Background job that loads the data.
 *
 */

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.daldator.optifleet.ui.fenlanor.FenlanorViewModel$loadData$1", f = "FenlanorViewModel.kt", l = {}, m = "invokeSuspend")
public final class LoadDataJob extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function1<Object, Object> {
    // The model whose live data the job updates; every step dereferences it.
    public final FenlanorViewModel viewModel;

    @Override
    public final Object invoke(Object obj) {
        kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) obj;
        if (continuation != null) {
            FenlanorViewModel viewModel = this.viewModel;
            // Runs the same steps as invokeSuspend directly: loading true, refresh, loading false; a null
            // continuation ends in an exception.
            continuation.getContext();
            kotlin.Unit unit = kotlin.Unit.INSTANCE;
            ResultKt.throwOnFailure(unit);
            viewModel.loading.postValue(Boolean.TRUE);
            FenlanorViewModel.refreshData(viewModel);
            viewModel.loading.postValue(Boolean.FALSE);
            return unit;
        }
        Intrinsics.checkNotNullParameter(continuation, "completion");
        throw null;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed incoming result is rethrown before any loading state is posted.
        ResultKt.throwOnFailure(result);
        this.viewModel.loading.postValue(Boolean.TRUE);
        FenlanorViewModel.refreshData(this.viewModel);
        this.viewModel.loading.postValue(Boolean.FALSE);
        return kotlin.Unit.INSTANCE;
    }

    public LoadDataJob(FenlanorViewModel fenlanorViewModel, kotlin.coroutines.Continuation continuation) {
        // Arity 1 matches Function1: the continuation is invoke's only argument.
        super(1, continuation);
        this.viewModel = fenlanorViewModel;
    }


}
