/*
 * Forwards each change of the search text to the view model by launching a SearchOnMapInputUpdate
 * through IoCoroutineKt.io. Submitting a query does nothing beyond reporting it as handled.
 */
package app.fleet.map.search;
import app.fleet.model.TruckDataUtilsKt;

import androidx.appcompat.widget.SearchView;

import app.core.coroutines.IoCoroutineKt;
import app.fleet.model.TruckData;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.Dispatchers;

public final class SearchQueryListener implements SearchView.OnQueryTextListener {
    public final MyFleetNowFragment this$0;

    @Override
    public boolean onQueryTextSubmit(String query) {
        // A null query fails the non-null check and throws; otherwise true tells SearchView the
        // submit is handled.
        if (query == null) {
            Intrinsics.checkNotNullParameter(query, "query");
            throw null;
        }
        return true;
    }

    public SearchQueryListener(MyFleetNowFragment myFleetNowFragment) {
        this.this$0 = myFleetNowFragment;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        if (newText == null) {
            Intrinsics.checkNotNullParameter(newText, "newText");
            throw null;
        }
        MyFleetNowViewModel viewModel = this.this$0.getViewModel();
        // A new update is launched for every text change, with no debounce in this listener.
        SearchOnMapInputUpdate action = new SearchOnMapInputUpdate(viewModel, newText, null);
        IoCoroutineKt.io(action);
        return true;
    }
}
