/*
 * Exposes a latitude and longitude pair as boxed Double values.
 */
package app.search.suggestion;

public interface Coordinates {
    Double getLatitude();

    Double getLongitude();
}
