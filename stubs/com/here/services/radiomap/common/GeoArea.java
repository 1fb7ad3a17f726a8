/* Stand-in for the HERE location services (not obtainable): an area by its bounds, a..d = south, north, west, east. */
package com.here.services.radiomap.common;

public class GeoArea {
    public double a, b, c, d;
}
