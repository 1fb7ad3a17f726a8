/*
 * Adapts a Truck to Locatable by copying its latitude and longitude when constructed. The setters
 * afterwards change only this model's fields; the Truck's own values stay as they were.
 */
package app.ui.map.marker.truck;

import app.fleet.model.Locatable;
import app.fleet.model.Truck;
import app.fleet.model.TruckDataUtilsKt;

import kotlin.jvm.internal.Intrinsics;

public final class TruckMarkerModel implements Locatable {
    /**
     * Stores the latitude value returned by getLatitude and replaced by setLatitude.
     */
    public Double heading;
    /**
     * Stores the longitude value returned by getLongitude and replaced by setLongitude.
     */
    public Double speed;
    public final Truck truck;

    public TruckMarkerModel(Truck truck) {
        if (truck != null) {
            this.truck = truck;
            this.heading = truck.latitude;
            this.speed = truck.longitude;
            return;
        }
        // checkNotNullParameter throws for a null truck, so the final truck field is always set.
        Intrinsics.checkNotNullParameter(truck, "truck");
        throw null;
    }

    @Override // app.fleet.model.Locatable
    public Double getLatitude() {
        return this.heading;
    }

    @Override // app.fleet.model.Locatable
    public Double getLongitude() {
        return this.speed;
    }

    @Override // app.fleet.model.Locatable
    public boolean isValid() {
        // Passes this model to hasLocation as the Locatable to check.
        return TruckDataUtilsKt.hasLocation(this);
    }

    @Override // app.fleet.model.Locatable
    public void setLatitude(Double latitude) {
        this.heading = latitude;
    }

    @Override // app.fleet.model.Locatable
    public void setLongitude(Double longitude) {
        this.speed = longitude;
    }
}
