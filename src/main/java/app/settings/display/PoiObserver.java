/*
 * Mirrors a Boolean POI setting onto the POI switch without echoing the value back to the view
 * model.
 */
package app.settings.display;

import android.widget.Switch;

import com.daldator.optifleet.R;

import kotlin.jvm.internal.Intrinsics;

public final class PoiObserver<T> implements androidx.lifecycle.Observer<T> {
    public final MapSettingsFragment mapScreen;

    public PoiObserver(final MapSettingsFragment mapScreen) {
        this.mapScreen = mapScreen;
    }

    @Override
    public void onChanged(Object value) {
        Boolean poiSelected = (Boolean) value;
        ((Switch) mapScreen.requireView().findViewById(R.id.switch_poi)).setOnCheckedChangeListener(null);
        Switch switchR = (Switch) mapScreen.requireView().findViewById(R.id.switch_poi);
        Intrinsics.checkNotNullExpressionValue(switchR, "switch_poi");
        Intrinsics.checkNotNullExpressionValue(poiSelected, "it");
        switchR.setChecked(poiSelected.booleanValue());
        ((Switch) mapScreen.requireView().findViewById(R.id.switch_poi)).setOnCheckedChangeListener(new TrafficToggleListener(this));
    }
}
