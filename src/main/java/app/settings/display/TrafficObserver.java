package app.settings.display;

import android.widget.Switch;

import com.daldator.optifleet.R;

import j0.n.c.h;

public final class TrafficObserver<T> implements h0.n.m {
    public final MapSettingsFragment mapScreen;

    public TrafficObserver(final MapSettingsFragment mapScreen) {
        this.mapScreen = mapScreen;
    }

    /**
     * Sets switch_traffic without detaching its listener, unlike PoiObserver. A null value never
     * reaches setChecked.
     */
    @Override
    public void a(Object value) {
        Boolean traffic = (Boolean) value;
        Switch switchR = (Switch) mapScreen.findCachedView(R.id.switch_traffic);
        h.b(switchR, "switch_traffic");
        h.b(traffic, "it");
        switchR.setChecked(traffic.booleanValue());
    }
}
