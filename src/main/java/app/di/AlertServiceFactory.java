/*
 * Builds a DataSyncManager whenever Koin invokes this function with a scope. Each dependency is
 * looked up by type with no qualifier and no parameters, in the constructor's argument order.
 */
package app.di;

import app.repository.AlertRepository;
import app.repository.ConfigRepository;
import app.repository.LocationRepository;
import app.repository.TripRepository;
import app.repository.VehicleRepository;
import app.repository2.OptifleetPreferences;
import app.sync.usecase.DataSyncManager;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

/**
 * Koin definition for DataSyncManager. It pulls five repositories plus OptifleetPreferences from the
 * scope and ignores the parameters.
 */
public final class AlertServiceFactory extends Lambda<DataSyncManager> implements Function2<Scope, DefinitionParameters, DataSyncManager> {
   /**
    * Single shared instance; the lambda holds no state, so one object can serve every resolution.
    */
   public static final AlertServiceFactory INSTANCE = new AlertServiceFactory();

   public AlertServiceFactory() {
      // super(2) records the function's arity of two, matching the scope and parameters arguments
      // of Function2.
      super(2);
   }

   @Override
   public final DataSyncManager invoke(Scope scope, DefinitionParameters parameters) {
      // The casts rely on Koin returning the type that was asked for. If any of the six types has
      // no definition in the scope, scope.get throws and no DataSyncManager is made.
      return new DataSyncManager(
         (ConfigRepository)scope.get(Reflection.getOrCreateKotlinClass(ConfigRepository.class), null, null),
         (AlertRepository)scope.get(Reflection.getOrCreateKotlinClass(AlertRepository.class), null, null),
         (VehicleRepository)scope.get(Reflection.getOrCreateKotlinClass(VehicleRepository.class), null, null),
            (LocationRepository)scope.get(Reflection.getOrCreateKotlinClass(LocationRepository.class), null, null),
            (TripRepository)scope.get(Reflection.getOrCreateKotlinClass(TripRepository.class), null, null),
         (OptifleetPreferences)scope.get(Reflection.getOrCreateKotlinClass(OptifleetPreferences.class), null, null)
      );
   }
}
