/*
 * Click handler tied to a PoiInfoFragment that puts the view model's map mode back to NORMAL_MAP
 * on any click, whatever view was tapped.
 */
package app.map.listeners;

import android.view.View;

import app.fleet.map.search.MyFleetNowViewModel;

public final class MapTypeClickListener implements View.OnClickListener {
    public final PoiInfoFragment mapScreen;

    public MapTypeClickListener(final PoiInfoFragment mapScreen) {
        this.mapScreen = mapScreen;
    }

    @Override
    public final void onClick(View v) {
        mapScreen.getViewModel().mapMode.setValue(MyFleetNowViewModel.MapMode.NORMAL_MAP);
    }
}
