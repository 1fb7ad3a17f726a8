package com.daldator.optifleet.ui.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.daldator.optifleet.R;
import com.daldator.optifleet.ui.main.MainActivity;
import com.google.android.material.navigation.NavigationView;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.ContextFunctionsKt;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import keystore.AndroidKeyStoreProvider;

@RunWith(RobolectricTestRunner.class)
public class StartFlowTest {
    @BeforeClass
    public static void installKeyStore() {
        AndroidKeyStoreProvider.install();
    }

    @After
    public void stopKoin() {
        ContextFunctionsKt.stopKoin();
    }

    /** Runs the main looper until the activity starts another one, for up to ten seconds. */
    static Intent nextStarted(android.app.Activity activity) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) return next;
            Thread.sleep(50);
        }
        return null;
    }

    @Test
    public void withoutAStoredUserTheSplashOpensLogin() throws Exception {
        SplashscreenActivity splash = Robolectric.buildActivity(SplashscreenActivity.class).setup().get();
        Intent next = nextStarted(splash);
        assertNotNull(next);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    /** Runs the main looper until the login accepts the terms (when asked) and starts another activity. */
    static Intent loginResult(LoginActivity login) throws InterruptedException {
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Fragment terms = login.getSupportFragmentManager().findFragmentByTag("terms_and_conditions_dialog");
            if (terms != null && terms.getView() != null) {
                terms.getView().findViewById(R.id.bt_accept).performClick();
            }
            Intent next = shadowOf(login).getNextStartedActivity();
            if (next != null) return next;
            Thread.sleep(50);
        }
        return null;
    }

    @Test
    public void demoLoginReachesMainWithTheDemoUserInTheHeader() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tv_demo).performClick();
        Intent next = loginResult(login);
        assertNotNull(next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        NavigationView drawer = main.findViewById(R.id.nav_view);
        TextView userName = drawer.getHeaderView(0).findViewById(R.id.tv_user_name);
        assertEquals("Demo User", userName.getText().toString());
    }
}
