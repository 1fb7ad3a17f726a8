/*
 * Reads and writes trucks in the local table: every truck sorted by name, only trucks with a
 * current driver, or trucks in one activity status, plus a bulk insert. Each query prints any
 * SQLException and falls back to an empty list, while createList reports a failure as false.
 */
package com.daldator.optifleet.data.database.ormlite.daos;

import android.content.Context;

import com.daldator.optifleet.api.domain.models.enums.ActivityStatus;
import com.daldator.optifleet.data.database.ormlite.entities.OrmLiteTruck;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class OrmLiteTruckDao extends OrmLiteBaseDao<OrmLiteTruck> {
    public OrmLiteTruckDao(Context context) {
        super(context);
    }

    /**
     * Filters in memory over getAll rather than in SQL, so the result keeps getAll's name order
     * and is empty when that query failed.
     */
    private final List<OrmLiteTruck> getTrucksByStatus(ActivityStatus activityStatus) {
        Iterable<OrmLiteTruck> all = getAll();
        Collection arrayList = new ArrayList();
        for (Object truck : all) {
            if (((OrmLiteTruck) truck).getActivityStatus() == activityStatus) {
                arrayList.add(truck);
            }
        }
        return (List) arrayList;
    }

    @Override
    public boolean createList(Collection<? extends OrmLiteTruck> collection) {
        boolean created;
        try {
            // Inserts the whole collection in one call. The returned boolean only tells whether an
            // SQLException was thrown.
            getOrmLiteDao().create((Collection<OrmLiteTruck>) collection);
            created = true;
        } catch (SQLException e) {
            e.printStackTrace();
            created = false;
        }
        return created;
    }

    @Override
    public List<OrmLiteTruck> getAll() {
        List<OrmLiteTruck> list;
        try {
            list = getOrmLiteDao().queryBuilder().orderBy("Name", true).query();
        } catch (SQLException e) {
            e.printStackTrace();
            list = new ArrayList<>();
        }
        return list;
    }

    @Override
    public Class<?> getObjectType() {
        return OrmLiteTruck.class;
    }

    public final List<OrmLiteTruck> getTrucksWithDriver() {
        List<OrmLiteTruck> list;
        try {
            // Trucks whose CurrentDriver column is null are left out.
            list = getOrmLiteDao().queryBuilder().orderBy("Name", true).where().isNotNull("CurrentDriver").query();
        } catch (SQLException e) {
            e.printStackTrace();
            list = new ArrayList<>();
        }
        return list;
    }
}
