/*
 * Turns each Location handed to PassiveLocationListener into a GnssStatus for whatever
 * GnssListener is held in listener. The constructor looks up the LocationManager and starts the
 * "gnss" HandlerThread, and stop() takes locationListener out of the location updates under the
 * object's lock.
 */
package app.gnss;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.HandlerThread;
import com.here.posclient.GnssStatus;

/** Listens to the fixes the system's passive provider reports, on its own thread. */
public class GnssManagerImpl implements GnssManager {
    public final Context context;
    public final LocationManager locationManager;
    public final HandlerThread looperHolder = new HandlerThread("gnss");
    public GnssListener listener;
    public LocationListener locationListener;

    public GnssManagerImpl(Context context) {
        this.context = context;
        this.locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        looperHolder.start();
    }

    /**
     * Does nothing once locationListener is null, so a second call is harmless.
     */
    public synchronized void stop() {
        if (locationListener != null) {
            locationManager.removeUpdates(locationListener);
            locationListener = null;
        }
    }

    /** Reports each fix as the new fix state. */
    public class PassiveLocationListener implements LocationListener {
        @Override
        public void onLocationChanged(Location location) {
            // Read once into a local, so a listener set to null between the check and the call is
            // never dereferenced.
            GnssListener current = listener;
            if (current != null) {
                current.onGnssStatus(new GnssStatus(location));
            }
        }
    }
}
