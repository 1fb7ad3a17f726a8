/*
 * Search suggestion for a named map position that supplies both the row text and the coordinates,
 * read directly from the wrapped NamedPosition's fields.
 */
package app.search.suggestion;

import app.model.NamedPosition;

import com.daldator.optifleet.R;

import kotlin.jvm.internal.Intrinsics;

public final class GeoPointSuggestion implements Suggestion, Coordinates {
    public final NamedPosition geoPoint;

    public GeoPointSuggestion(NamedPosition namedPosition) {
        if (namedPosition != null) {
            this.geoPoint = namedPosition;
        } else {
            Intrinsics.checkNotNullParameter(namedPosition, "geoPoint");
            throw null;
        }
    }

    @Override
    public Double getLatitude() {
        return this.geoPoint.latitude;
    }

    @Override
    public Double getLongitude() {
        return this.geoPoint.longitude;
    }

    /**
     * The name is required: a position whose name is null makes this throw a NullPointerException
     * instead of returning empty text.
     */
    @Override
    public String getValue() {
        String str = this.geoPoint.name;
        if (str != null) {
            return str;
        }
        Intrinsics.throwNpe();
        throw null;
    }

    @Override
    public int getIconResource() {
        return R.drawable.ic_find_on_map;
    }
}
