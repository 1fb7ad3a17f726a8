/*
 * Empty cell observer base whose parent is constructed without a location engine.
 */
package app.positioning.observers.cell;

import app.positioning.tasks.PositioningTaskBase;

public class CellObserverBase extends PositioningTaskBase {
    protected CellObserverBase() {
        super(null);
    }
}
