/*
 * LiveData observer for the MyFleetNowFragment held in owner, with one mode per observed Boolean.
 * Mode 0 shows or hides the fleet search progress bar and, when the value turns false, runs the
 * fragment's onSearchFinished callback. Mode 1 does the same for the historical position bar,
 * without a callback. Mode 2 turns the map's traffic layer on or off through the fragment's map
 * manager. requireView is called on each change, so updates must arrive while the fragment has a
 * view.
 */
package unnamed;

import android.view.View;
import android.widget.ProgressBar;

import com.daldator.optifleet.R;

import app.fleet.map.search.MyFleetNowFragment;
import app.ui.map.marker.MarkerMapView;

public final class ProgressVisibilityObserver<T> implements androidx.lifecycle.Observer<T> {
    public final int mode;
    public final Object owner;

    public ProgressVisibilityObserver(final int mode,
                                      final Object owner) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onChanged(Object t) {
        Boolean bool;
        switch (this.mode) {
            case 0:
                bool = (Boolean) t;
                // A null value is ignored in modes 0 and 1, leaving the bar as it was.
                if (bool != null) {
                    if (bool.booleanValue()) {
                        ProgressBar progressBar = (ProgressBar)
                                (((MyFleetNowFragment) this.owner).requireView().findViewById(R.id.progress_my_fleet_now));
                        // If the layout has no such bar, the visibility change is simply skipped.
                        if (progressBar != null) {
                            progressBar.setVisibility(View.VISIBLE);
                            return;
                        }
                        return;
                    } else {
                        ProgressBar progressBar = (ProgressBar)
                                (((MyFleetNowFragment) this.owner).requireView().findViewById(R.id.progress_my_fleet_now));
                        if (progressBar != null) {
                            // GONE rather than INVISIBLE, so the hidden bar takes no layout space.
                            progressBar.setVisibility(View.GONE);
                        }
                        // The callback runs on every false value, even when the bar is missing.
                        // Example: values true then false show the bar, then hide it and call
                        // onSearchFinished.
                        kotlin.jvm.functions.Function0<kotlin.Unit> callback = ((MyFleetNowFragment) this.owner).onSearchFinished;
                        if (callback != null) {
                            kotlin.Unit invoke = callback.invoke();
                            return;
                        }
                        return;
                    }
                }
                return;
            case 1:
                bool = (Boolean) t;
                if (bool != null) {
                    if (bool.booleanValue()) {
                        ProgressBar progressBar = (ProgressBar)
                                (((MyFleetNowFragment) this.owner).requireView().findViewById(R.id.progress_historical_position));
                        if (progressBar != null) {
                            progressBar.setVisibility(View.VISIBLE);
                            return;
                        }
                        return;
                    } else {
                        ProgressBar progressBar = (ProgressBar)
                                (((MyFleetNowFragment) this.owner).requireView().findViewById(R.id.progress_historical_position));
                        if (progressBar != null) {
                            progressBar.setVisibility(View.GONE);
                            return;
                        }
                        return;
                    }
                }
                return;
            case 2:
                Boolean trafficActive = (Boolean) t;
                final MarkerMapView mapManager = ((MyFleetNowFragment) this.owner).getMapManager();
                // Unlike modes 0 and 1, a null value is not ignored here: this check throws.
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(trafficActive, "it");
                mapManager.setTrafficEnabled(trafficActive.booleanValue());
                return;
            default:
                throw null;
        }
    }
}
