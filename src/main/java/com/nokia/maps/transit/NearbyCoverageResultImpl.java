/*
 * Holds a nearby coverage response converted for the public NearbyCoverageResult type: its id,
 * paging counters (count, total, limit, complete), coverage type, and optional explored coverage
 * and city. The constructor copies the scalars directly, converts the coverage type through
 * CoverageTypeConverter, and builds the nested objects through their Impl classes, unwrapping each
 * to its public type. equals and hashCode use all eight fields, and each treats a null explored
 * coverage or city as equal only to null.
 */
package com.nokia.maps.transit;

import com.here.android.mpa.urbanmobility.City;
import com.here.android.mpa.urbanmobility.CoverageType;
import com.here.android.mpa.urbanmobility.ExploredCoverage;
import com.here.android.mpa.urbanmobility.NearbyCoverageResult;
import com.nokia.maps.ClassInitializer;
import com.nokia.maps.WrapperFactory;
import transit.response.parse.model.NearbyCoverageResponse;

public class NearbyCoverageResultImpl {
    private static WrapperFactory<NearbyCoverageResult, NearbyCoverageResultImpl> wrapperFactory;
    private City city;
    private ExploredCoverage exploredCoverage;
    private String id;
    private int total;
    private int limit;
    private boolean complete;
    private CoverageType coverageType;
    private int count;

    static {
        ClassInitializer.ensureInitialized(NearbyCoverageResult.class);
    }

    public NearbyCoverageResultImpl(NearbyCoverageResponse response) {
        this.id = response.id;
        this.complete = response.complete;
        this.count = response.count;
        this.total = response.total;
        this.limit = response.limit;
        // An absent coverage type becomes CoverageType.UNKNOWN rather than null.
        this.coverageType = response.coverageType.isPresent() ? CoverageTypeConverter.convert(response.coverageType.get()) : CoverageType.UNKNOWN;
        // Explored coverage and city are optional and stay null when absent.
        this.exploredCoverage = response.exploredCoverage.isPresent() ? ExploredCoverageImpl.unwrap(new ExploredCoverageImpl(response.exploredCoverage.get())) : null;
        this.city = response.city.isPresent() ? CityImpl.unwrap(new CityImpl(response.city.get())) : null;
    }

    public static NearbyCoverageResult unwrap(NearbyCoverageResultImpl impl) {
        return impl != null ? wrapperFactory.create(impl) : null;
    }

    public static void setWrapperFactory(WrapperFactory<NearbyCoverageResult, NearbyCoverageResultImpl> factory) {
        wrapperFactory = factory;
    }

    public City getCity() {
        return this.city;
    }

    public ExploredCoverage getExploredCoverage() {
        return this.exploredCoverage;
    }

    public String getId() {
        return this.id;
    }

    public int getTotal() {
        return this.total;
    }

    public int getLimit() {
        return this.limit;
    }

    public int getCount() {
        return this.count;
    }

    public CoverageType getCoverageType() {
        return this.coverageType;
    }

    public boolean isComplete() {
        return this.complete;
    }

    @Override
    public boolean equals(Object o) {
        boolean z = true;
        if (this == o) {
            return true;
        }
        if (o == null || NearbyCoverageResultImpl.class != o.getClass()) {
            return false;
        }
        NearbyCoverageResultImpl that = (NearbyCoverageResultImpl) o;
        // The primitive and enum checks come first; id is dereferenced here, so it must be
        // non-null.
        if (this.complete != that.complete || this.count != that.count || this.total != that.total || this.limit != that.limit || !this.id.equals(that.id) || this.coverageType != that.coverageType) {
            return false;
        }
        // Null-aware comparison: two nulls count as equal.
        if (this.exploredCoverage != null) {
            if (!this.exploredCoverage.equals(that.exploredCoverage)) {
                return false;
            }
        } else if (that.exploredCoverage != null) {
            return false;
        }
        if (this.city != null) {
            // City decides the final result once every other field has matched.
            z = this.city.equals(that.city);
        } else if (that.city != null) {
            z = false;
        }
        return z;
    }

    @Override
    public int hashCode() {
        int i = 0;
        // Folds the fields in equals order with a multiplier of 31, with complete counting as 1 or
        // 0 and a missing explored coverage as 0; for example, an id hash of 1, complete true and
        // count 2 give (1*31+1)*31+2 = 994 after three steps.
        int hashCode = ((((((((((((this.id.hashCode() * 31) + (this.complete ? 1 : 0)) * 31) + this.count) * 31) + this.total) * 31) + this.limit) * 31) + this.coverageType.hashCode()) * 31) + (this.exploredCoverage != null ? this.exploredCoverage.hashCode() : 0)) * 31;
        if (this.city != null) {
            i = this.city.hashCode();
        }
        // The trailing *31 above leaves room for the city term, which adds 0 when there is no
        // city.
        return hashCode + i;
    }
}
