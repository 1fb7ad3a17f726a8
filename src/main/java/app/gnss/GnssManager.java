package app.gnss;

import com.here.posclient.GnssStatus;

/** Source of the satellite fix state. */
public interface GnssManager {
    interface GnssListener {
        void onGnssStatus(GnssStatus status);
    }
}
