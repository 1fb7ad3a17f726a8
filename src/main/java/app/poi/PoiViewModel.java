/*
 * State for the points-of-interest screen: the synchronizer given to the constructor, the last
 * sorted list of Poi, and LiveData for publishing that list and the loading flag.
 * LoadPoisCoroutine fills all three.
 */
package app.poi;

import app.fleet.model.Poi;
import app.sync.usecase.PoiSynchronizer;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class PoiViewModel extends ViewModel {
    public final PoiSynchronizer poisInteractor;
    /**
     * Starts empty and is replaced by each load rather than modified.
     */
    public List<Poi> pois;
    public final MutableLiveData<List<Poi>> poisState;
    public final MutableLiveData<Boolean> loadingState;

    public PoiViewModel(PoiSynchronizer getPoisInteractor) {
        super();

        // A null synchronizer is reported by its parameter name and throws before any field is
        // set.
        if (getPoisInteractor == null) {
            Intrinsics.checkNotNullParameter(getPoisInteractor, "getPoisInteractor");
            throw null;
        }
        this.poisInteractor = getPoisInteractor;
        this.pois = new ArrayList<>();
        this.poisState = new MutableLiveData<>();
        this.loadingState = new MutableLiveData<>();
    }
}
