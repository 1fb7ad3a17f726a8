/*
 * Reads stored searches for a given string and saves new HistoricalSearch records.
 */
package app.repository2;

import app.model.HistoricalSearch;

import java.util.List;

public interface HistoricalSearchRepository {
    List<HistoricalSearch> getSearches(String str);

    void saveSearch(HistoricalSearch historicalSearch);
}
