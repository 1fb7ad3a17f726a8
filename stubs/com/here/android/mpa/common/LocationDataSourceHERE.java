/* Stand-in for the HERE Android SDK (not obtainable): the indoor positioning modes and the results of setting one. */
package com.here.android.mpa.common;

public class LocationDataSourceHERE {
    public enum IndoorPositioningMode { NONE, DRAFT, AUTOMATIC, PRIVATE, COMMUNITY }
    public enum IndoorPositioningModeSetResult { OK, PENDING, INTERNAL_ERROR, FEATURE_NOT_LICENSED, MODE_NOT_ALLOWED }
}
