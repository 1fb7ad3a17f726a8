/* Stand-in for the HERE Android SDK (not obtainable): keeps state and calls listeners, draws nothing. */
package com.here.android.mpa.common;

import java.io.File;

public final class MapSettings {
    private MapSettings() { }
    /** Accepts the cache path when its folder can be made. */
    public static boolean setIsolatedDiskCacheRootPath(String path, String intentName) {
        File dir = new File(path);
        return intentName != null && (dir.isDirectory() || dir.mkdirs());
    }
}
