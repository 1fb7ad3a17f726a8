/*
 * Builds a PoiViewModel around the PoiSynchronizer from the Koin scope. A null scope or null
 * parameters is rejected with a NullPointerException.
 */
package app.di;

import app.poi.PoiViewModel;
import app.sync.usecase.PoiSynchronizer;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

public final class PresenterDefinition extends Lambda implements Function2 {
    public static final PresenterDefinition INSTANCE = new PresenterDefinition();

    public PresenterDefinition() {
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
            // SessionStoreDefinition builds this type from AlertRepository. ActivityDefinition
            // resolves the same type for MyFleetNowViewModel.
            PoiSynchronizer poiSynchronizer = (PoiSynchronizer) scope.get(Reflection.getOrCreateKotlinClass(PoiSynchronizer.class), null, null);
            // The single argument comes from the scope; the parameters are not read.
            return new PoiViewModel(poiSynchronizer);
        } else {
            Intrinsics.checkNotNullParameter(parameters, "it");
            throw null;
        }
    }
}
