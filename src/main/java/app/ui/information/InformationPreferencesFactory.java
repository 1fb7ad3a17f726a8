/*
 * Supplies the preferences object on demand: invoke() gets the component's Koin instance and asks
 * its root scope for the OptifleetPreferences binding, with no qualifier and no parameters. The
 * qualifier and parameter arguments of the constructor are accepted but not stored, so each call
 * resolves the plain binding.
 */
package app.ui.information;

import android.content.ComponentCallbacks;

import app.fleet.model.TruckDataUtilsKt;
import app.repository2.OptifleetPreferences;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class InformationPreferencesFactory extends Lambda implements Function0 {
    public final ComponentCallbacks $this_inject;

    public InformationPreferencesFactory(ComponentCallbacks componentCallbacks, org.koin.core.qualifier.Qualifier qualifier, Function0 parameters) {
        super(0);
        this.$this_inject = componentCallbacks;
    }

    @Override
    public final Object invoke() {
        return TruckDataUtilsKt.getKoin(this.$this_inject).get_scopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(OptifleetPreferences.class), null, null);
    }
}
