/* Stand-in for the HERE Android SDK (not obtainable): answers geocoding from the request and the small place list in Places. */
package com.here.android.mpa.search;

public class GeocodeResult {
    private final Location location;
    GeocodeResult(Location location) { this.location = location; }
    public Location getLocation() { return location; }
}
