package app.main;

import app.fleet.model.TruckData.TruckDataUtilsKt;

import j0.j;
import j0.l.i.a.h;

/**
 * Coroutine body that gives the repository's current user to viewModel.user.
 */
@j0.l.i.a.e(c = "com.daldator.optifleet.ui.main.MainActivityViewModel$loadUser$1", f = "MainActivityViewModel.kt", l = {}, m = "invokeSuspend")
public final class LoadUserCoroutine extends h implements j0.n.b.b_2 {
    public final MainViewModel viewModel;

    public LoadUserCoroutine(MainViewModel viewModel, j0.l.c completion) {
        super(1, completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Object l(Object result) {
        // The resumed result is checked before the user is read.
        TruckDataUtilsKt.throwIfFailed(result);
        this.viewModel.user.j(this.viewModel.currentUserInteractor.userRepository.getCurrentUser());
        return j.a;
    }

    @Override
    public final Object i(Object obj) {
        // A null completion fails at once. Otherwise this repeats l's steps directly, using the
        // unit value as the result.
        j0.l.c continuation = (j0.l.c) obj;
        if (continuation == null) {
            j0.n.c.h.e("completion");
            throw null;
        }
        MainViewModel viewModel = this.viewModel;
        continuation.c();
        j unit = j.a;
        TruckDataUtilsKt.throwIfFailed(unit);
        viewModel.user.j(viewModel.currentUserInteractor.userRepository.getCurrentUser());
        return unit;
    }
}
