/* Stand-in for the HERE Android SDK (not obtainable): the radio-map loader's API and the area and data each map type covers. */
package com.here.android.positioning.radiomap;

import com.here.android.mpa.common.GeoCoordinate;
import com.here.android.mpa.venues3d.Venue;

public interface RadioMapLoader {
    Job load(Listener listener, GeoCoordinate center, Type type);
    Job load(Listener listener, Venue venue);
    Job deleteAll(Listener listener);

    interface Job { void cancel(); Status getStatus(); int getProgress(); }

    interface Listener { void onProgressUpdated(Job job); void onCompleted(Job job); }

    enum Status { PENDING, CANCELLED, ERROR, ERROR_NOT_LICENSED }

    enum Type {
        COARSE(50000), DETAILED(5000), SPARSE(20000), INDOOR(500);

        public final int radiusInMeters;

        Type(int radiusInMeters) { this.radiusInMeters = radiusInMeters; }

        /** Marks the data this type loads in the service's options. */
        public b.e.c.h.c.a.a_2 setOptions(b.e.c.h.c.a.a_2 options) {
            if (this == COARSE) options.a = true;
            else if (this == DETAILED) options.b = true;
            else if (this == SPARSE) options.c = true;
            else options.b(true);
            return options;
        }
    }
}
