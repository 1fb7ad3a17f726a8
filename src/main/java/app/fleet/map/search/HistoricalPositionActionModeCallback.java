/*
 * Drives the action mode that shows one truck's historical positions on the map. Creating the mode
 * stores it on the fragment, titles it with the truck name and draws the supplied markers.
 * Destroying it drops that reference, clears the map selection and hides the info panel, restores
 * the current trucks in the view model and empties missionItems. Menu items have no handlers of
 * their own; every click is reported as handled and nothing else happens.
 */
package app.fleet.map.search;
import app.fleet.model.TruckDataUtilsKt;

import android.content.Context;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.view.ActionMode;

import app.fleet.model.Truck;
import app.fleet.model.TruckData;
import app.ui.map.marker.MarkerMapView;

import com.daldator.optifleet.R;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class HistoricalPositionActionModeCallback implements ActionMode.Callback {
    public final MyFleetNowFragment this$0;
    public final Truck truck;
    /**
     * Markers handed to showMarkersPage and updateMarkers when the mode opens.
     */
    public final List truckList;

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        // Returning false tells ActionMode the menu did not change and needs no refresh.
        return false;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem menuItem) {
        // Every item click is reported as handled, with no further action.
        return true;
    }

    public HistoricalPositionActionModeCallback(MyFleetNowFragment myFleetNowFragment, Truck truck, List list) {
        this.this$0 = myFleetNowFragment;
        this.truck = truck;
        this.truckList = list;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
        MyFleetNowFragment fragment = this.this$0;
        // Drops the fragment's reference to this mode, which onCreateActionMode stored.
        fragment.searchDisposable = null;
        MarkerMapView mapManager = fragment.mapManager;
        // mapManager is a late-initialised property; reading it before the fragment sets it
        // throws.
        if (mapManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mapManager");
            throw null;
        }
        mapManager.clearSelection();
        (this.this$0).getMapManager().setMarkerItems(this.this$0.getViewModel().missionItems);
        LinearLayout layout_historical_position_info = (LinearLayout) this.this$0.requireView().findViewById(R.id.layout_historical_position_info);
        Intrinsics.checkNotNullExpressionValue(layout_historical_position_info, "layout_historical_position_info");
        layout_historical_position_info.setVisibility(View.GONE);
        MyFleetNowViewModel viewModel = this.this$0.getViewModel();
        // setValue is used here rather than postValue, so this must run on the main thread; the
        // trucks are fetched again and paired with true.
        viewModel.trucksResult.setValue(new Pair<>(viewModel.getTrucksInteractor.getTrucks(), Boolean.TRUE));
        // missionItems is emptied last, after it was handed to setMarkerItems and the truck list
        // was restored.
        viewModel.missionItems.clear();
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        MenuInflater inflater;
        // The mode is stored on the fragment first so onDestroyActionMode can later clear the same
        // field.
        this.this$0.searchDisposable = mode;
        // The menu is inflated only when both the mode and its inflater exist; with a null mode
        // the markers are still drawn below.
        if (mode != null && (inflater = mode.getMenuInflater()) != null) {
            inflater.inflate(R.menu.my_fleet_now_historical_positions_action_mode, menu);
        }
        if (mode != null) {
            mode.setTitle(this.truck.name);
        }
        MarkerMapView mapManager = (this.this$0).getMapManager();
        Context context = this.this$0.requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        // The primary colour resource is resolved against the fragment context before the markers
        // page is shown.
        mapManager.showMarkersPage(this.truckList, 10, TruckDataUtilsKt.colorFromRes(context, R.color.colorPrimary));
        (this.this$0).getMapManager().updateMarkers(this.truckList);
        return true;
    }
}
