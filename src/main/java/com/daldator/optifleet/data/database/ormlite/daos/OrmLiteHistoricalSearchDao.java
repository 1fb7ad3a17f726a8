/*
 * Stores past search strings and looks them up either by exact value or by substring, newest
 * first. Saves go through createOrUpdate, which reuses a stored row that has the same value, so
 * saving the same text again refreshes that row's date. Every value is wrapped in a SelectArg, so
 * it is bound as a query parameter and not written into the SQL text.
 */
package com.daldator.optifleet.data.database.ormlite.daos;

import android.content.Context;

import com.daldator.optifleet.data.database.ormlite.entities.OrmLiteHistoricalSearch;
import com.j256.ormlite.stmt.SelectArg;

import kotlin.collections.CollectionsKt;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public final class OrmLiteHistoricalSearchDao extends OrmLiteBaseDao<OrmLiteHistoricalSearch> {
    public OrmLiteHistoricalSearchDao(Context context) {
        super(context);
    }

    @Override
    public boolean createOrUpdate(OrmLiteHistoricalSearch ormLiteHistoricalSearch) {
        List list;
        try {
            // If this lookup throws, list becomes null and the incoming object is passed on to the
            // save unchanged.
            list = getOrmLiteDao().queryForEq("SearchValue", new SelectArg(ormLiteHistoricalSearch.getSearchValue()));
        } catch (SQLException e) {
            e.printStackTrace();
            list = null;
        }
        // An existing search with the same value only gets its date refreshed
        if (list != null && (!list.isEmpty())) {
            // The stored row, now dated to the current time, replaces the argument, so the save
            // gets that existing row and the other fields of the incoming object are dropped. For
            // example, saving "A12" twice leaves one row dated at the second save.
            ormLiteHistoricalSearch = (OrmLiteHistoricalSearch) list.get(0);
            Calendar instance = Calendar.getInstance();
            ormLiteHistoricalSearch.setSearchDate(instance.getTime());
        }
        return super.createOrUpdate(ormLiteHistoricalSearch);
    }

    public final OrmLiteHistoricalSearch getBySearchValue(String searchValue) {
        OrmLiteHistoricalSearch ormLiteHistoricalSearch = null;
        try {
            List<OrmLiteHistoricalSearch> query = getOrmLiteDao().queryBuilder().where().eq("SearchValue", new SelectArg(searchValue)).query();
            // Returns null when no row matches or when the query fails.
            ormLiteHistoricalSearch = (OrmLiteHistoricalSearch) CollectionsKt.firstOrNull(query);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return ormLiteHistoricalSearch;
    }

    public final List<OrmLiteHistoricalSearch> getMatchingListOrderedByDate(String searchInput) {
        List<OrmLiteHistoricalSearch> list;
        try {
            // The % signs on both sides make this a substring match, and the descending SearchDate
            // order puts the latest search first. A % or _ inside the input also acts as a
            // wildcard.
            list = getOrmLiteDao().queryBuilder().orderBy("SearchDate", false).where().like("SearchValue", new SelectArg("%" + searchInput + "%")).query();
        } catch (SQLException e) {
            e.printStackTrace();
            list = new ArrayList<>();
        }
        return list;
    }

    @Override
    public Class<?> getObjectType() {
        return OrmLiteHistoricalSearch.class;
    }
}
