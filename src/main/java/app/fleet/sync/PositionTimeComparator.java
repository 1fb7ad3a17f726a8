/*
 * Compares HistoricalPosition items by positionDate with the arguments swapped, so getRoute sorts
 * larger timestamps first.
 */
package app.fleet.sync;

import app.fleet.model.HistoricalPosition;
import app.fleet.model.TruckDataUtilsKt;

import java.util.Comparator;

/** Orders positions from the newest to the oldest. */
public final class PositionTimeComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T first, T second) {
        // Any T other than HistoricalPosition throws ClassCastException.
        return TruckDataUtilsKt.compareNullable(((HistoricalPosition) second).positionDate, ((HistoricalPosition) first).positionDate);
    }
}
