/*
 * Walks the app at phone size from the splash through the demo entry on the login screen into the
 * main screen, then through the map legend, each drawer entry, a truck's eco-score details and the
 * fleet statistics screen, checking each screen reached with checkScreen. tap and checkScreen both
 * send their touches to the window's root view at the middle of the visible rectangle, so the
 * hierarchy's own hit testing decides which view gets them. After each tap, frames runs the looper
 * and draws every window, so the next step sees the new screen. The order matters: each step looks
 * for a view that the step before brought on screen.
 */
package com.daldator.optifleet.ui.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.daldator.optifleet.R;
import com.daldator.optifleet.ui.main.MainActivity;
import com.daldator.optifleet.ui.my_fleet_now.melbetro.FleetStatActivity;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * The app on a phone of 360 by 740 dp, followed by touch from its first screen: each touch goes to
 * whatever the screen shows at that point, and every control and text on each screen reached must
 * have a size, lie on the screen (or in a list, scroll view or drawer that brings it there) and
 * take a touch at its middle.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class PhoneWalkTest extends AppFlow {

    /** Runs the main looper and draws every window, as the display does, for about 0.8 s. */
    static void frames() throws InterruptedException {
        // 40 rounds of 20 ms of looper time make the 0.8 s; the short real sleep lets work on
        // other threads run between rounds.
        for (int i = 0; i < 40; i++) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            Thread.sleep(5);
            for (View window : WindowManagerGlobal.getInstance().getWindowViews()) {
                // Windows not yet laid out have width 0, and Bitmap.createBitmap throws for a zero
                // width, so they are skipped. Drawing into a throwaway bitmap runs each view's
                // drawing code as a real frame would.
                if (window.getWidth() > 0) window.draw(new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888)));
            }
        }
    }

    /**
     * Builds one event at window coordinates with equal down and event times, and returns it to
     * the MotionEvent pool once dispatched.
     */
    static void touch(View root, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        root.dispatchTouchEvent(event);
        event.recycle();
    }

    /** Puts a finger on the view's middle and lifts it. */
    static void tap(View view) throws InterruptedException {
        Rect place = new Rect();
        // getGlobalVisibleRect returns false when no part of the view shows, which fails with the
        // view's name; otherwise the touch goes to the middle of the visible part only.
        assertTrue(name(view) + " is not on the screen", view.getGlobalVisibleRect(place));
        touch(view.getRootView(), MotionEvent.ACTION_DOWN, place.exactCenterX(), place.exactCenterY());
        touch(view.getRootView(), MotionEvent.ACTION_UP, place.exactCenterX(), place.exactCenterY());
        frames();
    }

    static String name(View view) {
        // Views without an id are named by their class, such as a toolbar's ImageButton; others by
        // their resource entry name, such as tv_demo.
        return view.getId() == View.NO_ID ? view.getClass().getSimpleName() : view.getResources().getResourceEntryName(view.getId());
    }

    /** The list, scroll view, pager or drawer around the view, which may hold it out of sight. */
    static View mover(View view) {
        // Climbs the parents until one is not a View, returning the nearest container of the
        // listed kinds, or null when none encloses the view.
        for (Object parent = view.getParent(); parent instanceof View; parent = ((View) parent).getParent()) {
            if (parent instanceof RecyclerView || parent instanceof AbsListView || parent instanceof ScrollView
                    || parent instanceof NestedScrollView || parent instanceof ViewPager || parent instanceof NavigationView) return (View) parent;
        }
        return null;
    }

    /** Checks each control and text with an id that the screen shows under [root]. */
    static void checkScreen(String screen, View root) throws InterruptedException {
        // A hidden or gone view hides its whole subtree, so nothing below it is checked.
        if (root.getVisibility() != View.VISIBLE) return;
        if (root instanceof ViewGroup) {
            // Children are checked before the view itself, so a failing inner view is reported
            // before its parent is looked at.
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) checkScreen(screen, ((ViewGroup) root).getChildAt(i));
        }
        boolean control = root.isClickable() && root.isEnabled();
        boolean content = root instanceof TextView && ((TextView) root).getText().length() > 0
                || root instanceof ImageView && ((ImageView) root).getDrawable() != null;
        // Only views whose id has 0x7f as its top byte, as Android gives the app's own resource
        // ids, are checked; framework and id-less views are skipped, as is any view that is
        // neither an enabled clickable control nor non-empty text or an image with a drawable.
        if (root.getId() == View.NO_ID || root.getId() >>> 24 != 0x7f || !(control || content)) return;
        String what = screen + ": " + name(root) + " ";
        assertTrue(what + "is 0 px", root.getWidth() > 0 && root.getHeight() > 0);
        Rect place = new Rect();
        boolean seen = root.getGlobalVisibleRect(place);
        View mover = mover(root);
        if (mover != null) {
            Rect room = new Rect();
            // Inside a list, scroll view, pager or drawer, a view is checked only when its visible
            // middle lies inside the container's visible area, so a row scrolled away or a pager
            // page off to the side is skipped, not failed.
            if (!seen || !mover.getGlobalVisibleRect(room) || !room.contains(place.centerX(), place.centerY())) return;
        }
        // Outside such a container the visible rectangle must match the full width and height, so
        // a view clipped by the screen edge or by a parent fails; inside one, partial visibility
        // is accepted.
        assertTrue(what + "is off the screen", seen && (mover != null || place.width() == root.getWidth() && place.height() == root.getHeight()));
        if (!control) return;
        View window = root.getRootView();
        touch(window, MotionEvent.ACTION_DOWN, place.exactCenterX(), place.exactCenterY());
        // The press is held 150 ms of looper time, longer than the tap timeout after which a view
        // in a scrolling container shows its pressed state.
        ShadowLooper.idleMainLooper(150, TimeUnit.MILLISECONDS);
        boolean reached = root.isPressed();
        // Cancelling rather than lifting lets isPressed report whether the touch reached the view
        // without firing its click and changing the screen mid-check.
        touch(window, MotionEvent.ACTION_CANCEL, place.exactCenterX(), place.exactCenterY());
        assertTrue(what + "is not reached by a touch", reached);
    }

    static View navigationButton(Toolbar toolbar) {
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            // Returns the toolbar's first ImageButton child, used as the drawer button, or null
            // when it has none.
            if (toolbar.getChildAt(i) instanceof android.widget.ImageButton) return toolbar.getChildAt(i);
        }
        return null;
    }

    @Test
    public void theScreensReachedByTouchFromTheStartShowEachControlWhereATouchReachesIt() throws Exception {
        // The splash gets no intent; the intent it starts next is handed to the login screen.
        Intent next = nextStarted(start(SplashscreenActivity.class, null));
        LoginActivity login = start(LoginActivity.class, next);
        frames();
        checkScreen("login", login.getWindow().getDecorView());
        tap(login.findViewById(R.id.tv_demo));
        MainActivity main = start(MainActivity.class, nextStarted(login));
        settle();
        frames();
        checkScreen("map", main.getWindow().getDecorView());

        tap(main.findViewById(R.id.action_legend));
        checkScreen("map legend", main.getWindow().getDecorView());
        tap(main.findViewById(R.id.iv_close_legend));

        // Each pass opens the drawer from the toolbar button, checks the drawer, picks one entry
        // and checks the screen that entry shows.
        int[] items = {R.id.nav_truck, R.id.nav_driver, R.id.nav_poi, R.id.nav_alerts, R.id.nav_lexicon, R.id.nav_info, R.id.nav_settings, R.id.nav_fenlanor};
        for (int item : items) {
            tap(navigationButton(main.findViewById(R.id.toolbar)));
            NavigationView drawer = main.findViewById(R.id.nav_view);
            checkScreen("drawer", drawer);
            tap(drawer.findViewById(item));
            settle();
            frames();
            // The activity title must equal the menu item's title, showing that the tap reached
            // that entry and not something behind it.
            assertEquals(drawer.getMenu().findItem(item).getTitle().toString(), main.getTitle().toString());
            checkScreen(name(drawer.findViewById(item)), main.getWindow().getDecorView());
        }

        // The walk ends on the eco score, and goes on to its truck tab.
        TabLayout tabs = main.findViewById(R.id.tabLayout);
        tap(tabs.getTabAt(1).view);
        settle();
        ViewPager pager = main.findViewById(R.id.viewPager);
        // The pager's child order need not match its page order; the page on screen is the child
        // whose left edge equals the pager's scroll position.
        View trucks = pager.getChildAt(0).getLeft() == pager.getScrollX() ? pager.getChildAt(0) : pager.getChildAt(1);
        tap(((RecyclerView) trucks.findViewById(R.id.lv_fenlanor)).getChildAt(0));
        settle();
        frames();
        checkScreen("truck eco-score details", main.getWindow().getDecorView());
        // The details screen has its own tab layout under the same id, so it is looked up again;
        // its tab 1 holds the information checked next.
        tap(((TabLayout) main.findViewById(R.id.tabLayout)).getTabAt(1).view);
        checkScreen("truck eco-score information", main.getWindow().getDecorView());
        // Leaves the details before the drawer is opened again.
        main.onBackPressed();
        settle();

        tap(navigationButton(main.findViewById(R.id.toolbar)));
        tap(main.findViewById(R.id.nav_my_fleet_know));
        settle();
        tap(main.findViewById(R.id.layout_offline_trucks));
        // The tile starts a new activity instead of changing the main screen, so the walk follows
        // that intent into FleetStatActivity.
        next = shadowOf(main).getNextStartedActivity();
        assertNotNull("the active-trucks tile opens nothing", next);
        FleetStatActivity stats = start(FleetStatActivity.class, next);
        settle();
        frames();
        checkScreen("fleet statistics", stats.getWindow().getDecorView());
    }
}
