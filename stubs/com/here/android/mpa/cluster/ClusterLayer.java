/* Stand-in for the HERE Android SDK (not obtainable): keeps state and calls listeners, draws nothing. */
package com.here.android.mpa.cluster;

import com.here.android.mpa.mapping.MapMarker;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ClusterLayer {
    private final List<MapMarker> markers = new ArrayList<>();
    private ClusterTheme theme;
    public void setTheme(ClusterTheme theme) { this.theme = theme; }
    public void addMarkers(Collection<MapMarker> list) { markers.addAll(list); }
    public boolean removeMarkers(Collection<MapMarker> list) { return markers.removeAll(list); }
    public List<MapMarker> getMarkers() { return markers; }
}
