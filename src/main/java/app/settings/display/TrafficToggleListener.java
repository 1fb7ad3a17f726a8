/*
 * Handles changes of the POI switch as attached by PoiObserver: the new state goes into the view
 * model's settingEnabled value and the stored setMapPoiOn preference, then POIs are reloaded.
 */
package app.settings.display;

import android.widget.CompoundButton;

import app.fleet.map.search.MyFleetNowViewModel;

public final class TrafficToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final PoiObserver parent;

    public TrafficToggleListener(final PoiObserver parent) {
        this.parent = parent;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        kotlin.reflect.KProperty[] properties = MapSettingsFragment.viewModelProperties;
        MyFleetNowViewModel viewModel = parent.mapScreen.getViewModel();
        viewModel.settingEnabled.setValue(Boolean.valueOf(z));
        viewModel.optifleetPreferences.setMapPoiOn(z);
        // Reloading last means loadPois runs after both values already hold the new state.
        viewModel.loadPois();
    }
}
