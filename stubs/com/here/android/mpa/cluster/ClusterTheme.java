/* Stand-in for the HERE Android SDK (not obtainable): keeps state and calls listeners, draws nothing. */
package com.here.android.mpa.cluster;

import java.util.ArrayList;
import java.util.List;

public class ClusterTheme {
    private final List<Object[]> ranges = new ArrayList<>();
    public void setStyleForDensityRange(int min, int max, BasicClusterStyle style) { ranges.add(new Object[]{min, max, style}); }
    public BasicClusterStyle getStyle(int density) {
        for (Object[] r : ranges) if (density >= (int) r[0] && density <= (int) r[1]) return (BasicClusterStyle) r[2];
        return null;
    }
}
