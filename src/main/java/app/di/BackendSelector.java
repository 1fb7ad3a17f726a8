package app.di;

import app.alert.address.FenlaNorGenerator;
import app.data.mapping.FenlanorStore;
import app.data.remote.FenlanorRepository;
import app.fleet.model.TruckDataUtilsKt;
import app.fleet.sync.FenlanorSync;
import app.auth.repository.SessionRepository;
import app.repository2.OptifleetPreferences;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

/**
 * Koin definition that picks one of three FenlanorStore implementations each time it runs.
 */
public final class BackendSelector extends Lambda<FenlanorStore> implements Function2<Scope, DefinitionParameters, FenlanorStore> {
   public static final BackendSelector INSTANCE = new BackendSelector();

   public BackendSelector() {
      super(2);
   }

   @Override
   public final FenlanorStore invoke(Scope scope, DefinitionParameters parameters) {
      // The implementation is chosen from the stored preferences, each remote one with its own base URL
      FenlanorStore store;
      // This branch is tested first, so when notifications are enabled FenlaNorGenerator wins even
      // for a logged-in user. OptifleetPreferences is resolved again on each check.
      if (((OptifleetPreferences)scope.get(Reflection.getOrCreateKotlinClass(OptifleetPreferences.class), null, null)).isDemoMode()) {
         store = new FenlaNorGenerator(
            TruckDataUtilsKt.getAndroidContext(scope),
            (OptifleetPreferences)scope.get(Reflection.getOrCreateKotlinClass(OptifleetPreferences.class), null, null)
         );
      } else if (((OptifleetPreferences)scope.get(Reflection.getOrCreateKotlinClass(OptifleetPreferences.class), null, null)).isNewOptifleet()) {
         // This branch is reached only when notifications are disabled and the user is logged in.
         store = new FenlanorSync(
            TruckDataUtilsKt.getAndroidContext(scope),
            "https://api.vendor-one.example/",
            (SessionRepository)scope.get(Reflection.getOrCreateKotlinClass(SessionRepository.class), null, null),
            (OptifleetPreferences)scope.get(Reflection.getOrCreateKotlinClass(OptifleetPreferences.class), null, null)
         );
      } else {
         // This is the fallback when neither preference flag is set. Like the logged-in branch, it
         // needs SessionRepository.
         store = new FenlanorRepository(
            TruckDataUtilsKt.getAndroidContext(scope),
            "https://www.vendor-two.example/rest-api/",
            (SessionRepository)scope.get(Reflection.getOrCreateKotlinClass(SessionRepository.class), null, null),
            (OptifleetPreferences)scope.get(Reflection.getOrCreateKotlinClass(OptifleetPreferences.class), null, null)
         );
      }

      // The choice is fixed when the definition runs. Later preference changes do not swap an
      // already created store.
      return store;
   }
}
