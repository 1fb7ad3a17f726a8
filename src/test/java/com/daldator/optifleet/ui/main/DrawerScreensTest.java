package com.daldator.optifleet.ui.main;

import static org.junit.Assert.assertNotNull;

import com.daldator.optifleet.R;
import com.daldator.optifleet.ui.start.AppFlow;
import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DrawerScreensTest extends AppFlow {
    MainActivity open(int item) throws InterruptedException {
        MainActivity main = demoMain();
        NavigationView drawer = main.findViewById(R.id.nav_view);
        main.onNavigationItemSelected(drawer.getMenu().findItem(item));
        settle();
        return main;
    }

    @Test public void trucks() throws Exception { assertNotNull(open(R.id.nav_truck)); }
    @Test public void drivers() throws Exception { assertNotNull(open(R.id.nav_driver)); }
    @Test public void pois() throws Exception { assertNotNull(open(R.id.nav_poi)); }
    @Test public void alerts() throws Exception { assertNotNull(open(R.id.nav_alerts)); }
    @Test public void ecoScore() throws Exception { assertNotNull(open(R.id.nav_fenlanor)); }
    @Test public void lexicon() throws Exception { assertNotNull(open(R.id.nav_lexicon)); }
    @Test public void information() throws Exception { assertNotNull(open(R.id.nav_info)); }
    @Test public void settings() throws Exception { assertNotNull(open(R.id.nav_settings)); }
}
