/*
 * Maps between three enumerations of travel modes: the platform's TransitType, the public
 * TransportType and the backend TravelMode. fromTransitType and toTransportType both produce
 * TransportType and fall back to UNKNOWN for anything not listed. toLegacyType goes back to
 * TravelMode, and toLegacyTypes applies it to each element of a set. No state is kept, so the
 * methods can be called in any order.
 */
package com.nokia.maps.transit;

import transit.response.parse.TravelMode;
import com.here.android.mpa.common.TransitType;
import com.here.android.mpa.urbanmobility.TransportType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumSet;

/**
 * Helper class for converting between TransitType, TransportType and backend travel modes.
 */
public class TransportTypeConverter {

    /**
     * Uses identity comparisons rather than a switch, so a null argument returns UNKNOWN instead
     * of throwing. Two inputs share one result: BUS_EXPRESS and BUS_INTERCITY both give BUS_RAPID.
     */
    public static TransportType fromTransitType(TransitType type) {

        if (TransitType.AERIAL == type) {
            return TransportType.AERIAL;
        } else if (TransitType.BUS_PUBLIC == type) {
            return TransportType.BUS;
        } else if (TransitType.BUS_EXPRESS == type || TransitType.BUS_INTERCITY == type) {
            return TransportType.BUS_RAPID;
        } else if (TransitType.RAIL_LIGHT == type) {
            return TransportType.RAIL_TRAM;
        } else if (TransitType.RAIL_METRO == type) {
            return TransportType.RAIL_UNDEGROUND_OR_SUBWAY;
        } else if (TransitType.RAIL_REGIONAL == type) {
            return TransportType.TRAIN_CITY;
        } else if (TransitType.TRAIN_REGIONAL == type) {
            return TransportType.TRAIN_REGIONAL_AND_OTHER;
        } else if (TransitType.TRAIN_INTERCITY == type) {
            return TransportType.TRAIN_INTERCITY;
        } else if (TransitType.TRAIN_HIGH_SPEED == type) {
            return TransportType.TRAIN_HIGH_SPEED;
        } else if (TransitType.MONORAIL == type) {
            return TransportType.RAIL_MONORAIL;
        } else if (TransitType.INCLINED == type) {
            return TransportType.RAIL_INCLINED;
        } else if (TransitType.WATER == type) {
            return TransportType.WATER_BOAT_OR_FERRYS;
        } else if (TransitType.AIRLINE == type) {
            return TransportType.FLIGHT;
        } else if (TransitType.TRAIN_INTERREGIONAL_AND_FAST == type) {
            return TransportType.TRAIN_INTERREGIONAL_AND_FAST;
        } else if (TransitType.ORDERED_SERVICES_OR_TAXI == type) {
            return TransportType.ORDERED_SERVICES_OR_TAXI;
        } else {
            return TransportType.UNKNOWN;
        }
    }

    /**
     * A switch on an enum throws NullPointerException for a null argument, unlike fromTransitType.
     * Each listed mode maps to the TransportType of the same name. Any other mode, including
     * TravelMode.UNKNOWN, falls to the default and gives UNKNOWN.
     */
    public static TransportType toTransportType(TravelMode type) {

        switch (type) {
            case BUS:
                return TransportType.BUS;
            case BUS_RAPID:
                return TransportType.BUS_RAPID;
            case TRAIN_HIGH_SPEED:
                return TransportType.TRAIN_HIGH_SPEED;
            case TRAIN_CITY:
                return TransportType.TRAIN_CITY;
            case TRAIN_INTERCITY:
                return TransportType.TRAIN_INTERCITY;
            case TRAIN_INTERREGIONAL_AND_FAST:
                return TransportType.TRAIN_INTERREGIONAL_AND_FAST;
            case TRAIN_REGIONAL_AND_OTHER:
                return TransportType.TRAIN_REGIONAL_AND_OTHER;
            case AERIAL:
                return TransportType.AERIAL;
            case RAIL_UNDEGROUND_OR_SUBWAY:
                return TransportType.RAIL_UNDEGROUND_OR_SUBWAY;
            case RAIL_TRAM:
                return TransportType.RAIL_TRAM;
            case RAIL_MONORAIL:
                return TransportType.RAIL_MONORAIL;
            case RAIL_INCLINED:
                return TransportType.RAIL_INCLINED;
            case WALK:
                return TransportType.WALK;
            case WATER_BOAT_OR_FERRYS:
                return TransportType.WATER_BOAT_OR_FERRYS;
            case FLIGHT:
                return TransportType.FLIGHT;
            case ORDERED_SERVICES_OR_TAXI:
                return TransportType.ORDERED_SERVICES_OR_TAXI;
            default:
                return TransportType.UNKNOWN;
        }
    }

    /**
     * For the listed values, this reverses toTransportType and returns the TravelMode of the same
     * name. A null argument throws NullPointerException at the switch.
     */
    public static TravelMode toLegacyType(TransportType type) {
        switch (type) {
            case BUS:
                return TravelMode.BUS;
            case BUS_RAPID:
                return TravelMode.BUS_RAPID;
            case TRAIN_HIGH_SPEED:
                return TravelMode.TRAIN_HIGH_SPEED;
            case TRAIN_CITY:
                return TravelMode.TRAIN_CITY;
            case TRAIN_INTERCITY:
                return TravelMode.TRAIN_INTERCITY;
            case TRAIN_INTERREGIONAL_AND_FAST:
                return TravelMode.TRAIN_INTERREGIONAL_AND_FAST;
            case TRAIN_REGIONAL_AND_OTHER:
                return TravelMode.TRAIN_REGIONAL_AND_OTHER;
            case AERIAL:
                return TravelMode.AERIAL;
            case RAIL_UNDEGROUND_OR_SUBWAY:
                return TravelMode.RAIL_UNDEGROUND_OR_SUBWAY;
            case RAIL_TRAM:
                return TravelMode.RAIL_TRAM;
            case RAIL_MONORAIL:
                return TravelMode.RAIL_MONORAIL;
            case RAIL_INCLINED:
                return TravelMode.RAIL_INCLINED;
            case WATER_BOAT_OR_FERRYS:
                return TravelMode.WATER_BOAT_OR_FERRYS;
            case FLIGHT:
                return TravelMode.FLIGHT;
            case ORDERED_SERVICES_OR_TAXI:
                return TravelMode.ORDERED_SERVICES_OR_TAXI;
            case UNKNOWN:
                return TravelMode.UNKNOWN;
            // Reached by TransportType.WALK and by any other constant without a case above, which
            // then gives null rather than a TravelMode.
            default:
                return null;
        }
    }

    /**
     * A null set gives null rather than an empty collection, and an empty set gives an empty list.
     * Elements come out in EnumSet order, which is the declaration order of TransportType. A null
     * from toLegacyType is added as it is, so the result can contain nulls.
     */
    public static Collection<TravelMode> toLegacyTypes(EnumSet<TransportType> types) {

        Collection<TravelMode> modes = null;

        if (null != types) {
            modes = new ArrayList<TravelMode>();
            for ( TransportType type : types ) {
                modes.add(toLegacyType(type));
            }
        }
        return modes;
    }
}
