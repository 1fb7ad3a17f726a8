/* Stand-in for the HERE Android SDK (not obtainable): how far a place's transit data goes. */
package com.here.android.mpa.urbanmobility;

public enum CoverageType { FULL, PARTIAL, NONE, UNKNOWN }
