/*
 * Wraps alert, truck and driver DAOs built from one Context, and turns stored alert entities into
 * Alert models through TruckDataUtilsKt.toAlert using the shared preferences. Reads go from the
 * DAO, through that mapper, into a new list. toggleRead writes the flipped flag and then reads the
 * row back before mapping it.
 */
package app.data.mapping;
import app.fleet.model.TruckDataUtilsKt;

import android.content.Context;

import app.fleet.model.Alert;
import app.fleet.model.TruckData;
import app.repository2.OptifleetPreferences;

import com.daldator.optifleet.data.database.ormlite.daos.OrmLiteAlertDao;
import com.daldator.optifleet.data.database.ormlite.daos.OrmLiteDriverDao;
import com.daldator.optifleet.data.database.ormlite.daos.OrmLiteTruckDao;
import com.daldator.optifleet.data.database.ormlite.entities.OrmLiteAlert;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public abstract class AlertStore {
    public final OrmLiteAlertDao alertDao;
    public final OrmLiteTruckDao truckDao;
    public final OrmLiteDriverDao driverDao;
    /**
     * Passed to every toAlert call, so how an alert is mapped depends on these preferences.
     */
    public final OptifleetPreferences preferences;

    public AlertStore(Context context, OptifleetPreferences preferences) {
        this.preferences = preferences;
        alertDao = new OrmLiteAlertDao(context);
        truckDao = new OrmLiteTruckDao(context);
        driverDao = new OrmLiteDriverDao(context);
    }

    public final void clearAll() {
        alertDao.deleteAll();
    }

    /**
     * Both dates go straight to the DAO, which decides whether the ends are inclusive. An empty
     * result gives an empty list, never null.
     */
    public final List<Alert> getAlertsBetween(Date fromDate, Date toDate) {
        List<OrmLiteAlert> entities = alertDao.getBetweenDates(fromDate, toDate);
        ArrayList<Alert> alerts = new ArrayList<>(TruckDataUtilsKt.collectionSizeOrDefault(entities, 10));
        for (OrmLiteAlert ormLiteAlert : entities) {
            alerts.add(TruckDataUtilsKt.toAlert(ormLiteAlert, preferences));
        }
        return alerts;
    }

    /**
     * Flips the read flag stored for the alert with the same uuid, not the flag on the passed
     * object. If no row has that uuid, nothing is written and the second lookup also finds
     * nothing, so null is returned.
     */
    public final Alert toggleRead(Alert callbackAlert) {
        OrmLiteAlert entity = alertDao.getById(callbackAlert.uuid);
        if (entity != null) {
            entity.setRead(!entity.isRead());
            alertDao.createOrUpdate(entity);
        }
        // Reading the row back after createOrUpdate makes the returned Alert show what was stored
        // rather than the in-memory entity.
        OrmLiteAlert saveEntity = alertDao.getById(callbackAlert.uuid);
        return saveEntity != null ? TruckDataUtilsKt.toAlert(saveEntity, preferences) : null;
    }
}
