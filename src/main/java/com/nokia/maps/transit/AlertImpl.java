/*
 * Adapts a parsed Alert2 into the values behind the public Alert type, and gives the result value
 * equality. The constructor converts each nested model (provider, transports, link, branding) by
 * building its Impl and passing it through that Impl's static unwrap, so the stored fields already
 * hold public types. unwrap in turn hands an AlertImpl to the factory registered through
 * setWrapperFactory, which must be called before unwrap gets a non-null argument. Absent optional
 * values are stored as null, and equals and hashCode treat a null as matching only another null.
 */
package com.nokia.maps.transit;

import com.here.android.mpa.urbanmobility.Alert;
import com.here.android.mpa.urbanmobility.Branding;
import com.here.android.mpa.urbanmobility.Link;
import com.here.android.mpa.urbanmobility.Provider;
import com.here.android.mpa.urbanmobility.Transport;
import com.nokia.maps.ClassInitializer;
import com.nokia.maps.WrapperFactory;
import app.trip.Alert2;
import transit.response.parse.model.Transport2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class AlertImpl {
    /**
     * Shared by every instance; stays null until setWrapperFactory runs.
     */
    private static WrapperFactory<Alert, AlertImpl> wrapperFactory;
    private Branding branding;
    private Collection<Transport> transports;
    private String text;
    private Provider provider;
    private Link link;
    private Date startDate;
    private Date endDate;
    private String id;

    static {
        ClassInitializer.ensureInitialized(Alert.class);
    }

    public AlertImpl(Alert2 alert) {
        this.id = alert.id;
        this.provider = ProviderImpl.unwrap(new ProviderImpl(alert.provider));
        // The view is only read here: its elements are converted into a list owned by this object,
        // so later changes to alert.transports do not reach it.
        List<Transport2> transports = Collections.unmodifiableList(alert.transports);
        // An empty source yields the shared immutable empty list instead of a new ArrayList.
        if (transports.isEmpty())
            this.transports = Collections.emptyList();
        else {
            // Presized to the source count; for example, three Transport2 entries give a list of
            // three converted Transport values in the same order.
            this.transports = new ArrayList(transports.size());
            for (Transport2 transport : transports) {
                this.transports.add(TransportImpl.unwrap(new TransportImpl(transport)));
            }
        }
        this.text = alert.text;
        // A missing date is stored as null, which the date getters and equals treat as "no date".
        this.startDate = alert.startDate.orElse(null);
        this.endDate = alert.endDate.orElse(null);
        // Link and branding go through their Impl only when present; otherwise the field is null.
        this.link = alert.link.isPresent() ? LinkImpl.unwrap(new LinkImpl(alert.link.get())) : null;
        this.branding = alert.branding.isPresent() ? BrandingImpl.unwrap(new BrandingImpl(alert.branding.get())) : null;
    }

    /**
     * Returns null for null input; otherwise delegates to the registered factory.
     */
    public static Alert unwrap(AlertImpl alert) {
        return alert != null ? wrapperFactory.create(alert) : null;
    }

    public static void setWrapperFactory(WrapperFactory<Alert, AlertImpl> factory) {
        wrapperFactory = factory;
    }

    public Branding getBranding() {
        return this.branding;
    }

    public String getId() {
        return this.id;
    }

    public String getText() {
        return this.text;
    }

    public Provider getProvider() {
        return this.provider;
    }

    public Link getLink() {
        return this.link;
    }

    @Override
    public boolean equals(Object o) {
        boolean z = true;
        if (this == o) {
            return true;
        }
        // Requires an exact class match, so a subclass instance never equals an AlertImpl.
        if (o == null || AlertImpl.class != o.getClass()) {
            return false;
        }
        AlertImpl alert = (AlertImpl) o;
        // Dereferences id, provider, transports and text without null checks, so these must be
        // non-null on this instance; a null on the other side just compares unequal.
        if (!this.id.equals(alert.id) || !this.provider.equals(alert.provider) || !this.transports.equals(alert.transports) || !this.text.equals(alert.text)) {
            return false;
        }
        // For each nullable field, a match means both are null or both are equal by equals.
        if (this.startDate != null) {
            if (!this.startDate.equals(alert.startDate)) {
                return false;
            }
        } else if (alert.startDate != null) {
            return false;
        }
        if (this.endDate != null) {
            if (!this.endDate.equals(alert.endDate)) {
                return false;
            }
        } else if (alert.endDate != null) {
            return false;
        }
        if (this.link != null) {
            if (!this.link.equals(alert.link)) {
                return false;
            }
        } else if (alert.link != null) {
            return false;
        }
        // The last comparison sets z instead of returning, so the result stays true unless
        // branding differs.
        if (this.branding != null) {
            if (!this.branding.equals(alert.branding)) {
                z = false;
            }
        } else if (alert.branding != null) {
            z = false;
        }
        return z;
    }

    public Collection<Transport> getTransports() {
        // Read-only view over the internal list; callers cannot add or remove transports through
        // it.
        return Collections.unmodifiableCollection(this.transports);
    }

    public Date getStartDate() {
        // Returns a fresh Date, so a caller mutating the result cannot change this alert's stored
        // start time.
        return this.startDate != null ? new Date(this.startDate.getTime()) : null;
    }

    public Date getEndDate() {
        return this.endDate != null ? new Date(this.endDate.getTime()) : null;
    }

    @Override
    public int hashCode() {
        int i = 0;
        // Folds the fields in the same order as equals, each step computing previous*31 +
        // fieldHash, with null fields adding 0; for example, an id hashing to 1 and a provider
        // hashing to 2 give 1*31+2 = 33 after two steps. Int overflow wraps silently.
        int hashCode = ((((((((((this.id.hashCode() * 31) + this.provider.hashCode()) * 31) + this.transports.hashCode()) * 31) + this.text.hashCode()) * 31) + (this.startDate != null ? this.startDate.hashCode() : 0)) * 31) + (this.endDate != null ? this.endDate.hashCode() : 0)) * 31;
        if (this.link != null) {
            i = this.link.hashCode();
        }
        return ((hashCode + i) * 31) + (this.branding != null ? this.branding.hashCode() : 0);
    }
}
