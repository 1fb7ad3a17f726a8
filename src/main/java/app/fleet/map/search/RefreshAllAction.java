/*
 * Starts a full data fetch through fetchAndSaveDataInteractor, passing a RefreshAllCallback that
 * calls loadData(true) on the view model when the interactor invokes it. invokeSuspend and invoke
 * both make this same call. invoke builds a new instance for the continuation and repeats the call
 * inline instead of running invokeSuspend.
 */
package app.fleet.map.search;
import kotlin.ResultKt;

import app.fleet.model.TruckData;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/* compiled from: MyFleetNowViewModel.kt */
@DebugMetadata(c = "com.daldator.optifleet.ui.my_fleet_now.MyFleetNowViewModel$refreshAll$1", f = "MyFleetNowViewModel.kt", l = {}, m = "invokeSuspend")
public final class RefreshAllAction extends SuspendLambda implements Function1<Object, Object> {
    public final MyFleetNowViewModel this$0;

    public RefreshAllAction(MyFleetNowViewModel myFleetNowViewModel, Continuation continuation) {
        super(1, continuation);
        this.this$0 = myFleetNowViewModel;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        ResultKt.throwOnFailure($result);
        // The callback wraps this instance, so loadData later runs on this action's view model.
        this.this$0.fetchAndSaveDataInteractor.apply(new RefreshAllCallback(this), null, false);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj) {
        Continuation continuation = (Continuation) obj;
        if (continuation == null) {
            Intrinsics.checkNotNullParameter(continuation, "completion");
            throw null;
        }
        MyFleetNowViewModel viewModel;
        RefreshAllAction action = new RefreshAllAction(viewModel = this.this$0, continuation);
        Unit unit = Unit.INSTANCE;
        ResultKt.throwOnFailure(unit);
        // Here the callback wraps the new instance rather than this one; both point at the same
        // view model.
        viewModel.fetchAndSaveDataInteractor.apply(new RefreshAllCallback(action), null, false);
        return unit;
    }
}
