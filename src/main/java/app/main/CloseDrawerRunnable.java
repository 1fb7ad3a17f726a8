/*
 * Closes the main screen's navigation drawer when run, looking the DrawerLayout up by id in the
 * given activity on each run instead of holding the view.
 */
package app.main;

import androidx.drawerlayout.widget.DrawerLayout;

import com.daldator.optifleet.R;
import com.daldator.optifleet.ui.main.MainActivity;

public final class CloseDrawerRunnable  implements Runnable
{
    public final MainActivity activity;

    public CloseDrawerRunnable(final MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void run() {
    ((DrawerLayout) (activity).findViewById(R.id.drawer_layout)).closeDrawer(8388611);
    }
}
