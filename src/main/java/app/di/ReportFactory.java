/*
 * Koin definition function for SessionInitializer. It resolves SessionRepository, ConfigRepository
 * and OptifleetPreferences from the scope by type, with no qualifier, and ignores the parameters.
 * SessionInitializer is one of the dependencies that ViewModelGraphFactory requests for
 * StartupViewModel.
 */
package app.di;

import app.repository.ConfigRepository;
import app.auth.repository.SessionRepository;
import app.repository2.OptifleetPreferences;
import app.sync.usecase.SessionInitializer;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

public final class ReportFactory extends Lambda<SessionInitializer> implements Function2<Scope, DefinitionParameters, SessionInitializer> {
   public static final ReportFactory INSTANCE = new ReportFactory();

   public ReportFactory() {
      super(2);
   }

   @Override
   public final SessionInitializer invoke(Scope scope, DefinitionParameters parameters) {
      // The three lookups run in argument order. If any type is undefined, scope.get throws and
      // nothing is built.
      return new SessionInitializer(
         (SessionRepository)scope.get(Reflection.getOrCreateKotlinClass(SessionRepository.class), null, null),
         (ConfigRepository)scope.get(Reflection.getOrCreateKotlinClass(ConfigRepository.class), null, null),
         (OptifleetPreferences)scope.get(Reflection.getOrCreateKotlinClass(OptifleetPreferences.class), null, null)
      );
   }
}
