/*
 * Runs the action mode shown for a selected truck. Creating it stores the mode in the fragment's
 * refreshDisposable and titles it with the truck name. Destroying it clears that field and sets
 * the map back to NORMAL_MAP mode.
 */
package app.fleet.map.search;

import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.view.ActionMode;

import app.fleet.model.Truck;

public final class TruckActionModeCallback implements ActionMode.Callback {
    public final MyFleetNowFragment this$0;
    public final Truck truck;

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        // false means the menu is not refreshed; no menu is inflated for this mode.
        return false;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem menuItem) {
        return true;
    }

    public TruckActionModeCallback(MyFleetNowFragment myFleetNowFragment, Truck truck) {
        this.this$0 = myFleetNowFragment;
        this.truck = truck;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
        MyFleetNowFragment fragment = this.this$0;
        fragment.refreshDisposable = null;
        // setValue updates observers synchronously and must be called on the main thread.
        fragment.getViewModel().mapMode.setValue(MyFleetNowViewModel.MapMode.NORMAL_MAP);
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        this.this$0.refreshDisposable = mode;
        if (mode != null) {
            mode.setTitle(this.truck.name);
        }
        return true;
    }
}
