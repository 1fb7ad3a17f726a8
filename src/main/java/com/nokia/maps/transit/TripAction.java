/*
 * Turns a TripStep into a small value object made of a state, chosen from the step's type, and the
 * step's numeric key; equals and hashCode use both. The static wrap method depends on
 * setWrapperFactory having stored a factory first, because the field starts null.
 */
package com.nokia.maps.transit;

import app.trip.model.TripStep;
import com.nokia.maps.s2;
import com.nokia.maps.u0;

public final class TripAction {

    private com.here.android.mpa.urbanmobility.a.b_2 state;
    private long key;
    static {
        s2.a(com.here.android.mpa.urbanmobility.a.class);
    }

    private static u0<com.here.android.mpa.urbanmobility.a, TripAction> wrapperFactory;

    public TripAction(TripStep step) {
        // TripActionSwitchMap sends ordinals 0, 1 and 2 to cases 1, 2 and 3, which give WAIT,
        // SETUP and PARKING. Every other ordinal reads 0 from the table, hits the default case and
        // leaves state null.
        switch (TripActionSwitchMap.stateOrdinalMap[step.type.ordinal()]) {
            case 1:
                state = com.here.android.mpa.urbanmobility.a.b_2.WAIT;
                break;
            case 2:
                state = com.here.android.mpa.urbanmobility.a.b_2.SETUP;
                break;
            case 3:
                state = com.here.android.mpa.urbanmobility.a.b_2.PARKING;
                break;
            default:
                break;
        }

        key = step.key;
    }

    public static com.here.android.mpa.urbanmobility.a wrap(TripAction tripAction) {
        return tripAction != null ? wrapperFactory.a(tripAction) : null;
    }

    public static void setWrapperFactory(u0<com.here.android.mpa.urbanmobility.a, TripAction> factory) {
        wrapperFactory = factory;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        TripAction that = (TripAction) o;

        return (state != null ? state.equals(that.state) : that.state == null) && key == that.key;
    }

    @Override
    public int hashCode() {
        int result = state != null ? state.hashCode() : 0;
        // Folds the 64-bit key into an int. For example, key 0x100000005 gives 0x100000005 ^ 0x1 =
        // 0x100000004, which truncates to 4.
        result = 31 * result + (int) (key ^ (key >>> 32));
        return result;
    }
}
