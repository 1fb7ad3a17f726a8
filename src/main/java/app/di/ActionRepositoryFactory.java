/*
 * Supplies a Koin definition that builds a HistoricalSearchHandler around the
 * HistoricalSearchRepository resolved from the requesting scope. Koin calls invoke with the scope
 * and the definition parameters, and both must be non-null. The parameters are otherwise never
 * read.
 */
package app.di;

import app.repository2.HistoricalSearchRepository;
import app.sync.usecase.HistoricalSearchHandler;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

public final class ActionRepositoryFactory extends Lambda<HistoricalSearchHandler> implements Function2<Scope, DefinitionParameters, HistoricalSearchHandler> {
    public static final ActionRepositoryFactory INSTANCE = new ActionRepositoryFactory();

    public ActionRepositoryFactory() {
        super(2);
    }

    @Override
    public final HistoricalSearchHandler invoke(Scope scope, DefinitionParameters parameters) {
        if (scope == null) {
            // checkNotNullParameter throws for a null argument, so the throw statement after it is
            // never reached. The same holds in the parameters branch below.
            Intrinsics.checkNotNullParameter(scope, "$receiver");
            throw null;
        } else if (parameters != null) {
            return new HistoricalSearchHandler((HistoricalSearchRepository) scope.get(Reflection.getOrCreateKotlinClass(HistoricalSearchRepository.class), null, null));
        } else {
            Intrinsics.checkNotNullParameter(parameters, "it");
            throw null;
        }
    }
}
