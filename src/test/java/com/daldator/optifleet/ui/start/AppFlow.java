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

/** Starts the app's activities under Robolectric with the host's keystore stand-in, and stops them and Koin after each test. */
public abstract class AppFlow {
    private final List<ActivityController<?>> started = new ArrayList<>();

    @BeforeClass
    public static void installKeyStore() {
        AndroidKeyStoreProvider.install();
    }

    @After
    public void stopApp() {
        closeActivities();
        ContextFunctionsKt.stopKoin();
    }

    /** Closes every started activity, as leaving the app does; its stored data stays. */
    protected void closeActivities() {
        for (ActivityController<?> controller : started) {
            try {
                controller.pause().stop().destroy();
            } catch (RuntimeException alreadyGone) {
                // an activity that finished itself
            }
        }
        started.clear();
    }

    protected <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        started.add(controller);
        return controller.get();
    }

    /** Pauses and resumes a started activity, as coming back from another screen does. */
    protected void resume(Activity activity) {
        for (ActivityController<?> controller : started) {
            if (controller.get() == activity) controller.pause().resume();
        }
    }

    /** Recreates a started activity, as turning the device does, and returns the new one. */
    protected Activity recreate(Activity activity) {
        for (ActivityController<?> controller : started) {
            if (controller.get() == activity) return controller.recreate().get();
        }
        return null;
    }

    /** What the app's Koin registry hands out for [type]. */
    protected static <T> T inject(Class<T> type) {
        return app.fleet.model.TruckDataUtilsKt.getKoinInstance().get_scopeRegistry().getRootScope()
                .get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(type), null, null);
    }

    /** Lets the background work and the main looper run for a while. */
    protected static void settle() throws InterruptedException {
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** Runs the main looper until the activity starts another one (accepting the terms when asked), for up to fifteen seconds. */
    protected static Intent nextStarted(Activity activity) throws InterruptedException {
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (activity instanceof LoginActivity) {
                Fragment terms = ((LoginActivity) activity).getSupportFragmentManager().findFragmentByTag("terms_and_conditions_dialog");
                if (terms != null && terms.getView() != null) terms.getView().findViewById(R.id.bt_accept).performClick();
            }
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) return next;
            Thread.sleep(50);
        }
        return null;
    }

    protected static String snackbarText(Activity activity) {
        View text = activity.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_text);
        return text == null ? null : ((TextView) text).getText().toString();
    }

    protected MainActivity demoMain() throws InterruptedException {
        LoginActivity login = start(LoginActivity.class, null);
        login.findViewById(R.id.tv_demo).performClick();
        Intent next = nextStarted(login);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = start(MainActivity.class, next);
        settle();
        return main;
    }

}
