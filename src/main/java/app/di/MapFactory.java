package app.di;

import app.repository2.OptifleetPreferences;
import app.ui.keyboard.SettingsViewModel;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

/**
 * Koin definition for SettingsViewModel, which depends only on OptifleetPreferences. The parameters are
 * ignored.
 */
public final class MapFactory extends Lambda<SettingsViewModel> implements Function2<Scope, DefinitionParameters, SettingsViewModel> {
   public static final MapFactory INSTANCE = new MapFactory();

   public MapFactory() {
      super(2);
   }

   @Override
   public final SettingsViewModel invoke(Scope scope, DefinitionParameters parameters) {
      // Resolved by type with no qualifier. This fails if OptifleetPreferences has no definition in the
      // scope.
      return new SettingsViewModel(
         (OptifleetPreferences)scope.get(Reflection.getOrCreateKotlinClass(OptifleetPreferences.class), null, null)
      );
   }
}
