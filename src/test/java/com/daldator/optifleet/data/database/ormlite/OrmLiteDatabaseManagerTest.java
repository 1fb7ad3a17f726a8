/*
 * Stores a driver and a truck that points at it through the OrmLite DAOs. It then reads the truck
 * back by its uuid and through the with-driver query. The driver is written before the truck so
 * the truck's reference has a stored row, and the helper is released after each test.
 */
package com.daldator.optifleet.data.database.ormlite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import com.daldator.optifleet.data.database.ormlite.daos.OrmLiteDriverDao;
import com.daldator.optifleet.data.database.ormlite.daos.OrmLiteTruckDao;
import com.daldator.optifleet.data.database.ormlite.entities.OrmLiteDriver;
import com.daldator.optifleet.data.database.ormlite.entities.OrmLiteTruck;
import com.j256.ormlite.android.apptools.OpenHelperManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OrmLiteDatabaseManagerTest {

    @After
    public void closeDatabase() {
        // Releases the shared OpenHelperManager helper so the next test opens the database anew.
        OpenHelperManager.releaseHelper();
    }

    @Test
    public void storesTruckWithItsDriverAndReadsItBackJoined() {
        Context context = ApplicationProvider.getApplicationContext();
        // The helper may still hold rows that an earlier test's app stored.
        new OrmLiteTruckDao(context).deleteAll();
        OrmLiteDriver driver = new OrmLiteDriver();
        driver.setFirstName("Ada");
        driver.setLastName("Lovelace");
        new OrmLiteDriverDao(context).createOrUpdate(driver);
        OrmLiteTruck truck = new OrmLiteTruck();
        truck.setName("Truck 7");
        truck.setCurrentDriver(driver);
        OrmLiteTruckDao trucks = new OrmLiteTruckDao(context);
        trucks.createOrUpdate(truck);

        // The lookup uses the uuid the truck holds after createOrUpdate. The copy read back must
        // carry the stored driver's last name.
        OrmLiteTruck read = trucks.getById(truck.getUuid());
        assertEquals("Truck 7", read.getName());
        assertEquals("Lovelace", read.getCurrentDriver().getLastName());
        // Exactly one result comes back because the truck table was emptied first. An unknown id
        // yields null instead of throwing.
        assertEquals(1, trucks.getTrucksWithDriver().size());
        assertNull(trucks.getById("no-such-truck"));
    }
}
