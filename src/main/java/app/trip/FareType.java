package app.trip;

/** The kind of a fare, by the "type" text of the response. */
public enum FareType {
    SINGLE("single"),
    RETURN("return"),
    DAY("day"),
    PASS("pass"),
    UNRECOGNIZED(null);

    public final String tag;

    FareType(String tag) {
        this.tag = tag;
    }
}
