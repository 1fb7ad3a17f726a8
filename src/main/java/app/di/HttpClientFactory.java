/*
 * Koin definition function that builds a LexiconViewModel from the Android context read from the
 * scope; the definition parameters go unused.
 */
package app.di;

import android.content.Context;

import app.fleet.model.TruckDataUtilsKt;
import app.ui.lexicon.LexiconViewModel;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

public final class HttpClientFactory extends Lambda<LexiconViewModel> implements Function2<Scope, DefinitionParameters, LexiconViewModel> {
   public static final HttpClientFactory INSTANCE = new HttpClientFactory();

   public HttpClientFactory() {
      super(2);
   }

   @Override
   public final LexiconViewModel invoke(Scope scope, DefinitionParameters parameters) {
      Context context = TruckDataUtilsKt.getAndroidContext(scope);

      // Only the context is passed, so this view model gets no repositories through this
      // definition.
      return new LexiconViewModel(context);
   }
}
