/* Stand-in for the HERE Android SDK (not obtainable): keeps state and calls listeners, draws nothing. */
package com.here.android.mpa.mapping;

import com.here.android.mpa.common.ViewObject;

public abstract class MapProxyObject extends ViewObject {
    public enum Type { CLUSTER_MARKER }
    public abstract Type getType();
    @Override public ViewObject.Type getBaseType() { return ViewObject.Type.PROXY_OBJECT; }
}
