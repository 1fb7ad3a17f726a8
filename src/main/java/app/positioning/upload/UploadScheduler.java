/*
 * Runs uploads for a location engine and reacts to connectivity changes. uploadRunnable builds an
 * UploadTask when none exists and fills UploadOptions from the latest battery level and the
 * current connection. It then submits an UploadRequest to the engine worker; a failure drops the
 * task and counts an attempt. A connection callback can cancel pending work through
 * cancelPendingUpload, which removes the queued runnable from handler and cancels and clears the
 * current task.
 */
package app.positioning.upload;

import android.os.Handler;

import app.concurrent.Task;
import app.location.BatteryMonitor;
import app.network.NetworkController;
import app.network.NetworkManager;
import app.positioning.tasks.CancelUploadTask;
import app.positioning.tasks.LocationEngine;
import app.positioning.tasks.UploadRequest;
import app.positioning.tasks.UploadTask;
import common.UploadResult;
import enums.EnumUtils;

import com.here.posclient.INetworkManager$Connection;
import com.here.posclient.PosClientLib;
import com.here.posclient.upload.UploadListener;
import com.here.posclient.upload.UploadOptions;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

public class UploadScheduler implements ManagedResource, UploadListener {
    public static final long IDLE_TIMEOUT_MS = TimeUnit.MINUTES.toMillis(16);
    public static final long RETRY_DELAY_MS = TimeUnit.SECONDS.toMillis(30);
    public static volatile UploadScheduler instance;
    public final NetworkController connectionMonitor;
    /**
     * Counts failed runs of uploadRunnable; it is reset to zero only when cancelPendingUpload
     * cancels an existing task.
     */
    public int failedAttempts;
    public final Handler handler;
    public final LocationEngine manager;
    /**
     * Cleared when uploadRunnable starts and when cancelPendingUpload removes it from the handler.
     */
    public boolean scheduled;
    public final BatteryMonitor scheduler;
    /**
     * Current upload, or null; uploadRunnable builds a new one only when this is null, so a task
     * that succeeded stays here until it is cleared.
     */
    public UploadTaskBase task;
    public final Runnable uploadRunnable = new Runnable() {
        @Override
        public void run() {
            UploadScheduler.this.scheduled = false;
            boolean ok = true;
            // When a task already exists nothing is uploaded and ok stays true, so no failure is
            // counted.
            if (UploadScheduler.this.task == null) {
                UploadScheduler self = UploadScheduler.this;
                LocationEngine locationEngine = self.manager;
                Objects.requireNonNull(locationEngine);
                self.task = new UploadTask(locationEngine, locationEngine);
                if (UploadScheduler.this.manager.running.get()) {
                    Objects.requireNonNull(UploadScheduler.this.manager.engineHandle);
                }
                UploadScheduler uploadScheduler = UploadScheduler.this;
                UploadTaskBase uploadTaskBase = uploadScheduler.task;
                UploadOptions uploadOptions = new UploadOptions();
                // The battery monitor is active only around the read of uploadPriority, which
                // holds the last level its listener reported; -1 leaves the option at its default.
                uploadScheduler.scheduler.start();
                int priority = uploadScheduler.uploadPriority;
                if (priority != -1) {
                    uploadOptions.b = priority;
                }
                uploadScheduler.scheduler.stop();
                NetworkController connectionMonitor = uploadScheduler.connectionMonitor;
                INetworkManager$Connection currentConnection = connectionMonitor.createConnection(connectionMonitor.connectivityManager.getActiveNetworkInfo());
                // On a metered active network a field of the connection is overridden before the
                // connection is cached in connectionMonitor.
                if (currentConnection != null && connectionMonitor.connectivityManager.isActiveNetworkMetered()) {
                    currentConnection.a_4 = 3;
                }
                connectionMonitor.connection = currentConnection;
                // Map the connection type ordinal to the upload connection class
                int priority2 = currentConnection != null ? EnumUtils.ordinal(currentConnection.d) : 0;
                if (priority2 != 1) {
                    priority2 = priority2 != 2 ? 1 : 3;
                } else {
                    priority2 = 2;
                }
                uploadOptions.a_4 = priority2;
                UploadTask uploadTask = (UploadTask) uploadTaskBase;
                UploadResult result;
                // An engine that is not running yields GeneralError and a rejected submission
                // yields InternalError; in both cases no request reaches the worker.
                if (!uploadTask.engine.running.get()) {
                    result = UploadResult.GeneralError;
                } else {
                    Task<UploadResult> request = new UploadRequest(uploadTask, uploadOptions);
                    if (uploadTask.engine.worker.submit(request)) {
                        result = request.getResult();
                    } else {
                        result = UploadResult.InternalError;
                    }
                }
                result.name();
                // Any result other than Ok discards the task, so the next run builds a fresh one,
                // and counts one failed attempt.
                if (UploadResult.Ok != result) {
                    ok = false;
                    uploadScheduler.clearTask();
                }
            }
            if (!ok) {
                UploadScheduler.this.failedAttempts++;
            }
        }
    };
    public boolean waitingForNetwork;
    /**
     * -1 means no battery level has been reported yet.
     */
    public int uploadPriority = -1;

    /**
     * Removes a queued upload run. If a task exists, it also resets the failure count, submits a
     * CancelUploadTask to the engine worker and clears the task; the cancel is submitted before
     * clearTask flushes the task and drops the reference.
     */
    public static void cancelPendingUpload(UploadScheduler uploadScheduler) {
        uploadScheduler.handler.removeCallbacks(uploadScheduler.uploadRunnable);
        uploadScheduler.scheduled = false;
        if (uploadScheduler.task != null) {
            uploadScheduler.failedAttempts = 0;
            UploadTask uploadTask = (UploadTask) uploadScheduler.task;
            uploadTask.engine.running.get();
            CancelUploadTask cancelTask = new CancelUploadTask(uploadTask);
            uploadTask.engine.worker.submit(cancelTask);
            uploadScheduler.clearTask();
        }
    }

    public UploadScheduler(LocationEngine locationEngine) {
        // A no-argument Handler binds to the constructing thread's Looper, so that thread must
        // have one.
        Handler handler = new Handler();
        this.handler = handler;
        this.manager = locationEngine;
        this.scheduler = new BatteryMonitor(locationEngine.context, new BatteryMonitor.Listener() {
            @Override
            public void onLevel(int level) {
                UploadScheduler.this.uploadPriority = level;
            }
        });
        this.connectionMonitor = new NetworkController(locationEngine.context);
        this.connectionMonitor.addListener(new NetworkManager.ConnectionListener() {
            @Override
            public void onConnectionChanged(PosClientLib.ConnectionChangeAction connectionChangeAction, INetworkManager$Connection connection) {
                // Ordinals 0 and 2 recompute waitingForNetwork from the connection and cancel only
                // when not waiting; ordinal 1 clears waiting and cancels; any other action is
                // ignored.
                int ordinal = connectionChangeAction.ordinal();
                if (ordinal == 0 || ordinal == 2) {
                    UploadScheduler.this.waitingForNetwork = !connection.b_4;
                    if (UploadScheduler.this.waitingForNetwork) {
                        return;
                    }
                } else if (ordinal == 1) {
                    UploadScheduler.this.waitingForNetwork = false;
                } else {
                    return;
                }
                UploadScheduler.cancelPendingUpload(UploadScheduler.this);
            }
        });
    }

    @Override
    public void close() {
        // Only the connection monitor is released; any queued run or current task is left in
        // place.
        this.connectionMonitor.release();
    }

    /**
     * Returns at once when no task is set; otherwise flushes the task and then drops the
     * reference, so a later uploadRunnable builds a new one.
     */
    public final void clearTask() {
        if (this.task == null) {
            return;
        }
        UploadTask uploadTask = (UploadTask) this.task;
        if (uploadTask.engine.running.get()) {
            Objects.requireNonNull(uploadTask.engine.engineHandle);
        }
        this.task.flush();
        this.task = null;
    }
}
