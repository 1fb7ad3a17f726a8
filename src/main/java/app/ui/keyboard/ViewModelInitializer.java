/*
 * Zero-argument function backing the fragment's lazy viewModel, which resolves a SettingsViewModel
 * for the given owner.
 */
package app.ui.keyboard;

import app.fleet.model.TruckDataUtilsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class ViewModelInitializer extends Lambda
  implements Function0
{
  public final androidx.lifecycle.LifecycleOwner owner;

  /**
   * Only the owner is stored; invoke passes null in the two matching positions.
   */
  public ViewModelInitializer(androidx.lifecycle.LifecycleOwner paramOwner, org.koin.core.qualifier.Qualifier paramQualifier, Function0 paramFunction0)
  {
    super(0);
    this.owner = paramOwner;
  }

  public final Object invoke()
  {
    return TruckDataUtilsKt.resolveViewModel(this.owner, Reflection.getOrCreateKotlinClass(SettingsViewModel.class), null, null);
  }
}
