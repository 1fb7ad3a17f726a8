/*
 * Describes one ticket price and the section ids it applies to. The static pattern splits a range
 * text into its two ends, and parseDouble reads each end as a number.
 */
package app.trip;

import java.util.Collection;
import java.util.List;
import java.util.regex.Pattern;

/** A ticket price, a single value or a range ("2.5-4"), tied to sections by id. */
public class Fare2 {
    /**
     * With matches(), " 2.5 - 4 " gives group 1 "2.5" and group 2 "4"; a lone "3" has no hyphen
     * and does not match, and neither end may contain a hyphen or a space.
     */
    public static final Pattern PRICE_PATTERN = Pattern.compile("\\s*([^-\\s]+)\\s*-\\s*([^-\\s]+)\\s*");
    public static final int LOW_GROUP = 1;
    public static final int HIGH_GROUP = 2;

    /** The number, or null when the text is none. */
    public static Double parseDouble(String text) {
        // Null and unparsable text both give null instead of an exception: "4" gives 4.0, "n/a"
        // gives null.
        if (text == null) return null;
        try {
            return Double.valueOf(text);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public final String name;
    public final Collection<String> ids;
    public final String currency;
    /**
     * Primitive, so both ends always hold a number and neither can be null.
     */
    public final double minPrice;
    public final double maxPrice;
    public final FareType type;
    public final Boolean estimated;
    public final String reason;
    public final List<Link2> links;

    public Fare2(String name, Collection<String> ids, String currency, double minPrice, double maxPrice,
                 FareType type, Boolean estimated, String reason, List<Link2> links) {
        this.name = name;
        this.ids = ids;
        this.currency = currency;
        this.minPrice = minPrice;
        this.maxPrice = maxPrice;
        this.type = type;
        this.estimated = estimated;
        this.reason = reason;
        this.links = links;
    }
}
