/*
 * Keeps six activity-status switches on the map settings screen in step with a list of
 * ActivityStatus values delivered by a LiveData. Each status goes through the same steps: compare
 * the switch with list membership, and only on a mismatch install that status's switch listener
 * and then set the switch. Because the set really changes the state, the new listener fires at
 * once and reports the change to the view model; a switch that already matches gets no new
 * listener in that call.
 */
package app.settings.display;

import android.widget.Switch;

import com.daldator.optifleet.R;
import com.daldator.optifleet.api.domain.models.enums.ActivityStatus;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class ActivityStatusObserver<T> implements androidx.lifecycle.Observer<T> {
    public final MapSettingsFragment mapScreen;

    public ActivityStatusObserver(final MapSettingsFragment mapScreen) {
        this.mapScreen = mapScreen;
    }

    @Override
    public void onChanged(Object value) {
        // The value must be a non-null List; a null value fails at the first contains call below.
        List<ActivityStatus> activityStatuses = (List) value;
        Switch switchR = (Switch) mapScreen.requireView().findViewById(R.id.switch_waiting);
        Intrinsics.checkNotNullExpressionValue(switchR, "switch_waiting");
        // Example: with [WAITING, DRIVING] and an unchecked waiting switch the two differ, so this
        // branch runs; an unchecked resting switch matches its absent status and is left alone.
        if (switchR.isChecked() != activityStatuses.contains(ActivityStatus.WAITING)) {
            ((Switch) mapScreen.requireView().findViewById(R.id.switch_waiting)).setOnCheckedChangeListener(new WaitingSwitchListener(this));
            Switch switchR2 = (Switch) mapScreen.requireView().findViewById(R.id.switch_waiting);
            Intrinsics.checkNotNullExpressionValue(switchR2, "switch_waiting");
            // CompoundButton notifies its listener only when the checked state actually changes,
            // which the enclosing comparison guarantees here.
            switchR2.setChecked(activityStatuses.contains(ActivityStatus.WAITING));
        }

        Switch switchR5 = (Switch) mapScreen.requireView().findViewById(R.id.switch_resting);
        Intrinsics.checkNotNullExpressionValue(switchR5, "switch_resting");
        if (switchR5.isChecked() != activityStatuses.contains(ActivityStatus.RESTING)) {
            ((Switch) mapScreen.requireView().findViewById(R.id.switch_resting)).setOnCheckedChangeListener(new RestingSwitchListener(this));
            Switch switchR6 = (Switch) mapScreen.requireView().findViewById(R.id.switch_resting);
            Intrinsics.checkNotNullExpressionValue(switchR6, "switch_resting");
            switchR6.setChecked(activityStatuses.contains(ActivityStatus.RESTING));
        }

        Switch switchR9 = (Switch) mapScreen.requireView().findViewById(R.id.switch_working);
        Intrinsics.checkNotNullExpressionValue(switchR9, "switch_working");
        if (switchR9.isChecked() != activityStatuses.contains(ActivityStatus.WORKING)) {
            ((Switch) mapScreen.requireView().findViewById(R.id.switch_working)).setOnCheckedChangeListener(new WorkingSwitchListener(this));
            Switch switchR10 = (Switch) mapScreen.requireView().findViewById(R.id.switch_working);
            Intrinsics.checkNotNullExpressionValue(switchR10, "switch_working");
            switchR10.setChecked(activityStatuses.contains(ActivityStatus.WORKING));
        }

        Switch switchR13 = (Switch) mapScreen.requireView().findViewById(R.id.switch_driving);
        Intrinsics.checkNotNullExpressionValue(switchR13, "switch_driving");
        if (switchR13.isChecked() != activityStatuses.contains(ActivityStatus.DRIVING)) {
            ((Switch) mapScreen.requireView().findViewById(R.id.switch_driving)).setOnCheckedChangeListener(new DrivingSwitchListener(this));
            Switch switchR14 = (Switch) mapScreen.requireView().findViewById(R.id.switch_driving);
            Intrinsics.checkNotNullExpressionValue(switchR14, "switch_driving");
            switchR14.setChecked(activityStatuses.contains(ActivityStatus.DRIVING));
        }

        Switch switchR15 = (Switch) mapScreen.requireView().findViewById(R.id.switch_offline);
        Intrinsics.checkNotNullExpressionValue(switchR15, "switch_offline");
        if (switchR15.isChecked() != activityStatuses.contains(ActivityStatus.OFFLINE)) {
            ((Switch) mapScreen.requireView().findViewById(R.id.switch_offline)).setOnCheckedChangeListener(new OfflineSwitchListener(this));
            Switch switchR16 = (Switch) mapScreen.requireView().findViewById(R.id.switch_offline);
            Intrinsics.checkNotNullExpressionValue(switchR16, "switch_offline");
            switchR16.setChecked(activityStatuses.contains(ActivityStatus.OFFLINE));
        }

        // The last status follows the same compare, attach and set order; each block reads and
        // writes only its own switch.
        Switch switchR17 = (Switch) mapScreen.requireView().findViewById(R.id.switch_offline_since_midnight);
        Intrinsics.checkNotNullExpressionValue(switchR17, "switch_offline_since_midnight");
        if (switchR17.isChecked() != activityStatuses.contains(ActivityStatus.OFFLINE_SINCE_MIDNIGHT)) {
            ((Switch) mapScreen.requireView().findViewById(R.id.switch_offline_since_midnight)).setOnCheckedChangeListener(new OfflineSinceMidnightSwitchListener(this));
            Switch switchR18 = (Switch) mapScreen.requireView().findViewById(R.id.switch_offline_since_midnight);
            Intrinsics.checkNotNullExpressionValue(switchR18, "switch_offline_since_midnight");
            switchR18.setChecked(activityStatuses.contains(ActivityStatus.OFFLINE_SINCE_MIDNIGHT));
        }

    }
}
