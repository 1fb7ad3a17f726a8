/*
 * BaseEvent subtype carrying one Poi; a null poi throws NullPointerException, though the public
 * field can be reassigned later.
 */
package app.ui.items;

import app.event.BaseEvent;

import app.fleet.model.Poi;

import kotlin.jvm.internal.Intrinsics;

public final class PoiItem extends BaseEvent {
    public Poi poi;

    public PoiItem(Poi poi) {
        if (poi == null) {
            Intrinsics.checkNotNullParameter(poi, "poi");
            throw null;
        }
        this.poi = poi;
    }
}
