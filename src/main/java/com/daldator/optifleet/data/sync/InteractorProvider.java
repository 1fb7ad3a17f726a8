package com.daldator.optifleet.data.sync;

import app.sync.usecase.DataSyncManager;

import j0.n.b.a;
import j0.n.c.i;
import j0.n.c.n;

/**
 * Resolves DataSyncManager from the stored scope on every call; the qualifier and parameters
 * arguments are ignored.
 */
public final class InteractorProvider extends i implements a {
    public final m0.c.c.o.a $qualifier;

    public InteractorProvider(m0.c.c.o.a scope, m0.c.c.m.a qualifier, a parameters) {
        super(0);
        this.$qualifier = scope;
    }

    @Override
    public final Object invoke() {
        return this.$qualifier.b(n.a(DataSyncManager.class), null, null);
    }
}
