/*
 * Adapts a Poi to TruckMarkerItem in the same shape as DealerMarker. Coordinates pass through to
 * the wrapped Poi, and the icon, heading, speed, colour and title are constants independent of the
 * point.
 */
package mapmarker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import app.fleet.model.Poi;
import app.fleet.model.TruckDataUtilsKt;
import app.ui.map.marker.TruckMarkerItem;

import com.daldator.optifleet.R;

import kotlin.jvm.internal.Intrinsics;

public final class PoiMarker implements TruckMarkerItem {
    public final Poi poi;

    public PoiMarker(Poi poi) {
        if (poi != null) {
            this.poi = poi;
        } else {
            Intrinsics.checkNotNullParameter(poi, "poi");
            throw null;
        }
    }

    @Override
    public Bitmap createIcon(Context context) {
        if (context != null) {
            // A fresh Bitmap is decoded from resources on every call.
            return BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_poi_marker);
        }
        Intrinsics.checkNotNullParameter(context, "context");
        throw null;
    }

    @Override
    public float getHeading() {
        // Heading, speed, icon resource and colour are fixed and match DealerMarker's values.
        return 0.5f;
    }

    @Override
    public int getIconRes() {
        return 10;
    }

    @Override
    public Double getLatitude() {
        return this.poi.latitude;
    }

    @Override
    public Double getLongitude() {
        return this.poi.longitude;
    }

    @Override
    public float getSpeed() {
        return 0.5f;
    }

    @Override
    public int getStatusColor() {
        return 0;
    }

    @Override
    public String getSubtitle() {
        return null;
    }

    @Override
    public String getTitle() {
        return "";
    }

    @Override
    public boolean isValid() {
        // Delegates to TruckDataUtilsKt.hasLocation with the marker itself.
        return TruckDataUtilsKt.hasLocation(this);
    }

    @Override
    public void setLatitude(Double d) {
        // Mutates the Poi object itself, so other references to that instance see the new
        // coordinate.
        this.poi.latitude = d;
    }

    @Override
    public void setLongitude(Double d) {
        this.poi.longitude = d;
    }
}
