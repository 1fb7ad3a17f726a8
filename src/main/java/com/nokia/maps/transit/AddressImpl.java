/*
 * Holds one address taken from an AlertParser as final fields, turning its coordinate into a
 * GeoCoordinate and replacing each missing string with an empty string. The Integer spaces and
 * Boolean parkingNumber values are stored exactly as the parser returns them. equals, hashCode and
 * toString each cover all fourteen fields. The static wrap method passes an instance to a cache
 * installed through setWrapperCache, so that setter has to run before wrap is called with a
 * non-null argument.
 */
package com.nokia.maps.transit;

import app.trip.AlertParser;
import com.here.android.mpa.common.GeoCoordinate;
import com.here.android.mpa.urbanmobility.Address;
import com.nokia.maps.s2;
import com.nokia.maps.u0;

public class AddressImpl {
    static {
        s2.a(Address.class);
    }

    private final GeoCoordinate coordinate;
    private final String name;
    private final String country;
    private final String countryCode;
    private final String state;
    private final String postalCode;
    private final String city;
    private final String district;
    private final String street;
    private final String houseNumber;
    private final String openingHours;
    private final Integer spaces;
    private final String parkingId;
    private final Boolean parkingNumber;

    /**
     * Static and shared by every instance. It starts null, so wrap throws a NullPointerException
     * for a non-null argument until setWrapperCache has stored a cache.
     */
    private static u0<Address, AddressImpl> wrapperCache;

    /**
     * Returns null for a null argument without touching the cache; otherwise the result comes from
     * the installed cache.
     */
    public static Address wrap(AddressImpl AddressImpl) {
        return AddressImpl != null ? wrapperCache.a(AddressImpl) : null;
    }

    /**
     * Replaces the cache for all later wrap calls. The parameter shadows the static field, so the
     * assignment has to be class-qualified.
     */
    public static void setWrapperCache(u0<Address, AddressImpl> wrapperCache) {
        AddressImpl.wrapperCache = wrapperCache;
    }

    /**
     * Reads every field from the parser once. The fields are final and the strings immutable, so
     * later changes to the parser's string values do not reach this object.
     */
    public AddressImpl(AlertParser parser) {
        // The converter builds a coordinate with altitude only when the parser's altitude is set,
        // and uses latitude and longitude alone otherwise.
        this.coordinate = GeoCoordinateConverter.toGeoCoordinate(parser.coordinate);
        // A null value becomes an empty string, and the same applies to every string field below.
        // So the string getters do not return null for addresses built here; for example, an
        // absent name makes getName() return an empty string.
        this.name = null != parser.name.value ? parser.name.value : "";
        this.country = null != parser.country.value ? parser.country.value : "";
        this.countryCode = null != parser.countryCode.value ? parser.countryCode.value : "";
        this.state = null != parser.state.value ? parser.state.value : "";
        this.postalCode = null != parser.postalCode.value ? parser.postalCode.value : "";
        this.city = null != parser.city.value ? parser.city.value : "";
        this.district = null != parser.district.value ? parser.district.value : "";
        this.street = null != parser.street.value ? parser.street.value : "";
        this.houseNumber = null != parser.houseNumber.value ? parser.houseNumber.value : "";
        this.openingHours = null != parser.openingHours.value ? parser.openingHours.value : "";
        // Unlike the strings, spaces and, below, parkingNumber are stored exactly as get(null)
        // returns them, with no fallback applied here.
        this.spaces = parser.spaces.get(null);
        this.parkingId = null != parser.parkingId.value ? parser.parkingId.value : "";
        this.parkingNumber = parser.parkingNumber.get(null);
    }

    public String getCity() {
        return city;
    }

    public GeoCoordinate getCoordinate() {
        return coordinate;
    }

    public String getCountry() {
        return country;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getDistrict() {
        return district;
    }

    /**
     * Compares all fourteen fields with null-safe checks and stops at the first mismatch. Because
     * it uses instanceof rather than a class comparison, an instance of a subclass can also be
     * accepted.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof AddressImpl)) return false;

        AddressImpl AddressImpl = (AddressImpl) o;

        // Coordinates are compared with GeoCoordinate.equals, not with the 1e-6 tolerance used by
        // GeoCoordinateConverter.differs.
        if (coordinate != null ? !coordinate.equals(AddressImpl.coordinate) : AddressImpl.coordinate != null)
            return false;
        if (name != null ? !name.equals(AddressImpl.name) : AddressImpl.name != null) return false;
        if (country != null ? !country.equals(AddressImpl.country) : AddressImpl.country != null)
            return false;
        if (countryCode != null ? !countryCode.equals(AddressImpl.countryCode) : AddressImpl.countryCode != null)
            return false;
        if (state != null ? !state.equals(AddressImpl.state) : AddressImpl.state != null)
            return false;
        if (postalCode != null ? !postalCode.equals(AddressImpl.postalCode) : AddressImpl.postalCode != null)
            return false;
        if (city != null ? !city.equals(AddressImpl.city) : AddressImpl.city != null) return false;
        if (district != null ? !district.equals(AddressImpl.district) : AddressImpl.district != null)
            return false;
        if (street != null ? !street.equals(AddressImpl.street) : AddressImpl.street != null)
            return false;
        if (houseNumber != null ? !houseNumber.equals(AddressImpl.houseNumber) : AddressImpl.houseNumber != null)
            return false;
        if (openingHours != null ? !openingHours.equals(AddressImpl.openingHours) : AddressImpl.openingHours != null)
            return false;
        if (parkingId != null ? !parkingId.equals(AddressImpl.parkingId) : AddressImpl.parkingId != null)
            return false;
        if (parkingNumber != null ? !parkingNumber.equals(AddressImpl.parkingNumber) : AddressImpl.parkingNumber != null)
            return false;
        // spaces is checked last here, but hashCode mixes it in before parkingId. The order
        // changes only the hash value, not the result of equals.
        return spaces != null ? spaces.equals(AddressImpl.spaces) : AddressImpl.spaces == null;

    }

    public String getHouseNumber() {
        return houseNumber;
    }

    public String getName() {
        return name;
    }

    public String getOpeningHours() {
        return openingHours;
    }

    public String getParkingId() {
        return parkingId;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public Integer getSpaces() {
        return spaces;
    }

    public String getState() {
        return state;
    }

    public String getStreet() {
        return street;
    }

    public Boolean getParkingNumber() {
        return parkingNumber;
    }

    /**
     * Folds the same fourteen fields as equals with multiplier 31, so equal objects hash alike.
     * Empty strings hash to 0, so an address whose strings are all empty and whose spaces and
     * parkingNumber are null hashes to coordinate.hashCode() times 31 to the thirteenth power,
     * wrapped to an int.
     */
    @Override
    public int hashCode() {
        int result = coordinate != null ? coordinate.hashCode() : 0;
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (country != null ? country.hashCode() : 0);
        result = 31 * result + (countryCode != null ? countryCode.hashCode() : 0);
        result = 31 * result + (state != null ? state.hashCode() : 0);
        result = 31 * result + (postalCode != null ? postalCode.hashCode() : 0);
        result = 31 * result + (city != null ? city.hashCode() : 0);
        result = 31 * result + (district != null ? district.hashCode() : 0);
        result = 31 * result + (street != null ? street.hashCode() : 0);
        result = 31 * result + (houseNumber != null ? houseNumber.hashCode() : 0);
        result = 31 * result + (openingHours != null ? openingHours.hashCode() : 0);
        result = 31 * result + (spaces != null ? spaces.hashCode() : 0);
        result = 31 * result + (parkingId != null ? parkingId.hashCode() : 0);
        result = 31 * result + (parkingNumber != null ? parkingNumber.hashCode() : 0);
        return result;
    }

    /**
     * Puts city first, out of field order. parkingId is printed without quotes, and parkingNumber
     * appears under the short label pNr.
     */
    @Override
    public String toString() {
        return "AddressImpl{" +
                "city='" + city + '\'' +
                ", coordinate=" + coordinate +
                ", name='" + name + '\'' +
                ", country='" + country + '\'' +
                ", countryCode='" + countryCode + '\'' +
                ", state='" + state + '\'' +
                ", postalCode='" + postalCode + '\'' +
                ", district='" + district + '\'' +
                ", street='" + street + '\'' +
                ", houseNumber='" + houseNumber + '\'' +
                ", openingHours='" + openingHours + '\'' +
                ", spaces=" + spaces +
                ", parkingId=" + parkingId +
                ", pNr=" + parkingNumber +
                '}';
    }
}
