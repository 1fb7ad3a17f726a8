/*
 * Adapts a Dealer to the TruckMarkerItem map marker interface. Coordinate reads and writes go
 * straight to the wrapped Dealer, while icon, heading, speed, colour and title are fixed values
 * that do not depend on the dealer.
 */
package mapmarker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import app.fleet.model.Dealer;
import app.fleet.model.TruckDataUtilsKt;
import app.ui.map.marker.TruckMarkerItem;

import com.daldator.optifleet.R;

import kotlin.jvm.internal.Intrinsics;

public final class DealerMarker implements TruckMarkerItem {
    public final Dealer dealer;

    public DealerMarker(Dealer dealer) {
        if (dealer != null) {
            this.dealer = dealer;
        } else {
            Intrinsics.checkNotNullParameter(dealer, "dealer");
            throw null;
        }
    }

    @Override
    public Bitmap createIcon(Context context) {
        if (context != null) {
            // The bitmap is decoded from resources on each call, and nothing is cached here.
            return BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_rt_dealer_marker);
        }
        Intrinsics.checkNotNullParameter(context, "context");
        throw null;
    }

    @Override
    public float getHeading() {
        // Heading, icon resource, speed and colour are constants identical to PoiMarker's.
        return 0.5f;
    }

    @Override
    public int getIconRes() {
        return 10;
    }

    @Override
    public Double getLatitude() {
        return this.dealer.latitude;
    }

    @Override
    public Double getLongitude() {
        return this.dealer.longitude;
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
        // Delegates to TruckDataUtilsKt.hasLocation, passing the marker itself.
        return TruckDataUtilsKt.hasLocation(this);
    }

    @Override
    public void setLatitude(Double d) {
        // Writes into the Dealer object itself, so any other holder of that same instance sees the
        // new coordinate.
        this.dealer.latitude = d;
    }

    @Override
    public void setLongitude(Double d) {
        this.dealer.longitude = d;
    }
}
