/* Stand-in for the HERE Android SDK (not obtainable): answers geocoding from the request and the small place list in Places. */
package com.here.android.mpa.search;

public abstract class AutoSuggest {
    public abstract String getTitle();
}
