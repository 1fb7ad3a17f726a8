/*
 * Runs the positioning client's upload with the given options and turns its boolean answer into an
 * UploadResult.
 */
package app.positioning.tasks;

import app.concurrent.Task;
import com.here.posclient.PosClientLib;
import com.here.posclient.upload.UploadOptions;
import common.UploadResult;

/** Asks the positioning client to upload its collected data. */
public class UploadRequest extends Task<UploadResult> {
    public final UploadTask task;
    public final UploadOptions options;

    public UploadRequest(UploadTask task, UploadOptions options) {
        this.task = task;
        this.options = options;
    }

    @Override
    protected UploadResult call() {
        // True gives Ok and false gives GeneralError, so no other result comes from here.
        return PosClientLib.upload(options) ? UploadResult.Ok : UploadResult.GeneralError;
    }
}
