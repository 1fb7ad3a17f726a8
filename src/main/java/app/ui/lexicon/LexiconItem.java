/*
 * Immutable value for one legend row: text, drawable resource and tint colour, where 0 means
 * untinted. equals and hashCode use all three fields, so rows with the same text, icon and colour
 * compare equal.
 */
package app.ui.lexicon;

import app.fleet.model.TruckDataUtilsKt;

import kotlin.jvm.internal.Intrinsics;

public final class LexiconItem {
    public final String description;
    public final int iconRes;
    public final int tintColor;

    public LexiconItem(String description, int iconRes, int tintColor) {
        this.description = description;
        this.iconRes = iconRes;
        this.tintColor = tintColor;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof LexiconItem) {
                LexiconItem lexiconItem = (LexiconItem) obj;
                if (Intrinsics.areEqual(this.description, lexiconItem.description) && this.iconRes == lexiconItem.iconRes && this.tintColor == lexiconItem.tintColor) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String str = this.description;
        // 31-multiplier combination. For example, a null description, icon 2 and tint 0 give
        // (0*31+2)*31+0 = 62.
        return ((((str != null ? str.hashCode() : 0) * 31) + this.iconRes) * 31) + this.tintColor;
    }

    @Override
    public String toString() {
        // The output uses the label LexiconItemViewModel and the key icon for iconRes, for example
        // LexiconItemViewModel(description=Fuel, icon=5, tintColor=0).
        StringBuilder s = TruckDataUtilsKt.newBuilder("LexiconItemViewModel(description=");
        s.append(this.description);
        s.append(", icon=");
        s.append(this.iconRes);
        s.append(", tintColor=");
        return TruckDataUtilsKt.appendAndBuild(s, this.tintColor, ")");
    }

    // Bit 4 of defaults means no tint colour was given.
    public LexiconItem(String description, int iconRes, int tintColor, int defaults) {
        // For example, LexiconItem(text, icon, 123, 4) stores tintColor 0, while defaults 0 keeps
        // 123.
        this(description, iconRes, (defaults & 4) != 0 ? 0 : tintColor);
    }
}
