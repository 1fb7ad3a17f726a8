/*
 * Converts a parsed AlternativeDeparture2 into the departure time, transport and real-time info
 * exposed through the public AlternativeDeparture type, and gives the result value equality.
 * Transport and real-time info are built through their Impl classes and unwrapped to public types;
 * each stays null when its Optional is empty. unwrap needs setWrapperFactory to have registered a
 * factory first.
 */
package com.nokia.maps.transit;

import com.here.android.mpa.urbanmobility.AlternativeDeparture;
import com.here.android.mpa.urbanmobility.RealTimeInfo;
import com.here.android.mpa.urbanmobility.Transport;
import com.nokia.maps.ClassInitializer;
import com.nokia.maps.WrapperFactory;
import transit.response.parse.model.AlternativeDeparture2;

import java.util.Date;

public class AlternativeDepartureImpl {
    private static WrapperFactory<AlternativeDeparture, AlternativeDepartureImpl> wrapperFactory;
    private Date departureTime;
    private RealTimeInfo realTimeInfo;
    private Transport transport;

    static {
        ClassInitializer.ensureInitialized(AlternativeDeparture.class);
    }

    public AlternativeDepartureImpl(AlternativeDeparture2 alternativeDeparture) {
        // Left null when the departure has no transport.
        if (alternativeDeparture.transport.isPresent()) {
            this.transport = TransportImpl.unwrap(new TransportImpl(alternativeDeparture.transport.get()));
        }
        // A missing time becomes null, and getDepartureTime then returns null instead of a copy.
        this.departureTime = alternativeDeparture.departureTime.orElse(null);
        if (alternativeDeparture.realTimeInfo.isPresent()) {
            this.realTimeInfo = RealTimeInfoImpl.unwrap(new RealTimeInfoImpl(alternativeDeparture.realTimeInfo.get()));
        }
    }

    public static AlternativeDeparture unwrap(AlternativeDepartureImpl impl) {
        return impl != null ? wrapperFactory.create(impl) : null;
    }

    public static void setWrapperFactory(WrapperFactory<AlternativeDeparture, AlternativeDepartureImpl> factory) {
        wrapperFactory = factory;
    }

    public RealTimeInfo getRealTimeInfo() {
        return this.realTimeInfo;
    }

    public Date getDepartureTime() {
        // Copying keeps the stored Date unaffected by changes the caller makes to the returned
        // one.
        return this.departureTime != null ? new Date(this.departureTime.getTime()) : null;
    }

    public Transport getTransport() {
        return this.transport;
    }

    @Override
    public boolean equals(Object o) {
        boolean z = true;
        if (this == o) {
            return true;
        }
        if (o == null || AlternativeDepartureImpl.class != o.getClass()) {
            return false;
        }
        AlternativeDepartureImpl that = (AlternativeDepartureImpl) o;
        // Null-aware comparison: two null transports match, but a null and a non-null one do not.
        if (!(this.transport != null ? this.transport.equals(that.transport) : that.transport == null)) {
            return false;
        }
        if (!(this.departureTime != null ? this.departureTime.equals(that.departureTime) : that.departureTime == null)) {
            return false;
        }
        if (this.realTimeInfo != null) {
            // The last field decides the result directly, since all earlier fields already
            // matched.
            z = this.realTimeInfo.equals(that.realTimeInfo);
        } else if (that.realTimeInfo != null) {
            z = false;
        }
        return z;
    }

    @Override
    public int hashCode() {
        int i = 0;
        // Uses the same field order as equals, combined as (transport*31 + time)*31 + realTime
        // with nulls counted as 0; for example, hashes 2, 5 and 7 give (2*31+5)*31+7 = 2084.
        int hashCode = ((this.transport != null ? this.transport.hashCode() : 0) * 31) + (this.departureTime != null ? this.departureTime.hashCode() : 0);
        if (this.realTimeInfo != null) {
            i = this.realTimeInfo.hashCode();
        }
        return (hashCode * 31) + i;
    }
}
