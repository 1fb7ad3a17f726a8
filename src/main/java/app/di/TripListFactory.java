/*
 * Koin definition function for DealerJourneyUseCase, which receives a DriverRepository and a
 * RouteLoader looked up by type in the scope; the parameters are ignored.
 */
package app.di;

import app.repository.DriverRepository;
import app.repository2.RouteLoader;
import app.sync.usecase.DealerJourneyUseCase;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

public final class TripListFactory extends Lambda<DealerJourneyUseCase> implements Function2<Scope, DefinitionParameters, DealerJourneyUseCase> {
   public static final TripListFactory INSTANCE = new TripListFactory();

   public TripListFactory() {
      super(2);
   }

   @Override
   public final DealerJourneyUseCase invoke(Scope scope, DefinitionParameters parameters) {
      // Both lookups finish before the constructor runs. If either definition is missing,
      // scope.get throws and no use case is created.
      return new DealerJourneyUseCase(
         (DriverRepository)scope.get(Reflection.getOrCreateKotlinClass(DriverRepository.class), null, null),
         (RouteLoader)scope.get(Reflection.getOrCreateKotlinClass(RouteLoader.class), null, null)
      );
   }
}
