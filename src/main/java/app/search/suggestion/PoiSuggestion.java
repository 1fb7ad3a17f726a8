/*
 * Suggestion for a Poi that fills GpsSuggestion's location field with the Poi but shows the Poi's
 * name, or empty text when it has none, instead of coordinates.
 */
package app.search.suggestion;

import app.fleet.model.Poi;

import com.daldator.optifleet.R;

import kotlin.jvm.internal.Intrinsics;

public final class PoiSuggestion extends GpsSuggestion {
    public final Poi poi;

    public PoiSuggestion(Poi poi) {
        // checkPoi runs before the super constructor, so a null Poi fails before any field is set.
        super(checkPoi(poi));
        this.poi = poi;
    }

    private static Poi checkPoi(Poi poi) {
        if (poi != null) {
            return poi;
        }
        Intrinsics.checkNotNullParameter(poi, "poi");
        throw null;
    }

    @Override
    public String getValue() {
        String str = this.poi.name;
        return str == null ? "" : str;
    }

    @Override
    public int getIconResource() {
        return R.drawable.ic_poi_search;
    }
}
