package app.settings.display;

import android.widget.Switch;

import com.daldator.optifleet.R;

import j0.n.c.h;

public final class PoiObserver<T> implements h0.n.m {
    public final MapSettingsFragment mapScreen;

    public PoiObserver(final MapSettingsFragment mapScreen) {
        this.mapScreen = mapScreen;
    }

    @Override
    public void a(Object value) {
        // The listener is removed while the switch is set, so this update does not call
        // TrafficToggleListener and reload POIs. It is restored afterwards.
        Boolean poiSelected = (Boolean) value;
        ((Switch) mapScreen.findCachedView(R.id.switch_poi)).setOnCheckedChangeListener(null);
        Switch switchR = (Switch) mapScreen.findCachedView(R.id.switch_poi);
        h.b(switchR, "switch_poi");
        h.b(poiSelected, "it");
        switchR.setChecked(poiSelected.booleanValue());
        ((Switch) mapScreen.findCachedView(R.id.switch_poi)).setOnCheckedChangeListener(new TrafficToggleListener(this));
    }
}
