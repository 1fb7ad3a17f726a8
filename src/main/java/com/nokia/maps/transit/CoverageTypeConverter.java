package com.nokia.maps.transit;

import com.here.android.mpa.urbanmobility.CoverageType;
import java.util.Locale;

/** Maps the coverage type text of a response to the public type. */
public class CoverageTypeConverter {

    /** Case is ignored; an unlisted text gives UNKNOWN. */
    public static CoverageType convert(String type) {
        for (CoverageType coverageType : CoverageType.values()) {
            if (coverageType.name().equals(type.toUpperCase(Locale.US))) {
                return coverageType;
            }
        }
        return CoverageType.UNKNOWN;
    }
}
