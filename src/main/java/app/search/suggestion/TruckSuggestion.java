/*
 * Search suggestion for a truck, shown with the black truck icon and the truck's name.
 */
package app.search.suggestion;

import app.fleet.model.Truck;

import com.daldator.optifleet.R;

import kotlin.jvm.internal.Intrinsics;

public final class TruckSuggestion implements Suggestion {
    public final Truck truck;

    @Override
    public int getIconResource() {
        return R.drawable.ic_truck_black;
    }

    /**
     * A null truck throws a NullPointerException here; a null name on a valid truck is passed
     * through unchanged as the row text.
     */
    public TruckSuggestion(Truck truck) {
        if (truck != null) {
            this.truck = truck;
        } else {
            Intrinsics.checkNotNullParameter(truck, "truck");
            throw null;
        }
    }

    @Override
    public String getValue() {
        return this.truck.name;
    }
}
