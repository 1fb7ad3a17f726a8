package com.daldator.optifleet.data.sync;

import j0.j;
import j0.n.b.a;
import j0.n.c.i;

// Callback that does nothing.
public final class EmptyCallback extends i implements a {
    /**
     * One shared instance, since the callback holds no state.
     */
    public static final EmptyCallback INSTANCE = new EmptyCallback();

    public EmptyCallback() {
        super(0);
    }

    @Override
    public Object invoke() {
        return j.a;
    }
}
