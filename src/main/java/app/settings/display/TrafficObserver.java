/*
 * Sets the traffic switch from a Boolean delivered by a LiveData; no listener is detached first,
 * and a null value throws a NullPointerException.
 */
package app.settings.display;

import android.widget.Switch;

import com.daldator.optifleet.R;

import kotlin.jvm.internal.Intrinsics;

public final class TrafficObserver<T> implements androidx.lifecycle.Observer<T> {
    public final MapSettingsFragment mapScreen;

    public TrafficObserver(final MapSettingsFragment mapScreen) {
        this.mapScreen = mapScreen;
    }

    @Override
    public void onChanged(Object value) {
        Boolean traffic = (Boolean) value;
        Switch switchR = (Switch) mapScreen.requireView().findViewById(R.id.switch_traffic);
        Intrinsics.checkNotNullExpressionValue(switchR, "switch_traffic");
        Intrinsics.checkNotNullExpressionValue(traffic, "it");
        switchR.setChecked(traffic.booleanValue());
    }
}
