/*
 * Orders items as Journey by arrivalTime via compareNullable; any T is cast to Journey.
 */
package data.distance;

import app.fleet.model.TruckDataUtilsKt;

import app.model.Journey;

import java.util.Comparator;

public final class DistanceComparator<T> implements Comparator<T>{
    @Override
    public final int compare(T a, T b) {
        return TruckDataUtilsKt.compareNullable(((Journey)a).arrivalTime, ((Journey)b).arrivalTime);
    }
}
