/*
 * Abstract base for upload tasks that passes the location engine it serves to PositioningTaskBase.
 */
package app.positioning.upload;

import app.positioning.tasks.LocationEngine;
import app.positioning.tasks.PositioningTaskBase;

public abstract class UploadTaskBase extends PositioningTaskBase {

    public UploadTaskBase(LocationEngine locationEngine) {
        super(locationEngine);
    }
}
