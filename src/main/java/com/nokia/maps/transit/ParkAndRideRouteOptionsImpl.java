/*
 * Wraps a RouteOptions set up for park-and-ride routing and backs the public
 * ParkAndRideRouteOptions type. The no-argument constructor starts from default options with mode
 * "parkandride". The copy constructor looks up the Impl behind a public options object through the
 * accessor given to setWrapperCache, then builds new RouteOptions from that Impl's options.
 * Equality, hashing and toString all delegate to the held RouteOptions.
 */
package com.nokia.maps.transit;

import com.here.android.mpa.urbanmobility.ParkAndRideRouteOptions;
import com.nokia.maps.ClassInitializer;
import com.nokia.maps.ImplAccessor;
import com.nokia.maps.WrapperFactory;
import transit.response.parse.RouteOptions;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class ParkAndRideRouteOptionsImpl {
    /**
     * Null after class loading until setWrapperCache stores an accessor; wrap depends on it.
     */
    private static ImplAccessor<ParkAndRideRouteOptions, ParkAndRideRouteOptionsImpl> cache;
    private RouteOptions routeOptions;

    static {
        Map map = new HashMap();
        map.put(ParkAndRideRouteOptions.Strategy.AVOID_TRAFFIC, RouteOptions.Strategy.AVOID_TRAFFIC);
        map.put(ParkAndRideRouteOptions.Strategy.PARK_EARLY, RouteOptions.Strategy.PARK_EARLY);
        map.put(ParkAndRideRouteOptions.Strategy.PARK_LATE, RouteOptions.Strategy.PARK_LATE);
        map.put(ParkAndRideRouteOptions.Strategy.SECTOR, RouteOptions.Strategy.SECTOR);
        // The strategy mapping is built but not kept
        Collections.unmodifiableMap(map);
        // Cleared during class initialization, so setWrapperCache must run after loading and
        // before wrap is used.
        cache = null;
        ClassInitializer.ensureInitialized(ParkAndRideRouteOptions.class);
    }

    public ParkAndRideRouteOptionsImpl() {
        this(createDefaultRouteOptions());
    }

    public ParkAndRideRouteOptionsImpl(ParkAndRideRouteOptions options) {
        // Builds a new RouteOptions from the one held by the Impl behind options.
        this(new RouteOptions(wrap(options).routeOptions));
    }

    /**
     * Stores the given options as they are; both public constructors funnel through here.
     */
    private ParkAndRideRouteOptionsImpl(RouteOptions options) {
        this.routeOptions = options;
    }

    private static RouteOptions createDefaultRouteOptions() {
        RouteOptions routeOptions = new RouteOptions();
        // Only mode is set; every other option keeps the RouteOptions defaults.
        routeOptions.mode = "parkandride";
        return routeOptions;
    }

    public static ParkAndRideRouteOptionsImpl wrap(ParkAndRideRouteOptions options) {
        // Resolves the Impl for a public options object through the accessor registered in
        // setWrapperCache.
        return cache.get(options);
    }

    public static void setWrapperCache(ImplAccessor<ParkAndRideRouteOptions, ParkAndRideRouteOptionsImpl> accessor, WrapperFactory<ParkAndRideRouteOptions, ParkAndRideRouteOptionsImpl> factory) {
        // Stores the accessor that wrap uses.
        cache = accessor;
    }

    public RouteOptions getRouteOptions() {
        return this.routeOptions;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Uses instanceof, so instances of subclasses are accepted.
        if (!(obj instanceof ParkAndRideRouteOptionsImpl)) {
            return false;
        }
        return this.routeOptions.equals(((ParkAndRideRouteOptionsImpl) obj).routeOptions);
    }

    @Override
    public int hashCode() {
        // Consistent with equals, since both depend only on routeOptions.
        return this.routeOptions.hashCode();
    }

    @Override
    public String toString() {
        // The output shows the RouteOptions' own toString inside the braces.
        return String.format("ParkAndRideRouteOptionsImpl{options=%s}", new Object[]{this.routeOptions});
    }
}
