/*
 * Resolves a DataSyncManager from the Koin scope given to the constructor, each time it is
 * invoked; DataSyncBroadcastReceiver wraps it in a Lazy.
 */
package com.daldator.optifleet.data.sync;

import app.sync.usecase.DataSyncManager;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class InteractorProvider extends Lambda implements Function0 {
    /**
     * Holds the scope argument, not a qualifier. The qualifier and parameters arguments are
     * discarded, and the lookup passes null for both.
     */
    public final org.koin.core.scope.Scope $qualifier;

    public InteractorProvider(org.koin.core.scope.Scope scope, org.koin.core.qualifier.Qualifier qualifier, Function0 parameters) {
        super(0);
        this.$qualifier = scope;
    }

    @Override
    public final Object invoke() {
        return this.$qualifier.get(Reflection.getOrCreateKotlinClass(DataSyncManager.class), null, null);
    }
}
