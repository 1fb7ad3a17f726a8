/*
 * Gathers the three repositories a location search draws on: geocoding, stored past searches, and
 * an AlertRepository kept in a field named poiRepository.
 */
package app.sync.usecase;

import app.repository.AlertRepository;
import app.repository2.GeocodingRepository;
import app.repository2.HistoricalSearchRepository;

import kotlin.jvm.internal.Intrinsics;

public final class LocationSearchUseCase {
    public final GeocodingRepository geocodingRepository;
    public final HistoricalSearchRepository historicalSearchRepository;
    public final AlertRepository poiRepository;

    /**
     * Arguments are checked in the order geocoding, history, alert repository; the first null one
     * throws an exception with its field name, and no field is assigned unless all three are
     * present.
     */
    public LocationSearchUseCase(GeocodingRepository geocodingRepository, HistoricalSearchRepository historicalSearchRepository, AlertRepository alertRepository) {
        if (geocodingRepository == null) {
            Intrinsics.checkNotNullParameter(geocodingRepository, "geocodingRepository");
            throw null;
        } else if (historicalSearchRepository == null) {
            Intrinsics.checkNotNullParameter(historicalSearchRepository, "historicalSearchRepository");
            throw null;
        } else if (alertRepository != null) {
            this.geocodingRepository = geocodingRepository;
            this.historicalSearchRepository = historicalSearchRepository;
            this.poiRepository = alertRepository;
        } else {
            Intrinsics.checkNotNullParameter(alertRepository, "poiRepository");
            throw null;
        }
    }
}
