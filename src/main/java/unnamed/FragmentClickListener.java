/*
 * Click handler for the fleet map screen whose kind picks the action: 0 clears the map markers, 1
 * switches to address search mode, and any other kind throws a NullPointerException. target must
 * be a MyFleetNowFragment.
 */
package unnamed;

import android.view.View;

import app.fleet.map.search.MyFleetNowFragment;
import app.fleet.map.search.MyFleetNowViewModel;

public final class FragmentClickListener implements View.OnClickListener {
    public FragmentClickListener(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    public final Object target;

    public final int kind;

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        if (i == 0) {
            ((MyFleetNowFragment) this.target).getMapManager().clearMarkers();
        } else if (i == 1) {
            ((MyFleetNowFragment) this.target).getViewModel().mapMode.setValue(MyFleetNowViewModel.MapMode.ADDRESS_SEARCH);
        } else {
            throw null;
        }
    }
}
