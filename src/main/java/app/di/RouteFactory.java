/*
 * Koin definition function that builds a LoginStateChecker from the ConfigRepository found in the
 * scope, ignoring the definition parameters.
 */
package app.di;

import app.repository.ConfigRepository;
import app.sync.usecase.LoginStateChecker;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

public final class RouteFactory extends Lambda<LoginStateChecker> implements Function2<Scope, DefinitionParameters, LoginStateChecker> {
   public static final RouteFactory INSTANCE = new RouteFactory();

   public RouteFactory() {
      super(2);
   }

   @Override
   public final LoginStateChecker invoke(Scope scope, DefinitionParameters parameters) {
      // ViewModelGraphFactory asks the scope for a LoginStateChecker when it builds
      // StartupViewModel. A missing ConfigRepository definition fails this lookup first.
      return new LoginStateChecker(
         (ConfigRepository)scope.get(Reflection.getOrCreateKotlinClass(ConfigRepository.class), null, null)
      );
   }
}
