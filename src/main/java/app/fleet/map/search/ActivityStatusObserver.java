/*
 * Reacts to a list of activity statuses by switching on its first entry in the fragment's view
 * model, passing both true flags to toggleActivityStatus unchanged.
 */
package app.fleet.map.search;

import androidx.lifecycle.Observer;

import com.daldator.optifleet.api.domain.models.enums.ActivityStatus;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class ActivityStatusObserver<T> implements Observer<T> {
    public final MyFleetNowFragment this$0;

    public ActivityStatusObserver(MyFleetNowFragment myFleetNowFragment) {
        this.this$0 = myFleetNowFragment;
    }

    @Override
    public void onChanged(Object o) {
        List it = (List) o;
        MyFleetNowViewModel viewModel = this.this$0.getViewModel();
        Intrinsics.checkNotNullExpressionValue(it, "it");
        // CollectionsKt.first throws NoSuchElementException on an empty list, so an empty emission
        // fails here instead of toggling nothing.
        viewModel.toggleActivityStatus((ActivityStatus) CollectionsKt.first(it), true, true);
    }
}
