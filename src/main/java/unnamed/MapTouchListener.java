/*
 * Hides the soft keyboard of the ClosestTruckFragment host when a touch reaches the view. Actions
 * 0 and 1 behave the same, and other values throw a NullPointerException.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import app.fleet.closest.ClosestTruckFragment;

public final class MapTouchListener implements View.OnTouchListener {
    public final int action;
    public final Object host;

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        int i = this.action;
        if (i != 0) {
            if (i == 1) {
                ClosestTruckFragment.hideSoftInput((ClosestTruckFragment) this.host);
                // Returning false leaves the event unconsumed, so the touched view still handles
                // it.
                return false;
            }
            throw null;
        }
        ClosestTruckFragment.hideSoftInput((ClosestTruckFragment) this.host);
        return false;
    }

    public MapTouchListener(int action, Object host) {
        this.action = action;
        this.host = host;
    }
}
