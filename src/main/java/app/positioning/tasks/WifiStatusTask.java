/*
 * Runnable that reports a Wi-Fi state change; the stored int is passed through EnumUtils.ordinal
 * before PosClientLib receives it.
 */
package app.positioning.tasks;

import com.here.posclient.PosClientLib;

import enums.EnumUtils;

public class WifiStatusTask implements Runnable {
    public final int wifiState;

    public WifiStatusTask(LocationEngine locationEngine, int wifiState) {
        this.wifiState = wifiState;
    }

    @Override
    public void run() {
        PosClientLib.handleWifiStatusChanged(EnumUtils.ordinal(this.wifiState));
    }
}
