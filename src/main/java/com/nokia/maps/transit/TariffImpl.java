/*
 * Converts a FareGroup into a read-only collection of Fare instances. Each fare is wrapped in a
 * FareImpl and passed through the static creator.
 */
package com.nokia.maps.transit;

import com.here.android.mpa.urbanmobility.Fare;
import com.here.android.mpa.urbanmobility.Tariff;
import com.nokia.maps.ClassPreloader;
import com.nokia.maps.Creator;
import app.trip.Fare2;
import app.trip.FareGroup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * A class for representing a tariff as a collection of fares.
 *
 */
@SuppressWarnings({"unused", "WeakerAccess"})
public class TariffImpl {

    static {
        ClassPreloader.load(Tariff.class);
    }

    private static Creator<Tariff, TariffImpl> creator;
    public static Tariff unwrap(TariffImpl impl) {
        if (impl == null) {
            return null;
        }

        return creator.create(impl);
    }

    public static void setCreator(Creator<Tariff, TariffImpl> a) {
        creator = a;
    }

    private List<Fare> fares;

    public TariffImpl(FareGroup group) {
        // This read-only view is used only to test for emptiness and to iterate. The fares are
        // copied into a separate list.
        Collection<Fare2> col = Collections.unmodifiableCollection(group.fares);
        if (col.isEmpty()) {
            // An empty group shares the immutable empty list instead of allocating a new one.
            fares = Collections.emptyList();
        }
        else {
            fares = new ArrayList<>(col.size());
            for (Fare2 fare : col) {
                fares.add(FareImpl.unwrap(new FareImpl(fare)));
            }
        }
    }

    // Callers get an unmodifiable view, so they cannot add or remove fares.
    public Collection<Fare> getFares() {
        return Collections.unmodifiableCollection(fares);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || TariffImpl.class != o.getClass()) {
            return false;
        }

        TariffImpl tariff = (TariffImpl) o;

        // List equality depends on order, so the same fares in a different order make two tariffs
        // unequal.
        return fares.equals(tariff.fares);
    }

    @Override
    public int hashCode() {
        return fares.hashCode();
    }
}
