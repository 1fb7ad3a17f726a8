/*
 * Builds StartupViewModel, the widest graph in this package, from the scope's Android context plus
 * eight objects resolved by type from the Koin scope; the definition parameters are ignored. Six
 * of those types are the ones built by ProfileFactory, RouteFactory, AlertServiceFactory,
 * SettingsFactory, DeviceStateFactory and ReportFactory, so one resolution can pull in each of
 * their dependency chains as well.
 */
package app.di;

import app.fleet.model.TruckDataUtilsKt;
import app.startup.StartupViewModel;
import app.repository2.OptifleetPreferences;
import app.sync.usecase.AllDataSync;
import app.sync.usecase.DataSyncManager;
import app.sync.usecase.LoginStateChecker;
import app.sync.usecase.PreferencesAccessor;
import app.sync.usecase.PreferencesHolder;
import app.sync.usecase.SessionInitializer;
import app.sync.usecase.UserSessionHandler;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

public final class ViewModelGraphFactory extends Lambda<StartupViewModel> implements Function2<Scope, DefinitionParameters, StartupViewModel>
{
    public static final ViewModelGraphFactory INSTANCE = new ViewModelGraphFactory();

    public ViewModelGraphFactory()
    {
        super(2);
    }

    @Override
    public final StartupViewModel invoke(Scope scope, DefinitionParameters parameters)
    {
        // Lookups run left to right in constructor order. A missing definition for any one of the
        // eight stops construction at that point, and the rest are never resolved.
        return new StartupViewModel(
                TruckDataUtilsKt.getAndroidContext(scope),
                (OptifleetPreferences)scope.get(Reflection.getOrCreateKotlinClass(OptifleetPreferences.class), null, null),
                (UserSessionHandler)scope.get(Reflection.getOrCreateKotlinClass(UserSessionHandler.class), null, null),
                (LoginStateChecker)scope.get(Reflection.getOrCreateKotlinClass(LoginStateChecker.class), null, null),
                (DataSyncManager)scope.get(Reflection.getOrCreateKotlinClass(DataSyncManager.class), null, null),
                (PreferencesAccessor)scope.get(Reflection.getOrCreateKotlinClass(PreferencesAccessor.class), null, null),
                (PreferencesHolder)scope.get(Reflection.getOrCreateKotlinClass(PreferencesHolder.class), null, null),
                (SessionInitializer)scope.get(Reflection.getOrCreateKotlinClass(SessionInitializer.class), null, null),
                (AllDataSync)scope.get(Reflection.getOrCreateKotlinClass(AllDataSync.class), null, null)
        );
    }
}
