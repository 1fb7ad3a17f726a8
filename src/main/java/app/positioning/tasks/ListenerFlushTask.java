/*
 * Flushes every cell, Wi-Fi and GNSS observer registered on a location engine, in that order. The
 * whole pass holds the engine's monitor, so it cannot interleave with other code that synchronizes
 * on the same engine.
 */
package app.positioning.tasks;

import app.positioning.observers.cell.CellObserverBase;
import app.positioning.observers.gnss.GnssObserverBase;
import app.positioning.observers.wifi.WifiObserverBase;

import java.util.ArrayList;

public class ListenerFlushTask implements Runnable {
    public final LocationEngine owner;

    public ListenerFlushTask(LocationEngine locationEngine) {
        this.owner = locationEngine;
    }

    @Override
    public void run() {
        synchronized (this.owner) {
            // Each list is copied before iterating, so an observer that registers or unregisters
            // observers from inside flush cannot disturb the loop.
            for (CellObserverBase cellObserver : new ArrayList<>(this.owner.cellObservers)) {
                cellObserver.flush();
            }
            for (WifiObserverBase wifiObserver : new ArrayList<>(this.owner.wifiObservers)) {
                wifiObserver.flush();
            }
            for (GnssObserverBase gnssObserver : new ArrayList<>(this.owner.gnssObservers)) {
                gnssObserver.flush();
            }
        }
    }
}
