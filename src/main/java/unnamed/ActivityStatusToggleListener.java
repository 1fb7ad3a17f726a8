/*
 * Turns the checked state of a map-settings switch into a change on the view model, which is
 * fetched from the MapSettingsFragment host at each callback. The kind fixed at construction picks
 * the setting. Kinds 0 and 1 set the traffic or POI flag value on the view model and store the
 * same flag through optifleetPreferences. Kinds 2 to 7 each toggle one ActivityStatus through
 * toggleActivityStatus, always passing false as the third argument.
 */
package unnamed;

import android.widget.CompoundButton;

import app.fleet.map.search.MyFleetNowViewModel;
import app.settings.display.MapSettingsFragment;

import com.daldator.optifleet.api.domain.models.enums.ActivityStatus;

public final class ActivityStatusToggleListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * Chooses the branch in onCheckedChanged: 0 is traffic, 1 is POI, and 2 to 7 map to WAITING,
     * RESTING, WORKING, DRIVING, OFFLINE and OFFLINE_SINCE_MIDNIGHT.
     */
    public final int kind;
    /**
     * Cast to MapSettingsFragment at every callback, so any other type fails with
     * ClassCastException on the first toggle.
     */
    public final Object host;

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (this.kind) {
            case 0: {
                MyFleetNowViewModel viewModel = ((MapSettingsFragment) this.host).getViewModel();
                viewModel.trafficEnabled.setValue(isChecked);
                viewModel.optifleetPreferences.setMapTrafficOn(isChecked);
                return;
            }
            case 1: {
                MyFleetNowViewModel viewModel = ((MapSettingsFragment) this.host).getViewModel();
                viewModel.settingEnabled.setValue(isChecked);
                viewModel.optifleetPreferences.setMapPoiOn(isChecked);
                // Only kind 1 triggers a reload after writing the flag; the traffic flag in kind 0
                // is only stored.
                viewModel.loadPois();
                return;
            }
            case 2:
                ((MapSettingsFragment) this.host).getViewModel().toggleActivityStatus(ActivityStatus.WAITING, isChecked, false);
                return;
            case 3:
                ((MapSettingsFragment) this.host).getViewModel().toggleActivityStatus(ActivityStatus.RESTING, isChecked, false);
                return;
            case 4:
                ((MapSettingsFragment) this.host).getViewModel().toggleActivityStatus(ActivityStatus.WORKING, isChecked, false);
                return;
            case 5:
                ((MapSettingsFragment) this.host).getViewModel().toggleActivityStatus(ActivityStatus.DRIVING, isChecked, false);
                return;
            case 6:
                ((MapSettingsFragment) this.host).getViewModel().toggleActivityStatus(ActivityStatus.OFFLINE, isChecked, false);
                return;
            case 7:
                ((MapSettingsFragment) this.host).getViewModel().toggleActivityStatus(ActivityStatus.OFFLINE_SINCE_MIDNIGHT, isChecked, false);
                return;
            default:
                // throw null raises a NullPointerException for any kind outside 0 to 7.
                throw null;
        }
    }

    public ActivityStatusToggleListener(int kind, Object host) {
        this.kind = kind;
        this.host = host;
    }
}
