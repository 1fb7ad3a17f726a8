/* Stand-in for the HERE Android SDK (not obtainable): a building, by its bounding box. */
package com.here.android.mpa.venues3d;

import com.here.android.mpa.common.GeoBoundingBox;

public class Venue {
    private final GeoBoundingBox boundingBox;
    public Venue(GeoBoundingBox boundingBox) { this.boundingBox = boundingBox; }
    public GeoBoundingBox getBoundingBox() { return boundingBox; }
}
