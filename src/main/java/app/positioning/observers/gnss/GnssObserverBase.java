/*
 * Empty GNSS observer base whose parent is constructed without a location engine.
 */
package app.positioning.observers.gnss;

import app.positioning.tasks.PositioningTaskBase;

public class GnssObserverBase extends PositioningTaskBase {
    protected GnssObserverBase() {
        super(null);
    }
}
