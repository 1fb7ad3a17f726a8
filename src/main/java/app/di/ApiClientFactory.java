/*
 * Koin definition function that builds a SettingsStore from the Android context held by the scope;
 * the definition parameters are not used.
 */
package app.di;

import app.fleet.model.TruckDataUtilsKt;
import app.settings.SettingsStore;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

public final class ApiClientFactory extends Lambda<SettingsStore> implements Function2<Scope, DefinitionParameters, SettingsStore> {
   /**
    * One stateless shared instance, used as the definition body.
    */
   public static final ApiClientFactory INSTANCE = new ApiClientFactory();

   public ApiClientFactory() {
      super(2);
   }

   @Override
   public final SettingsStore invoke(Scope scope, DefinitionParameters parameters) {
      return new SettingsStore(TruckDataUtilsKt.getAndroidContext(scope));
   }
}
