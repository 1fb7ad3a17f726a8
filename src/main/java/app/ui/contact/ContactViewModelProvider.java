/*
 * Supplies the ContactViewModel for a lifecycle owner. invoke asks TruckDataUtilsKt.getViewModel
 * for that class with this owner, and ContactActivity wraps the provider in a Lazy so it runs on
 * first use.
 */
package app.ui.contact;

import app.fleet.model.TruckDataUtilsKt;

import androidx.lifecycle.LifecycleOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class ContactViewModelProvider extends Lambda<ContactViewModel> implements Function0<ContactViewModel> {
    public final LifecycleOwner owner;

    public ContactViewModelProvider(LifecycleOwner owner, org.koin.core.qualifier.Qualifier qualifier, Function0 parameters) {
        // super(0) marks the function as taking no arguments.
        super(0);
        this.owner = owner;
    }

    /**
     * Invokes the function.
     *
     * @return the return value
     */
    @Override
    public final ContactViewModel invoke() {
        return (ContactViewModel) TruckDataUtilsKt.getViewModel(this.owner, Reflection.getOrCreateKotlinClass(ContactViewModel.class), null, null);
    }
}
