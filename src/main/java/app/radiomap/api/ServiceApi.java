package app.radiomap.api;

import app.radiomap.api.callback.ApiProvider;

/**
 * Gives access to the indoor positioner.
 */
public class ServiceApi implements ApiProvider {
    /**
     * RadioMapLoaderImpl casts its ApiProvider to this type to reach the positioner.
     */
    public final IndoorPositioner api;

    public ServiceApi(IndoorPositioner api) {
        this.api = api;
    }
}
