/*
 * Runs the app from the splash screen under Robolectric with native graphics and saves a PNG after
 * each step. After the splash, the login screen signs in either as demo or with the launcher.login
 * credentials, choosing the tab from launcher.api. If no next activity starts, the login result is
 * saved and the run ends. Otherwise the main screen opens, and each drawer item is selected in
 * turn, settled and captured.
 */
package com.daldator.optifleet.ui.start;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.EditText;

import com.daldator.optifleet.R;
import com.daldator.optifleet.ui.main.MainActivity;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (not a test; the normal test run leaves it out): runs the app from its launcher
 * under Robolectric, in demo mode, or with -Dlauncher.login=user:password against the server
 * stand-in started here (-Dlauncher.api=new for the new API's tab; in demo mode the stand-in answers
 * the HERE matrix routing of closest trucks and go to destination), and writes a PNG of each screen
 * it reaches to target/screens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher extends ServerFlow {
    static void png(Activity activity, String name) throws IOException {
        View root = activity.getWindow().getDecorView();
        // Keeps width and height at least 1 because Bitmap.createBitmap rejects a zero size, which
        // a view that has not been laid out would give.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + name + ".png");
        // Creates target/screens if needed. The quality argument is ignored for PNG, since PNG is
        // lossless.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Launcher: " + activity.getClass().getSimpleName() + " -> " + file);
    }

    @Test
    public void run() throws Exception {
        SplashscreenActivity splash = start(SplashscreenActivity.class, null);
        png(splash, "01-splash");
        Intent next = nextStarted(splash);
        // Only a login screen gets the sign-in step; any other next activity is started as
        // MainActivity.
        if (next.getComponent().getClassName().equals(LoginActivity.class.getName())) {
            LoginActivity login = start(LoginActivity.class, next);
            png(login, "02-login");
            String credentials = System.getProperty("launcher.login");
            if (credentials == null) {
                login.findViewById(R.id.tv_demo).performClick();
            } else {
                ((TabLayout) login.findViewById(R.id.oldNewOptifleetTabLayout)).getTabAt("new".equals(System.getProperty("launcher.api")) ? 1 : 0).select();
                ((EditText) login.findViewById(R.id.et_login)).setText(credentials.substring(0, credentials.indexOf(':')));
                ((EditText) login.findViewById(R.id.et_password)).setText(credentials.substring(credentials.indexOf(':') + 1));
                // The credentials were split at the first colon, so user:pa:ss signs in as user
                // with password pa:ss. The tab is index 1 for launcher.api=new and 0 otherwise.
                login.findViewById(R.id.bt_connect).performClick();
            }
            next = nextStarted(login);
            // nextStarted returns null when no activity starts within its fifteen-second wait,
            // e.g. after a refused login.
            if (next == null) {
                png(login, "03-login-result");
                return;
            }
        }
        MainActivity main = start(MainActivity.class, next);
        settle();
        png(main, "03-main");
        NavigationView drawer = main.findViewById(R.id.nav_view);
        int[] items = {R.id.nav_truck, R.id.nav_driver, R.id.nav_poi, R.id.nav_alerts, R.id.nav_fenlanor, R.id.nav_lexicon, R.id.nav_settings, R.id.nav_info};
        for (int i = 0; i < items.length; i++) {
            main.onNavigationItemSelected(drawer.getMenu().findItem(items[i]));
            settle();
            // Files are numbered from 04, after the first three captures. Each is named by the
            // item's resource entry without its first four characters, so nav_truck at index 0
            // becomes 04-truck.
            png(main, String.format("%02d-%s", i + 4, main.getResources().getResourceEntryName(items[i]).substring(4)));
        }
    }
}
