/*
 * Converts Link2 records into Link instances and holds their name, id, description and type. The
 * conversion wraps each record in a LinkImpl and passes it to the shared creator. Callers must set
 * that creator before converting any non-null value.
 */
package com.nokia.maps.transit;

import com.here.android.mpa.urbanmobility.Link;
import com.nokia.maps.ClassPreloader;
import com.nokia.maps.Creator;
import transit.client.sdk.api.requests.EnumOrdinals;
import app.trip.Link2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * Holds the name, identifier, description and type of a link.
 *
 */
@SuppressWarnings({"unused", "WeakerAccess"})
public class LinkImpl {
    static {
        ClassPreloader.load(Link.class);
    }

    private static Creator<Link, LinkImpl> creator;

    // Null returns null. A non-null value calls the static creator, so it throws
    // NullPointerException if setCreator has not run yet.
    public static Link unwrap(LinkImpl impl) {
        if (impl == null) {
            return null;
        }

        return creator.create(impl);
    }

    // An empty input returns the shared immutable empty list. Otherwise the result is a new list
    // with one Link per element, in iteration order.
    public static Collection<Link> wrapAll(Collection<Link2> links) {
        if (links.isEmpty()) {
            return Collections.emptyList();
        }
        List<Link> wrapped = new ArrayList<>(links.size());
        for (Link2 link : links) {
            wrapped.add(LinkImpl.unwrap(new LinkImpl(link)));
        }
        return wrapped;
    }

    public static void setCreator(Creator<Link, LinkImpl> a) {
        creator = a;
    }

    private String name;
    private Link.LinkType linkType;
    private String linkId;
    private String description;

    public LinkImpl(Link2 link) {
        // A missing name or description becomes "", so equals and hashCode can call methods on
        // these fields directly.
        this.name = link.name.value != null ? link.name.value : "";
        this.linkId = link.id;
        this.description = link.description.value != null ? link.description.value : "";
        // The Link2 type is mapped by ordinal position into Link.LinkType. Both enums must declare
        // their constants in the same order, and an ordinal outside LinkType's range throws
        // ArrayIndexOutOfBoundsException.
        this.linkType = Link.LinkType.values()[EnumOrdinals.ordinalOf(link.type)];
    }

    /**
     * Returns name of the Link.
     *
     * @return The name of the Link.
     */
    public String getName() {
        return name;
    }

    /**
     * Returns type of the Link.
     *
     * @return The link type.
     */
    public Link.LinkType getLinkType() {
        return linkType;
    }

    /**
     * Returns identifier of the link.
     *
     * @return The identifier as a string.
     */
    public String getLinkId() {
        return linkId;
    }

    /**
     * Returns the description of the Link.
     *
     * @return The description of the link.
     */
    public String getDescription() {
        return description;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Classes are compared exactly, so a subclass instance is never equal to a LinkImpl.
        if (o == null || LinkImpl.class != o.getClass()) {
            return false;
        }

        LinkImpl link = (LinkImpl) o;

        return name.equals(link.name)
                && linkId.equals(link.linkId)
                && description.equals(link.description)
                && linkType == link.linkType;
    }

    // It combines the same four fields as equals with factor 31, so equal links hash equally.
    @Override
    public int hashCode() {
        int result = name.hashCode();
        result = 31 * result + linkId.hashCode();
        result = 31 * result + description.hashCode();
        result = 31 * result + linkType.hashCode();
        return result;
    }
}
