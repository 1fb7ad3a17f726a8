package app.poi;

import app.fleet.model.TruckData.TruckDataUtilsKt;

import j0.j;
import j0.l.i.a.h;

@j0.l.i.a.e(c = "com.daldator.optifleet.ui.pois.PoiViewModel$loadPois$1", f = "PoiViewModel.kt", l = {}, m = "invokeSuspend")
public final class LoadPoisCoroutine extends h implements j0.n.b.b_2 {
    public final PoiViewModel viewModel;

    public LoadPoisCoroutine(PoiViewModel poiViewModel, j0.l.c continuation) {
        super(1, continuation);
        this.viewModel = poiViewModel;
    }

    @Override
    public final Object l(Object result) {
        TruckDataUtilsKt.throwIfFailed(result);
        PoiViewModel poiViewModel = this.viewModel;
        // POIs are sorted with PoiNameComparator, and the sorted list replaces pois before it is
        // published.
        poiViewModel.pois = j0.k.c.h(poiViewModel.poisInteractor.poiRepository.getPois(), new PoiNameComparator<>());
        this.viewModel.poisState.j(this.viewModel.pois);
        // Loading is set false only after the list is sent, so observers get the data first.
        this.viewModel.loadingState.j(false);
        return j.a;
    }

    @Override
    public final Object i(Object obj) {
        j0.l.c continuation = (j0.l.c) obj;
        if (continuation == null) {
            j0.n.c.h.e("completion");
            throw null;
        }
        // Repeats l's steps directly, using the unit value as the result.
        continuation.c();
        TruckDataUtilsKt.throwIfFailed(j.a);
        this.viewModel.pois = j0.k.c.h(this.viewModel.poisInteractor.poiRepository.getPois(), new PoiNameComparator<>());
        this.viewModel.poisState.j(this.viewModel.pois);
        this.viewModel.loadingState.j(false);
        return j.a;
    }
}
