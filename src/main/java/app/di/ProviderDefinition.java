/*
 * Builds a GetAddressFromLocationInteractor over the GeocodingRepository from the Koin scope. A
 * null scope or null parameters throws a NullPointerException first.
 */
package app.di;

import app.repository2.GeocodingRepository;
import app.sync.usecase.GetAddressFromLocationInteractor;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

public final class ProviderDefinition extends Lambda implements Function2 {
    public static final ProviderDefinition INSTANCE = new ProviderDefinition();

    public ProviderDefinition() {
        super(2);
    }

    @Override
    public final Object invoke(Object receiver, Object argument) {
        Scope scope = (Scope) receiver;
        DefinitionParameters parameters = (DefinitionParameters) argument;
        if (scope == null) {
            Intrinsics.checkNotNullParameter(scope, "$receiver");
            throw null;
        } else if (parameters != null) {
            // The same GeocodingRepository type also feeds the alert implementations chosen in
            // ClientDefinition.
            GeocodingRepository geocodingRepository = (GeocodingRepository) scope.get(Reflection.getOrCreateKotlinClass(GeocodingRepository.class), null, null);
            // ActivityDefinition and CoordinatorDefinition in turn resolve this interactor for
            // their view models.
            return new GetAddressFromLocationInteractor(geocodingRepository);
        } else {
            Intrinsics.checkNotNullParameter(parameters, "it");
            throw null;
        }
    }
}
