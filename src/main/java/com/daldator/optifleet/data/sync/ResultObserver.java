package com.daldator.optifleet.data.sync;

import app.sync.usecase.DataSyncManager;

import j0.j;
import j0.n.b.b_2;
import j0.n.c.h;
import j0.n.c.i;

// Error callback that only reads the error's name.
public final class ResultObserver extends i implements b_2 {
    public static final ResultObserver INSTANCE = new ResultObserver();

    @Override
    public Object i(Object o) {
        DataSyncManager.SyncError syncError = (DataSyncManager.SyncError) o;
        // A null error throws instead of being ignored.
        if (syncError == null) {
            h.e("it");
            throw null;
        }
        // The name is read and discarded, so sync errors go no further than this.
        syncError.name();
        return j.a;
    }

    public ResultObserver() {
        super(1);
    }
}
