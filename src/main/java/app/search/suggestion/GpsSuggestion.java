/*
 * Search suggestion that shows a Locatable's raw latitude and longitude as its row text.
 */
package app.search.suggestion;

import app.fleet.model.Locatable;

import com.daldator.optifleet.R;

import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;
import java.util.Locale;

public class GpsSuggestion implements Suggestion {
    public Locatable location;

    public GpsSuggestion(Locatable poi) {
        this.location = poi;
    }

    @Override
    public int getIconResource() {
        return R.drawable.ic_gps_loaction_point;
    }

    @Override
    public String getValue() {
        Object[] args = new Object[2];
        args[0] = this.location.getLatitude();
        args[1] = this.location.getLongitude();
        // Locale.US keeps the decimal separator a dot, so the comma between the two numbers is the
        // only comma; six decimals are printed, e.g. 59.3293 and 18.0686 become
        // "59.329300,18.068600".
        String format = String.format(Locale.US, "%06f,%06f", Arrays.copyOf(args, 2));
        Intrinsics.checkNotNullExpressionValue(format, "java.lang.String.format(format, *args)");
        return format;
    }
}
