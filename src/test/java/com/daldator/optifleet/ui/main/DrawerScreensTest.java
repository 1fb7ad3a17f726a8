/*
 * Robolectric tests of the drawer's screens after a demo login. Each test reaches the main screen
 * through AppFlow.demoMain and opens a screen with show, which selects a drawer item and returns
 * the view of the fragment tagged DrawerContent. The test then drives that screen through clicks,
 * searches, EventBus posts or options items, and calls settle before reading the adapters' fields.
 * The field main, set by open or demoMain, must be set before show or search is called. Expected
 * counts and names come from the demo data: six trucks and five POIs.
 */
package com.daldator.optifleet.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.alert.section.AlertCategoryItem;
import app.alert.section.AlertItem;
import app.alert.viewmodel.AlertChildItemViewModel;
import app.fenlanor.list.FenlanorItemViewModel;
import app.fenlanor.list.FenlanorListAdapter;
import app.alerts.model.UnitSystem;
import app.fleet.model.Poi;
import app.repository2.OptifleetPreferences;
import app.fleet.model.Truck;
import app.poi.PoiAdapter;
import app.trucks.viewmodel.TruckListItem;
import com.daldator.optifleet.R;
import com.daldator.optifleet.ui.start.AppFlow;
import com.google.android.material.navigation.NavigationView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ui.tree.TreeNode;
import ui.tree.TreeNodeAdapter;

/** The drawer's screens, opened from the main screen in demo mode. */
@RunWith(RobolectricTestRunner.class)
public class DrawerScreensTest extends AppFlow {
    /**
     * The current test's main activity. show and search read it, so calling them before open or
     * demoMain fails on a null main.
     */
    MainActivity main;

    /**
     * Does a fresh demo login on each call, then shows the screen for the given drawer item.
     */
    View open(int item) throws InterruptedException {
        main = demoMain();
        return show(item);
    }

    /** Submits a query in the toolbar's search field. */
    void search(String query) {
        android.view.MenuItem search = ((androidx.appcompat.widget.Toolbar) main.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_search);
        // The search item's selection is routed through the activity as an options-panel click.
        // The action view's query is then set with submit true, which submits it.
        main.onMenuItemSelected(android.view.Window.FEATURE_OPTIONS_PANEL, search);
        ((androidx.appcompat.widget.SearchView) search.getActionView()).setQuery(query, true);
    }

    @Test
    public void theTrucksListShowsEachDemoTruckWithItsDriverUnderItsGroup() throws Exception {
        // Groups are the top visible nodes; a group with null children is skipped, and each child
        // holds a TruckListItem. Rows read as name/driver last name, with nothing after the slash
        // when a truck has no driver, e.g. AB-101-CD/Martin.
        RecyclerView list = open(R.id.nav_truck).findViewById(R.id.lv_truck);
        List<String> rows = new ArrayList<>();
        for (Object group : ((TreeNodeAdapter) list.getAdapter()).visibleNodes) {
            if (((TreeNode<?>) group).children == null) continue;
            for (Object child : ((TreeNode<?>) group).children) {
                Truck truck = ((TruckListItem) ((TreeNode<?>) child).content).truck;
                rows.add(truck.name + "/" + (truck.currentDriver == null ? "" : truck.currentDriver.lastName));
            }
        }
        assertEquals(6, rows.size());
        assertTrue(rows.contains("AB-101-CD/Martin"));
        assertTrue(rows.contains("IJ-606-KL/Petit"));
    }

    @Test
    public void aTruckSearchNarrowsTheListToMatchingNames() throws Exception {
        RecyclerView list = open(R.id.nav_truck).findViewById(R.id.lv_truck);
        // The lowercase query still matches names starting with AB-, so matching ignores case; two
        // demo trucks have that prefix.
        search("ab-");
        settle();
        int trucks = 0;
        for (Object group : ((TreeNodeAdapter) list.getAdapter()).visibleNodes) {
            List<?> children = ((TreeNode<?>) group).children;
            if (children == null) continue;
            for (Object child : children) {
                assertTrue(((TruckListItem) ((TreeNode<?>) child).content).truck.name.startsWith("AB-"));
                trucks++;
            }
        }
        assertEquals(2, trucks);
    }

    @Test
    public void thePoiListIsSortedByName() throws Exception {
        RecyclerView list = open(R.id.nav_poi).findViewById(R.id.lv_poi);
        // The adapter's items are in display order: Annecy warehouse comes first and Geneva
        // customs last.
        List<?> pois = ((PoiAdapter) list.getAdapter()).items;
        assertEquals(5, pois.size());
        assertEquals("Annecy warehouse", ((Poi) pois.get(0)).name);
        assertEquals("Geneva customs", ((Poi) pois.get(pois.size() - 1)).name);
    }

    @Test
    public void aPoiSearchSkipsAPoiWithoutAName() throws Exception {
        main = demoMain();
        // A POI saved with no fields set, and so with no name, is added before the list opens.
        // show is used instead of open to keep this login and its data. The search must pass over
        // the unnamed POI rather than fail.
        new com.daldator.optifleet.data.database.ormlite.daos.OrmLitePoiDao(main).createOrUpdate(new com.daldator.optifleet.data.database.ormlite.entities.OrmLitePoi());
        RecyclerView list = show(R.id.nav_poi).findViewById(R.id.lv_poi);
        search("annecy");
        settle();
        List<?> pois = ((PoiAdapter) list.getAdapter()).items;
        assertEquals(1, pois.size());
        assertEquals("Annecy warehouse", ((Poi) pois.get(0)).name);
    }

    @Test
    public void withPoisOnTheMapAPoiPositionOpensTheMapOnThatPoi() throws Exception {
        // Switches POIs on the map on through the Koin preferences before the demo login.
        preferences().setMapPoiOn(true);
        RecyclerView list = open(R.id.nav_poi).findViewById(R.id.lv_poi);
        // Measure and layout make the RecyclerView bind its rows; without them, getChildAt(0) has
        // no child view to click.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 5000);
        list.getChildAt(0).findViewById(R.id.bt_show_position).performClick();
        settle();
        // The map fragment takes the DrawerContent tag, is in POI info mode, and names the first
        // POI.
        app.fleet.map.search.MyFleetNowFragment map = (app.fleet.map.search.MyFleetNowFragment) main.getSupportFragmentManager().findFragmentByTag("DrawerContent");
        assertEquals(app.fleet.map.search.MyFleetNowViewModel.MapMode.POI_INFO_MAP, map.getViewModel().mapMode.getValue());
        assertEquals("Annecy warehouse", ((android.widget.TextView) map.poiInfoFragment.requireView().findViewById(R.id.tv_poi_name)).getText().toString());
    }

    @Test
    public void inDemoModeTheSupportLinkShowsTheRestrictionInsteadOfAMail() throws Exception {
        open(R.id.nav_info).findViewById(R.id.support_email).performClick();
        settle();
        // No activity, such as a mail app, is started; the restriction text shows in a snackbar
        // instead.
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals(main.getString(R.string.demo_restriction_text), snackbarText(main));
    }

    @Test
    public void theAlertsListCountsTodaysUnreadDemoAlertsPerCategory() throws Exception {
        RecyclerView list = open(R.id.nav_alerts).findViewById(R.id.lv_alert);
        int unread = 0;
        // Sums each category node's position field as that category's unread count.
        for (Object node : ((TreeNodeAdapter) list.getAdapter()).visibleNodes) {
            Object content = ((TreeNode<?>) node).content;
            if (content instanceof AlertCategoryItem) unread += ((AlertCategoryItem) content).position;
        }
        // Expected unread alerts per truck are the current hour plus one, capped at three, times
        // six trucks. At 01:xx that is 2 × 6 = 12, and from 02:00 on it is 3 × 6 = 18.
        int perTruck = Math.min(3, java.util.Calendar.getInstance().get(java.util.Calendar.HOUR_OF_DAY) + 1);
        assertEquals(6 * perTruck, unread);
    }

    @Test
    public void anAlertsPositionOpensItsMapWithTheGeocodedAddress() throws Exception {
        RecyclerView list = open(R.id.nav_alerts).findViewById(R.id.lv_alert);
        View alertRow = null;
        // Makes up to four rounds: lay the list out, look for a row with a position button, and if
        // none is visible, click the last row to expand it and settle. If every round fails,
        // alertRow stays null and the click below throws.
        for (int round = 0; round < 4 && alertRow == null; round++) {
            list.measure(0, 0);
            list.layout(0, 0, 1000, 20000);
            for (int i = 0; i < list.getChildCount() && alertRow == null; i++) {
                if (list.getChildAt(i).findViewById(R.id.bt_show_position) != null) alertRow = list.getChildAt(i);
            }
            if (alertRow == null) {
                list.getChildAt(list.getChildCount() - 1).performClick();
                settle();
            }
        }
        alertRow.findViewById(R.id.bt_show_position).performClick();
        settle();
        // The alert map is the fragment tagged alertmap. Its address text must contain France,
        // Suisse or Italia, and it doubles as the assertion message.
        String address = ((android.widget.TextView) main.getSupportFragmentManager().findFragmentByTag("alertmap").requireView().findViewById(R.id.tv_address)).getText().toString();
        assertTrue(address, address.contains("France") || address.contains("Suisse") || address.contains("Italia"));
    }

    /**
     * Selects the item through the activity as a drawer tap would, settles, and returns the
     * DrawerContent fragment's view. requireView throws if that fragment has no view.
     */
    View show(int item) throws InterruptedException {
        main.onNavigationItemSelected(((NavigationView) main.findViewById(R.id.nav_view)).getMenu().findItem(item));
        settle();
        return main.getSupportFragmentManager().findFragmentByTag("DrawerContent").requireView();
    }

    /**
     * Searches depth-first through the nodes and their children for an AlertItem whose alert has
     * the given type.
     */
    static boolean hasAlertOfType(List<?> nodes, app.alerts.model.AlertType type) {
        for (Object node : nodes) {
            Object content = ((TreeNode<?>) node).content;
            if (content instanceof AlertItem && ((AlertItem) content).alert.alertType == type) return true;
            if (((TreeNode<?>) node).children != null && hasAlertOfType(((TreeNode<?>) node).children, type)) return true;
        }
        return false;
    }

    @Test
    public void anAlertTypeSwitchedOffInTheSettingsIsGoneFromTheAlerts() throws Exception {
        app.alerts.model.AlertType type = app.alerts.model.AlertType.FUELLEVEL_CHANGED_WHILE_OFF;
        RecyclerView alerts = open(R.id.nav_alerts).findViewById(R.id.lv_alert);
        // The demo alerts include this type before the setting changes.
        assertTrue(hasAlertOfType(((TreeNodeAdapter) alerts.getAdapter()).visibleNodes, type));
        RecyclerView settings = show(R.id.nav_settings).findViewById(R.id.alert_settings_layout);
        settings.measure(0, 0);
        settings.layout(0, 0, 1000, 20000);
        // The row is found by the type's displayed name, and only that row's switch is turned off.
        // Saving goes through the fragment's options item, and the alerts are rebuilt by showing
        // the screen again.
        for (int i = 0; i < settings.getChildCount(); i++) {
            android.widget.TextView name = settings.getChildAt(i).findViewById(R.id.tv_alert_name);
            if (name != null && name.getText().toString().equals(main.getString(R.string.alert_type_fuellevel_changed_while_off)))
                ((android.widget.Switch) settings.getChildAt(i).findViewById(R.id.switch_alert)).setChecked(false);
        }
        main.getSupportFragmentManager().findFragmentByTag("DrawerContent").onOptionsItemSelected(new org.robolectric.fakes.RoboMenuItem(R.id.action_save));
        settle();
        alerts = show(R.id.nav_alerts).findViewById(R.id.lv_alert);
        assertTrue(!hasAlertOfType(((TreeNodeAdapter) alerts.getAdapter()).visibleNodes, type));
    }

    /**
     * Computes the same per-category sum as the count test above.
     */
    int unreadAlerts(RecyclerView list) {
        int unread = 0;
        for (Object node : ((TreeNodeAdapter) list.getAdapter()).visibleNodes) {
            Object content = ((TreeNode<?>) node).content;
            if (content instanceof AlertCategoryItem) unread += ((AlertCategoryItem) content).position;
        }
        return unread;
    }

    @Test
    public void readingAnAlertLowersTheUnreadCountAndMarkAllClearsIt() throws Exception {
        RecyclerView list = open(R.id.nav_alerts).findViewById(R.id.lv_alert);
        int before = unreadAlerts(list);
        AlertItem first = null;
        // Takes the first alert of the first type node that has alerts, in the first category
        // where one exists. Once first is set, later categories are skipped.
        for (Object category : ((TreeNodeAdapter) list.getAdapter()).visibleNodes) {
            List<?> types = ((TreeNode<?>) category).children;
            if (first == null && types != null && !types.isEmpty() && ((TreeNode<?>) types.get(0)).children != null && !((TreeNode<?>) types.get(0)).children.isEmpty())
                first = (AlertItem) ((TreeNode<?>) ((TreeNode<?>) types.get(0)).children.get(0)).content;
        }
        // Posting the alert's view model on the default EventBus reads that alert, so the unread
        // total drops by one.
        EventBus.getDefault().post(new AlertChildItemViewModel(first));
        settle();
        assertEquals(before - 1, unreadAlerts(list));
        main.getSupportFragmentManager().findFragmentByTag("DrawerContent")
                .onOptionsItemSelected(new org.robolectric.fakes.RoboMenuItem(R.id.action_mark_all_as_read));
        settle();
        // After mark all as read, the list fetched afresh from the DrawerContent view must show
        // zero unread.
        assertEquals(0, unreadAlerts((RecyclerView) main.getSupportFragmentManager().findFragmentByTag("DrawerContent").requireView().findViewById(R.id.lv_alert)));
    }

    @Test
    public void theEcoScoreRanksTheDemoDriversBestFirst() throws Exception {
        View screen = open(R.id.nav_fenlanor);
        settle();
        List<?> rows = ((FenlanorListAdapter) ((RecyclerView) screen.findViewById(R.id.lv_fenlanor)).getAdapter()).items;
        assertEquals(6, rows.size());
        // Totals must not increase down the list, and row i must carry ranking i + 1. The loop
        // starts at 1, so only rows two to six have their ranking checked.
        for (int i = 1; i < rows.size(); i++) {
            FenlanorItemViewModel before = (FenlanorItemViewModel) rows.get(i - 1), after = (FenlanorItemViewModel) rows.get(i);
            assertTrue(before.fenlanor.fenlanorTotal >= after.fenlanor.fenlanorTotal);
            assertEquals(Integer.valueOf(i + 1), after.ranking);
        }
    }

    @Test
    public void choosingLastMonthStoresThePeriodAndShowsItsScores() throws Exception {
        View screen = open(R.id.nav_fenlanor);
        // The date row opens the dialog tagged dialog, where last month is picked and confirmed.
        screen.findViewById(R.id.fenlanor_date_layout).performClick();
        settle();
        View dialog = main.getSupportFragmentManager().findFragmentByTag("dialog").requireView();
        dialog.findViewById(R.id.tv_last_month).performClick();
        dialog.findViewById(R.id.tv_ok).performClick();
        settle();
        assertEquals(app.alerts.model.DateRange.LAST_MONTH, preferences().getFenlanorPeriod());
        List<?> rows = ((FenlanorListAdapter) ((RecyclerView) screen.findViewById(R.id.lv_fenlanor)).getAdapter()).items;
        // Counts whole days from the first row's begin date to now by integer division with
        // 86,400,000 ms per day; a begin 30.6 days back counts as 30.
        long days = (System.currentTimeMillis() - ((FenlanorItemViewModel) rows.get(0)).fenlanor.beginDate.getTime()) / 86_400_000L;
        assertEquals(30, days);
    }

    @Test
    public void backFromADriversDetailsShowsTheEcoScoreWithOneLegendAndOnePeriod() throws Exception {
        View screen = open(R.id.nav_fenlanor);
        settle();
        FenlanorListAdapter adapter = (FenlanorListAdapter) ((RecyclerView) screen.findViewById(R.id.lv_fenlanor)).getAdapter();
        // The click listener is invoked directly with the first row to open that driver's details.
        // Back then returns to the eco score, and its child fragments are counted: there must be
        // one legend and one period.
        adapter.itemClickListener.invoke(adapter.items.get(0));
        settle();
        main.onBackPressed();
        settle();
        int legends = 0, periods = 0;
        for (androidx.fragment.app.Fragment child : main.getSupportFragmentManager().findFragmentByTag("DrawerContent").getChildFragmentManager().getFragments()) {
            if (child instanceof app.fenlanor.legend.LegendFragment) legends++;
            if (child instanceof app.fenlanor.period.FenlaNorPeriodFragment) periods++;
        }
        assertEquals(1, legends);
        assertEquals(1, periods);
    }

    OptifleetPreferences preferences() {
        // Returns the preferences as the app's Koin registry supplies them.
        return inject(OptifleetPreferences.class);
    }

    @Test
    public void settingsSavedAsImperialAreStoredAndShowSpeedsInMph() throws Exception {
        View settings = open(R.id.nav_settings);
        ((android.widget.RadioButton) settings.findViewById(R.id.radio_imperial)).setChecked(true);
        // Saves the settings through the fragment's save item after imperial has been checked.
        main.getSupportFragmentManager().findFragmentByTag("DrawerContent")
                .onOptionsItemSelected(new org.robolectric.fakes.RoboMenuItem(R.id.action_save));
        settle();
        assertEquals(UnitSystem.IMPERIAL_GB, preferences().getMeasurementUnit());
        RecyclerView trucks = show(R.id.nav_truck).findViewById(R.id.lv_truck);
        trucks.measure(0, 0);
        trucks.layout(0, 0, 1000, 5000);
        // Clicks the first truck row to expand its group, then lays the list out again so the new
        // rows have views. Among their speed labels, 45 mph must appear.
        trucks.getChildAt(0).performClick();
        settle();
        trucks.measure(0, 0);
        trucks.layout(0, 0, 1000, 5000);
        List<String> speeds = new ArrayList<>();
        for (int i = 0; i < trucks.getChildCount(); i++) {
            android.widget.TextView speed = trucks.getChildAt(i).findViewById(R.id.tv_speed);
            if (speed != null) speeds.add(speed.getText().toString());
        }
        assertTrue(speeds.toString(), speeds.contains("45 mph"));
    }

    @Test
    public void withoutNamedDriversTheDriversListOpensEmptyWithoutACrash() throws Exception {
        main = demoMain();
        // Deletes every driver after the demo login so the drivers list opens with none.
        new com.daldator.optifleet.data.database.ormlite.daos.OrmLiteDriverDao(main).deleteAll();
        List<Throwable> crashes = new ArrayList<>();
        // Records any throwable left uncaught on any thread while the screen opens, then resets
        // the handler to null. "[]" means nothing was recorded.
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> crashes.add(error));
        View drivers = show(R.id.nav_driver);
        Thread.setDefaultUncaughtExceptionHandler(null);
        assertEquals("[]", crashes.toString());
        assertEquals(0, ((RecyclerView) drivers.findViewById(R.id.lv_driver)).getAdapter().getItemCount());
        // The list must be empty and its progress indicator hidden.
        assertEquals(View.GONE, drivers.findViewById(R.id.progress_drivers_list).getVisibility());
    }

    @Test
    public void theLexiconSettingsAndDriversScreensOpen() throws Exception {
        // Each item gets its own demo login through open, and its view must exist.
        for (int item : new int[]{R.id.nav_lexicon, R.id.nav_settings, R.id.nav_driver}) {
            assertNotNull(open(item));
        }
    }
}
