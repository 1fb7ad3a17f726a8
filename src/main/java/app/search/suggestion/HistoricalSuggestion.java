/*
 * Search suggestion that replays an earlier search: the stored search text is shown and the stored
 * latitude and longitude are exposed through Coordinates.
 */
package app.search.suggestion;

import app.model.HistoricalSearch;

import com.daldator.optifleet.R;

import kotlin.jvm.internal.Intrinsics;

public final class HistoricalSuggestion implements Suggestion, Coordinates {
    /**
     * Not final, so the wrapped search can be replaced after construction; the constructor's null
     * check does not cover later assignments.
     */
    public HistoricalSearch historicalSearch;

    public HistoricalSuggestion(HistoricalSearch historicalSearch) {
        if (historicalSearch != null) {
            this.historicalSearch = historicalSearch;
        } else {
            Intrinsics.checkNotNullParameter(historicalSearch, "historicalSearch");
            throw null;
        }
    }

    @Override
    public Double getLatitude() {
        return this.historicalSearch.latitude;
    }

    @Override
    public Double getLongitude() {
        return this.historicalSearch.longitude;
    }

    @Override
    public String getValue() {
        return this.historicalSearch.searchValue;
    }

    @Override
    public int getIconResource() {
        return R.drawable.ic_search_history;
    }
}
