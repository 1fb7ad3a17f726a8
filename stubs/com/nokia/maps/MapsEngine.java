/* Stand-in for the HERE SDK's map engine (not obtainable): the listener type of its online/offline switch and the device's country. */
package com.nokia.maps;

public class MapsEngine {
    /** The ISO 3166 alpha-3 country of the device's locale. */
    public static String getCountryCode() { return java.util.Locale.getDefault().getISO3Country(); }

    /** Told when the engine goes offline (true) or online (false). */
    public interface n { void a(boolean offlineMode); }
}
