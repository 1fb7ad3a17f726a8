package com.nokia.maps.transit;

import app.trip.model.TripStep;

/**
 * Maps step type ordinals to the switch cases used by TripAction.
 */
class TripActionSwitchMap {

    /**
     * Indexed by StepType ordinal. The first three ordinals map to cases 1 to 3 in TripAction. All
     * later ordinals stay 0, which is the default case.
     */
    static final int[] stateOrdinalMap;

    static {
        stateOrdinalMap = new int[TripStep.StepType.values().length];
        try {
            stateOrdinalMap[0] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            stateOrdinalMap[1] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            stateOrdinalMap[2] = 3;
        } catch (NoSuchFieldError ignored) {}
    }
}
