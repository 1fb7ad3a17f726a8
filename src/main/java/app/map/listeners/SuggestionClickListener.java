/*
 * Click handler that holds one fixed Poi and, when its view is tapped, asks the host fragment's
 * view model for the trucks closest to that Poi.
 */
package app.map.listeners;

import android.view.View;

import app.fleet.model.Poi;

public final class SuggestionClickListener implements View.OnClickListener {
    public final PoiInfoFragment host;
    public final Poi suggestion;

    public SuggestionClickListener(final PoiInfoFragment host, final Poi suggestion) {
        this.host = host;
        this.suggestion = suggestion;
    }

    @Override
    public final void onClick(View v) {
        host.getViewModel().findClosestTrucks(suggestion);
    }
}
