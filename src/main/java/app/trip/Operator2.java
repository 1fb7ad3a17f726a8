/*
 * Identifies a transport operator by its code alone.
 */
package app.trip;

/** A transport operator, by its code. */
public class Operator2 {
    public final String code;

    public Operator2(String code) {
        this.code = code;
    }

    @Override
    public boolean equals(Object o) {
        // Two operators are equal when their codes are; equals and hashCode call code directly, so
        // code must not be null.
        return o instanceof Operator2 && code.equals(((Operator2) o).code);
    }

    @Override
    public int hashCode() {
        return code.hashCode();
    }
}
