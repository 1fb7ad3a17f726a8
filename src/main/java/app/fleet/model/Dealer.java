/*
 * Describes a dealer with address, name, phone number and optional coordinates, as a mutable value
 * usable wherever TruckData or Locatable is expected. Its display name is the address, and it
 * counts as active only when an address is present. The constructor's last argument is a bit mask
 * whose lowest bit replaces the given uuid with a freshly generated random one. Equality and
 * hashing cover all six fields.
 */
package app.fleet.model;

import java.io.Serializable;
import java.util.UUID;

import app.fleet.model.TruckDataUtilsKt;
import kotlin.jvm.internal.Intrinsics;

public final class Dealer implements TruckData, Serializable {
    public String address;
    public String name;
    public String phoneNumber;
    public Double latitude;
    public Double longitude;
    public String uuid;

    /**
     * Only the lowest bit of i is read: i = 1 or 3 discards the uuid argument and generates a
     * random one, while i = 0 or 2 keeps it.
     */
    public Dealer(String uuid, String address, Double latitude, Double longitude, String name, String phoneNumber, int i) {
        String newUuid;
        if ((i & 1) != 0) {
            newUuid = UUID.randomUUID().toString();
            Intrinsics.checkNotNullExpressionValue(newUuid, "UUID.randomUUID().toString()");
        } else {
            newUuid = uuid;
        }
        // A generated uuid is never null, so this throws only when the bit is clear and uuid was
        // passed as null.
        if (newUuid != null) {
            this.uuid = newUuid;
            this.address = address;
            this.latitude = latitude;
            this.longitude = longitude;
            this.name = name;
            this.phoneNumber = phoneNumber;
            return;
        }
        Intrinsics.checkNotNullParameter(uuid, "uuid");
        throw null;
    }

    @Override // app.fleet.model.TruckData
    public String getDisplayName() {
        return this.address;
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
        return TruckDataUtilsKt.hasLocation(this);
    }

    @Override // app.fleet.model.TruckData
    public boolean isActive() {
        // Any non-null address, including an empty string, makes the dealer active.
        return this.address != null;
    }

    @Override // java.lang.Object
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof Dealer) {
                Dealer dealer = (Dealer) other;
                // areEqual is null-safe, so two dealers with null in the same fields still match.
                if (Intrinsics.areEqual(this.uuid, dealer.uuid) && Intrinsics.areEqual(this.address, dealer.address) && Intrinsics.areEqual(this.latitude, dealer.latitude) && Intrinsics.areEqual(this.longitude, dealer.longitude) && Intrinsics.areEqual(this.name, dealer.name) && Intrinsics.areEqual(this.phoneNumber, dealer.phoneNumber)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override // java.lang.Object
    public int hashCode() {
        // Same 31-multiplier scheme as Alert: nulls add 0, and the last field, phoneNumber, is
        // added without a final multiply.
        String str = this.uuid;
        int i = 0;
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        String str2 = this.address;
        int hashCode2 = (hashCode + (str2 != null ? str2.hashCode() : 0)) * 31;
        Double lat = this.latitude;
        int hashCode3 = (hashCode2 + (lat != null ? lat.hashCode() : 0)) * 31;
        Double lon = this.longitude;
        int hashCode4 = (hashCode3 + (lon != null ? lon.hashCode() : 0)) * 31;
        String str3 = this.name;
        int hashCode5 = (hashCode4 + (str3 != null ? str3.hashCode() : 0)) * 31;
        String str4 = this.phoneNumber;
        if (str4 != null) {
            i = str4.hashCode();
        }
        return hashCode5 + i;
    }

    @Override // java.lang.Object
    public String toString() {
        // Fields follow constructor order; the phone number and closing parenthesis are the
        // arguments passed to appendAndBuild.
        StringBuilder r = TruckDataUtilsKt.newBuilder("Dealer(uuid=");
        r.append(this.uuid);
        r.append(", address=");
        r.append(this.address);
        r.append(", latitude=");
        r.append(this.latitude);
        r.append(", longitude=");
        r.append(this.longitude);
        r.append(", name=");
        r.append(this.name);
        r.append(", phoneNumber=");
        return TruckDataUtilsKt.appendAndBuild(r, this.phoneNumber, ")");
    }

    @Override // app.fleet.model.Locatable
    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    @Override // app.fleet.model.Locatable
    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }
}
