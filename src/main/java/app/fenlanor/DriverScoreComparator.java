package app.fenlanor;

import app.fleet.model.Driver;
import app.fleet.model.Fenlanor;
import app.fleet.model.TruckDataUtilsKt;

import kotlin.jvm.internal.Intrinsics;

import java.util.Comparator;

/**
 * Comparator for the eco score of drivers, highest first
 *
 *
 */

public final class DriverScoreComparator<T> implements Comparator<T> {


    @Override
    public final int compare(T t, T t2) {
        // Arguments are read swapped, t2 before t, so higher totals sort first; a driver without
        // lastFenlanor ends in an exception.
        Fenlanor fenlanor = ((Driver) t2).lastFenlanor;
        if (fenlanor == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        Float valueOf = fenlanor.fenlanorTotal;
        Fenlanor fenlanor2 = ((Driver) t).lastFenlanor;
        if (fenlanor2 != null) {
            return TruckDataUtilsKt.compareNullable(valueOf, fenlanor2.fenlanorTotal);
        }
        Intrinsics.throwNpe();
        throw null;
    }

}
