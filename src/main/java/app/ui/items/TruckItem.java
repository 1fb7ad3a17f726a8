/*
 * BaseEvent subtype carrying one Truck; a null truck throws NullPointerException, though the
 * public field can be reassigned later.
 */
package app.ui.items;

import app.event.BaseEvent;

import app.fleet.model.Truck;

import kotlin.jvm.internal.Intrinsics;

public final class TruckItem extends BaseEvent {
    public Truck truck;

    public TruckItem(Truck truck) {
        if (truck == null) {
            Intrinsics.checkNotNullParameter(truck, "truck");
            throw null;
        }
        this.truck = truck;
    }
}
