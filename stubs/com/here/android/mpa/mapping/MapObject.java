/* Stand-in for the HERE Android SDK (not obtainable): keeps state and calls listeners, draws nothing. */
package com.here.android.mpa.mapping;

import com.here.android.mpa.common.ViewObject;

public abstract class MapObject extends ViewObject {
    public enum Type { MARKER, POLYLINE }
    private boolean visible = true;
    public abstract Type getType();
    @Override public ViewObject.Type getBaseType() { return ViewObject.Type.USER_OBJECT; }
    public boolean isVisible() { return visible; }
    public MapObject setVisible(boolean visible) { this.visible = visible; return this; }
}
