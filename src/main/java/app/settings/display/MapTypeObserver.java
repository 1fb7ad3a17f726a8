/*
 * Reflects an integer map type from a LiveData onto the three segmented radio buttons: 0 checks
 * plan, 1 hybrid and 2 satellite.
 */
package app.settings.display;

import android.widget.RadioButton;

import com.daldator.optifleet.R;

import kotlin.jvm.internal.Intrinsics;

public final class MapTypeObserver<T> implements androidx.lifecycle.Observer<T> {
    public final MapSettingsFragment mapScreen;

    public MapTypeObserver(final MapSettingsFragment mapScreen) {
        this.mapScreen = mapScreen;
    }

    @Override
    public void onChanged(Object value) {
        RadioButton radioButton;
        String str;
        Integer num = (Integer) value;
        if (num != null && num.intValue() == 0) {
            radioButton = (RadioButton) mapScreen.requireView().findViewById(R.id.settings_segmented_plan_item);
            str = "settings_segmented_plan_item";
        } else if (num != null && num.intValue() == 1) {
            radioButton = (RadioButton) mapScreen.requireView().findViewById(R.id.settings_segmented_hybrid_item);
            str = "settings_segmented_hybrid_item";
        } else if (num == null || num.intValue() != 2) {
            return;
        } else {
            radioButton = (RadioButton) mapScreen.requireView().findViewById(R.id.settings_segmented_satellite_item);
            str = "settings_segmented_satellite_item";
        }
        Intrinsics.checkNotNullExpressionValue(radioButton, str);
        // Only the chosen button is checked here; SegmentedChangeListener maps the same three ids
        // back to the same values 0, 1 and 2, so both directions agree.
        radioButton.setChecked(true);
    }
}
