package app.di;

import android.content.Context;

import app.fleet.model.TruckDataUtilsKt;
import app.repository2.OptifleetPreferences;
import app.ui.contact.ContactViewModel;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

/**
 * Koin definition for ContactViewModel, which needs the Android context and OptifleetPreferences. The
 * parameters are ignored.
 */
public final class NotificationFactory extends Lambda<ContactViewModel> implements Function2<Scope, DefinitionParameters, ContactViewModel> {
   public static final NotificationFactory INSTANCE = new NotificationFactory();

   public NotificationFactory() {
      super(2);
   }

   @Override
   public final ContactViewModel invoke(Scope scope, DefinitionParameters parameters) {
      Context context = TruckDataUtilsKt.getAndroidContext(scope);

      // The context comes first and OptifleetPreferences second, matching the constructor. A missing
      // OptifleetPreferences definition fails the whole creation.
      return new ContactViewModel(
         context, (OptifleetPreferences)scope.get(Reflection.getOrCreateKotlinClass(OptifleetPreferences.class), null, null)
      );
   }
}
