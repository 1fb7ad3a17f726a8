/*
 * Factory given to the lazy delegate in FleetStatFragment; it resolves the FleetStatViewModel
 * bound to the given lifecycle owner.
 */
package melbetro;

import app.fleet.model.TruckDataUtilsKt;

import androidx.lifecycle.LifecycleOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Lambda;

import org.koin.core.qualifier.Qualifier;

public final class ViewModelResolver extends Lambda implements Function0 {
    public final LifecycleOwner owner;

    @Override
    public Object invoke() {
        return TruckDataUtilsKt.getViewModel(owner, Reflection.getOrCreateKotlinClass(FleetStatViewModel.class), null, null);
    }

    /**
     * Only the owner is kept; the qualifier and parameters are not stored, and invoke passes null
     * for both.
     */
    public ViewModelResolver(LifecycleOwner owner, Qualifier qualifier, Function0 parameters) {
        super(0);
        this.owner = owner;
    }
}
