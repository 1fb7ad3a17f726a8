/*
 * Holds the main screen's state as two LiveData fields that background coroutines fill with
 * postValue: the current user, set by LoadUserCoroutine through currentUserInteractor, and a
 * logout signal. logout passes a coroutine to the io helper; that coroutine calls the AllDataSync
 * logout and then posts false to logoutState. The posted value is only a signal: LogoutObserver
 * reacts to any emission and moves to the login screen.
 */
package app.main;
import kotlin.ResultKt;

import app.core.coroutines.IoCoroutineKt;
import app.fleet.model.TruckDataUtilsKt;
import app.fleet.model.User;
import app.sync.usecase.AllDataSync;
import app.sync.usecase.UserUseCase;

import kotlinx.coroutines.Dispatchers;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class MainViewModel extends ViewModel {
    public final AllDataSync logoutInteractor;
    public final MutableLiveData<User> user;
    /**
     * Receives false once the sync logout has returned; observers act on the emission, not on the
     * value.
     */
    public final MutableLiveData<Boolean> logoutState;
    public final UserUseCase currentUserInteractor;

    public final void logout() {
        // Local coroutine body that reaches the view model through the enclosing instance rather
        // than a field, so it can only be built inside logout.
        @kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.daldator.optifleet.ui.main.MainActivityViewModel$logout$1", f = "MainActivityViewModel.kt", l = {}, m = "invokeSuspend")
        final class LogoutCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function1<Object, Object> {
            public LogoutCoroutine(kotlin.coroutines.Continuation completion) {
                super(1, completion);
            }

            @Override
            public final Object invoke(Object obj) {
                kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) obj;
                if (continuation == null) {
                    Intrinsics.checkNotNullParameter(continuation, "completion");
                    throw null;
                }
                MainViewModel mainViewModel = MainViewModel.this;
                Unit unit = Unit.INSTANCE;
                continuation.getContext();
                ResultKt.throwOnFailure(unit);
                // The sync logout runs before the post, so the login screen opens only after that
                // call has returned.
                mainViewModel.logoutInteractor.logout();
                mainViewModel.logoutState.postValue(false);
                return unit;
            }

            @Override
            public final Object invokeSuspend(Object result) {
                ResultKt.throwOnFailure(result);
                MainViewModel.this.logoutInteractor.logout();
                MainViewModel.this.logoutState.postValue(false);
                return Unit.INSTANCE;
            }
        }

        // logout only builds the body and passes it to the io helper.
        IoCoroutineKt.io(new LogoutCoroutine(null));
    }

    public MainViewModel(UserUseCase getCurrentUserInteractor, AllDataSync logoutInteractor) {
        super();
        // Either null argument is reported by its parameter name and throws before any field is
        // set.
        if (getCurrentUserInteractor == null) {
            Intrinsics.checkNotNullParameter(getCurrentUserInteractor, "getCurrentUserInteractor");
            throw null;
        }
        if (logoutInteractor == null) {
            Intrinsics.checkNotNullParameter(logoutInteractor, "logoutInteractor");
            throw null;
        }
        this.currentUserInteractor = getCurrentUserInteractor;
        this.logoutInteractor = logoutInteractor;
        this.user = new MutableLiveData<>();
        this.logoutState = new MutableLiveData<>();
    }
}
