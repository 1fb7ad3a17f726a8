/*
 * Orders Poi objects by name, ignoring case and surrounding whitespace, so " Depot" and "depot "
 * compare as equal. A null name stays null and is passed to compareNullable, which decides where
 * it sorts.
 */
package app.poi;

import app.fleet.model.Poi;
import app.fleet.model.TruckDataUtilsKt;

import kotlin.text.StringsKt;

import java.util.Comparator;

public final class PoiNameComparator<T> implements Comparator<T> {
    @Override
    public final int compare( T obj,  T obj2) {
        Poi poi = (Poi) obj;
        Poi poi2 = (Poi) obj2;
        String otherName = null;
        String name = poi.name == null ? null : StringsKt.trim(poi.name.toLowerCase()).toString();
        if (poi2.name != null) {
            otherName = StringsKt.trim(poi2.name.toLowerCase()).toString();
        }
        return TruckDataUtilsKt.compareNullable(name, otherName);
    }
}
