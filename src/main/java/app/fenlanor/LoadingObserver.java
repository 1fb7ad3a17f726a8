/*
 * Shows the fragment's progress zone while the view model's loading flag is true. Otherwise it
 * hides the zone with GONE, so the zone takes no layout space.
 */
package app.fenlanor;

import android.view.View;
import android.widget.RelativeLayout;

import com.daldator.optifleet.R;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

/**
 * Observer used to display the loading screen
 *
 *
 */

public final class LoadingObserver<T> implements Observer<T> {

    public final FenlanorFragment fragment;

    @Override
    public void onChanged(Object obj) {

        Boolean loading = (Boolean) obj;

        // A null flag throws here. The zone is looked up again on each change, and requireView
        // throws if the fragment has no view at that moment.
        Intrinsics.checkNotNullExpressionValue(loading, "loading");
        if (loading) {
            RelativeLayout progressZone = (RelativeLayout) fragment.requireView().findViewById(R.id.progressZone);
            Intrinsics.checkNotNullExpressionValue(progressZone, "progressZone");
            progressZone.setVisibility(View.VISIBLE);
        } else {
            RelativeLayout progressZone2 = (RelativeLayout) fragment.requireView().findViewById(R.id.progressZone);
            Intrinsics.checkNotNullExpressionValue(progressZone2, "progressZone");
            progressZone2.setVisibility(View.GONE);
        }

    }


    public LoadingObserver(FenlanorFragment fragment) {
        this.fragment = fragment;
    }
}
