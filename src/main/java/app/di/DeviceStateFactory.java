package app.di;

import app.repository2.OptifleetPreferences;
import app.sync.usecase.PreferencesHolder;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

/**
 * Koin definition for PreferencesHolder, which wraps OptifleetPreferences. The parameters are ignored.
 */
public final class DeviceStateFactory extends Lambda<PreferencesHolder> implements Function2<Scope, DefinitionParameters, PreferencesHolder> {
   public static final DeviceStateFactory INSTANCE = new DeviceStateFactory();

   public DeviceStateFactory() {
      super(2);
   }

   @Override
   public final PreferencesHolder invoke(Scope scope, DefinitionParameters parameters) {
      // Resolved by type with no qualifier. This fails if OptifleetPreferences has no definition in the
      // scope.
      return new PreferencesHolder(
         (OptifleetPreferences)scope.get(Reflection.getOrCreateKotlinClass(OptifleetPreferences.class), null, null)
      );
   }
}
