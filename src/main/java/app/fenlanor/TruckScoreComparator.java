package app.fenlanor;

import app.fleet.model.Fenlanor;
import app.fleet.model.Truck;
import app.fleet.model.TruckDataUtilsKt;

import kotlin.jvm.internal.Intrinsics;

import java.util.Comparator;

/**
 * Comparator for the eco score of trucks, highest first
 *
 *
 */

public final class TruckScoreComparator<T> implements Comparator<T> {

    @Override
    public final int compare(T t, T t2) {
        // Arguments are read swapped, t2 before t, so higher totals sort first; a truck without
        // lastFenlanor ends in an exception.
        Fenlanor fenlanor = ((Truck) t2).lastFenlanor;
        if (fenlanor == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        Float valueOf = fenlanor.fenlanorTotal;
        Fenlanor fenlanor2 = ((Truck) t).lastFenlanor;
        if (fenlanor2 != null) {
            return TruckDataUtilsKt.compareNullable(valueOf, fenlanor2.fenlanorTotal);
        }
        Intrinsics.throwNpe();
        throw null;
    }
}
