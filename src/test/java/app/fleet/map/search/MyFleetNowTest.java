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
    MyFleetNowFragment map(MainActivity main) {
        return (MyFleetNowFragment) main.getSupportFragmentManager().findFragmentByTag("DrawerContent");
    }

    @Test
    public void theMapHoldsEveryDemoTruckAndATruckOpensItsCard() throws Exception {
        MyFleetNowFragment map = map(demoMain());
        List<Truck> trucks = map.getViewModel().trucksResult.getValue().getFirst();
        assertEquals(6, trucks.size());
        Truck truck = trucks.get(0);
        map.getViewModel().selectTruck(truck, true);
        settle();
        assertEquals(MyFleetNowViewModel.MapMode.TRUCK_INFO_MAP, map.getViewModel().mapMode.getValue());
        TextView name = map.truckInfoCardFragment.requireView().findViewById(R.id.tv_truck_name);
        assertEquals(truck.name, name.getText().toString());
    }

    @Test
    public void switchingAStatusOffInTheSettingsPanelHidesItsTrucks() throws Exception {
        MyFleetNowFragment map = map(demoMain());
        map.getViewModel().mapMode.setValue(MyFleetNowViewModel.MapMode.SETTINGS_MAP);
        settle();
        Switch driving = map.mapSettingsFragment.requireView().findViewById(R.id.switch_driving);
        driving.setChecked(false);
        settle();
        List<Truck> trucks = map.getViewModel().trucksResult.getValue().getFirst();
        assertEquals(5, trucks.size());
        for (Truck truck : trucks) {
            if (truck.activityStatus == ActivityStatus.DRIVING) throw new AssertionError(truck.name + " is driving");
        }
    }

    @Test
    public void theDashboardAlertTileOpensTheAlertsScreen() throws Exception {
        MainActivity main = demoMain();
        main.findViewById(R.id.layout_alerts).performClick();
        settle();
        assertEquals("AlertListFragment",
                main.getSupportFragmentManager().findFragmentByTag("DrawerContent").getClass().getSimpleName());
        assertEquals(main.getString(R.string.alerts_title), main.getTitle().toString());
    }

    @Test
    public void aStatusTapInFleetStatisticsReturnsToTheMapShowingOnlyThatStatus() throws Exception {
        MainActivity main = demoMain();
        main.findViewById(R.id.layout_offline_trucks).performClick();
        Intent request = shadowOf(main).getNextStartedActivity();
        FleetStatActivity stats = start(FleetStatActivity.class, request);
        settle();
        androidx.recyclerview.widget.RecyclerView online = stats.findViewById(R.id.lv_legend_online);
        online.measure(0, 0);
        online.layout(0, 0, 1000, 5000);
        online.getChildAt(ActivityStatus.DRIVING.ordinal()).performClick();
        assertTrue(stats.isFinishing());
        shadowOf(main).receiveResult(request, shadowOf(stats).getResultCode(), shadowOf(stats).getResultIntent());
        resume(main);
        settle();
        List<Truck> trucks = map(main).getViewModel().trucksResult.getValue().getFirst();
        assertEquals(1, trucks.size());
        assertEquals(ActivityStatus.DRIVING, trucks.get(0).activityStatus);
    }
}
