/*
 * Names the flow that issued an AuthToken; OptifleetAuthProvider stamps OPTIFLEET.
 */
package app.auth.token;

public enum TokenProvider {
    OPTIFLEET_OLD,
    OPTIFLEET,
    PINGFEDERATE

}
