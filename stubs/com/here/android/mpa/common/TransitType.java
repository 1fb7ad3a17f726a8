/* Stand-in for the HERE Android SDK (not obtainable): the kinds of public transit the map knows. */
package com.here.android.mpa.common;

public enum TransitType {
    BUS_PUBLIC, BUS_EXPRESS, BUS_INTERCITY, TRAIN_HIGH_SPEED, TRAIN_INTERCITY, TRAIN_REGIONAL, TRAIN_INTERREGIONAL_AND_FAST,
    RAIL_REGIONAL, RAIL_METRO, RAIL_LIGHT, MONORAIL, INCLINED, AERIAL, WATER, AIRLINE, ORDERED_SERVICES_OR_TAXI, UNKNOWN
}
