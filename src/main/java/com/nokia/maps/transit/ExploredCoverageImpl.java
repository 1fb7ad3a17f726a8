/*
 * Carries the explored radius of a coverage response into the public ExploredCoverage. unwrap
 * needs setWrapperFactory to have run and maps null to null. The static block makes
 * ExploredCoverage's class initialize when this class does.
 */
package com.nokia.maps.transit;

import com.here.android.mpa.urbanmobility.ExploredCoverage;
import com.nokia.maps.ClassInitializer;
import com.nokia.maps.WrapperFactory;
import java.util.Objects;
import transit.response.parse.model.NearbyCoverageResponse;
/**
 * How far around the point a coverage result looked, in metres.
 */
public class ExploredCoverageImpl {
    private static WrapperFactory<ExploredCoverage, ExploredCoverageImpl> wrapperFactory;
    private final int radius;

    static {
        ClassInitializer.ensureInitialized(ExploredCoverage.class);
    }

    public ExploredCoverageImpl(NearbyCoverageResponse.Explored explored) {
        this.radius = explored.radius;
    }

    public static ExploredCoverage unwrap(ExploredCoverageImpl impl) {
        return impl != null ? wrapperFactory.create(impl) : null;
    }

    public static void setWrapperFactory(WrapperFactory<ExploredCoverage, ExploredCoverageImpl> factory) {
        wrapperFactory = factory;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || ExploredCoverageImpl.class != o.getClass()) return false;
        ExploredCoverageImpl that = (ExploredCoverageImpl) o;
        // The radius is the only state, so two results that looked equally far are equal; for
        // example, two radii of 500 compare equal whatever else the responses held.
        return radius == that.radius;
    }

    @Override
    public int hashCode() {
        return Objects.hash(radius);
    }
}
