/*
 * Supplies MainViewModel to Koin by resolving a UserUseCase and an AllDataSync from the scope by
 * type and passing them in that order. The definition parameters are ignored.
 */
package app.di;

import app.main.MainViewModel;
import app.sync.usecase.AllDataSync;
import app.sync.usecase.UserUseCase;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

public final class DashboardFactory extends Lambda<MainViewModel> implements Function2<Scope, DefinitionParameters, MainViewModel> {
   public static final DashboardFactory INSTANCE = new DashboardFactory();

   public DashboardFactory() {
      super(2);
   }

   @Override
   public final MainViewModel invoke(Scope scope, DefinitionParameters parameters) {
      // A missing definition for either type makes scope.get throw before the view model is built.
      return new MainViewModel(
         (UserUseCase)scope.get(Reflection.getOrCreateKotlinClass(UserUseCase.class), null, null),
         (AllDataSync)scope.get(Reflection.getOrCreateKotlinClass(AllDataSync.class), null, null)
      );
   }
}
