package mapmarker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import app.fleet.model.HistoricalPosition;

import com.daldator.optifleet.R;

import kotlin.jvm.internal.Intrinsics;

/**
 * Marker for the first position of a history track; only icon, heading and speed differ from the
 * parent.
 */
public final class HistoricalStartMarker extends HistoricalPositionMarker {
    public HistoricalStartMarker(HistoricalPosition historicalPosition, Context context) {
        // The parent constructor already rejects a null position or context before these checks
        // run.
        super(historicalPosition, context);
        if (historicalPosition == null) {
            Intrinsics.checkNotNullParameter(historicalPosition, "historicalPosition");
            throw null;
        } else if (context == null) {
            Intrinsics.checkNotNullParameter(context, "context");
            throw null;
        }
    }

    @Override
    public Bitmap createIcon(Context context) {
        if (context != null) {
            return BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_historical_position_start);
        }
        Intrinsics.checkNotNullParameter(context, "context");
        throw null;
    }

    /**
     * Same fixed heading and speed as the end marker.
     */
    @Override
    public float getHeading() {
        return 0.5f;
    }

    @Override
    public float getSpeed() {
        return 1.0f;
    }
}
