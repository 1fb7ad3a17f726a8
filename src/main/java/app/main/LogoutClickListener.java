/*
 * Dialog button handler that asks the activity's MainViewModel to log out; the button index is
 * ignored, so any button it is set on triggers logout.
 */
package app.main;

import android.content.DialogInterface;

import com.daldator.optifleet.ui.main.MainActivity;

public final class LogoutClickListener  implements DialogInterface.OnClickListener
{
    public final MainActivity activity;

    public LogoutClickListener(final MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int n) {
        this.activity.getViewModel().logout();
    }
}
