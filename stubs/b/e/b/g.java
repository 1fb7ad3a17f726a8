/* Stand-in for the HERE location-services client, which ships only inside the HERE SDK under these names (not obtainable): a service call's status. */
package b.e.b;

public enum g {
    Ok, GeneralError, UsageError;

    /** The status of a service's numeric answer; an unknown one is a general error. */
    public static g a(int code) { return code >= 0 && code < values().length ? values()[code] : GeneralError; }
}
