/*
 * Builds a PoiSynchronizer from the AlertRepository in the Koin scope, after null checks on the
 * scope and the parameters.
 */
package app.di;

import app.repository.AlertRepository;
import app.sync.usecase.PoiSynchronizer;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

public final class SessionStoreDefinition extends Lambda implements Function2 {
    public static final SessionStoreDefinition INSTANCE = new SessionStoreDefinition();

    public SessionStoreDefinition() {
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
            // The repository is resolved without a qualifier. The resulting PoiSynchronizer is the
            // type that PresenterDefinition and ActivityDefinition ask the scope for.
            AlertRepository alertRepository = (AlertRepository) scope.get(Reflection.getOrCreateKotlinClass(AlertRepository.class), null, null);
            // If AlertRepository has no definition, scope.get throws before this constructor runs.
            return new PoiSynchronizer(alertRepository);
        } else {
            Intrinsics.checkNotNullParameter(parameters, "it");
            throw null;
        }
    }
}
