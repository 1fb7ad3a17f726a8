/*
 * Upload listener that keeps only a weak reference to its Android context. Depending on the
 * strategy ordinal, it attaches one of two process-wide upload schedulers as its listener
 * resource.
 */
package app.positioning.upload;

import android.content.Context;

import app.config.ConfigKeys;
import app.positioning.tasks.LocationEngine;

import com.here.posclient.upload.UploadListener;

import java.lang.ref.WeakReference;
import java.util.Collection;

public class UploadDispatcher implements UploadListener {
    public final WeakReference<Context> contextRef;
    public ManagedResource listener;

    public UploadDispatcher(Context context, LocationEngine locationEngine) {
        this.contextRef = new WeakReference<>(context);
        Collection<String> keys = ConfigKeys.keys;
        // Ordinal of the configured upload scheduling strategy
        int strategy = 0;
        switch (strategy) {
            case 2:
                // Strategy 2 shares one UploadScheduler, created under the class lock the first
                // time it is needed.
                synchronized (UploadScheduler.class) {
                    if (UploadScheduler.instance == null) {
                        UploadScheduler.instance = new UploadScheduler(locationEngine);
                    }
                    this.listener = UploadScheduler.instance;
                }
                return;
            case 1:
                // Strategy 1 uses double-checked locking: the volatile instance field stops the
                // unlocked first read from seeing a half-built object.
                if (IdleUploadScheduler.instance == null) {
                    synchronized (IdleUploadScheduler.lock) {
                        if (IdleUploadScheduler.instance == null) {
                            IdleUploadScheduler.instance = new IdleUploadScheduler();
                        }
                    }
                }
                this.listener = IdleUploadScheduler.instance;
                return;
            default:
                // Any other strategy leaves listener null and drops the context reference.
                this.contextRef.clear();
                return;
        }
    }
}
