/*
 * Converts a parsed Branding2 into plain strings and an optional date for the public Branding
 * type, with value equality. Each text field falls back to the empty string when its source value
 * is null, so the getters for name, text and the two URLs never return null; only the date may be
 * null. unwrap delegates to the factory registered through setWrapperFactory.
 */
package com.nokia.maps.transit;

import com.here.android.mpa.urbanmobility.Branding;
import com.nokia.maps.ClassInitializer;
import com.nokia.maps.WrapperFactory;
import app.trip.Branding2;

import java.util.Date;

public final class BrandingImpl {
    private static WrapperFactory<Branding, BrandingImpl> wrapperFactory;
    private String linkUrl;
    private String imageUrl;
    private String text;
    private Date date;
    private String name;

    static {
        ClassInitializer.ensureInitialized(Branding.class);
    }

    public BrandingImpl(Branding2 branding) {
        // The value is cast to String, so a non-null value of another type fails here with
        // ClassCastException.
        this.name = branding.name.value != null ? (String) branding.name.value : "";
        // Unlike the strings, an absent date is kept as null.
        this.date = branding.date.orElse(null);
        this.imageUrl = branding.imageUrl.value != null ? (String) branding.imageUrl.value : "";
        this.linkUrl = branding.linkUrl.value != null ? (String) branding.linkUrl.value : "";
        this.text = branding.text.value != null ? (String) branding.text.value : "";
    }

    public static Branding unwrap(BrandingImpl impl) {
        return impl != null ? wrapperFactory.create(impl) : null;
    }

    public static void setWrapperFactory(WrapperFactory<Branding, BrandingImpl> factory) {
        wrapperFactory = factory;
    }

    public String getText() {
        return this.text;
    }

    public String getImageUrl() {
        return this.imageUrl;
    }

    public String getName() {
        return this.name;
    }

    public Date getDate() {
        // Returns the stored Date object itself, so changes the caller makes to it show up in this
        // branding.
        return this.date;
    }

    public String getLinkUrl() {
        return this.linkUrl;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || BrandingImpl.class != o.getClass()) {
            return false;
        }
        BrandingImpl branding = (BrandingImpl) o;
        // The string fields are compared without null checks because the constructor replaced
        // every null with "".
        if (!this.name.equals(branding.name)) {
            return false;
        }
        if (this.date != null) {
            if (!this.date.equals(branding.date)) {
                return false;
            }
        } else if (branding.date != null) {
            return false;
        }
        if (!this.imageUrl.equals(branding.imageUrl) || !this.linkUrl.equals(branding.linkUrl) || !this.text.equals(branding.text)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Combines name, date (0 when null), imageUrl, linkUrl and text with the usual multiplier
        // of 31, covering exactly the fields equals checks.
        return (((((((this.name.hashCode() * 31) + (this.date != null ? this.date.hashCode() : 0)) * 31) + this.imageUrl.hashCode()) * 31) + this.linkUrl.hashCode()) * 31) + this.text.hashCode();
    }
}
