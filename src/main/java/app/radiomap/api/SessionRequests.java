/*
 * Adds and removes request registrations on a shared service object for the positioner's engine,
 * and does so only while indoor positioning is available. Both methods lock the service object, so
 * the connection lookup, the map of entries keyed by request and the connection call happen as one
 * step. addRequest reuses an existing entry for the same request or creates one, and cancelRequest
 * removes the entry and passes it to the connection's f method.
 */
package app.radiomap.api;

import b.e.c.e.i.f;
import b.e.c.e.i.j;
import app.radiomap.api.callback.Callback;

/**
 * Registers and cancels request listeners with the positioning service.
 */
public class SessionRequests implements Callback {
    public final IndoorPositioner api;

    public SessionRequests(IndoorPositioner api) {
        this.api = api;
    }

    /**
     * Returns true whenever indoor positioning is available, even when the connection is null or
     * the request had no entry, so true does not mean that anything was removed.
     */
    public boolean cancelRequest(b.e.c.e.b_2 request) {
        if (api.isIndoorAvailable()) {
            b.e.c.e.g.a service = b.e.c.e.d.b_4;
            b.e.c.b_2 engineId = api.engine;
            b.e.c.e.c serviceProvider = (b.e.c.e.c) service;
            synchronized (serviceProvider) {
                b.e.c.e.i.a connection = serviceProvider.a(engineId);
                if (connection != null) {
                    f entry = serviceProvider.b_4.remove(request);
                    if (entry != null) {
                        ((j) connection).f(entry);
                    }
                }
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns true only when the connection is not null and its e method accepts the wrapped
     * callback; a duplicate request shares the entry already stored for it.
     */
    public boolean addRequest(b.e.c.e.g.a.d callback, b.e.c.e.b_2 request) {
        if (api.isIndoorAvailable()) {
            boolean added = false;
            b.e.c.e.g.a service = b.e.c.e.d.b_4;
            b.e.c.b_2 engineId = api.engine;
            b.e.c.e.c serviceProvider = (b.e.c.e.c) service;
            synchronized (serviceProvider) {
                b.e.c.e.i.a connection = serviceProvider.a(engineId);
                if (connection != null) {
                    f entry = serviceProvider.b_4.get(request);
                    boolean created = entry == null;
                    if (entry == null) {
                        entry = new f(request, null);
                        serviceProvider.b_4.put(request, entry);
                    }
                    b.e.c.e.g.a.d.a_2 wrapper = new b.e.c.e.g.a.d.a_2(callback);
                    // Drop a newly created entry again if the connection refused the listener
                    if (!((j) connection).e(wrapper, entry)) {
                        // Removes a newly created entry so that a refused listener leaves no
                        // registration behind.
                        if (created) {
                            serviceProvider.b_4.remove(request);
                        }
                    } else {
                        added = true;
                    }
                }
            }
            return added;
        } else {
            return false;
        }
    }
}
