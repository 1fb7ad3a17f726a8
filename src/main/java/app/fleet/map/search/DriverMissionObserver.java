/*
 * Shows a MissionContactDialog for each non-null Journey the observed LiveData emits, using the
 * fragment's fragment manager; null values are skipped.
 */
package app.fleet.map.search;

import androidx.lifecycle.Observer;

import app.contact.ui.MissionContactDialog;
import app.model.Journey;

public final class DriverMissionObserver<T> implements Observer<T> {
    public final MyFleetNowFragment this$0;

    public DriverMissionObserver(MyFleetNowFragment myFleetNowFragment) {
        this.this$0 = myFleetNowFragment;
    }

    @Override
    public void onChanged(Object o) {
        Journey it = (Journey) o;
        if (it != null) {
            // The "DriverMission" tag lets the fragment manager find this dialog again by tag.
            MissionContactDialog.newInstance(it).show(this.this$0.requireFragmentManager(), "DriverMission");
        }
    }
}
