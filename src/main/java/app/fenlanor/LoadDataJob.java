package app.fenlanor;

import app.fleet.model.TruckDataUtilsKt;

import j0.n.c.h;

/**
 * Background job that loads the data.
 *
 */

@j0.l.i.a.e(c = "com.daldator.optifleet.ui.fenlanor.FenlanorViewModel$loadData$1", f = "FenlanorViewModel.kt", l = {}, m = "invokeSuspend")
public final class LoadDataJob extends j0.l.i.a.h implements j0.n.b.b_2 {
    public final FenlanorViewModel viewModel;

    @Override
    public final Object i(Object obj) {
        j0.l.c continuation = (j0.l.c) obj;
        if (continuation != null) {
            FenlanorViewModel viewModel = this.viewModel;
            // Runs the same steps as l() directly: loading true, refresh, loading false; a null
            // continuation ends in an exception.
            continuation.c();
            j0.j unit = j0.j.a;
            TruckDataUtilsKt.throwIfFailed(unit);
            viewModel.loading.j(Boolean.TRUE);
            FenlanorViewModel.refreshData(viewModel);
            viewModel.loading.j(Boolean.FALSE);
            return unit;
        }
        h.e("completion");
        throw null;
    }

    @Override
    public final Object l(Object result) {
        TruckDataUtilsKt.throwIfFailed(result);
        // Loading is set around a synchronous refresh; if refresh throws, loading stays true.
        this.viewModel.loading.j(Boolean.TRUE);
        FenlanorViewModel.refreshData(this.viewModel);
        this.viewModel.loading.j(Boolean.FALSE);
        return j0.j.a;
    }

    public LoadDataJob(FenlanorViewModel fenlanorViewModel, j0.l.c continuation) {
        super(1, continuation);
        this.viewModel = fenlanorViewModel;
    }


}
