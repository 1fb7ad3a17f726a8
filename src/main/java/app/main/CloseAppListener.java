package app.main;

import android.content.DialogInterface;

import com.daldator.optifleet.ui.main.MainActivity;

/**
 * "Yes" of the close-app question: finishes the main screen, which closes the app.
 */
public final class CloseAppListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public CloseAppListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.activity.finish();
    }
}
