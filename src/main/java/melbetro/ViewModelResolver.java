package melbetro;

import app.client.main.domain.api.models.extensions.CommonExtensions;

import h0.n.g;

import j0.n.b.Function0;
import j0.n.c.Reflection;
import j0.n.c.i;

import m0.c.c.m.a;

/**
 * Resolves FleetStatViewModel for owner. The qualifier and parameters are not kept, and the lookup
 * always passes null for both.
 */
public final class ViewModelResolver extends i implements Function0 {
    public final g owner;

    @Override
    public Object invoke() {
        return CommonExtensions.getViewModel(owner, Reflection.getOrCreateKotlinClass(FleetStatViewModel.class), null, null);
    }

    public ViewModelResolver(g owner, a qualifier, Function0 parameters) {
        super(0);
        this.owner = owner;
    }
}
