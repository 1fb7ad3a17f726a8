/* Stand-in for the HERE Android SDK (not obtainable): keeps state and calls listeners, draws nothing. */
package com.here.android.mpa.mapping;

import com.here.android.mpa.common.GeoPolyline;

public class MapPolyline extends MapObject {
    private int lineColor, lineWidth;
    private GeoPolyline geoPolyline;
    @Override public Type getType() { return Type.POLYLINE; }
    public MapPolyline setLineColor(int color) { lineColor = color; return this; }
    public MapPolyline setLineWidth(int width) { lineWidth = width; return this; }
    public MapPolyline setGeoPolyline(GeoPolyline polyline) { geoPolyline = polyline; return this; }
    public GeoPolyline getGeoPolyline() { return geoPolyline; }
}
