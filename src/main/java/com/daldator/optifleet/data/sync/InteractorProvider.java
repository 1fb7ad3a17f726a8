package com.daldator.optifleet.data.sync;

import app.sync.usecase.DataSyncManager;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

/**
 * Resolves DataSyncManager from the stored scope on every call; the qualifier and parameters
 * arguments are ignored.
 */
public final class InteractorProvider extends Lambda implements Function0 {
    public final m0.c.c.o.a $qualifier;

    public InteractorProvider(m0.c.c.o.a scope, m0.c.c.m.a qualifier, Function0 parameters) {
        super(0);
        this.$qualifier = scope;
    }

    @Override
    public final Object invoke() {
        return this.$qualifier.b(Reflection.getOrCreateKotlinClass(DataSyncManager.class), null, null);
    }
}
