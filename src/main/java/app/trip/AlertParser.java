/*
 * Builds an address value from a transit-response JSON node and compares such values field by
 * field. fromJson requires "y" and "x" as strings parsed to doubles. Every other part is read
 * through optString, optInt or optBool and wrapped in a Holder by the constructor. parseItems
 * separately turns an alert's "Line" array into AlertItems.
 */
package app.trip;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import transit.response.parse.NodeReader;
import transit.response.parse.TravelMode;
import transit.response.parse.trip.AlertItem;
import transit.response.parse.trip.GeoPoint;

/** An address of a transit response (a stop's or a place's): position "y"/"x" and its parts. */
public class AlertParser {

    public static AlertParser fromJson(JsonNode json) {
        NodeReader reader = new NodeReader(json);
        return new AlertParser(
                new GeoPoint(Double.parseDouble(reader.getString("y")), Double.parseDouble(reader.getString("x"))),
                reader.optString("name"),
                reader.optString("country"),
                reader.optString("cc"),
                reader.optString("state"),
                reader.optString("postal"),
                reader.optString("city"),
                reader.optString("district"),
                reader.optString("street"),
                reader.optString("number"),
                reader.optString("opening_hours"),
                reader.optInt("spaces"),
                reader.optString("parking_id"),
                reader.optBool("parking_number"));
    }

    /** The lines an alert names in its "Line" array; empty when it names none. */
    public static List<AlertItem> parseItems(JsonNode alert) {
        List<AlertItem> items = new ArrayList<>();
        // A null from optArray leaves the list empty rather than failing.
        JsonArray lines = alert.optArray("Line");
        if (lines != null) {
            for (JsonNode line : lines) {
                // A line without a "mode" gets a null travel mode instead of a code lookup.
                Integer mode = new NodeReader(line).optInt("mode");
                items.add(new AlertItem(line.getText("name"), mode == null ? null : TravelMode.fromCode(mode)));
            }
        }
        return items;
    }

    public final GeoPoint coordinate;
    public final Holder<String> name;
    public final Holder<String> country;
    public final Holder<String> countryCode;
    public final Holder<String> state;
    public final Holder<String> postalCode;
    public final Holder<String> city;
    public final Holder<String> district;
    public final Holder<String> street;
    public final Holder<String> houseNumber;
    /** A car park's details: opening hours, spaces, id and whether its spaces are numbered. */
    public final Holder<String> openingHours;
    public final Holder<Integer> spaces;
    public final Holder<String> parkingId;
    public final Holder<Boolean> parkingNumber;

    public AlertParser(GeoPoint coordinate, String name, String country, String countryCode, String state,
                       String postalCode, String city, String district, String street, String houseNumber,
                       String openingHours, Integer spaces, String parkingId, Boolean parkingNumber) {
        this.coordinate = coordinate;
        this.name = Holder.of(name);
        this.country = Holder.of(country);
        this.countryCode = Holder.of(countryCode);
        this.state = Holder.of(state);
        this.postalCode = Holder.of(postalCode);
        this.city = Holder.of(city);
        this.district = Holder.of(district);
        this.street = Holder.of(street);
        this.houseNumber = Holder.of(houseNumber);
        this.openingHours = Holder.of(openingHours);
        this.spaces = Holder.of(spaces);
        this.parkingId = Holder.of(parkingId);
        this.parkingNumber = Holder.of(parkingNumber);
    }

    /**
     * The order here is the order that equals compares and hashCode hashes. A new field must be
     * added here, or two addresses that differ only in that field will count as equal.
     */
    private List<Object> fields() {
        return Arrays.<Object>asList(coordinate, name, country, countryCode, state, postalCode, city, district,
                street, houseNumber, openingHours, spaces, parkingId, parkingNumber);
    }

    @Override
    public boolean equals(Object o) {
        // List equality compares element by element with each element's equals, so two addresses
        // are equal only when all fourteen parts match.
        return o instanceof AlertParser && fields().equals(((AlertParser) o).fields());
    }

    @Override
    public int hashCode() {
        // Hashing the same list keeps equal addresses at equal hash codes.
        return fields().hashCode();
    }
}
