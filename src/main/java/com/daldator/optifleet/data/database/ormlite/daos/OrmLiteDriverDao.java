/*
 * Reads drivers from the local table sorted by first name, either every driver or only those
 * flagged as in the user's fleet. A query failure is printed and returned as an empty list.
 */
package com.daldator.optifleet.data.database.ormlite.daos;

import android.content.Context;

import com.daldator.optifleet.data.database.ormlite.entities.OrmLiteDriver;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public final class OrmLiteDriverDao extends OrmLiteBaseDao<OrmLiteDriver> {
    public OrmLiteDriverDao(Context context) {
        super(context);
    }

    @Override
    public List<OrmLiteDriver> getAll() {
        List<OrmLiteDriver> list;
        try {
            list = getOrmLiteDao().queryBuilder().orderBy("FirstName", true).query();
        } catch (SQLException e) {
            e.printStackTrace();
            list = new ArrayList<>();
        }
        return list;
    }

    public final List<OrmLiteDriver> getAllInMyFleet() {
        List<OrmLiteDriver> list;
        try {
            // The where clause keeps only rows whose InMyFleet column is true, and the rows stay
            // sorted ascending by FirstName.
            list = getOrmLiteDao().queryBuilder().orderBy("FirstName", true).where().eq("InMyFleet", Boolean.TRUE).query();
        } catch (SQLException e) {
            e.printStackTrace();
            list = new ArrayList<>();
        }
        return list;
    }

    @Override
    public Class<?> getObjectType() {
        return OrmLiteDriver.class;
    }
}
