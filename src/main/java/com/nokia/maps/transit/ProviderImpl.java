/*
 * Wraps an operator for the public Provider through the static factory pattern: setWrapperFactory
 * installs the factory, and unwrap uses it and maps null to null.
 */
package com.nokia.maps.transit;

import com.here.android.mpa.urbanmobility.Provider;
import com.nokia.maps.ClassInitializer;
import com.nokia.maps.WrapperFactory;
import java.util.Objects;
import app.trip.Operator2;
/**
 * Who issued an alert, by the operator code.
 */
public class ProviderImpl {
    private static WrapperFactory<Provider, ProviderImpl> wrapperFactory;
    private final String name;

    static {
        ClassInitializer.ensureInitialized(Provider.class);
    }

    public ProviderImpl(Operator2 operator) {
        // The operator's code, not a display name, becomes the provider name, and that code alone
        // decides equality and the hash.
        this.name = operator.code;
    }

    public static Provider unwrap(ProviderImpl impl) {
        return impl != null ? wrapperFactory.create(impl) : null;
    }

    public static void setWrapperFactory(WrapperFactory<Provider, ProviderImpl> factory) {
        wrapperFactory = factory;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || ProviderImpl.class != o.getClass()) return false;
        ProviderImpl that = (ProviderImpl) o;
        // Two providers built from operators with the same code are equal even if the operators
        // differ in anything else.
        return name.equals(that.name);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name);
    }
}
