package app.data.mapping;
import app.fleet.model.TruckDataUtilsKt;

import android.content.Context;

import app.fleet.model.Driver;
import app.fleet.model.Truck;
import app.fleet.model.TruckData;
import app.repository2.OptifleetPreferences;

import com.daldator.optifleet.data.database.ormlite.daos.OrmLiteDriverDao;
import com.daldator.optifleet.data.database.ormlite.daos.OrmLiteTruckDao;
import com.daldator.optifleet.data.database.ormlite.entities.OrmLiteDriver;
import com.daldator.optifleet.data.database.ormlite.entities.OrmLiteTruck;

import java.util.ArrayList;
import java.util.List;

public abstract class FleetStore {
    public final OrmLiteTruckDao truckDao;
    public final OrmLiteDriverDao driverDao;
    public final OptifleetPreferences preferences;

    public FleetStore(Context context, OptifleetPreferences preferences) {
        this.preferences = preferences;
        truckDao = new OrmLiteTruckDao(context);
        driverDao = new OrmLiteDriverDao(context);
    }

    /**
     * Removes drivers and trucks only. Alerts, ecoscores and POIs stay.
     */
    public final void clearAll() {
        driverDao.deleteAll();
        truckDao.deleteAll();
    }

    /**
     * Each truck is mapped with its current driver and last fenlanor. That driver is mapped
     * without its truck, so nesting stops one level down.
     */
    public final List<Truck> getTrucks() {
        List<OrmLiteTruck> entities = truckDao.getAll();
        ArrayList<Truck> trucks = new ArrayList<>(TruckDataUtilsKt.collectionSizeOrDefault(entities, 10));
        for (OrmLiteTruck mapped : entities) {
            trucks.add(FleetMappers.toTruck(mapped, preferences, true, true));
        }
        return trucks;
    }

    /**
     * Each driver is mapped with its current truck and last fenlanor. That truck is mapped without
     * its driver.
     */
    public final List<Driver> getDrivers() {
        List<OrmLiteDriver> entities = driverDao.getAll();
        ArrayList<Driver> drivers = new ArrayList<>(TruckDataUtilsKt.collectionSizeOrDefault(entities, 10));
        for (OrmLiteDriver mapped : entities) {
            drivers.add(FleetMappers.toDriver(mapped, preferences, true, true));
        }
        return drivers;
    }
}
