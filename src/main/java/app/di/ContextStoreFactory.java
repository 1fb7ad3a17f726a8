/*
 * Koin definition function that builds a DistanceMatrixClient from the Android context taken from
 * the scope; the parameters are never read.
 */
package app.di;

import android.content.Context;

import data.distance.DistanceMatrixClient;
import app.fleet.model.TruckDataUtilsKt;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

public final class ContextStoreFactory extends Lambda<DistanceMatrixClient> implements Function2<Scope, DefinitionParameters, DistanceMatrixClient> {
   /**
    * The object is stateless, so this single instance can be handed to the container for each
    * resolution.
    */
   public static final ContextStoreFactory INSTANCE = new ContextStoreFactory();

   public ContextStoreFactory() {
      super(2);
   }

   @Override
   public final DistanceMatrixClient invoke(Scope scope, DefinitionParameters parameters) {
      Context context = TruckDataUtilsKt.getAndroidContext(scope);

      return new DistanceMatrixClient(context);
   }
}
