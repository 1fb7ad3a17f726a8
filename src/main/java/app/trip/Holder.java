/*
 * Wraps a value that may be null, with null meaning absent; of is the only factory, since the
 * constructor is private. get(fallback) and orElse both use or's rule, isSet matches isPresent and
 * getValue matches get.
 */
package app.trip;

/** An optional value. */
public final class Holder<T> {
    public final T value;

    private Holder(T value) {
        this.value = value;
    }

    public static <T> Holder<T> of(T value) {
        return new Holder<>(value);
    }

    public boolean isPresent() {
        return value != null;
    }

    public T get() {
        // Throws instead of returning null, so check isPresent first or use or(fallback).
        if (value == null) {
            throw new IllegalStateException("No value present");
        }
        return value;
    }

    /** The value, or the fallback when there is none; also called get(fallback) and orElse. */
    public T or(T fallback) {
        return value != null ? value : fallback;
    }

    public T get(T fallback) {
        return or(fallback);
    }

    public T orElse(T fallback) {
        return or(fallback);
    }

    public boolean isSet() {
        return isPresent();
    }

    public T getValue() {
        return get();
    }

    @Override
    public boolean equals(Object o) {
        // Compares the wrapped values, so two empty holders are equal, and Objects.hashCode makes
        // the hash of an empty one 0.
        return o instanceof Holder && java.util.Objects.equals(value, ((Holder<?>) o).value);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hashCode(value);
    }
}
