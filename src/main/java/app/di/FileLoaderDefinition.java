/*
 * Builds a TruckListViewModel from the Android Context and an ActiveTruckCounter taken from the
 * Koin scope. A null scope or null parameters ends in a NullPointerException.
 */
package app.di;

import android.content.Context;
import app.sync.usecase.ActiveTruckCounter;
import app.trucks.viewmodel.TruckListViewModel;
import app.fleet.model.TruckDataUtilsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

public final class FileLoaderDefinition extends Lambda implements Function2 {
    public static final FileLoaderDefinition INSTANCE = new FileLoaderDefinition();

    public FileLoaderDefinition() {
        super(2);
    }

    @Override
    public final Object invoke(Object receiver, Object argument) {
        Scope scope = (Scope) receiver;
        DefinitionParameters parameters = (DefinitionParameters) argument;
        if (scope == null) {
            Intrinsics.checkNotNullParameter(scope, "$receiver");
            throw null;
        } else if (parameters != null) {
            // The Context is obtained through TruckDataUtilsKt.getAndroidContext, not by class
            // lookup. The counter is resolved by type with no qualifier.
            Context context = TruckDataUtilsKt.getAndroidContext(scope);
            ActiveTruckCounter activeTruckCounter = (ActiveTruckCounter) scope.get(Reflection.getOrCreateKotlinClass(ActiveTruckCounter.class), null, null);
            // Nothing is read from the definition parameters; both arguments come from the scope.
            return new TruckListViewModel(context, activeTruckCounter);
        } else {
            Intrinsics.checkNotNullParameter(parameters, "it");
            throw null;
        }
    }
}
