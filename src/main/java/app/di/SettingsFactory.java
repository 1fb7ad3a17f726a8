package app.di;

import app.repository2.OptifleetPreferences;
import app.sync.usecase.PreferencesAccessor;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

/**
 * Koin definition for PreferencesAccessor, which wraps OptifleetPreferences. The parameters are ignored.
 */
public final class SettingsFactory extends Lambda<PreferencesAccessor> implements Function2<Scope, DefinitionParameters, PreferencesAccessor> {
   public static final SettingsFactory INSTANCE = new SettingsFactory();

   public SettingsFactory() {
      super(2);
   }

   @Override
   public final PreferencesAccessor invoke(Scope scope, DefinitionParameters parameters) {
      // Resolved by type with no qualifier. This fails if OptifleetPreferences has no definition in the
      // scope.
      return new PreferencesAccessor(
         (OptifleetPreferences)scope.get(Reflection.getOrCreateKotlinClass(OptifleetPreferences.class), null, null)
      );
   }
}
