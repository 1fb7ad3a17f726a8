/*
 * Koin definition function that builds a GeoJourneyUseCase from a single RouteLoader taken from
 * the scope; the definition parameters are not used.
 */
package app.di;

import app.repository2.RouteLoader;
import app.sync.usecase.GeoJourneyUseCase;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

public final class UserSessionFactory extends Lambda<GeoJourneyUseCase> implements Function2<Scope, DefinitionParameters, GeoJourneyUseCase> {
   public static final UserSessionFactory INSTANCE = new UserSessionFactory();

   public UserSessionFactory() {
      super(2);
   }

   @Override
   public final GeoJourneyUseCase invoke(Scope scope, DefinitionParameters parameters) {
      // Only RouteLoader is needed here, while the fleet and dealer journey use cases also take a
      // repository.
      return new GeoJourneyUseCase(
         (RouteLoader)scope.get(Reflection.getOrCreateKotlinClass(RouteLoader.class), null, null)
      );
   }
}
