/*
 * Holds one alert with its type, time, message, read flag, address, state, coordinates and
 * optional parent truck and driver, as a mutable Serializable and Locatable value. The constructor
 * insists on uuid, alertType and date; every other field may be null. equals and hashCode cover
 * all twelve fields, so changing any public field, coordinate setters included, changes both. An
 * alert changed this way can no longer be found under its old hash in a hash-based collection.
 */
package app.fleet.model;

import java.io.Serializable;
import java.util.Date;

import app.alerts.model.AlertType;
import app.alerts.model.RunState;
import app.fleet.model.TruckDataUtilsKt;
import kotlin.jvm.internal.Intrinsics;

public final class Alert implements Serializable, Locatable {
    public AlertType alertType;
    public String address;
    public Date date;
    public Driver parentDriver;
    public Truck parentTruck;
    public RunState eventType;
    /**
     * Mutable and part of equality, so marking an alert read makes it unequal to an otherwise
     * identical unread one.
     */
    public boolean isRead;
    public String message;
    public String name;
    public String uuid;
    public Double latitude;
    public Double longitude;

    /**
     * Checks run in the order uuid, alertType, date, and the first null one throws; no field is
     * assigned unless all three pass.
     */
    public Alert(String uuid, AlertType alertType, Date date, String message, boolean isRead, Truck parentTruck, Driver parentDriver, String name, String address, RunState eventType, Double latitude, Double longitude) {
        if (uuid == null) {
            Intrinsics.checkNotNullParameter(uuid, "uuid");
            throw null;
        } else if (alertType == null) {
            Intrinsics.checkNotNullParameter(alertType, "alertType");
            throw null;
        } else if (date != null) {
            this.uuid = uuid;
            this.alertType = alertType;
            this.date = date;
            this.message = message;
            this.isRead = isRead;
            this.parentTruck = parentTruck;
            this.parentDriver = parentDriver;
            this.name = name;
            this.address = address;
            this.eventType = eventType;
            this.latitude = latitude;
            this.longitude = longitude;
        } else {
            Intrinsics.checkNotNullParameter(date, "date");
            throw null;
        }
    }

    @Override
    public boolean equals(Object other) {
        // The same instance short-circuits to true; a null or non-Alert argument gives false.
        if (this != other) {
            if (other instanceof Alert) {
                Alert alert = (Alert) other;
                if (Intrinsics.areEqual(this.uuid, alert.uuid) && Intrinsics.areEqual(this.alertType, alert.alertType) && Intrinsics.areEqual(this.date, alert.date) && Intrinsics.areEqual(this.message, alert.message)) {
                    // areEqual is null-safe and uses equals, so Double coordinates follow
                    // Double.equals: NaN matches NaN, while 0.0 and -0.0 differ.
                    if ((this.isRead == alert.isRead) && Intrinsics.areEqual(this.parentTruck, alert.parentTruck) && Intrinsics.areEqual(this.parentDriver, alert.parentDriver) && Intrinsics.areEqual(this.name, alert.name) && Intrinsics.areEqual(this.address, alert.address) && Intrinsics.areEqual(this.eventType, alert.eventType) && Intrinsics.areEqual(this.latitude, alert.latitude) && Intrinsics.areEqual(this.longitude, alert.longitude)) {
                        return true;
                    }
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // A null field contributes 0 and isRead contributes 1 or 0. Each running sum is multiplied
        // by 31 before the next field, and int overflow wraps. Flipping isRead alone changes the
        // result by 31 to the seventh power, which wraps to 1742810335.
        String str = this.uuid;
        int i = 0;
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        AlertType alertType2 = this.alertType;
        int hashCode2 = (hashCode + (alertType2 != null ? alertType2.hashCode() : 0)) * 31;
        Date date2 = this.date;
        int hashCode3 = (hashCode2 + (date2 != null ? date2.hashCode() : 0)) * 31;
        String str2 = this.message;
        int hashCode4 = (hashCode3 + (str2 != null ? str2.hashCode() : 0)) * 31;
        boolean read = this.isRead;
        int i2 = (hashCode4 + (read ? 1 : 0)) * 31;
        Truck truck = this.parentTruck;
        int hashCode5 = (i2 + (truck != null ? truck.hashCode() : 0)) * 31;
        Driver driver = this.parentDriver;
        int hashCode6 = (hashCode5 + (driver != null ? driver.hashCode() : 0)) * 31;
        String str3 = this.name;
        int hashCode7 = (hashCode6 + (str3 != null ? str3.hashCode() : 0)) * 31;
        String str4 = this.address;
        int hashCode8 = (hashCode7 + (str4 != null ? str4.hashCode() : 0)) * 31;
        RunState runState = this.eventType;
        int hashCode9 = (hashCode8 + (runState != null ? runState.hashCode() : 0)) * 31;
        Double lat = this.latitude;
        int hashCode10 = (hashCode9 + (lat != null ? lat.hashCode() : 0)) * 31;
        Double lon = this.longitude;
        if (lon != null) {
            i = lon.hashCode();
        }
        return hashCode10 + i;
    }

    @Override
    public String toString() {
        // Fields appear in constructor order, and StringBuilder writes a null field as "null".
        StringBuilder r = TruckDataUtilsKt.newBuilder("Alert(uuid=");
        r.append(this.uuid);
        r.append(", alertType=");
        r.append(this.alertType);
        r.append(", date=");
        r.append(this.date);
        r.append(", message=");
        r.append(this.message);
        r.append(", isRead=");
        r.append(this.isRead);
        r.append(", parentTruck=");
        r.append(this.parentTruck);
        r.append(", parentDriver=");
        r.append(this.parentDriver);
        r.append(", name=");
        r.append(this.name);
        r.append(", address=");
        r.append(this.address);
        r.append(", eventType=");
        r.append(this.eventType);
        r.append(", latitude=");
        r.append(this.latitude);
        r.append(", longitude=");
        r.append(this.longitude);
        r.append(")");
        return r.toString();
    }

    @Override // app.fleet.model.Locatable
    public Double getLatitude() {
        return this.latitude;
    }

    @Override // app.fleet.model.Locatable
    public Double getLongitude() {
        return this.longitude;
    }

    @Override // app.fleet.model.Locatable
    public boolean isValid() {
        // Validity is decided by the same TruckDataUtilsKt.hasLocation check that Dealer uses.
        return TruckDataUtilsKt.hasLocation(this);
    }

    @Override // app.fleet.model.Locatable
    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    @Override // app.fleet.model.Locatable
    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }
}
