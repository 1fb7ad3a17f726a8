/*
 * Drives the app's main map screen in demo mode under Robolectric, using AppFlow's helpers to open
 * the main activity, to run pending work with settle and to follow started intents. Each test
 * reaches the map fragment through the drawer content tag. It then checks the view model's map
 * mode, its truck list and the panel fragments it shows or hides. The tests cover truck and POI
 * selection, the settings filter and its survival across a restart, hand-offs to the alerts and
 * statistics screens and back, the widget's alert count, search by truck name and by address, and
 * the refresh action.
 */
package app.fleet.map.search;

import static org.junit.Assert.assertEquals;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.Switch;
import android.widget.TextView;

import app.fleet.model.Truck;
import com.daldator.optifleet.R;
import com.daldator.optifleet.api.domain.models.enums.ActivityStatus;
import com.daldator.optifleet.ui.main.MainActivity;
import com.daldator.optifleet.ui.start.AppFlow;

import com.daldator.optifleet.ui.my_fleet_now.melbetro.FleetStatActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The map screen that the main screen opens first, in demo mode. */
@RunWith(RobolectricTestRunner.class)
public class MyFleetNowTest extends AppFlow {
    /**
     * The map is whatever fragment sits in the drawer container under the "DrawerContent" tag; the
     * cast fails if another screen has taken its place.
     */
    MyFleetNowFragment map(MainActivity main) {
        return (MyFleetNowFragment) main.getSupportFragmentManager().findFragmentByTag("DrawerContent");
    }

    @Test
    public void theMapOpensWithNoPanelAndHoldsEveryDemoTruckAndATruckOpensItsCard() throws Exception {
        MyFleetNowFragment map = map(demoMain());
        for (androidx.fragment.app.Fragment panel : new androidx.fragment.app.Fragment[]{map.truckInfoCardFragment, map.poiInfoFragment,
                map.dealerInfoFragment, map.mapSettingsFragment, map.mapLegendFragment}) assertTrue(panel.isHidden());
        // trucksResult holds a pair whose first part is the truck list the map shows; the demo
        // fleet gives six trucks.
        List<Truck> trucks = map.getViewModel().trucksResult.getValue().getFirst();
        assertEquals(6, trucks.size());
        Truck truck = trucks.get(0);
        // Selecting the first truck must switch the map into truck-info mode and fill the card
        // with that truck's name.
        map.getViewModel().selectTruck(truck, true);
        settle();
        assertEquals(MyFleetNowViewModel.MapMode.TRUCK_INFO_MAP, map.getViewModel().mapMode.getValue());
        TextView name = map.truckInfoCardFragment.requireView().findViewById(R.id.tv_truck_name);
        assertEquals(truck.name, name.getText().toString());
    }

    @Test
    public void switchingAStatusOffInTheSettingsPanelHidesItsTrucksAfterARestartToo() throws Exception {
        MyFleetNowFragment map = map(demoMain());
        // Setting the mode directly on the view model is how this test opens the settings panel.
        map.getViewModel().mapMode.setValue(MyFleetNowViewModel.MapMode.SETTINGS_MAP);
        settle();
        Switch driving = map.mapSettingsFragment.requireView().findViewById(R.id.switch_driving);
        driving.setChecked(false);
        settle();
        // Closing every activity, starting again from the splash screen and then opening main with
        // the intent the splash started checks that the driving filter was persisted, not just
        // held in memory.
        closeActivities();
        Intent main = nextStarted(start(com.daldator.optifleet.ui.start.SplashscreenActivity.class, null));
        map = map(start(MainActivity.class, main));
        settle();
        List<Truck> trucks = map.getViewModel().trucksResult.getValue().getFirst();
        // Five of the six demo trucks remain, so the demo data holds exactly one driving truck,
        // which the loop confirms is gone.
        assertEquals(5, trucks.size());
        for (Truck truck : trucks) {
            if (truck.activityStatus == ActivityStatus.DRIVING) throw new AssertionError(truck.name + " is driving");
        }
    }

    @Test
    public void turningTheDeviceKeepsASingleMapEntryOnTheBackStack() throws Exception {
        MainActivity main = (MainActivity) recreate(demoMain());
        settle();
        // After the activity is recreated, the fragment manager must still hold one back-stack
        // entry, not one per creation.
        assertEquals(1, main.getSupportFragmentManager().getBackStackEntryCount());
    }

    @Test
    public void theDashboardAlertTileOpensTheAlertsScreen() throws Exception {
        MainActivity main = demoMain();
        main.findViewById(R.id.layout_alerts).performClick();
        settle();
        // The alerts tile replaces the drawer content, so the same tag now resolves to the alert
        // list, and the title changes with it.
        assertEquals("AlertListFragment",
                main.getSupportFragmentManager().findFragmentByTag("DrawerContent").getClass().getSimpleName());
        assertEquals(main.getString(R.string.alerts_title), main.getTitle().toString());
    }

    @Test
    public void aStatusTapInFleetStatisticsReturnsToTheMapShowingOnlyThatStatus() throws Exception {
        MainActivity main = demoMain();
        main.findViewById(R.id.layout_offline_trucks).performClick();
        // The tile starts the statistics screen; its intent is kept so that the screen's result
        // can be delivered back to main against it.
        Intent request = shadowOf(main).getNextStartedActivity();
        FleetStatActivity stats = start(FleetStatActivity.class, request);
        settle();
        androidx.recyclerview.widget.RecyclerView online = stats.findViewById(R.id.lv_legend_online);
        // The list is measured and laid out by hand so its rows exist as children; a status's row
        // is found at that status's ordinal, so the rows follow the enum's order.
        online.measure(0, 0);
        online.layout(0, 0, 1000, 5000);
        online.getChildAt(ActivityStatus.DRIVING.ordinal()).performClick();
        assertTrue(stats.isFinishing());
        // The statistics screen's result code and intent are handed to main with receiveResult,
        // and main is then resumed so the map applies the chosen status.
        shadowOf(main).receiveResult(request, shadowOf(stats).getResultCode(), shadowOf(stats).getResultIntent());
        resume(main);
        settle();
        List<Truck> trucks = map(main).getViewModel().trucksResult.getValue().getFirst();
        // Only the single driving demo truck is left once the filter is applied.
        assertEquals(1, trucks.size());
        assertEquals(ActivityStatus.DRIVING, trucks.get(0).activityStatus);
    }

    /**
     * Walks the tree depth-first, adding each node's alert before descending into its children;
     * content that is not an alert item is skipped, and nodes with null children are leaves.
     */
    static void collectAlerts(List<?> nodes, List<app.fleet.model.Alert> into) {
        for (Object node : nodes) {
            Object content = ((ui.tree.TreeNode<?>) node).content;
            if (content instanceof app.alert.section.AlertItem) into.add(((app.alert.section.AlertItem) content).alert);
            if (((ui.tree.TreeNode<?>) node).children != null) collectAlerts(((ui.tree.TreeNode<?>) node).children, into);
        }
    }

    @Test
    public void aTrucksAlertListHoldsOnlyThatTrucksAlerts() throws Exception {
        MainActivity main = demoMain();
        MyFleetNowFragment map = map(main);
        Truck truck = map.getViewModel().trucksResult.getValue().getFirst().get(0);
        map.getViewModel().selectTruck(truck, true);
        settle();
        map.truckInfoCardFragment.requireView().findViewById(R.id.bt_truck_alerts).performClick();
        // The alerts button starts the per-truck alert screen, which is opened here from the
        // intent main sent.
        Activity alerts = start(com.daldator.optifleet.ui.alerts.list.activities.TruckDriverAlertListActivity.class, shadowOf(main).getNextStartedActivity());
        settle();
        androidx.recyclerview.widget.RecyclerView list = alerts.findViewById(R.id.lv_alert);
        List<app.fleet.model.Alert> found = new java.util.ArrayList<>();
        // The walk starts from the adapter's visible nodes but also descends into their children.
        collectAlerts(((ui.tree.TreeNodeAdapter) list.getAdapter()).visibleNodes, found);
        assertTrue(!found.isEmpty());
        // The list must not be empty, so the loop has something to check, and every collected
        // alert must belong to the selected truck.
        for (app.fleet.model.Alert alert : found) assertEquals(truck.uuid, alert.parentTruck.uuid);
    }

    @Test
    public void theWidgetShowsTodaysActiveAlertCount() throws Exception {
        MainActivity main = demoMain();
        // Robolectric's widget manager drops updates by component, so the figures are read from the provider.
        com.daldator.optifleet.ui.widget.DashboardWidgetProvider widget = new com.daldator.optifleet.ui.widget.DashboardWidgetProvider();
        widget.onReceive(main, new Intent(android.appwidget.AppWidgetManager.ACTION_APPWIDGET_UPDATE));
        settle();
        // Per truck the expected count is the hour of day plus one, capped at three: at 01:30 that
        // is two, so 6 × 2 = 12; from 02:00 on it is three, so 18.
        int perTruck = Math.min(3, java.util.Calendar.getInstance().get(java.util.Calendar.HOUR_OF_DAY) + 1);
        assertEquals(Integer.valueOf(6 * perTruck), widget.alertCount);
    }

    /**
     * Returns the first child fragment of the map screen that is an AndroidXMapFragment, or null
     * when there is none.
     */
    static com.here.android.mpa.mapping.AndroidXMapFragment hereMap(MyFleetNowFragment map) {
        for (androidx.fragment.app.Fragment fragment : map.getChildFragmentManager().getFragments()) {
            if (fragment instanceof com.here.android.mpa.mapping.AndroidXMapFragment) return (com.here.android.mpa.mapping.AndroidXMapFragment) fragment;
        }
        return null;
    }

    @Test
    public void withPoisOnATappedPoiMarkerOpensItsPanel() throws Exception {
        MyFleetNowFragment map = map(demoMain());
        map.getViewModel().mapMode.setValue(MyFleetNowViewModel.MapMode.SETTINGS_MAP);
        settle();
        ((Switch) map.mapSettingsFragment.requireView().findViewById(R.id.switch_poi)).setChecked(true);
        settle();
        com.here.android.mpa.mapping.AndroidXMapFragment here = hereMap(map);
        com.here.android.mpa.mapping.MapMarker annecy = null;
        // The marker is picked by exact latitude; if several match, the last one found wins.
        for (com.here.android.mpa.mapping.MapObject object : here.getMap().getMapObjects()) {
            if (object instanceof com.here.android.mpa.mapping.MapMarker
                    && ((com.here.android.mpa.mapping.MapMarker) object).getCoordinate().getLatitude() == 45.9050) annecy = (com.here.android.mpa.mapping.MapMarker) object;
        }
        // Calling onMapObjectsSelected on every registered gesture listener with just that marker
        // takes the place of a tap.
        for (com.here.android.mpa.mapping.MapGesture.OnGestureListener listener : here.getMapGesture().getListeners()) {
            listener.onMapObjectsSelected(java.util.Collections.singletonList(annecy));
        }
        settle();
        assertEquals(MyFleetNowViewModel.MapMode.POI_INFO_MAP, map.getViewModel().mapMode.getValue());
        assertEquals("Annecy warehouse", ((TextView) map.poiInfoFragment.requireView().findViewById(R.id.tv_poi_name)).getText().toString());
    }

    @Test
    public void searchOnMapOffersATruckByPartOfItsNameAndPickingItShowsItsCard() throws Exception {
        MainActivity main = demoMain();
        MyFleetNowFragment map = map(main);
        android.view.MenuItem search = ((androidx.appcompat.widget.Toolbar) main.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_search);
        // The search item is opened through the activity's menu callback, and the query is then
        // set without submitting, so only the live suggestions update.
        main.onMenuItemSelected(android.view.Window.FEATURE_OPTIONS_PANEL, search);
        ((androidx.appcompat.widget.SearchView) search.getActionView()).setQuery("303", false);
        settle();
        List<?> suggestions = map.searchOnMapAdapter.items;
        // "303" is only part of a truck name, and exactly one demo truck contains it: EF-303-GH.
        assertEquals(1, suggestions.size());
        map.searchOnMapAdapter.itemClickListener.invoke(suggestions.get(0));
        settle();
        assertEquals(MyFleetNowViewModel.MapMode.TRUCK_INFO_MAP, map.getViewModel().mapMode.getValue());
        assertEquals("EF-303-GH", ((TextView) map.truckInfoCardFragment.requireView().findViewById(R.id.tv_truck_name)).getText().toString());
    }

    /**
     * Types the input, waits for suggestions, clicks the first one and returns the destination put
     * under "KeyDestination" in the next intent main starts; the listener is cast through Object
     * to a one-argument Kotlin function so it can be invoked with any item.
     */
    static app.fleet.model.TruckData pick(MainActivity main, android.widget.EditText text, app.ui.base.BaseListAdapter<?> suggestions, String input) throws InterruptedException {
        text.setText(input);
        settle();
        ((kotlin.jvm.functions.Function1<Object, ?>) (Object) suggestions.itemClickListener).invoke(suggestions.items.get(0));
        return (app.fleet.model.TruckData) nextStarted(main).getSerializableExtra("KeyDestination");
    }

    @Test
    public void addressSearchSelectsATypedPointAndKeepsAGeocodedPickInHistory() throws Exception {
        MainActivity main = demoMain();
        MyFleetNowFragment map = map(main);
        main.findViewById(R.id.bt_search_address).performClick();
        settle();
        assertEquals(MyFleetNowViewModel.MapMode.ADDRESS_SEARCH, map.getViewModel().mapMode.getValue());
        android.view.View search = map.addressSearchPlaceFragment.requireView();
        android.widget.EditText text = search.findViewById(R.id.address_search_view);
        app.ui.base.BaseListAdapter<?> suggestions = (app.ui.base.BaseListAdapter<?>) ((androidx.recyclerview.widget.RecyclerView) search.findViewById(R.id.lv_search_address_suggestion)).getAdapter();
        // A typed "lat, lon" pair is taken as a point as it stands, with 45.90 and 6.12 coming
        // back within 1e-9.
        app.fleet.model.TruckData typed = pick(main, text, suggestions, "45.90, 6.12");
        assertEquals(45.90, typed.getLatitude(), 1e-9);
        assertEquals(6.12, typed.getLongitude(), 1e-9);
        // A street name goes through geocoding, and the pick is then offered first from history
        // when a prefix of it is typed.
        app.fleet.model.TruckData geocoded = pick(main, text, suggestions, "Rue de Lausanne");
        assertEquals(46.21, geocoded.getLatitude(), 1e-9);
        text.setText("Rue de L");
        settle();
        assertTrue(suggestions.items.get(0) instanceof app.search.suggestion.HistoricalSuggestion);
        pick(main, text, suggestions, "Place de l'Hôtel");
        // "de l'H" comes from the middle of the picked name, so history matching is not limited to
        // prefixes.
        text.setText("de l'H");
        settle();
        assertTrue(suggestions.items.get(0) instanceof app.search.suggestion.HistoricalSuggestion);
    }

    @Test
    public void refreshFromTheMenuSyncsTheFleetAgainAndReloads() throws Exception {
        MyFleetNowFragment map = map(demoMain());
        long before = map.getViewModel().optifleetPreferences.getLastFleetSyncDate();
        // The short sleep lets the sync time that refresh records, in milliseconds, be strictly
        // greater than the one read before.
        Thread.sleep(5);
        map.onOptionsItemSelected(new org.robolectric.fakes.RoboMenuItem(R.id.action_refresh));
        settle();
        assertTrue(map.getViewModel().optifleetPreferences.getLastFleetSyncDate() > before);
        // After settling, loading must be back to FALSE and the fleet reloaded with the same six
        // demo trucks.
        assertEquals(Boolean.FALSE, map.getViewModel().loading.getValue());
        assertEquals(6, map.getViewModel().trucksResult.getValue().getFirst().size());
    }
}
