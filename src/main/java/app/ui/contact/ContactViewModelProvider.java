package app.ui.contact;

import app.fleet.model.TruckData.TruckDataUtilsKt;

import h0.n.g;

import j0.n.b.Function0;
import j0.n.c.Lambda;
import j0.n.c.Reflection;

/**
 * Supplies the ContactViewModel for its owner when the activity first asks for it.
 */
public final class ContactViewModelProvider extends Lambda implements Function0<ContactViewModel> {
    public final g owner;

    public ContactViewModelProvider(g owner, m0.c.c.m.a qualifier, Function0 parameters) {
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
        // Looks up the model by class with no qualifier or parameters; the cast expects a
        // ContactViewModel back.
        return (ContactViewModel) TruckDataUtilsKt.getViewModel(this.owner, Reflection.a(ContactViewModel.class), null, null);
    }
}
