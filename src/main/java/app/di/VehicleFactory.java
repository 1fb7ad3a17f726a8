/*
 * Koin definition function that builds a UserUseCase from the ConfigRepository resolved from the
 * scope, ignoring the parameters. DashboardFactory asks the scope for a UserUseCase when it builds
 * MainViewModel.
 */
package app.di;

import app.repository.ConfigRepository;
import app.sync.usecase.UserUseCase;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

public final class VehicleFactory extends Lambda<UserUseCase> implements Function2<Scope, DefinitionParameters, UserUseCase>
{
    public static final VehicleFactory INSTANCE = new VehicleFactory();

    public VehicleFactory()
    {
        super(2);
    }

    @Override
    public final UserUseCase invoke(Scope scope, DefinitionParameters parameters)
    {
        // A missing ConfigRepository definition makes this lookup throw.
        return new UserUseCase((ConfigRepository)scope.get(Reflection.getOrCreateKotlinClass(ConfigRepository.class), null, null));
    }
}
