/* Stand-in for the HERE Android SDK (not obtainable): which routes a follow-up transit request asks for. */
package com.here.android.mpa.routing;

public class UMRouter {
    public enum SubsequentRouteType { EARLIER, LATER }
}
