/*
 * Wraps a HistoricalPosition as a TruckMarkerItem for drawing a past track point. Coordinates are
 * read from and written to the wrapped position. The title is the position's timestamp, formatted
 * with a date pattern taken from string resources at construction. HistoricalStartMarker and
 * HistoricalEndMarker extend it and change only the icon, heading and speed.
 */
package mapmarker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import app.fleet.model.HistoricalPosition;
import app.fleet.model.TruckDataUtilsKt;
import app.ui.map.marker.TruckMarkerItem;

import com.daldator.optifleet.R;

import kotlin.jvm.internal.Intrinsics;

import java.text.SimpleDateFormat;
import java.util.Date;

public class HistoricalPositionMarker implements TruckMarkerItem {
    /**
     * Used by getTitle; SimpleDateFormat is not thread-safe, so titles should be built on one
     * thread at a time.
     */
    public SimpleDateFormat dateFormat;
    public HistoricalPosition historicalPosition;

    public HistoricalPositionMarker(HistoricalPosition historicalPosition, Context context) {
        if (historicalPosition == null) {
            Intrinsics.checkNotNullParameter(historicalPosition, "historicalPosition");
            throw null;
        } else if (context != null) {
            this.historicalPosition = historicalPosition;
            // The pattern and the default locale are fixed when the marker is constructed, and a
            // later locale change does not rebuild the formatter.
            this.dateFormat = new SimpleDateFormat(context.getString(R.string.date_time_format));
        } else {
            Intrinsics.checkNotNullParameter(context, "context");
            throw null;
        }
    }

    @Override
    public Bitmap createIcon(Context context) {
        if (context != null) {
            return BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_historical_position_marker);
        }
        Intrinsics.checkNotNullParameter(context, "context");
        throw null;
    }

    @Override
    public float getHeading() {
        return 0.0f;
    }

    @Override
    public int getIconRes() {
        return -1;
    }

    @Override
    public Double getLatitude() {
        return this.historicalPosition.latitude;
    }

    @Override
    public Double getLongitude() {
        return this.historicalPosition.longitude;
    }

    @Override
    public float getSpeed() {
        return 0.0f;
    }

    @Override
    public int getStatusColor() {
        return 10;
    }

    @Override
    public String getSubtitle() {
        return null;
    }

    @Override
    public String getTitle() {
        SimpleDateFormat simpleDateFormat = this.dateFormat;
        // positionDate is taken as epoch milliseconds, so 0 formats as the start of 1970 UTC shown
        // in the default time zone; a null date throws instead of producing a title.
        Long l = this.historicalPosition.positionDate;
        if (l != null) {
            String format = simpleDateFormat.format(new Date(l.longValue()));
            Intrinsics.checkNotNullExpressionValue(format, "simpleDateFormat.format(…Position.positionDate!!))");
            return format;
        }
        Intrinsics.throwNpe();
        throw null;
    }

    @Override
    public boolean isValid() {
        return TruckDataUtilsKt.hasLocation(this);
    }

    @Override
    public void setLatitude(Double d) {
        this.historicalPosition.latitude = d;
    }

    @Override
    public void setLongitude(Double d) {
        this.historicalPosition.longitude = d;
    }
}
