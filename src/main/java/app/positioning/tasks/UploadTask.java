package app.positioning.tasks;

import app.positioning.upload.UploadTaskBase;

/** An upload of the data an engine collected, made on the engine's worker. */
public class UploadTask extends UploadTaskBase {

    public UploadTask(LocationEngine engine, LocationEngine owner) {
        super(engine);
    }
}
