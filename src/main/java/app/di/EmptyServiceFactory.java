/*
 * Koin definition function that returns a new HereMapGeocodingRepository; it takes nothing from
 * the scope or from the parameters.
 */
package app.di;

import app.geocode.HereMapGeocodingRepository;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

public final class EmptyServiceFactory extends Lambda<HereMapGeocodingRepository> implements Function2<Scope, DefinitionParameters, HereMapGeocodingRepository> {
   public static final EmptyServiceFactory INSTANCE = new EmptyServiceFactory();

   public EmptyServiceFactory() {
      super(2);
   }

   @Override
   public final HereMapGeocodingRepository invoke(Scope scope, DefinitionParameters parameters) {
      // A fresh object is made on every call. The constructor takes no arguments, so no dependency
      // lookup can fail here.
      return new HereMapGeocodingRepository();
   }
}
