package app.main;

import app.core.coroutines.IoCoroutine;
import app.fleet.model.TruckData.TruckDataUtilsKt;
import app.fleet.model.User;
import app.sync.usecase.AllDataSync;
import app.sync.usecase.UserUseCase;

import d0.a.l0_2;

import h0.n.l;
import h0.n.p;

import j0.j;
import j0.n.c.h;

/**
 * Holds user and logoutState for the main screen. Both holders start with no value until loading
 * or logout sets one.
 */
public final class MainViewModel extends p {
    public final AllDataSync logoutInteractor;
    public final l<User> user;
    public final l<Boolean> logoutState;
    public final UserUseCase currentUserInteractor;

    /**
     * Logout work runs inside LogoutCoroutine, which is wrapped and handed to launch. The method
     * returns without waiting for it.
     */
    public final void logout() {
        @j0.l.i.a.e(c = "com.daldator.optifleet.ui.main.MainActivityViewModel$logout$1", f = "MainActivityViewModel.kt", l = {}, m = "invokeSuspend")
        final class LogoutCoroutine extends j0.l.i.a.h implements j0.n.b.b_2 {
            public LogoutCoroutine(j0.l.c completion) {
                super(1, completion);
            }

            @Override
            public final Object i(Object obj) {
                j0.l.c continuation = (j0.l.c) obj;
                if (continuation == null) {
                    h.e("completion");
                    throw null;
                }
                MainViewModel mainViewModel = MainViewModel.this;
                j unit = j.a;
                continuation.c();
                TruckDataUtilsKt.throwIfFailed(unit);
                // logoutState receives false after logout. LogoutObserver reacts to any value, so
                // false still leads to the login screen.
                mainViewModel.logoutInteractor.logout();
                mainViewModel.logoutState.j(false);
                return unit;
            }

            @Override
            public final Object l(Object result) {
                TruckDataUtilsKt.throwIfFailed(result);
                MainViewModel.this.logoutInteractor.logout();
                MainViewModel.this.logoutState.j(false);
                return j.a;
            }
        }

        TruckDataUtilsKt.launch(TruckDataUtilsKt.createScope(l0_2.b), null, 0, new IoCoroutine(new LogoutCoroutine(null), null), 3, null);
    }

    public MainViewModel(UserUseCase getCurrentUserInteractor, AllDataSync logoutInteractor) {
        super();
        // Both interactors are required; a null argument throws before any field is assigned.
        if (getCurrentUserInteractor == null) {
            h.e("getCurrentUserInteractor");
            throw null;
        }
        if (logoutInteractor == null) {
            h.e("logoutInteractor");
            throw null;
        }
        this.currentUserInteractor = getCurrentUserInteractor;
        this.logoutInteractor = logoutInteractor;
        this.user = new l<>();
        this.logoutState = new l<>();
    }
}
