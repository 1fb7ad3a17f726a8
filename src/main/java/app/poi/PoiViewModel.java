package app.poi;

import app.fleet.model.Poi;
import app.sync.usecase.PoiSynchronizer;

import h0.n.l;
import h0.n.p;

import j0.n.c.h;

import java.util.ArrayList;
import java.util.List;

/**
 * pois starts as an empty list, not null, so it can be read before the first load. Both state
 * holders start with no value.
 */
public final class PoiViewModel extends p {
    public final PoiSynchronizer poisInteractor;
    public List<Poi> pois;
    public final l<List<Poi>> poisState;
    public final l<Boolean> loadingState;

    public PoiViewModel(PoiSynchronizer getPoisInteractor) {
        super();

        if (getPoisInteractor == null) {
            h.e("getPoisInteractor");
            throw null;
        }
        this.poisInteractor = getPoisInteractor;
        this.pois = new ArrayList<>();
        this.poisState = new l<>();
        this.loadingState = new l<>();
    }
}
