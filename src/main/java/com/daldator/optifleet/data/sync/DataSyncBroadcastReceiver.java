/*
 * Starts a full data synchronization each time a broadcast reaches this receiver. The constructor
 * builds a Lazy over InteractorProvider, which looks up a DataSyncManager in the Koin root scope.
 * onReceive wraps a call to synchronizeAll in a suspend lambda and hands it to IoCoroutineKt.io.
 * The success callback is EmptyCallback and the error callback is ResultObserver, so no result of
 * the sync changes the receiver's state. getKoin returns the same Koin instance that the
 * constructor reads its root scope from.
 */
package com.daldator.optifleet.data.sync;
import kotlin.ResultKt;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.core.coroutines.IoCoroutineKt;
import app.fleet.model.TruckDataUtilsKt;
import app.sync.usecase.DataSyncManager;

import kotlinx.coroutines.Dispatchers;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

import java.util.Objects;

import org.koin.core.KoinComponent;
import org.koin.core.scope.Scope;

public final class DataSyncBroadcastReceiver extends BroadcastReceiver implements KoinComponent {
    /**
     * Holds a single property reference for fetchAndSaveDataInteractor, built once in the static
     * block; both lambda paths read index 0 next to the delegate.
     */
    public static final kotlin.reflect.KProperty[] $$delegatedProperties;
    public final Lazy fetchAndSaveDataInteractor$delegate;

    static {
        kotlin.reflect.KProperty[] properties = new kotlin.reflect.KProperty[1];
        PropertyReference1Impl property = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(DataSyncBroadcastReceiver.class), "fetchAndSaveDataInteractor",
                "getFetchAndSaveDataInteractor()Lcom/daldator/optifleet/domain/interactors/FetchAndSaveDataInteractor;");
        Objects.requireNonNull(Reflection.property1(property));
        properties[0] = property;
        $$delegatedProperties = properties;
    }

    public DataSyncBroadcastReceiver() {
        // The root scope is captured once per receiver instance. InteractorProvider runs the
        // DataSyncManager lookup against it only when it is invoked to supply the Lazy's value.
        Scope scope = TruckDataUtilsKt.getKoinInstance().get_scopeRegistry().getRootScope();
        this.fetchAndSaveDataInteractor$delegate = TruckDataUtilsKt.lazyValue(new InteractorProvider(scope, null, null));
    }

    // Runs a full synchronization in a coroutine whenever the broadcast arrives.
    @Override // android.content.BroadcastReceiver
    public void onReceive(Context context, Intent intent) {
        @kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.daldator.optifleet.data.sync.DataSyncBroadcastReceiver$onReceive$1", f = "DataSyncBroadcastReceiver.kt", l = {}, m = "invokeSuspend")
        final class SyncLambda extends SuspendLambda implements kotlin.jvm.functions.Function1<Object, Object> {
            public SyncLambda(Continuation completion) {
                super(1, completion);
            }

            @Override
            public final Object invoke(Object o1) {
                Continuation completion = (Continuation) o1;
                // A null completion makes checkNotNullParameter throw a NullPointerException, so
                // the throw below is never reached.
                if (completion == null) {
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(completion, "completion");
                    throw null;
                }
                DataSyncBroadcastReceiver receiver = DataSyncBroadcastReceiver.this;
                completion.getContext();
                Unit unit = Unit.INSTANCE;
                ResultKt.throwOnFailure(unit);
                // This path makes the same synchronizeAll call as invokeSuspend, but runs it
                // directly instead of through a resumed continuation.
                Lazy delegate = receiver.fetchAndSaveDataInteractor$delegate;
                kotlin.reflect.KProperty property = DataSyncBroadcastReceiver.$$delegatedProperties[0];
                ((DataSyncManager) delegate.getValue()).synchronizeAll(EmptyCallback.INSTANCE, ResultObserver.INSTANCE, false);
                return unit;
            }

            @Override
            public final Object invokeSuspend(Object obj) {
                // Rethrows if the resumed value is a failed Result, so no sync starts after a
                // failure.
                ResultKt.throwOnFailure(obj);
                Lazy delegate = DataSyncBroadcastReceiver.this.fetchAndSaveDataInteractor$delegate;
                kotlin.reflect.KProperty property = DataSyncBroadcastReceiver.$$delegatedProperties[0];
                ((DataSyncManager) delegate.getValue()).synchronizeAll(EmptyCallback.INSTANCE, ResultObserver.INSTANCE, false);
                return Unit.INSTANCE;
            }
        }
        // The lambda is created with a null completion; IoCoroutineKt.io receives it and decides
        // how it runs.
        SyncLambda syncLambda = new SyncLambda(null);
        IoCoroutineKt.io(syncLambda);
    }

    @Override // org.koin.core.KoinComponent
    public org.koin.core.Koin getKoin() {
        return TruckDataUtilsKt.getKoinInstance();
    }
}
