/*
 * Value object for one past search: the search text and date are required, while latitude and
 * longitude may be null. Equality, hashing and the text form all read the same four fields, so two
 * records with equal text, date and coordinates are interchangeable as set members or map keys.
 */
package app.model;

import app.fleet.model.TruckDataUtilsKt;

import kotlin.jvm.internal.Intrinsics;

import java.util.Date;

public final class HistoricalSearch {
    public Double latitude;
    public Double longitude;
    public Date searchDate;
    public String searchValue;

    /**
     * A null search text or a null date makes Intrinsics throw an exception naming the missing
     * value before any field is set; the coordinates are stored as given, null included.
     */
    public HistoricalSearch(String str, Date date, Double d, Double d2) {
        if (str == null) {
            Intrinsics.checkNotNullParameter(str, "searchValue");
            throw null;
        } else if (date != null) {
            this.searchValue = str;
            this.searchDate = date;
            this.latitude = d;
            this.longitude = d2;
        } else {
            Intrinsics.checkNotNullParameter(searchDate, "searchDate");
            throw null;
        }
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof HistoricalSearch) {
                HistoricalSearch historicalSearch = (HistoricalSearch) obj;
                // Intrinsics.areEqual treats two nulls as equal, so records that both lack
                // coordinates still match when their text and date agree.
                if (Intrinsics.areEqual(this.searchValue, historicalSearch.searchValue) && Intrinsics.areEqual(this.searchDate, historicalSearch.searchDate) && Intrinsics.areEqual(this.latitude, historicalSearch.latitude) && Intrinsics.areEqual(this.longitude, historicalSearch.longitude)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        int hashCode;
        String str = this.searchValue;
        int i = 0;
        // Fields fold in the order text, date, latitude, longitude as ((h1*31 + h2)*31 + h3)*31 +
        // h4, and a null field contributes 0; this stays consistent with equals because both use
        // the same fields.
        int hashCode2 = (str != null ? str.hashCode() : 0) * 31;
        Date date = this.searchDate;
        int hashCode3 = (hashCode2 + (date != null ? date.hashCode() : 0)) * 31;
        Double d = this.latitude;
        if (d != null) {
            hashCode = d.hashCode();
        } else {
            hashCode = 0;
        }
        int i2 = (hashCode3 + hashCode) * 31;
        Double d2 = this.longitude;
        if (d2 != null) {
            i = d2.hashCode();
        }
        return i2 + i;
    }

    public String toString() {
        StringBuilder n = TruckDataUtilsKt.newBuilder("HistoricalSearch(searchValue=");
        n.append(this.searchValue);
        n.append(", searchDate=");
        n.append(this.searchDate);
        n.append(", latitude=");
        n.append(this.latitude);
        n.append(", longitude=");
        n.append(this.longitude);
        n.append(")");
        return n.toString();
    }
}
