/*
 * Coroutine body that reads the current user from the user repository behind MainViewModel's user
 * use case and posts it to the view model's user LiveData, where UserInfoObserver picks it up.
 * invoke and invokeSuspend do the same lookup and post; invoke runs it straight away on this
 * instance instead of creating a new one.
 */
package app.main;
import kotlin.ResultKt;

import app.fleet.model.TruckDataUtilsKt;

import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.daldator.optifleet.ui.main.MainActivityViewModel$loadUser$1", f = "MainActivityViewModel.kt", l = {}, m = "invokeSuspend")
public final class LoadUserCoroutine extends SuspendLambda implements kotlin.jvm.functions.Function1<Object, Object> {
    public final MainViewModel viewModel;

    public LoadUserCoroutine(MainViewModel viewModel, kotlin.coroutines.Continuation completion) {
        super(1, completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the coroutine was resumed with a failure, so a failed start never posts a
        // user.
        ResultKt.throwOnFailure(result);
        this.viewModel.user.postValue(this.viewModel.currentUserInteractor.userRepository.getCurrentUser());
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj) {
        kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) obj;
        // A null continuation is reported by its parameter name and throws, so the following throw
        // is never reached.
        if (continuation == null) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(continuation, "completion");
            throw null;
        }
        MainViewModel viewModel = this.viewModel;
        continuation.getContext();
        Unit unit = Unit.INSTANCE;
        ResultKt.throwOnFailure(unit);
        viewModel.user.postValue(viewModel.currentUserInteractor.userRepository.getCurrentUser());
        return unit;
    }
}
