/*
 * Click handler that opens FleetStatActivity from the fragment's hosting activity and asks for a
 * result back.
 */
package app.fleet.mapnow.dashboard;

import android.content.Intent;
import android.view.View;

import com.daldator.optifleet.ui.my_fleet_now.melbetro.FleetStatActivity;

import androidx.fragment.app.FragmentActivity;

public final class FleetStatOpenListener implements View.OnClickListener {
    public final MapDashboardFragment fragment;

    public FleetStatOpenListener(MapDashboardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(fragment.requireContext(), FleetStatActivity.class);
        FragmentActivity activity = fragment.getActivity();
        if (activity != null) {
            // The activity starts the screen, not the fragment, so the result goes to the
            // activity's own result callback with request code 100; with no activity attached
            // nothing opens.
            activity.startActivityForResult(intent, 100);
        }
    }
}
