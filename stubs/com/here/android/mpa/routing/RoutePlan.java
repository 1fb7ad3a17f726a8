/* Stand-in for the HERE Android SDK (not obtainable): a route's plan (its waypoints are not used here). */
package com.here.android.mpa.routing;

public class RoutePlan {}
