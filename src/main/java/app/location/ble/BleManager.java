package app.location.ble;

import shared.Status;

/**
 * Source of BLE beacon measurements.
 */
public interface BleManager {

    /**
     * Starts delivering results to the given listener.
     *
     * @param listener callback listener
     */
    Status request(Listener listener);

    /**
     * Stops delivery; LocationCollector calls it before replacing the manager.
     */
    void close();

    /**
     * Callback listener.
     */
    interface Listener {
    }
}
