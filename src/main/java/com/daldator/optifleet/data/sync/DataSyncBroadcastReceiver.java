package com.daldator.optifleet.data.sync;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.core.coroutines.IoCoroutine;
import app.core.util.Jdk8Intrinsics;
import app.sync.usecase.DataSyncManager;

import d0.a.l0_2;

import j0.b_2;
import j0.j;
import j0.l.c;
import j0.l.i.a.h;
import j0.n.c.k;
import j0.n.c.n;

import java.util.Objects;

import m0.c.c.e;
import m0.c.c.o.a;

/**
 * Starts a full data synchronization each time a broadcast arrives; the sync manager comes from
 * the Koin instance returned by g().
 */
public final class DataSyncBroadcastReceiver extends BroadcastReceiver implements e {
    public static final j0.q.e[] $$delegatedProperties;
    public final b_2 fetchAndSaveDataInteractor$delegate;

    static {
        // One-entry property table; index 0 describes the lazy interactor delegate and is read
        // before each getValue call.
        j0.q.e[] properties = new j0.q.e[1];
        k property = new k(n.a(DataSyncBroadcastReceiver.class), "fetchAndSaveDataInteractor",
                "getFetchAndSaveDataInteractor()Lcom/daldator/optifleet/domain/interactors/FetchAndSaveDataInteractor;");
        Objects.requireNonNull(n.a);
        properties[0] = property;
        $$delegatedProperties = properties;
    }

    public DataSyncBroadcastReceiver() {
        a scope = Jdk8Intrinsics.getKoinInstance().b;
        // The delegate is lazy, so DataSyncManager is looked up from the scope only on the first
        // sync, not when the receiver is built.
        this.fetchAndSaveDataInteractor$delegate = Jdk8Intrinsics.lazyValue(new InteractorProvider(scope, null, null));
    }

    // Runs a full synchronization in a coroutine whenever the broadcast arrives.
    @Override // android.content.BroadcastReceiver
    public void onReceive(Context context, Intent intent) {
        @j0.l.i.a.e(c = "com.daldator.optifleet.data.sync.DataSyncBroadcastReceiver$onReceive$1", f = "DataSyncBroadcastReceiver.kt", l = {}, m = "invokeSuspend")
        final class SyncLambda extends h implements j0.n.b.b_2 {
            public SyncLambda(c completion) {
                super(1, completion);
            }

            @Override
            public final Object i(Object o1) {
                c completion = (c) o1;
                // A null completion throws rather than starting a sync.
                if (completion == null) {
                    j0.n.c.h.e("completion");
                    throw null;
                }
                DataSyncBroadcastReceiver receiver = DataSyncBroadcastReceiver.this;
                completion.c();
                j unit = j.a;
                Jdk8Intrinsics.throwIfFailed(unit);
                b_2 delegate = receiver.fetchAndSaveDataInteractor$delegate;
                j0.q.e property = DataSyncBroadcastReceiver.$$delegatedProperties[0];
                ((DataSyncManager) delegate.getValue()).synchronizeAll(EmptyCallback.INSTANCE, ResultObserver.INSTANCE, false);
                return unit;
            }

            @Override
            public final Object l(Object obj) {
                Jdk8Intrinsics.throwIfFailed(obj);
                b_2 delegate = DataSyncBroadcastReceiver.this.fetchAndSaveDataInteractor$delegate;
                j0.q.e property = DataSyncBroadcastReceiver.$$delegatedProperties[0];
                ((DataSyncManager) delegate.getValue()).synchronizeAll(EmptyCallback.INSTANCE, ResultObserver.INSTANCE, false);
                return j.a;
            }
        }
        SyncLambda syncLambda = new SyncLambda(null);
        // The sync is launched and onReceive returns without waiting for it to finish.
        Jdk8Intrinsics.launch(Jdk8Intrinsics.createScope(l0_2.b), null, 0, new IoCoroutine(syncLambda, null), 3, null);
    }

    @Override // m0.c.c.e
    public m0.c.c.a g() {
        return Jdk8Intrinsics.getKoinInstance();
    }
}
