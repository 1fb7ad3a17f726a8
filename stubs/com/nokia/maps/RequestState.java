/* Stand-in for the HERE SDK internals (not obtainable): whether a request of the SDK is running. */
package com.nokia.maps;

public class RequestState {
    private static final RequestState INSTANCE = new RequestState();
    public volatile boolean busy;
    public static RequestState getInstance() { return INSTANCE; }
    public void setBusy(boolean busy) { this.busy = busy; }
}
