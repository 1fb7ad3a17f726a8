/*
 * Observer that opens LoginActivity and finishes the main activity whenever the watched LiveData
 * emits. The value is ignored, so the false that MainViewModel.logout posts to logoutState is
 * enough to trigger it.
 */
package app.main;

import android.content.Intent;

import com.daldator.optifleet.ui.main.MainActivity;
import com.daldator.optifleet.ui.start.LoginActivity;

import androidx.lifecycle.Observer;

public final class LogoutObserver<T> implements Observer<T> {
    public final MainActivity activity;

    public LogoutObserver(final MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onChanged(final Object t) {
        final Intent intent = new Intent(this.activity, LoginActivity.class);
        this.activity.startActivity(intent);
        // Finishing after starting the login screen ends the main activity instead of leaving it
        // behind the login screen.
        this.activity.finish();
    }
}
