/*
 * Follows the app from its launcher through SplashscreenActivity, LoginActivity and MainActivity
 * without a server, using the demo entry. Activities are started with an intent or none, and each
 * screen's next started intent is followed to decide where the app went. Two tests call demoMain
 * first only for the user it leaves stored, and then start the splash again to see whether login
 * is skipped or shown.
 */
package com.daldator.optifleet.ui.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import app.alert.message.PhoneCallRequest;
import com.daldator.optifleet.R;
import com.daldator.optifleet.ui.main.MainActivity;
import com.google.android.material.navigation.NavigationView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.ContextFunctionsKt;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import keystore.AndroidKeyStoreProvider;

/** The app from its launcher: splash, login and the main screen, in demo mode. */
@RunWith(RobolectricTestRunner.class)
public class StartFlowTest extends AppFlow {
    @Test
    public void withoutAStoredUserTheSplashOpensLogin() throws Exception {
        // With no user stored, the splash's next activity must be the login screen.
        Intent next = nextStarted(start(SplashscreenActivity.class, null));
        assertNotNull(next);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void demoLoginReachesMainWithTheDemoUserInTheHeader() throws Exception {
        MainActivity main = demoMain();
        NavigationView drawer = main.findViewById(R.id.nav_view);
        TextView userName = drawer.getHeaderView(0).findViewById(R.id.tv_user_name);
        assertEquals("Demo User", userName.getText().toString());
    }

    @Test
    public void emptyFieldsShowTheNoCredentialsMessage() throws Exception {
        LoginActivity login = start(LoginActivity.class, null);
        // Connect is clicked with both fields empty; the no-credentials snackbar must show and
        // nothing be started.
        login.findViewById(R.id.bt_connect).performClick();
        settle();
        assertEquals(login.getString(R.string.error_no_credentials), snackbarText(login));
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void aStoredUserStartsStraightIntoMain() throws Exception {
        demoMain();
        // After demoMain has stored a user, a fresh splash must skip login and open MainActivity.
        Intent next = nextStarted(start(SplashscreenActivity.class, null));
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void logoutReturnsToLoginAndClearsTheUser() throws Exception {
        MainActivity main = demoMain();
        NavigationView drawer = main.findViewById(R.id.nav_view);
        main.onNavigationItemSelected(drawer.getMenu().findItem(R.id.nav_logout));
        AlertDialog dialog = (AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // Logout first asks in an AlertDialog; its positive button confirms.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent next = nextStarted(main);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // Starting the splash again shows the stored user was cleared, not just that the login
        // screen opened.
        Intent afterRestart = nextStarted(start(SplashscreenActivity.class, null));
        assertEquals(LoginActivity.class.getName(), afterRestart.getComponent().getClassName());
    }

    @Test
    public void afterTheDeviceTurnsTheInfoPopupsButtonStillClosesIt() throws Exception {
        LoginActivity login = start(LoginActivity.class, null);
        login.findViewById(R.id.ivLoginInfo).performClick();
        settle();
        // The activity is rebuilt as on a rotation; the popup is looked up by the same empty tag
        // in the new activity, and its right button must remove it.
        LoginActivity turned = (LoginActivity) recreate(login);
        settle();
        turned.getSupportFragmentManager().findFragmentByTag("").requireView().findViewById(R.id.btRight).performClick();
        settle();
        assertNull(turned.getSupportFragmentManager().findFragmentByTag(""));
    }

    @Test
    public void aCallRequestInDemoModeStartsNoCall() throws Exception {
        MainActivity main = demoMain();
        // A call request posted on the default EventBus must start nothing in demo mode and show
        // the demo restriction snackbar.
        EventBus.getDefault().post(new PhoneCallRequest("+33600000001"));
        settle();
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals(main.getString(R.string.demo_restriction_text), snackbarText(main));
    }
}
