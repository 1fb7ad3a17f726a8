package unnamed;

import android.widget.CompoundButton;

import app.fleet.map.search.MyFleetNowViewModel;
import app.settings.display.MapSettingsFragment;

import com.daldator.optifleet.api.domain.models.enums.ActivityStatus;

/**
 * kind 0 handles traffic, 1 the setting flag with a POI reload, and 2 to 7 one ActivityStatus
 * each. Other kinds reach throw null, and host must be a MapSettingsFragment.
 */
public final class ActivityStatusToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final Object host;

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (this.kind) {
            case 0: {
                MyFleetNowViewModel viewModel = ((MapSettingsFragment) this.host).getViewModel();
                // Both the view model field and the stored preference receive the new state.
                viewModel.trafficEnabled.setValue(isChecked);
                viewModel.preferences.setMapTrafficOn(isChecked);
                return;
            }
            case 1: {
                MyFleetNowViewModel viewModel = ((MapSettingsFragment) this.host).getViewModel();
                viewModel.settingEnabled.setValue(isChecked);
                viewModel.preferences.setMapPoiOn(isChecked);
                // loadPois runs only after both updates are made.
                viewModel.loadPois();
                return;
            }
            case 2:
                // The mapping is fixed by the case numbers: 2 WAITING, 3 RESTING, 4 WORKING, 5
                // DRIVING, 6 OFFLINE, 7 OFFLINE_SINCE_MIDNIGHT. Renumbering changes which switch
                // drives which status.
                MyFleetNowViewModel.toggleActivityStatus$default(((MapSettingsFragment) this.host).getViewModel(), ActivityStatus.WAITING, isChecked, false, 4);
                return;
            case 3:
                MyFleetNowViewModel.toggleActivityStatus$default(((MapSettingsFragment) this.host).getViewModel(), ActivityStatus.RESTING, isChecked, false, 4);
                return;
            case 4:
                MyFleetNowViewModel.toggleActivityStatus$default(((MapSettingsFragment) this.host).getViewModel(), ActivityStatus.WORKING, isChecked, false, 4);
                return;
            case 5:
                MyFleetNowViewModel.toggleActivityStatus$default(((MapSettingsFragment) this.host).getViewModel(), ActivityStatus.DRIVING, isChecked, false, 4);
                return;
            case 6:
                MyFleetNowViewModel.toggleActivityStatus$default(((MapSettingsFragment) this.host).getViewModel(), ActivityStatus.OFFLINE, isChecked, false, 4);
                return;
            case 7:
                MyFleetNowViewModel.toggleActivityStatus$default(((MapSettingsFragment) this.host).getViewModel(), ActivityStatus.OFFLINE_SINCE_MIDNIGHT, isChecked, false, 4);
                return;
            default:
                throw null;
        }
    }

    public ActivityStatusToggleListener(int kind, Object host) {
        this.kind = kind;
        this.host = host;
    }
}
