/*
 * Adapts an alert into a map marker item. The title is the string resource for the alert type, and
 * the subtitle is the alert date formatted with the app's date-time pattern. The position is the
 * alert's coordinates, kept in minValue (latitude) and maxValue (longitude), which the setters
 * replace. Heading, speed, status color and icon resource are fixed values, and createIcon returns
 * no bitmap.
 */
package app.alert.listitem;

import android.content.Context;
import android.graphics.Bitmap;

import app.fleet.model.Alert;
import app.fleet.model.TruckDataUtilsKt;
import app.ui.map.marker.TruckMarkerItem;

import com.daldator.optifleet.R;

import kotlin.jvm.internal.Intrinsics;

import java.text.SimpleDateFormat;

/**
 * Map marker item of an alert.
 *
 *
 */

public final class AlertListItem implements TruckMarkerItem {

    public final Context context;

    public final Alert alert;

    public final SimpleDateFormat simpleDateFormat;

    public Double minValue;

    public Double maxValue;

    public AlertListItem(Alert alert, Context context) {
        this.alert = alert;
        this.context = context;
        // The pattern is read from resources once here, so one formatter serves every getSubtitle
        // call for this item.
        this.simpleDateFormat = new SimpleDateFormat(context.getString(R.string.date_time_format));
        // Coordinates are copied at construction, so later setLatitude or setLongitude calls
        // change only this item, not the alert's fields.
        this.minValue = alert.latitude;
        this.maxValue = alert.longitude;
    }

    @Override
    public String getTitle() {
        String string = context.getString(TruckDataUtilsKt.getDescriptionRes(alert.alertType));
        Intrinsics.checkNotNullExpressionValue(string, "context.getString(alert.alertType.descriptionRes)");
        return string;
    }

    @Override
    public Double getLatitude() {
        return minValue;
    }

    @Override
    public void setLatitude(Double latitude) {
        this.minValue = latitude;
    }

    @Override
    public Double getLongitude() {
        return maxValue;
    }

    @Override
    public void setLongitude(Double longitude) {
        this.maxValue = longitude;
    }

    @Override
    public float getHeading() {
        return 0.5f;
    }

    @Override
    public float getSpeed() {
        return 1;
    }

    @Override
    public int getStatusColor() {
        return 100;
    }

    @Override
    public int getIconRes() {
        return -1;
    }

    @Override
    public Bitmap createIcon(Context context) {
        // A null context throws; any other context still yields no bitmap.
        if (context == null) {
            Intrinsics.checkNotNullParameter(context, "context");
            throw null;
        }
        return null;
    }

    @Override
    public boolean isValid() {
        // True only when hasLocation accepts this item; the alert's other data plays no part in
        // validity.
        if (TruckDataUtilsKt.hasLocation(this)) {
            return true;
        }
        return false;
    }

    @Override
    public String getSubtitle() {
        String format = this.simpleDateFormat.format(this.alert.date);
        Intrinsics.checkNotNullExpressionValue(format, "simpleDateFormat.format(alert.date)");
        return format;
    }

}
