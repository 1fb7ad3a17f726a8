/*
 * Koin definition function for FleetJourneyUseCase, combining OptifleetPreferences,
 * VehicleRepository and RouteLoader resolved from the scope; the parameters are not read.
 */
package app.di;

import app.repository.VehicleRepository;
import app.repository2.OptifleetPreferences;
import app.repository2.RouteLoader;
import app.sync.usecase.FleetJourneyUseCase;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

public final class ReportViewModelFactory extends Lambda<FleetJourneyUseCase> implements Function2<Scope, DefinitionParameters, FleetJourneyUseCase> {
   /**
    * Stateless singleton used as the definition body.
    */
   public static final ReportViewModelFactory INSTANCE = new ReportViewModelFactory();

   public ReportViewModelFactory() {
      super(2);
   }

   @Override
   public final FleetJourneyUseCase invoke(Scope scope, DefinitionParameters parameters) {
      // Preferences come first because that is the constructor's order. RouteLoader is also
      // requested by TripListFactory and UserSessionFactory, and each lookup goes by type alone.
      return new FleetJourneyUseCase(
         (OptifleetPreferences)scope.get(Reflection.getOrCreateKotlinClass(OptifleetPreferences.class), null, null),
         (VehicleRepository)scope.get(Reflection.getOrCreateKotlinClass(VehicleRepository.class), null, null),
         (RouteLoader)scope.get(Reflection.getOrCreateKotlinClass(RouteLoader.class), null, null)
      );
   }
}
