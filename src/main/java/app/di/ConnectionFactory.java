/*
 * Koin definition function that builds a WidgetUpdater from the scope's Android context, ignoring
 * the definition parameters.
 */
package app.di;

import android.content.Context;

import app.fleet.model.TruckDataUtilsKt;
import app.widget.WidgetUpdater;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

public final class ConnectionFactory extends Lambda<WidgetUpdater> implements Function2<Scope, DefinitionParameters, WidgetUpdater> {
   public static final ConnectionFactory INSTANCE = new ConnectionFactory();

   public ConnectionFactory() {
      super(2);
   }

   @Override
   public final WidgetUpdater invoke(Scope scope, DefinitionParameters parameters) {
      Context context = TruckDataUtilsKt.getAndroidContext(scope);

      // The second argument is always true here, so every WidgetUpdater made through this
      // definition gets that flag set.
      return new WidgetUpdater(context, true);
   }
}
