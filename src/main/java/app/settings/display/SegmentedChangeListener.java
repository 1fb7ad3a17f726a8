/*
 * Turns a selection in the map type radio group into a view model setZoomLevel call, with 0 for
 * plan, 1 for hybrid and 2 for satellite.
 */
package app.settings.display;

import android.widget.RadioGroup;

import app.fleet.map.search.MyFleetNowViewModel;

import com.daldator.optifleet.R;

public final class SegmentedChangeListener implements RadioGroup.OnCheckedChangeListener {
    public final MapSettingsFragment mapScreen;

    public SegmentedChangeListener(final MapSettingsFragment mapScreen) {
        this.mapScreen = mapScreen;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int i) {
        MyFleetNowViewModel viewModel;
        int zoomLevel;
        switch (i) {
            case R.id.settings_segmented_hybrid_item:
                viewModel = this.mapScreen.getViewModel();
                zoomLevel = 1;
                break;
            case R.id.settings_segmented_plan_item:
                viewModel = this.mapScreen.getViewModel();
                zoomLevel = 0;
                break;
            case R.id.settings_segmented_satellite_item:
                viewModel = this.mapScreen.getViewModel();
                zoomLevel = 2;
                break;
            // Any other id, including the -1 that RadioGroup reports when its selection is
            // cleared, returns without touching the view model.
            default:
                return;
        }
        // Example: tapping the satellite button reaches this line with 2.
        viewModel.setZoomLevel(zoomLevel);
    }
}
