/*
 * Position with an optional name: it counts as active exactly when the name is non-null, and the
 * name is also its display name, which may be null.
 */
package app.model;

import app.fleet.model.TruckData;

public final class NamedPosition extends Position implements TruckData {
    public String name;

    @Override // app.fleet.model.TruckData
    public boolean isActive() {
        return this.name != null;
    }

    public NamedPosition(Double d, Double d2, String str) {
        super(d, d2);
        this.name = str;
    }

    @Override // app.fleet.model.TruckData
    public String getDisplayName() {
        return this.name;
    }
}
