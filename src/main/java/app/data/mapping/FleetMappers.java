/*
 * Converts stored truck and driver entities into Truck and Driver models, converting speed to the
 * measurement unit from preferences and filling defaults for missing status, groups and service
 * packages. toTruck and toDriver call each other for the linked driver or truck, and always pass
 * false for the back-link flag. A truck's driver therefore never carries its truck again, and the
 * recursion stops after one hop. toTruckWithDefaults lets callers force the two flags with a
 * bitmask.
 */
package app.data.mapping;
import app.fleet.model.TruckDataUtilsKt;

import app.fleet.model.Driver;
import app.fleet.model.Truck;
import app.fleet.model.TruckData;
import app.alerts.model.UnitSystem;
import app.repository2.OptifleetPreferences;

import com.daldator.optifleet.api.domain.models.enums.ActivityStatus;
import com.daldator.optifleet.data.database.ormlite.entities.OrmLiteDriver;
import com.daldator.optifleet.data.database.ormlite.entities.OrmLiteFenlanor;
import com.daldator.optifleet.data.database.ormlite.entities.OrmLiteTruck;

import kotlin.collections.ArraysKt;

import java.util.ArrayList;
import java.util.Objects;

public final class FleetMappers {
    public static final Truck toTruck(
            OrmLiteTruck toTruck,
            OptifleetPreferences optifleetPreferences,
            boolean includeDriver,
            boolean includeFenlanor) {

        // The stored integer speed is widened to a float and converted into the unit read from
        // preferences. A null speed is passed to the helper as null.
        UnitSystem fleetFilter = optifleetPreferences.getMeasurementUnit();
        Integer speed = toTruck.getSpeed();
        // For a stored speed of 90, the helper gets 90.0f, and the float it returns is rounded
        // back to an Integer by roundFloatToInt when the Truck is built.
        Float convertedSpeed =
                TruckDataUtilsKt.convertSpeedToUnit(
                        fleetFilter, speed != null ? Float.valueOf(speed.intValue()) : null);
        // The unit is read a second time so it can be stored on the Truck next to the converted
        // speed.
        UnitSystem units = optifleetPreferences.getMeasurementUnit();

        // A linked entity is fetched only when its flag is true, so a false flag also skips the
        // getter call.
        OrmLiteFenlanor lastFenlanor = includeFenlanor ? toTruck.getLastFenlanor() : null;
        OrmLiteDriver currentDriver = includeDriver ? toTruck.getCurrentDriver() : null;

        // requireNonNull throws NullPointerException when the entity has no name. A missing
        // activity status falls back to OFFLINE_SINCE_MIDNIGHT, and missing groups or service
        // packages become an empty list. The alert count is the size of the entity's alert
        // collection, which must not be null.
        return new Truck(
                toTruck.getUuid(),
                toTruck.getLatitude(),
                toTruck.getLongitude(),
                Objects.requireNonNull(toTruck.getName()),
                toTruck.getOrientation(),
                toTruck.getActivityStatus() != null
                        ? toTruck.getActivityStatus()
                        : ActivityStatus.OFFLINE_SINCE_MIDNIGHT,
                currentDriver != null
                        ? toDriver(currentDriver, optifleetPreferences, false, includeFenlanor)
                        : null,
                convertedSpeed != null
                        ? Integer.valueOf(TruckDataUtilsKt.roundFloatToInt(convertedSpeed.floatValue()))
                        : null,
                toTruck.getFuel(),
                units,
                toTruck.getPositionDate(),
                lastFenlanor != null ? TruckDataUtilsKt.toFenlaNor(lastFenlanor, optifleetPreferences) : null,
                toTruck.getGroups() != null ? ArraysKt.toList(toTruck.getGroups()) : new ArrayList<>(),
                toTruck.getAlerts().size(),
                toTruck.getServicePackages() != null
                        ? ArraysKt.toList(toTruck.getServicePackages())
                        : new ArrayList<>());
    }

    /**
     * Mirrors toTruck. includeTruck controls whether the current truck is mapped, and
     * includeFenlanor is passed down so the nested truck also gets its last fenlanor.
     */
    public static final Driver toDriver(
            OrmLiteDriver toDriver,
            OptifleetPreferences optifleetPreferences,
            boolean includeTruck,
            boolean includeFenlanor) {
        OrmLiteFenlanor lastFenlanor = includeFenlanor ? toDriver.getLastFenlanor() : null;
        OrmLiteTruck currentTruck = includeTruck ? toDriver.getCurrentTruck() : null;

        // Uses the same fallbacks as toTruck for status and groups. The driving, resting, waiting
        // and working minutes are passed through with no unit conversion.
        return new Driver(
                toDriver.getUuid(),
                toDriver.getLastName(),
                toDriver.getFirstName(),
                toDriver.getRemainingDrivingTime(),
                lastFenlanor != null ? TruckDataUtilsKt.toFenlaNor(lastFenlanor, optifleetPreferences) : null,
                toDriver.getPhoneNumber(),
                toDriver.getEmail(),
                toDriver.getGroups() != null ? ArraysKt.toList(toDriver.getGroups()) : new ArrayList<>(),
                toDriver.getStatusDate(),
                toDriver.getActivityStatus() != null
                        ? toDriver.getActivityStatus()
                        : ActivityStatus.OFFLINE_SINCE_MIDNIGHT,
                currentTruck != null
                        ? toTruck(currentTruck, optifleetPreferences, false, includeFenlanor)
                        : null,
                toDriver.getAlerts().size(),
                toDriver.isInMyFleet(),
                toDriver.getDrivingMinutes(),
                toDriver.getRestingMinutes(),
                toDriver.getWaitingMinutes(),
                toDriver.getWorkingMinutes());
    }

    // Bit 2 of the mask defaults includeDriver to false, bit 4 defaults includeFenlanor to true.
    public static Truck toTruckWithDefaults(
            OrmLiteTruck toTruck,
            OptifleetPreferences optifleetPreferences,
            boolean includeDriver,
            boolean includeFenlanor,
            int mask) {
        // Mask bits override the passed flags. For example, mask 6 gives includeDriver false and
        // includeFenlanor true whatever was passed, and mask 0 keeps both arguments.
        return toTruck(
                toTruck,
                optifleetPreferences,
                (mask & 2) != 0 ? false : includeDriver,
                (mask & 4) != 0 ? true : includeFenlanor);
    }
}
