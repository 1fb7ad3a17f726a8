/*
 * Observes a nullable boolean and routes the splash screen from it: true opens the main activity,
 * false opens the login activity, and null leaves the screen in place. Both launches clear any
 * activities stacked above the target in the task and use a scene transition built from the splash
 * activity.
 */
package app.startup;

import android.app.ActivityOptions;
import android.content.Intent;

import androidx.lifecycle.Observer;

import com.daldator.optifleet.ui.main.MainActivity;
import com.daldator.optifleet.ui.start.LoginActivity;
import com.daldator.optifleet.ui.start.SplashscreenActivity;

public final class SplashNavigationObserver<T> implements Observer<T> {
    public final SplashscreenActivity splashActivity;

    @Override
    public void onChanged(T value) {
        // The cast assumes the observed LiveData holds Booleans, since T itself is never checked.
        Boolean isDataReady = (Boolean) value;
        if (isDataReady != null) {
            if (isDataReady) {
                Intent intent = new Intent(splashActivity, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                splashActivity.startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(splashActivity).toBundle());
            } else {
                Intent intent = new Intent(splashActivity, LoginActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                splashActivity.startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(splashActivity).toBundle());
            }
        }

    }

    public SplashNavigationObserver(SplashscreenActivity splashActivity) {
        this.splashActivity = splashActivity;
    }
}
