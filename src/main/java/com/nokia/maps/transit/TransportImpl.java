/*
 * Converts a parsed Transport2 into the form that the public Transport wraps. unwrap uses the
 * factory from setWrapperFactory and maps null to null. All three fields take part in equals and
 * hashCode.
 */
package com.nokia.maps.transit;

import com.here.android.mpa.urbanmobility.Transport;
import com.nokia.maps.ClassInitializer;
import com.nokia.maps.WrapperFactory;
import java.util.Objects;
import com.here.android.mpa.urbanmobility.TransportType;
import transit.response.parse.TravelMode;
import transit.response.parse.model.Transport2;
/**
 * A line as the public API shows it: name, direction (empty when none) and transport type.
 */
public class TransportImpl {
    private static WrapperFactory<Transport, TransportImpl> wrapperFactory;
    private final String name;
    private final String direction;
    private final TransportType transportType;

    static {
        ClassInitializer.ensureInitialized(Transport.class);
    }

    public TransportImpl(Transport2 transport) {
        this.name = transport.name;
        // An absent direction becomes "", so lines without a direction compare equal on it.
        this.direction = transport.direction.or("");
        // A missing mode is read as TravelMode.UNKNOWN before conversion, so transportType always
        // comes from the converter.
        this.transportType = TransportTypeConverter.toTransportType(transport.mode.or(TravelMode.UNKNOWN));
    }

    public static Transport unwrap(TransportImpl impl) {
        return impl != null ? wrapperFactory.create(impl) : null;
    }

    public static void setWrapperFactory(WrapperFactory<Transport, TransportImpl> factory) {
        wrapperFactory = factory;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || TransportImpl.class != o.getClass()) return false;
        TransportImpl that = (TransportImpl) o;
        return name.equals(that.name) && direction.equals(that.direction) && transportType == that.transportType;
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, direction, transportType);
    }
}
