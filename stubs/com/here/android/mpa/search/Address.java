/* Stand-in for the HERE Android SDK (not obtainable): answers geocoding from the request and the small place list in Places. */
package com.here.android.mpa.search;

public class Address {
    private final String text, city;
    Address(String text, String city) { this.text = text; this.city = city; }
    public String getText() { return text; }
    public String getCity() { return city; }
}
