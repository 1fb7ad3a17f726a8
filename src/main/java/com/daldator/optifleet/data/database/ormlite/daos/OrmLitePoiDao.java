/*
 * Holds locally stored points of interest and finds those whose name contains a given text,
 * returning an empty list when the query fails.
 */
package com.daldator.optifleet.data.database.ormlite.daos;

import android.content.Context;

import com.daldator.optifleet.data.database.ormlite.entities.OrmLitePoi;
import com.j256.ormlite.stmt.SelectArg;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public final class OrmLitePoiDao extends OrmLiteBaseDao<OrmLitePoi> {
    public OrmLitePoiDao(Context context) {
        super(context);
    }

    public final List<OrmLitePoi> getAllWithMatchingName(String searchInput) {
        List<OrmLitePoi> list;
        try {
            // The % on both sides makes this a substring match. No ordering is set, so rows come
            // back in whatever order SQLite returns.
            list = getOrmLiteDao().queryBuilder().where().like("Name", new SelectArg("%" + searchInput + "%")).query();
        } catch (SQLException e) {
            e.printStackTrace();
            list = new ArrayList<>();
        }
        return list;
    }

    @Override
    public Class<?> getObjectType() {
        return OrmLitePoi.class;
    }
}
