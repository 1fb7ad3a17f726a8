/*
 * Error callback for synchronizeAll. It casts its argument to DataSyncManager.SyncError, reads the
 * error's name and returns Unit, keeping no record of the error.
 */
package com.daldator.optifleet.data.sync;

import app.sync.usecase.DataSyncManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

// Error callback that only reads the error's name.
public final class ResultObserver extends Lambda implements Function1 {
    public static final ResultObserver INSTANCE = new ResultObserver();

    @Override
    public Object invoke(Object o) {
        // An argument that is not a SyncError fails this cast with a ClassCastException; a null
        // argument reaches checkNotNullParameter, which throws.
        DataSyncManager.SyncError syncError = (DataSyncManager.SyncError) o;
        if (syncError == null) {
            Intrinsics.checkNotNullParameter(syncError, "it");
            throw null;
        }
        syncError.name();
        return Unit.INSTANCE;
    }

    public ResultObserver() {
        super(1);
    }
}
