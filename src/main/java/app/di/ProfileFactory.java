/*
 * Supplies Koin with a UserSessionHandler each time this function runs, resolving both of its
 * dependencies by type from the given scope. ViewModelGraphFactory requests a UserSessionHandler
 * from the scope, which makes this type one of StartupViewModel's dependencies.
 */
package app.di;

import app.repository.ConfigRepository;
import app.repository2.OptifleetPreferences;
import app.sync.usecase.UserSessionHandler;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

/**
 * Koin definition for UserSessionHandler, which needs ConfigRepository and OptifleetPreferences. The
 * parameters are ignored.
 */
public final class ProfileFactory extends Lambda<UserSessionHandler> implements Function2<Scope, DefinitionParameters, UserSessionHandler>
{
    public static final ProfileFactory INSTANCE = new ProfileFactory();

    public ProfileFactory()
    {
        super(2);
    }

    @Override
    public final UserSessionHandler invoke(Scope scope, DefinitionParameters parameters)
    {
        // Argument order follows the constructor, with ConfigRepository first and
        // OptifleetPreferences second. A missing definition for either one stops construction.
        return new UserSessionHandler(
                (ConfigRepository)scope.get(Reflection.getOrCreateKotlinClass(ConfigRepository.class), null, null),
                (OptifleetPreferences)scope.get(Reflection.getOrCreateKotlinClass(OptifleetPreferences.class), null, null)
        );
    }
}
