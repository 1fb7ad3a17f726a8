/*
 * Builds and runs a nearby coverage lookup around a place and coordinate, and reports the result
 * to a listener through the BaseRequestImpl machinery. The constructor packs its arguments into a
 * NearbyCoverageQuery, createParser supplies the matching parser, and parseResponse turns the
 * parsed NearbyCoverageResponse into a public NearbyCoverageResult. The global RequestState busy
 * flag is raised in onStart and lowered in parseResponse or onError.
 */
package com.nokia.maps.transit;

import com.here.android.mpa.common.GeoCoordinate;
import com.here.android.mpa.urbanmobility.NearbyCoverageRequest;
import com.here.android.mpa.urbanmobility.NearbyCoverageResult;
import com.here.android.mpa.urbanmobility.RequestManager;
import com.nokia.maps.ClassInitializer;
import com.nokia.maps.MapsEngine;
import com.nokia.maps.RequestState;
import com.nokia.maps.WrapperFactory;
import transit.response.parse.BaseParser;
import transit.response.parse.NearbyCoverageParser;
import transit.response.parse.NearbyCoverageQuery;
import transit.response.parse.model.NearbyCoverageResponse;
import transit.response.parse.trip.GeoPoint;

import java.util.Locale;

public class NearbyCoverageRequestImpl extends BaseRequestImpl<NearbyCoverageResult, NearbyCoverageResponse, NearbyCoverageQuery> {
    private static WrapperFactory<NearbyCoverageRequest, NearbyCoverageRequestImpl> wrapperFactory;

    static {
        ClassInitializer.ensureInitialized(NearbyCoverageRequest.class);
    }

    @Override
    public BaseParser<NearbyCoverageResponse, NearbyCoverageQuery> createParser() {
        return new NearbyCoverageParser();
    }

    /**
     * Latitude and longitude are read into a GeoPoint at construction, so later changes to
     * geoCoordinate do not affect the query; MapsEngine.getCountryCode() must return non-null for
     * the comparison below.
     */
    public NearbyCoverageRequestImpl(String placeId, String space, String language, GeoCoordinate geoCoordinate, RequestManager.ResponseListener<NearbyCoverageResult> responseListener) {
        // The last argument tells whether the engine's country is China
        super(48, new NearbyCoverageQuery(placeId, space, language, new GeoPoint(geoCoordinate.getLatitude(), geoCoordinate.getLongitude()), MapsEngine.getCountryCode().equals(Locale.CHINA.getISO3Country())), responseListener);
    }

    public static NearbyCoverageRequest unwrap(NearbyCoverageRequestImpl impl) {
        return impl != null ? wrapperFactory.create(impl) : null;
    }

    public static void setWrapperFactory(WrapperFactory<NearbyCoverageRequest, NearbyCoverageRequestImpl> factory) {
        wrapperFactory = factory;
    }

    @Override
    public NearbyCoverageResult parseResponse(NearbyCoverageResponse response) {
        // The flag is cleared before the result is built, so it is lowered even if converting the
        // response throws.
        RequestState.getInstance().setBusy(false);
        return NearbyCoverageResultImpl.unwrap(new NearbyCoverageResultImpl(response));
    }

    @Override
    public void onStart() {
        // This flag is cleared again in parseResponse, or in onError when no response is parsed.
        RequestState.getInstance().setBusy(true);
    }

    @Override
    public void onError() {
        // The error path clears the busy flag that onStart set.
        RequestState.getInstance().setBusy(false);
    }
}
