/* Stand-in for the HERE Android SDK (not obtainable): the public face of a transit maneuver; it holds its implementation object. */
package com.here.android.mpa.urbanmobility;

import com.nokia.maps.transit.ManeuverImpl;

public class Maneuver {
    static { ManeuverImpl.setCreator(Maneuver::new); }

    /** What to do, in the order of the route plan's action codes (code 1 first). */
    public enum Action {
        UNDEFINED, DEPART, DEPART_AIRPORT, ARRIVE, ARRIVE_AIRPORT, ARRIVE_LEFT, ARRIVE_RIGHT, LEFT_LOOP,
        LEFT_UTURN, SHARP_LEFT_TURN, LEFT_TURN, SLIGHT_LEFT_TURN, CONTINUE, SLIGHT_RIGHT_TURN, RIGHT_TURN,
        SHARP_RIGHT_TURN, RIGHT_UTURN, RIGHT_LOOP, LEFT_EXIT, RIGHT_EXIT, LEFT_RAMP, RIGHT_RAMP, LEFT_FORK,
        MIDDLE_FORK, RIGHT_FORK, LEFT_MERGE, RIGHT_MERGE, NAME_CHANGE, TRAFFIC_CIRCLE, FERRY,
        LEFT_ROUNDABOUT_EXIT1, LEFT_ROUNDABOUT_EXIT2, LEFT_ROUNDABOUT_EXIT3, LEFT_ROUNDABOUT_EXIT4,
        LEFT_ROUNDABOUT_EXIT5, LEFT_ROUNDABOUT_EXIT6, LEFT_ROUNDABOUT_EXIT7, LEFT_ROUNDABOUT_EXIT8,
        LEFT_ROUNDABOUT_EXIT9, LEFT_ROUNDABOUT_EXIT10, LEFT_ROUNDABOUT_EXIT11, LEFT_ROUNDABOUT_EXIT12,
        RIGHT_ROUNDABOUT_EXIT1, RIGHT_ROUNDABOUT_EXIT2, RIGHT_ROUNDABOUT_EXIT3, RIGHT_ROUNDABOUT_EXIT4,
        RIGHT_ROUNDABOUT_EXIT5, RIGHT_ROUNDABOUT_EXIT6, RIGHT_ROUNDABOUT_EXIT7, RIGHT_ROUNDABOUT_EXIT8,
        RIGHT_ROUNDABOUT_EXIT9, RIGHT_ROUNDABOUT_EXIT10, RIGHT_ROUNDABOUT_EXIT11, RIGHT_ROUNDABOUT_EXIT12,
        ENTER, CHANGE, LEAVE
    }

    /** Which way, in the order of the route plan's direction codes (code 1 first). */
    public enum Direction {
        UNDEFINED, FORWARD, RIGHT, LEFT, BEAR_RIGHT, LIGHT_RIGHT, HARD_RIGHT, U_TURN_RIGHT, U_TURN_LEFT,
        HARD_LEFT, LIGHT_LEFT, BEAR_LEFT
    }

    private final ManeuverImpl impl;

    Maneuver(ManeuverImpl impl) { this.impl = impl; }

    @Override public boolean equals(Object o) { return o instanceof Maneuver && impl.equals(((Maneuver) o).impl); }
    @Override public int hashCode() { return impl.hashCode(); }
}
