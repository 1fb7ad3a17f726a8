/*
 * First listener for the resting switch: ActivityStatusObserver attaches it just before setting
 * the switch, so its single call reports that change with the third argument true before it
 * replaces itself.
 */
package app.settings.display;

import android.widget.CompoundButton;
import android.widget.Switch;

import app.fleet.map.search.MyFleetNowViewModel;

import com.daldator.optifleet.R;
import com.daldator.optifleet.api.domain.models.enums.ActivityStatus;

public final class RestingSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final ActivityStatusObserver parent;

    public RestingSwitchListener(final ActivityStatusObserver parent) {
        this.parent = parent;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        kotlin.reflect.KProperty[] properties = MapSettingsFragment.viewModelProperties;
        // z is the new checked state, e.g. true when RESTING appeared in the list while the switch
        // was off.
        parent.mapScreen.getViewModel().toggleActivityStatus(ActivityStatus.RESTING, z, true);
        Switch switchR = (Switch) parent.mapScreen.requireView().findViewById(R.id.switch_resting);
        CompoundButton.OnCheckedChangeListener onCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
                kotlin.reflect.KProperty[] properties = MapSettingsFragment.viewModelProperties;
                // mask 4: the third argument takes its default value
                RestingSwitchListener.this.parent.mapScreen.getViewModel().toggleActivityStatus(ActivityStatus.RESTING, z, false);
            }
        };
        // Once replaced, this object receives no more events; a later user tap turning resting off
        // calls toggleActivityStatus(RESTING, false, false) until the observer attaches a new
        // first listener.
        switchR.setOnCheckedChangeListener(onCheckedChangeListener);
    }
}
