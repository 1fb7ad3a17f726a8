/* Stand-in for the HERE Android SDK (not obtainable): the kinds of transport of the transit services. */
package com.here.android.mpa.urbanmobility;

public enum TransportType {
    BUS, BUS_RAPID, TRAIN_HIGH_SPEED, TRAIN_CITY, TRAIN_INTERCITY, TRAIN_INTERREGIONAL_AND_FAST, TRAIN_REGIONAL_AND_OTHER,
    AERIAL, RAIL_UNDEGROUND_OR_SUBWAY, RAIL_TRAM, RAIL_MONORAIL, RAIL_INCLINED, WALK, WATER_BOAT_OR_FERRYS, FLIGHT,
    ORDERED_SERVICES_OR_TAXI, UNKNOWN
}
