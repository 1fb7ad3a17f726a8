/*
 * Click handler on the map settings screen that resets the view model's map mode to NORMAL_MAP
 * whenever its view is clicked.
 */
package app.settings.display;

import android.view.View;

import app.fleet.map.search.MyFleetNowViewModel;

public final class MapTypeButtonListener implements View.OnClickListener {
    public final MapSettingsFragment parent;

    public MapTypeButtonListener(final MapSettingsFragment parent) {
        this.parent = parent;
    }

    @Override
    public final void onClick(View v) {
        this.parent.getViewModel().mapMode.setValue(MyFleetNowViewModel.MapMode.NORMAL_MAP);
    }
}
