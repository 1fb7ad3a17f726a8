/*
 * Holds a coverage response's city in the form that the public City wraps. unwrap turns an impl
 * into a public City through the static factory, which setWrapperFactory must install first; a
 * null impl gives null.
 */
package com.nokia.maps.transit;

import com.here.android.mpa.urbanmobility.City;
import com.nokia.maps.ClassInitializer;
import com.nokia.maps.WrapperFactory;
import java.util.Objects;
import com.here.android.mpa.common.GeoCoordinate;
import transit.response.parse.model.NearbyCoverageResponse;
/**
 * The city of a coverage result: name, country (empty when none) and centre.
 */
public class CityImpl {
    private static WrapperFactory<City, CityImpl> wrapperFactory;
    private final String name;
    private final String country;
    private final GeoCoordinate center;

    static {
        ClassInitializer.ensureInitialized(City.class);
    }

    public CityImpl(NearbyCoverageResponse.City city) {
        this.name = city.name;
        // Defaulting to "" keeps equals from calling equals on a null country, and two cities
        // without a country compare equal on it.
        this.country = city.country != null ? city.country : "";
        this.center = GeoCoordinateConverter.toGeoCoordinate(city.center);
    }

    public static City unwrap(CityImpl impl) {
        return impl != null ? wrapperFactory.create(impl) : null;
    }

    public static void setWrapperFactory(WrapperFactory<City, CityImpl> factory) {
        wrapperFactory = factory;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || CityImpl.class != o.getClass()) return false;
        CityImpl that = (CityImpl) o;
        return name.equals(that.name) && country.equals(that.country) && !GeoCoordinateConverter.differs(center, that.center);
    }

    @Override
    public int hashCode() {
        // center is left out because equals compares it through differs; hashing only name and
        // country keeps equal objects at equal hashes whatever differs tolerates.
        return Objects.hash(name, country);
    }
}
