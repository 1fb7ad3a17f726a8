/*
 * Keeps past searches keyed by their search value. Saving the same text again updates that row's
 * date and position instead of adding a second row. Reads return the DAO's filtered, date-ordered
 * rows as HistoricalSearch models.
 */
package app.data.mapping;
import app.fleet.model.TruckDataUtilsKt;

import android.content.Context;

import app.fleet.model.TruckData;
import app.model.HistoricalSearch;
import app.repository2.HistoricalSearchRepository;

import com.daldator.optifleet.data.database.ormlite.daos.OrmLiteHistoricalSearchDao;
import com.daldator.optifleet.data.database.ormlite.entities.OrmLiteHistoricalSearch;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public final class SearchHistoryStore implements HistoricalSearchRepository {
    public final OrmLiteHistoricalSearchDao historicalSearchDao;

    public SearchHistoryStore(Context context) {
        this.historicalSearchDao = new OrmLiteHistoricalSearchDao(context);
    }

    @Override
    public void saveSearch(HistoricalSearch historicalSearch) {
        // Looks up an existing row by search value. A new entity is created only when none is
        // found, which keeps one row per value.
        OrmLiteHistoricalSearch historicalSearchDto = this.historicalSearchDao.getBySearchValue(historicalSearch.searchValue);
        if (historicalSearchDto == null) {
            historicalSearchDto = new OrmLiteHistoricalSearch();
        }

        historicalSearchDto.setSearchValue(historicalSearch.searchValue);
        // The stored date is always the current time, not the date carried on the passed search.
        Calendar calendar = Calendar.getInstance();
        historicalSearchDto.setSearchDate(calendar.getTime());
        historicalSearchDto.setSearchLatitude(historicalSearch.latitude);
        historicalSearchDto.setSearchLongitude(historicalSearch.longitude);
        this.historicalSearchDao.createOrUpdate(historicalSearchDto);
    }

    @Override
    public List<HistoricalSearch> getSearches(String searchFilter) {
        // The DAO does the filtering and the ordering by date, and the loop keeps that order.
        List<OrmLiteHistoricalSearch> searches = this.historicalSearchDao.getMatchingListOrderedByDate(searchFilter);
        List<HistoricalSearch> list = new ArrayList<>(TruckDataUtilsKt.collectionSizeOrDefault(searches, 10));

        for (OrmLiteHistoricalSearch ormLiteHistoricalSearch : searches) {
            String value = ormLiteHistoricalSearch.getSearchValue();
            // A row without a search value or a date makes the whole call throw
            // NullPointerException through Intrinsics.throwNpe, so the throw null after it is
            // never reached.
            if (value == null) {
                Intrinsics.throwNpe();
                throw null;
            }

            Date searchDate = ormLiteHistoricalSearch.getSearchDate();
            if (searchDate == null) {
                Intrinsics.throwNpe();
                throw null;
            }

            // Latitude and longitude are passed as stored, without a null check.
            list.add(new HistoricalSearch(value, searchDate, ormLiteHistoricalSearch.getSearchLatitude(), ormLiteHistoricalSearch.getSearchLongitude()));
        }

        return list;
    }
}
