/*
 * Replaces the items of the fragment's search-on-map adapter with each emitted list and then tells
 * the adapter to redraw all rows.
 */
package app.fleet.map.search;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.base.BaseListAdapter;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class SearchOnMapListObserver<T> implements Observer<T> {
    public final MyFleetNowFragment this$0;

    public SearchOnMapListObserver(MyFleetNowFragment myFleetNowFragment) {
        this.this$0 = myFleetNowFragment;
    }

    @Override
    public void onChanged(Object o) {
        List it = (List) o;
        BaseListAdapter searchOnMapAdapter = this.this$0.searchOnMapAdapter;
        // searchOnMapAdapter is late-initialised; reading it before the fragment sets it throws
        // instead of returning null.
        if (searchOnMapAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("searchOnMapAdapter");
            throw null;
        }
        Intrinsics.checkNotNullExpressionValue(it, "it");
        // The adapter holds the emitted list object itself, so later changes to that list show up
        // after the next redraw.
        searchOnMapAdapter.items = it;
        RecyclerView.Adapter adapter = this.this$0.searchOnMapAdapter;
        if (adapter != null) {
            // notifyDataSetChanged rebinds every row, since no per-item change set is computed.
            adapter.notifyDataSetChanged();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("searchOnMapAdapter");
            throw null;
        }
    }
}
