/*
 * Keeps a stop's real-time status text for the public RealTimeInfo, which unwrap produces through
 * the factory that setWrapperFactory installs; a null impl unwraps to null.
 */
package com.nokia.maps.transit;

import com.here.android.mpa.urbanmobility.RealTimeInfo;
import com.nokia.maps.ClassInitializer;
import com.nokia.maps.WrapperFactory;
import java.util.Objects;
import app.trip.StopInfo;
/**
 * The real-time state of a stop (empty when the response gives none).
 */
public class RealTimeInfoImpl {
    private static WrapperFactory<RealTimeInfo, RealTimeInfoImpl> wrapperFactory;
    private final String status;

    static {
        ClassInitializer.ensureInitialized(RealTimeInfo.class);
    }

    public RealTimeInfoImpl(StopInfo info) {
        // An absent status becomes "", so a stop without a status equals any other stop without
        // one, and equals never meets a null status.
        this.status = info.status.or("");
    }

    public static RealTimeInfo unwrap(RealTimeInfoImpl impl) {
        return impl != null ? wrapperFactory.create(impl) : null;
    }

    public static void setWrapperFactory(WrapperFactory<RealTimeInfo, RealTimeInfoImpl> factory) {
        wrapperFactory = factory;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || RealTimeInfoImpl.class != o.getClass()) return false;
        RealTimeInfoImpl that = (RealTimeInfoImpl) o;
        return status.equals(that.status);
    }

    @Override
    public int hashCode() {
        return Objects.hash(status);
    }
}
