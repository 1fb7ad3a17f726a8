/*
 * Reads all stored points of interest through one DAO and copies each row's id, position, name and
 * description into a Poi model. clearAll deletes them all.
 */
package app.data.mapping;
import app.fleet.model.TruckDataUtilsKt;

import android.content.Context;

import app.fleet.model.Poi;
import app.fleet.model.TruckData;

import com.daldator.optifleet.data.database.ormlite.daos.OrmLitePoiDao;
import com.daldator.optifleet.data.database.ormlite.entities.OrmLitePoi;

import java.util.ArrayList;
import java.util.List;

public abstract class PoiStore {
    public final OrmLitePoiDao poiDao;

    public PoiStore(Context context) {
        poiDao = new OrmLitePoiDao(context);
    }

    public final void clearAll() {
        poiDao.deleteAll();
    }

    public final List<Poi> getPois() {
        List<OrmLitePoi> entities = poiDao.getAll();
        // The capacity value only presizes the list and the loop fills it, so an empty table gives
        // an empty list.
        ArrayList<Poi> pois = new ArrayList<>(TruckDataUtilsKt.collectionSizeOrDefault(entities, 10));
        for (OrmLitePoi entity : entities) {
            // Fields are copied as stored, with no null checks or defaults, unlike the fleet
            // mappers.
            pois.add(
                    new Poi(
                            entity.getUuid(),
                            entity.getLatitude(),
                            entity.getLongitude(),
                            entity.getName(),
                            entity.getDescription()));
        }
        return pois;
    }
}
