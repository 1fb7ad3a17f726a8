/*
 * Exercises login and the screens after it against the FleetServer that ServerFlow starts from its
 * JSON data file, with users, fleets, trucks, drivers and scores. connect fills the login form on
 * tab 0 or 1, which the test names tie to the old and new API, and clicks connect; login also
 * requires that the next activity is MainActivity and starts it. mapWithTruck builds on login to
 * select a truck on the map, and sync runs DataSyncManager directly and gathers its outcome. The
 * server object is static and shared by every test in the class, so the scores test puts back what
 * it removes.
 */
package com.daldator.optifleet.ui.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import android.view.View;

import app.fenlanor.list.FenlanorItemViewModel;
import app.fenlanor.list.FenlanorListAdapter;
import app.fleet.closest.ClosestTruckAdapter;
import app.fleet.map.search.MyFleetNowFragment;
import app.fleet.map.search.MyFleetNowViewModel;
import app.lormetor.ClosestDealerAdapter;
import androidx.appcompat.app.AlertDialog;
import mapmarker.HistoricalEndMarker;
import mapmarker.HistoricalStartMarker;
import org.robolectric.shadows.ShadowDialog;
import com.daldator.optifleet.ui.my_fleet_now.closest_dealers.ClosestDealerActivity;
import app.fleet.model.Truck;
import app.model.NamedPosition;
import app.model.Journey;
import com.daldator.optifleet.ui.my_fleet_now.closest_truck.ClosestTruckActivity;
import com.daldator.optifleet.R;
import com.daldator.optifleet.ui.main.MainActivity;
import com.google.android.material.navigation.NavigationView;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Logins against the fleet server stand-in, which the optifleet.server setting points the app at. */
@RunWith(RobolectricTestRunner.class)
public class ServerLoginTest extends ServerFlow {

    /**
     * The tab is selected before the fields are filled, and the click only starts the login;
     * callers settle or follow the next started activity to see its outcome.
     */
    LoginActivity connect(int tab, String user, String password) {
        LoginActivity login = start(LoginActivity.class, null);
        ((com.google.android.material.tabs.TabLayout) login.findViewById(R.id.oldNewOptifleetTabLayout)).getTabAt(tab).select();
        ((EditText) login.findViewById(R.id.et_login)).setText(user);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        login.findViewById(R.id.bt_connect).performClick();
        return login;
    }

    MainActivity login(int tab, String user, String password) throws InterruptedException {
        Intent next = nextStarted(connect(tab, user, password));
        // Fails unless the connect leads straight to MainActivity.
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = start(MainActivity.class, next);
        settle();
        return main;
    }

    @Test
    public void anOldApiLoginSyncsTheFleetAndOpensMain() throws Exception {
        syncedFleetOpensMain(0);
    }

    @Test
    public void aNewApiLoginSyncsTheFleetAndOpensMain() throws Exception {
        syncedFleetOpensMain(1);
    }

    @Test
    public void aWrongPasswordShowsTheWrongCredentialsMessage() throws Exception {
        // A known user with a bad password on tab 1; the error appears as a snackbar on the login
        // screen.
        LoginActivity login = connect(1, "dispatcher", "wrong");
        settle();
        assertEquals(login.getString(R.string.error_wrong_credentials), snackbarText(login));
    }

    @Test
    public void aMigratedFleetShowsTheWrongServerDialog() throws Exception {
        // The moved account's login shows an AlertDialog, whose message is read from the
        // framework's android.R.id.message view.
        LoginActivity login = connect(0, "moved", "moved-2020");
        settle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(login.getString(R.string.login_wrong_server_message),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void decliningTheTermsShowsTheirPopupAndStaysOnLogin() throws Exception {
        LoginActivity login = connect(0, "dispatcher", "fleet-2020");
        settle();
        // Good credentials bring up the terms dialog, found by its fragment tag; declining must
        // open the warning popup and start no activity.
        login.getSupportFragmentManager().findFragmentByTag("terms_and_conditions_dialog").requireView().findViewById(R.id.bt_decline).performClick();
        settle();
        assertNotNull(login.getSupportFragmentManager().findFragmentByTag("terms and condition warning"));
        assertNull(org.robolectric.Shadows.shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void aSessionTheServerRefusesAtStartLogsOutToLogin() throws Exception {
        login(0, "dispatcher", "fleet-2020");
        app.auth.repository.SessionRepository session = inject(app.auth.repository.SessionRepository.class);
        // The server refuses the token this login stored, and all activities are closed so the
        // next splash start is the only screen.
        server.expire(session.getToken().accessToken);
        closeActivities();
        SplashscreenActivity splash = start(SplashscreenActivity.class, null);
        Intent next = nextStarted(splash);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The refused session is also removed from the repository, so getToken now returns null.
        assertNull(session.getToken());
    }

    @Test
    public void aSyncTheServerRefusesReportsSessionRefusedAndKeepsTheStoredFleet() throws Exception {
        login(1, "dispatcher", "fleet-2020");
        server.expire(inject(app.auth.repository.SessionRepository.class).getToken().accessToken);
        // The sync with the refused token ends in exactly one outcome, the SESSION_REFUSED error,
        // and never reports done.
        assertEquals(java.util.Collections.singletonList(app.sync.usecase.DataSyncManager.SyncError.SESSION_REFUSED), sync());
        // The three trucks stored by the login's sync are still counted after the refused sync.
        assertEquals(3, inject(app.sync.usecase.ActiveTruckCounter.class).getTrucks().size());
    }

    @Test
    public void aSyncWhereATruckAndADriverHaveNoScoresStoresTheOthersScores() throws Exception {
        login(1, "dispatcher", "fleet-2020");
        // The server's parsed JSON is reached through its private data field, so that truck index
        // 2 and driver index 1 of fleet ACC-1 lose their scores for this one sync.
        java.lang.reflect.Field field = server.FleetServer.class.getDeclaredField("data");
        field.setAccessible(true);
        com.google.gson.JsonObject fleet = ((com.google.gson.JsonObject) field.get(server)).getAsJsonObject("fleets").getAsJsonObject("ACC-1");
        com.google.gson.JsonObject truck = fleet.getAsJsonArray("vehicles").get(2).getAsJsonObject(), driver = fleet.getAsJsonArray("drivers").get(1).getAsJsonObject();
        com.google.gson.JsonElement truckScores = truck.remove("scores"), driverScores = driver.remove("scores");
        List<Object> results;
        // The finally block restores the removed scores even if sync throws, since later tests in
        // the class use the same server data.
        try {
            results = sync();
        } finally {
            truck.add("scores", truckScores);
            driver.add("scores", driverScores);
        }
        // Missing scores for one truck and one driver must not fail the sync.
        assertEquals(java.util.Collections.singletonList("done"), results);
        // the fleet's, two trucks' and one driver's
        assertEquals(4, new com.daldator.optifleet.data.database.ormlite.daos.OrmLiteFenlanorDao(org.robolectric.RuntimeEnvironment.getApplication()).getAll().size());
    }

    /** Runs the app's data sync and waits for its outcome: "done" or the error it reports. */
    List<Object> sync() throws InterruptedException {
        // A copy-on-write list is safe to read while a callback adds to it from another thread.
        List<Object> results = new java.util.concurrent.CopyOnWriteArrayList<>();
        // Both callbacks are Kotlin function types, so each returns Unit.INSTANCE; the error
        // callback stores the reported error as it is.
        inject(app.sync.usecase.DataSyncManager.class).fetchAndSave(() -> {
            results.add("done");
            return kotlin.Unit.INSTANCE;
        }, error -> {
            results.add(error);
            return kotlin.Unit.INSTANCE;
        }, true);
        // Settles at most 100 times and stops once either callback has added something; an empty
        // result means neither ran within that bound.
        for (int i = 0; i < 100 && results.isEmpty(); i++) settle();
        return results;
    }

    void syncedFleetOpensMain(int tab) throws Exception {
        MainActivity main = login(tab, "dispatcher", "fleet-2020");
        // The name in the drawer header comes from the account data the server returned.
        TextView userName = ((NavigationView) main.findViewById(R.id.nav_view)).getHeaderView(0).findViewById(R.id.tv_user_name);
        assertEquals("Dana Sterling", userName.getText().toString());
        MyFleetNowFragment map = (MyFleetNowFragment) main.getSupportFragmentManager().findFragmentByTag("DrawerContent");
        // trucksResult holds a pair whose first part is the list of trucks shown on the map.
        List<Truck> trucks = map.getViewModel().trucksResult.getValue().getFirst();
        assertEquals(3, trucks.size());
        // Checks, per truck, that it has no current driver exactly when it is SE-130-RT; the
        // truck's name is the failure message.
        for (Truck truck : trucks) assertEquals(truck.name, truck.name.equals("SE-130-RT"), truck.currentDriver == null);
    }

    @Test
    public void theClosestTrucksToAPointComeNearestFirstAndARowSendsTheMission() throws Exception {
        MainActivity main = login(0, "dispatcher", "fleet-2020");
        MyFleetNowFragment map = (MyFleetNowFragment) main.getSupportFragmentManager().findFragmentByTag("DrawerContent");
        // Selecting the Lyon point on the map starts ClosestTruckActivity, which is followed
        // through its intent.
        map.getViewModel().onMapPointSelected(new NamedPosition(45.7578, 4.8320, "Lyon"));
        Intent next = nextStarted(main);
        ClosestTruckActivity closest = start(ClosestTruckActivity.class, next);
        settle();
        RecyclerView list = closest.findViewById(R.id.lv_closest_trucks);
        List<?> journeys = ((ClosestTruckAdapter) list.getAdapter()).items;
        assertEquals(2, journeys.size());
        Journey<?, ?> nearest = (Journey<?, ?>) journeys.get(0), next2 = (Journey<?, ?>) journeys.get(1);
        assertEquals("LY-110-RT", ((Truck) nearest.origin).name);
        // The first of the two journeys must be LY-110-RT, arriving under 2000, while the second
        // takes over 90000, in Journey.arrivalTime's units.
        assertTrue(nearest.arrivalTime < 2000 && next2.arrivalTime > 90000);
        // The list is measured and laid out by hand at 1000 by 5000 px so its rows exist as
        // children and the first can be clicked.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 5000);
        list.getChildAt(0).performClick();
        settle();
        // The mission fragment lives in the ClosestTruck fragment's child manager, not the
        // activity's.
        Fragment mission = closest.getSupportFragmentManager().findFragmentByTag("ClosestTruck").getChildFragmentManager().findFragmentByTag("AssignMission");
        assertEquals("LUCIE GARNIER", ((TextView) mission.requireView().findViewById(R.id.tv_driver_name)).getText().toString());
        mission.requireView().findViewById(R.id.iv_sms).performClick();
        settle();
        Intent sms = org.robolectric.Shadows.shadowOf(closest.getApplication()).getNextStartedActivity();
        assertEquals("smsto:+33600000021", sms.getDataString());
        // The body must hold the point's name, a CRLF, then its coordinates; 4.8320 prints as
        // 4.832 because the double loses its trailing zero.
        assertTrue(sms.getStringExtra("sms_body").contains("Lyon\r\n45.7578,4.832"));
    }

    /**
     * Logs in on tab 0, selects every truck with the given name, then settles; if no name matches,
     * nothing is selected.
     */
    MyFleetNowFragment mapWithTruck(String name) throws InterruptedException {
        MyFleetNowFragment map = (MyFleetNowFragment) login(0, "dispatcher", "fleet-2020").getSupportFragmentManager().findFragmentByTag("DrawerContent");
        for (Truck truck : map.getViewModel().trucksResult.getValue().getFirst()) {
            if (truck.name.equals(name)) map.getViewModel().selectTruck(truck, true);
        }
        settle();
        return map;
    }

    @Test
    public void aTrucksHistoryDrawsItsPositionsSinceMidnightFromStartToEnd() throws Exception {
        MyFleetNowFragment map = mapWithTruck("LY-110-RT");
        map.truckInfoCardFragment.requireView().findViewById(R.id.bt_journey).performClick();
        settle();
        assertEquals(MyFleetNowViewModel.MapMode.HISTORICAL_POSITION, map.getViewModel().mapMode.getValue());
        List<?> markers = map.getViewModel().missionItems;
        // Three markers, the first a start marker and the last an end marker.
        assertEquals(3, markers.size());
        assertTrue(markers.get(0) instanceof HistoricalStartMarker && markers.get(2) instanceof HistoricalEndMarker);
    }

    @Test
    public void aTruckWithoutTheMapPackageShowsThePackageWarningInsteadOfHistory() throws Exception {
        MyFleetNowFragment map = mapWithTruck("SE-130-RT");
        map.truckInfoCardFragment.requireView().findViewById(R.id.bt_journey).performClick();
        settle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(map.getString(R.string.map_service_package_warning),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // Besides the package warning, the map stays in truck-info mode instead of switching to
        // history.
        assertEquals(MyFleetNowViewModel.MapMode.TRUCK_INFO_MAP, map.getViewModel().mapMode.getValue());
    }

    @Test
    public void theClosestDealersToATruckComeNearestFirst() throws Exception {
        MyFleetNowFragment map = mapWithTruck("LY-120-RT");
        // The card's dealer button starts ClosestDealerActivity, whose intent is taken from the
        // fragment's host activity.
        map.truckInfoCardFragment.requireView().findViewById(R.id.bt_closest_rt_dealer).performClick();
        ClosestDealerActivity dealers = start(ClosestDealerActivity.class, nextStarted(map.requireActivity()));
        settle();
        List<?> journeys = ((ClosestDealerAdapter) ((RecyclerView) dealers.findViewById(R.id.lv_closest_dealers)).getAdapter()).items;
        assertEquals(5, journeys.size());
        // Compares each arrival time with the one before it, so equal times pass and only a
        // decrease fails.
        for (int i = 1; i < journeys.size(); i++) {
            assertTrue(((Journey<?, ?>) journeys.get(i - 1)).arrivalTime <= ((Journey<?, ?>) journeys.get(i)).arrivalTime);
        }
    }

    @Test
    public void aDriversEcoScoreDetailsShowItsScoresAndTheSmsSendsThem() throws Exception {
        MainActivity main = login(1, "dispatcher", "fleet-2020");
        // The drawer item is picked by calling the activity's listener directly instead of tapping
        // the drawer.
        main.onNavigationItemSelected(((NavigationView) main.findViewById(R.id.nav_view)).getMenu().findItem(R.id.nav_fenlanor));
        settle();
        RecyclerView drivers = main.getSupportFragmentManager().findFragmentByTag("DrawerContent").requireView().findViewById(R.id.lv_fenlanor);
        FenlanorListAdapter adapter = (FenlanorListAdapter) drivers.getAdapter();
        FenlanorItemViewModel best = (FenlanorItemViewModel) adapter.items.get(0);
        assertEquals("Lucie GARNIER", best.label);
        // The adapter's click listener is invoked with the first row's item, which opens the
        // details fragment tagged fenlanorDetails.
        adapter.itemClickListener.invoke(best);
        settle();
        View details = main.getSupportFragmentManager().findFragmentByTag("fenlanorDetails").requireView();
        String anticipation = ((TextView) details.findViewById(R.id.fenlanor_anticipation_score)).getText().toString();
        assertEquals("8", anticipation);
        details.findViewById(R.id.bt_send_sms).performClick();
        Intent sms = org.robolectric.Shadows.shadowOf(main.getApplication()).getNextStartedActivity();
        assertEquals("smsto:+33600000021", sms.getDataString());
        // The body must contain the anticipation label, a colon, the score and a space, as in
        // "<label>: 8 "; the trailing space keeps 8 from matching a score such as 80.
        assertTrue(sms.getStringExtra("sms_body").contains(main.getString(R.string.eco_score_anticipation) + ": 8 "));
    }

    @Test
    public void aDriverTapNeedsTheDrivePackageAndItsContactSmsWritesToTheDriver() throws Exception {
        MyFleetNowFragment map = mapWithTruck("LY-120-RT");
        // LY-120-RT's driver tap only warns about the drive package, so the test then selects
        // LY-110-RT, whose driver tap opens the DriverContact fragment.
        map.truckInfoCardFragment.requireView().findViewById(R.id.tv_driver_name).performClick();
        settle();
        assertEquals(map.getString(R.string.drive_service_package_warning),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        for (Truck truck : map.getViewModel().trucksResult.getValue().getFirst()) {
            if (truck.name.equals("LY-110-RT")) map.getViewModel().selectTruck(truck, true);
        }
        settle();
        map.truckInfoCardFragment.requireView().findViewById(R.id.tv_driver_name).performClick();
        settle();
        View contact = map.truckInfoCardFragment.getChildFragmentManager().findFragmentByTag("DriverContact").requireView();
        contact.findViewById(R.id.iv_sms).performClick();
        settle();
        Intent sms = org.robolectric.Shadows.shadowOf(map.requireActivity()).getNextStartedActivity();
        assertEquals("smsto:+33600000021", sms.getDataString());
    }

    @Test
    public void outsideDemoModeTheSupportLinkOpensAMailToSupport() throws Exception {
        MainActivity main = login(0, "dispatcher", "fleet-2020");
        main.onNavigationItemSelected(((NavigationView) main.findViewById(R.id.nav_view)).getMenu().findItem(R.id.nav_info));
        settle();
        main.getSupportFragmentManager().findFragmentByTag("DrawerContent").requireView().findViewById(R.id.support_email).performClick();
        Intent mail = org.robolectric.Shadows.shadowOf(main.getApplication()).getNextStartedActivity();
        // The intent's data is the bare mailto: scheme; the support address travels as the first
        // entry of EXTRA_EMAIL.
        assertEquals("mailto:", mail.getDataString());
        assertEquals(main.getString(R.string.legal_customer_support_address), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
    }

    @Test
    public void theDriversListShowsADriversTimesAndWithoutTheDrivePackageTheirTapWarns() throws Exception {
        MainActivity main = login(0, "dispatcher", "fleet-2020");
        main.onNavigationItemSelected(((NavigationView) main.findViewById(R.id.nav_view)).getMenu().findItem(R.id.nav_driver));
        settle();
        RecyclerView drivers = main.getSupportFragmentManager().findFragmentByTag("DrawerContent").requireView().findViewById(R.id.lv_driver);
        // Measuring and laying out by hand creates the driver rows as children, so their texts can
        // be searched.
        drivers.measure(0, 0);
        drivers.layout(0, 0, 1000, 5000);
        View hugo = null;
        for (int i = 0; i < drivers.getChildCount(); i++) {
            TextView name = drivers.getChildAt(i).findViewById(R.id.tv_name);
            // Matches the name in any letter case; when several rows match, the last one is kept.
            if (name != null && name.getText().toString().toUpperCase().contains("FABRE")) hugo = drivers.getChildAt(i);
        }
        // Expects 1 hour and 0 minutes, each padded to two digits and followed by its unit, as in
        // "01<hours unit> 00<minutes unit>".
        assertEquals(String.format("%02d%s %02d%s", 1, main.getString(R.string.hours_unit), 0, main.getString(R.string.minutes_unit)),
                ((TextView) hugo.findViewById(R.id.tv_driving)).getText().toString());
        // Without the drive package, tapping the driving times shows the warning dialog.
        hugo.findViewById(R.id.driving_times_layout).performClick();
        settle();
        assertEquals(main.getString(R.string.drive_service_package_warning),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void goToDestinationShowsTheSelectedTrucksDistanceAndTimeToThePickedAddress() throws Exception {
        MyFleetNowFragment map = mapWithTruck("LY-110-RT");
        // Read before the mission screen opens, so its driver can be compared with the name shown
        // there.
        Truck truck = map.getViewModel().selectedTruck.getValue();
        map.truckInfoCardFragment.requireView().findViewById(R.id.bt_go_to_destination).performClick();
        settle();
        android.view.View search = map.addressSearchPlaceFragment.requireView();
        ((android.widget.EditText) search.findViewById(R.id.address_search_view)).setText("Annecy");
        settle();
        app.ui.base.BaseListAdapter<?> suggestions = (app.ui.base.BaseListAdapter<?>) ((androidx.recyclerview.widget.RecyclerView) search.findViewById(R.id.lv_search_address_suggestion)).getAdapter();
        ((kotlin.jvm.functions.Function1<Object, ?>) (Object) suggestions.itemClickListener).invoke(suggestions.items.get(0));
        settle();
        // DriverMission is found in the map fragment's own fragment manager, not in a child
        // manager.
        androidx.fragment.app.Fragment mission = map.requireFragmentManager().findFragmentByTag("DriverMission");
        assertEquals(truck.currentDriver.fullName().toUpperCase(), ((TextView) mission.requireView().findViewById(R.id.tv_driver_name)).getText().toString());
        for (int id : new int[]{R.id.tv_distance_to_destination, R.id.tv_time_to_destination}) {
            // Distance and time must each show something other than the not-communicated text.
            assertTrue(!map.getString(R.string.not_communicated).equals(((TextView) mission.requireView().findViewById(id)).getText().toString()));
        }
    }
}
