/*
 * Serializable pairing of a required origin and destination, each any Locatable type, with
 * optional departure and arrival times.
 */
package app.model;

import app.fleet.model.Locatable;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

public final class Journey<T extends Locatable, E extends Locatable> implements Serializable {
    public Long arrivalTime;
    public E destination;
    public Long departureTime;
    public T origin;

    /**
     * A null origin or destination throws an exception naming it; the times are kept even when
     * null.
     */
    public Journey(T t, E e, Long l, Long l2) {
        if (t == null) {
            Intrinsics.checkNotNullParameter(t, "origin");
            throw null;
        } else if (e != null) {
            this.origin = t;
            this.destination = e;
            this.departureTime = l;
            this.arrivalTime = l2;
        } else {
            Intrinsics.checkNotNullParameter(destination, "destination");
            throw null;
        }
    }
}
