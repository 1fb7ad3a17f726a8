/*
 * Copies a Fare2 into the form that the public Fare wraps, reached through unwrap once
 * setWrapperFactory has installed the factory. equals and hashCode use all five fields, so two
 * fares are equal only when name, currency, both prices and the estimate flag all match.
 */
package com.nokia.maps.transit;

import com.here.android.mpa.urbanmobility.Fare;
import com.nokia.maps.ClassInitializer;
import com.nokia.maps.WrapperFactory;
import java.util.Objects;
import app.trip.Fare2;
/**
 * A ticket price as the public API shows it; a single price has equal minimum and maximum.
 */
public class FareImpl {
    private static WrapperFactory<Fare, FareImpl> wrapperFactory;
    private final String name;
    private final String currency;
    private final double minimumPrice;
    private final double maximumPrice;
    private final boolean estimated;

    static {
        ClassInitializer.ensureInitialized(Fare.class);
    }

    public FareImpl(Fare2 fare) {
        this.name = fare.name;
        this.currency = fare.currency;
        this.minimumPrice = fare.minPrice;
        this.maximumPrice = fare.maxPrice;
        // A missing estimate flag (null) counts as false, so it compares equal to an explicit
        // false.
        this.estimated = Boolean.TRUE.equals(fare.estimated);
    }

    public static Fare unwrap(FareImpl impl) {
        return impl != null ? wrapperFactory.create(impl) : null;
    }

    public static void setWrapperFactory(WrapperFactory<Fare, FareImpl> factory) {
        wrapperFactory = factory;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || FareImpl.class != o.getClass()) return false;
        FareImpl that = (FareImpl) o;
        // Prices are compared exactly. A single price of 2.5 has a minimum and a maximum of 2.5,
        // so it differs from a range of 2.5 to 3.0.
        return name.equals(that.name) && currency.equals(that.currency) && minimumPrice == that.minimumPrice
                && maximumPrice == that.maximumPrice && estimated == that.estimated;
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, currency, minimumPrice, maximumPrice, estimated);
    }
}
