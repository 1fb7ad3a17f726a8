/* Stand-in for the HERE Android SDK (not obtainable): what a transit request tells its caller. */
package com.here.android.mpa.urbanmobility;

public class RequestManager {
    public interface ResponseListener<T> {
        void onSuccess(T result);
        void onError(RuntimeException error);
    }
}
