/*
 * Loads the native secrets library when the class initializes and exposes two native calls that
 * return authorization header strings for a key.
 */
package com.daldator.optifleet;

public final class Secrets {

    static {
        System.loadLibrary("secrets");
    }

    public final native String getNewOptifleetAuthorizationHeader(String key);

    public final native String getNewOptifleetAuthorizationHeaderQA(String key);

}
