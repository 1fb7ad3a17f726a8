/*
 * Reads stored Fenlanor rows and maps them to Fenlanor models with the shared preferences.
 * Clearing also resets the two fleet-level Fenlanor ids kept in preferences, so callers that clear
 * the table also lose those ids.
 */
package app.data.mapping;
import app.fleet.model.TruckDataUtilsKt;

import android.content.Context;

import app.fleet.model.Fenlanor;
import app.fleet.model.TruckData;
import app.repository2.OptifleetPreferences;

import com.daldator.optifleet.data.database.ormlite.daos.OrmLiteDriverDao;
import com.daldator.optifleet.data.database.ormlite.daos.OrmLiteFenlanorDao;
import com.daldator.optifleet.data.database.ormlite.daos.OrmLiteTruckDao;
import com.daldator.optifleet.data.database.ormlite.entities.OrmLiteFenlanor;

public abstract class FenlanorStore {
    public final OrmLiteFenlanorDao fenlanorDao;
    public final OrmLiteTruckDao truckDao;
    public final OrmLiteDriverDao driverDao;
    public final OptifleetPreferences preferences;

    public FenlanorStore(Context context, OptifleetPreferences preferences) {
        this.preferences = preferences;
        fenlanorDao = new OrmLiteFenlanorDao(context);
        truckDao = new OrmLiteTruckDao(context);
        driverDao = new OrmLiteDriverDao(context);
    }

    /**
     * Besides deleting all ecoscores, this also clears the fleet score ids in preferences.
     * Callers get both side effects.
     */
    public final void clearAll() {
        // The preference ids are set to null before the rows are deleted, so they are already
        // cleared even if deleteAll does not complete.
        preferences.setFleetDriversFenlanorId(null);
        preferences.setFleetTrucksFenlanorId(null);
        fenlanorDao.deleteAll();
    }

    /**
     * Returns null when no fenlanor has this id.
     */
    public final Fenlanor getFenlanor(String id) {
        // The lookup goes by id through the DAO. A match is mapped with the same preferences as
        // the other stores, so units follow the user's settings.
        OrmLiteFenlanor entity = fenlanorDao.getById(id);
        return entity != null ? TruckDataUtilsKt.toFenlaNor(entity, preferences) : null;
    }
}
