/*
 * Empty Wi-Fi observer base whose parent is constructed without a location engine.
 */
package app.positioning.observers.wifi;

import app.positioning.tasks.PositioningTaskBase;

public class WifiObserverBase extends PositioningTaskBase {
    protected WifiObserverBase() {
        super(null);
    }
}
