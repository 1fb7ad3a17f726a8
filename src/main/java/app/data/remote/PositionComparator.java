/*
 * Comparator that casts both elements to HistoricalPosition and orders them by positionDate,
 * newest first.
 */
package app.data.remote;

import app.fleet.model.HistoricalPosition;
import app.fleet.model.TruckDataUtilsKt;

import java.util.Comparator;
import java.util.Date;

// Orders historical positions by date, newest first
public final class PositionComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T a, T b) {
        Date second = ((HistoricalPosition) b).positionDate;
        Date first = ((HistoricalPosition) a).positionDate;
        // b is passed before a, which reverses the order that compareNullable gives.
        return TruckDataUtilsKt.compareNullable(second, first);
    }
}
