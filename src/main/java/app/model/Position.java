/*
 * Mutable latitude and longitude pair exposed through Locatable; both values may be null, and the
 * setters overwrite them in place.
 */
package app.model;

import app.fleet.model.Locatable;
import app.fleet.model.TruckDataUtilsKt;

public class Position implements Locatable {
    public Double latitude;
    public Double longitude;

    public Position(Double d, Double d2) {
        this.latitude = d;
        this.longitude = d2;
    }

    @Override // app.fleet.model.Locatable
    public Double getLatitude() {
        return this.latitude;
    }

    @Override // app.fleet.model.Locatable
    public Double getLongitude() {
        return this.longitude;
    }

    /**
     * Validity is decided entirely by TruckDataUtilsKt.hasLocation on this object, so it reflects
     * the current coordinates after any setter call.
     */
    @Override // app.fleet.model.Locatable
    public boolean isValid() {
        return TruckDataUtilsKt.hasLocation(this);
    }

    @Override // app.fleet.model.Locatable
    public void setLatitude(Double d) {
        this.latitude = d;
    }

    @Override // app.fleet.model.Locatable
    public void setLongitude(Double d) {
        this.longitude = d;
    }
}
