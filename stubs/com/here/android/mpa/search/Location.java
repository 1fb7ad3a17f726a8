/* Stand-in for the HERE Android SDK (not obtainable): answers geocoding from the request and the small place list in Places. */
package com.here.android.mpa.search;

import com.here.android.mpa.common.GeoCoordinate;

public class Location {
    private final GeoCoordinate coordinate;
    private final Address address;
    Location(GeoCoordinate coordinate, Address address) { this.coordinate = coordinate; this.address = address; }
    public GeoCoordinate getCoordinate() { return coordinate; }
    public Address getAddress() { return address; }
}
