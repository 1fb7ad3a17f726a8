/* Stand-in for the HERE SDK's map engine (not obtainable): only the listener type of its online/offline switch. */
package com.nokia.maps;

public class MapsEngine {
    /** Told when the engine goes offline (true) or online (false). */
    public interface n { void a(boolean offlineMode); }
}
