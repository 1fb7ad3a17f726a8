/*
 * Converts a parsed ServiceNotice into the values of the public Operator type: name, id, coverage
 * type, website, phone and links. Missing text values become empty strings, a missing coverage
 * type becomes CoverageType.UNKNOWN, and each Link2 is converted through LinkImpl and unwrapped.
 * equals and hashCode use all six fields, and links compare as lists, so element order matters.
 */
package com.nokia.maps.transit;

import com.here.android.mpa.urbanmobility.CoverageType;
import com.here.android.mpa.urbanmobility.Link;
import com.here.android.mpa.urbanmobility.Operator;
import com.nokia.maps.ClassInitializer;
import com.nokia.maps.WrapperFactory;
import app.trip.Link2;
import app.trip.ServiceNotice;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

public class OperatorImpl {
    private static WrapperFactory<Operator, OperatorImpl> wrapperFactory;
    private String name;
    private String id;
    private CoverageType coverageType;
    private String website;
    private String phone;
    private Collection<Link> links;

    static {
        ClassInitializer.ensureInitialized(Operator.class);
    }

    public OperatorImpl(ServiceNotice path) {
        String str;
        // The value is cast to String, and a null falls back to "" so the getter and equals never
        // see null.
        this.name = path.name.value != null ? (String) path.name.value : "";
        this.id = path.id;
        this.coverageType = path.coverageType.isPresent() ? CoverageTypeConverter.convert(path.coverageType.get()) : CoverageType.UNKNOWN;
        this.website = path.website.value != null ? (String) path.website.value : "";
        // Applies the same null-to-empty rule as name and website, written out with a local
        // variable.
        if (path.phone.value != null) {
            str = (String) path.phone.value;
        } else {
            str = "";
        }
        this.phone = str;
        // Links are converted into a list owned by this object; an empty source gives the shared
        // immutable empty list.
        Collection<Link2> links = Collections.unmodifiableCollection(path.links);
        if (links.isEmpty()) {
            this.links = Collections.emptyList();
        } else {
            // Presized to the source count; for example, two Link2 entries give two Link values in
            // the same order.
            this.links = new ArrayList(links.size());
            for (Link2 linkResponse : links) {
                this.links.add(LinkImpl.unwrap(new LinkImpl(linkResponse)));
            }
        }
    }

    public static Operator unwrap(OperatorImpl impl) {
        return impl != null ? wrapperFactory.create(impl) : null;
    }

    public static void setWrapperFactory(WrapperFactory<Operator, OperatorImpl> factory) {
        wrapperFactory = factory;
    }

    public String getPhone() {
        return this.phone;
    }

    public String getName() {
        return this.name;
    }

    public Collection<Link> getLinks() {
        // Read-only view, so callers cannot change the stored links.
        return Collections.unmodifiableCollection(this.links);
    }

    public String getId() {
        return this.id;
    }

    public String getWebsite() {
        return this.website;
    }

    public CoverageType getCoverageType() {
        return this.coverageType;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || OperatorImpl.class != o.getClass()) {
            return false;
        }
        OperatorImpl operator = (OperatorImpl) o;
        // id is the only string the constructor does not default, so it must be non-null here;
        // links match only with the same elements in the same order.
        if (this.name.equals(operator.name) && this.id.equals(operator.id) && this.coverageType == operator.coverageType && this.website.equals(operator.website) && this.phone.equals(operator.phone) && this.links.equals(operator.links)) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Folds the six fields in equals order with the usual multiplier of 31.
        return (((((((((this.name.hashCode() * 31) + this.id.hashCode()) * 31) + this.coverageType.hashCode()) * 31) + this.website.hashCode()) * 31) + this.phone.hashCode()) * 31) + this.links.hashCode();
    }
}
