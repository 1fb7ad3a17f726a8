/*
 * Koin definition that builds a ClosestDealerViewModel from the DealerJourneyUseCase resolved in
 * the scope and the Android context. Each invoke constructs a new view model. The definition
 * parameters are only checked for null.
 */
package app.di;

import app.lormetor.ClosestDealerViewModel;
import app.fleet.model.TruckDataUtilsKt;
import app.sync.usecase.DealerJourneyUseCase;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

public final class RepositoryFactoryWithContext extends Lambda<ClosestDealerViewModel> implements Function2<Scope, DefinitionParameters, ClosestDealerViewModel> {
    public static final RepositoryFactoryWithContext INSTANCE = new RepositoryFactoryWithContext();

    public RepositoryFactoryWithContext() {
        super(2);
    }

    @Override
    public final ClosestDealerViewModel invoke(Scope scope, DefinitionParameters parameters) {
        if (scope == null) {
            Intrinsics.checkNotNullParameter(scope, "$receiver");
            throw null;
        } else if (parameters != null) {
            // The use case comes first and the context second, matching the constructor's
            // parameter order. The DealerJourneyUseCase must have its own definition reachable
            // from this scope, or Koin's lookup throws before the view model is created.
            return new ClosestDealerViewModel((DealerJourneyUseCase) scope.get(Reflection.getOrCreateKotlinClass(DealerJourneyUseCase.class), null, null), TruckDataUtilsKt.getAndroidContext(scope));
        } else {
            Intrinsics.checkNotNullParameter(parameters, "it");
            throw null;
        }
    }
}
