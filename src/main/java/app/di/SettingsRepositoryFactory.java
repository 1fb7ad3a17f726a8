/*
 * Koin calls invoke with the requesting scope and its definition parameters. Each call constructs
 * a fresh DealerUseCase, and the parameters are only checked for null.
 */
package app.di;

import app.repository.DriverRepository;
import app.sync.usecase.DealerUseCase;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

/**
 * Koin definition that wraps the DriverRepository resolved from this scope in a new DealerUseCase.
 */
public final class SettingsRepositoryFactory extends Lambda<DealerUseCase> implements Function2<Scope, DefinitionParameters, DealerUseCase> {
    public static final SettingsRepositoryFactory INSTANCE = new SettingsRepositoryFactory();

    public SettingsRepositoryFactory() {
        super(2);
    }

    @Override
    public final DealerUseCase invoke(Scope scope, DefinitionParameters parameters) {
        if (scope == null) {
            Intrinsics.checkNotNullParameter(scope, "$receiver");
            throw null;
        } else if (parameters != null) {
            // The DriverRepository must have a definition reachable from this scope, otherwise
            // Koin's lookup throws and no use case is built.
            return new DealerUseCase((DriverRepository) scope.get(Reflection.getOrCreateKotlinClass(DriverRepository.class), null, null));
        } else {
            Intrinsics.checkNotNullParameter(parameters, "it");
            throw null;
        }
    }
}
