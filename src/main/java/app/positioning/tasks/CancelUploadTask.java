package app.positioning.tasks;

import app.concurrent.Task;

/** Withdraws an upload: its task drops what it holds. */
public class CancelUploadTask extends Task<Boolean> {
    public final UploadTask task;

    public CancelUploadTask(UploadTask task) {
        this.task = task;
    }

    @Override
    protected Boolean call() {
        task.flush();
        return true;
    }
}
