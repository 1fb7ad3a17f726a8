/*
 * Manages one shared connection to a native indoor positioning engine. Creation depends on a
 * feature mask built from license checks, and it loads two native libraries first. start builds
 * the engine from the app credentials and license-dependent parameters, then reports each
 * connection failure to weakly held listeners. The state is kept in an int: start sets 2, and
 * failure paths and disconnect set 1 through setState, which notifies listeners only when the
 * value really changes. The mode methods read and write high-accuracy flags on the indoor service
 * for the current engine and defer requests made while connecting. registerTrackers forwards the
 * engine's event summaries to analytics as named bundles.
 */
package app.radiomap.api;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Looper;
import android.os.RemoteException;
import android.provider.Settings;

import b.e.c.d.k;
import b.e.c.d.l;
import b.e.c.e.i.j;

import com.here.android.mpa.common.LocationDataSourceHERE;
import com.nokia.maps.ApplicationContextImpl;
import com.nokia.maps.MapsEngine;
import com.nokia.maps.Version;
import com.nokia.maps.annotation.Internal;
import com.nokia.maps.n;
import com.nokia.maps.r;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Used as a singleton through getInstance. start passes this instance as the callback argument
 * when it builds the engine, and the connection code later casts that callback back to
 * IndoorPositioner to clear engine and report failures.
 */
@Internal
public class IndoorPositioner implements b.e.c.b_2.c, MapsEngine.n {
    /**
     * Volatile so a thread reading it outside the synchronized getInstance sees the published
     * instance. It stays null if the feature mask is zero or if native loading threw.
     */
    public static volatile IndoorPositioner instance = null;
    /**
     * Weak references, so registering does not keep a listener alive; setState and
     * removeConnectionListener prune cleared entries.
     */
    public final List<WeakReference<ConnectionListener>> listeners = new ArrayList<>();
    /**
     * 1 after construction, failure or disconnect; 2 once start begins connecting; 3 is counted as
     * active by isPositioningActive.
     */
    public int state = 1;
    public final Context context;
    /**
     * Set by start, and cleared on every failure path and by disconnect. hasActiveEngine and
     * a(boolean) copy it into a local first, so a concurrent clear cannot null it between their
     * check and their call.
     */
    public b.e.c.b_2 engine;
    /**
     * Holds the latest setIndoorPositioningMode request made while connecting. Each new deferred
     * request replaces the previous one, and disconnect drops it.
     */
    public Runnable pendingAction;

    /**
     * A null context is rejected with IllegalArgumentException before anything is stored.
     */
    public IndoorPositioner(Context context) {
        if (context == null) {
            throw new IllegalArgumentException();
        }
        this.context = context;
        checkDraftAccess(context);
    }

    /**
     * Returns null when no licensed feature bit is set, without loading anything. Otherwise the
     * first successful call loads both native libraries and creates the shared instance. If either
     * load throws an Exception, the instance stays null and a later call tries again. Later calls
     * ignore their context and return the existing instance.
     */
    public static synchronized IndoorPositioner getInstance(Context context) {
        boolean nativeLoadOk = false;
        if (computeFeatureMask() == 0L) {
            return null;
        }

        if (instance == null) {
            try {
                // The second library is loaded only if the first load succeeds, because an
                // exception skips the rest of the try block.
                com.getkeepsafe.relinker.ReLinker.loadLibrary(context, "GiPStech");
                com.getkeepsafe.relinker.ReLinker.loadLibrary(context, "posclient");
                nativeLoadOk = true;
            } catch (Exception ignored) {
            }
            if (nativeLoadOk) {
                instance = new IndoorPositioner(context);
            }
        }
        return instance;
    }

    /**
     * Checks a different static service than isIndoorAvailable does, and throws
     * NullPointerException on a null argument.
     */
    public static boolean isUsable(IndoorPositioner instance) {
        return instance.isEngineActive() && b.e.c.h.a.b_4 != null;
    }

    /**
     * Builds the mask by ORing a fixed bit set for each license check that passes, so overlapping
     * sets simply merge. Example: with only the checks for 35 and 36 passing, the mask is 6 | 2048
     * = 2054. With none passing it is 0, which makes getInstance return null. Each check uses a
     * fresh LicenseChecker, so no result is cached between calls.
     */
    public static long computeFeatureMask() {
        long mask = 0;
        if (hasBasicLicense()) {
            mask |= 6L;
        }
        if (hasCustomLicense()) {
            mask |= 3073L;
        }
        if (hasCommunityLicense()) {
            mask |= 7182L;
        }
        if (hasPrivateLicense()) {
            mask |= 7206L;
        }
        if (new LicenseChecker().checkLicense(40)) {
            mask |= 256L;
        }
        if (hasHybridLicense()) {
            mask |= 2048L;
        }
        // Draft adds the same bit as hybrid, so either license alone sets 2048.
        if (hasDraftLicense()) {
            mask |= 2048L;
        }
        if (Version.b()) {
            mask = mask & ~0L | 0L;
        }
        return mask;
    }

    /**
     * Asks the indoor service for the session bound to the current engine, then reads its mode
     * flags under the session proxy's lock. No session, no remote object or a RemoteException all
     * give flags 0, which maps to NONE.
     */
    public LocationDataSourceHERE.IndoorPositioningMode getIndoorPositioningMode() {
        if (!isIndoorAvailable()) {
            return LocationDataSourceHERE.IndoorPositioningMode.NONE;
        }
        b.e.c.e.g.a indoorService = b.e.c.e.d.b_4;
        b.e.c.e.i.a session = ((b.e.c.e.c) indoorService).a(engine);
        int modeFlags;
        if (session == null) {
            modeFlags = 0;
        } else {
            j proxy = (j) session;
            synchronized (proxy) {
                b.e.c.e.i.b_2 remote = proxy.a_4;
                if (remote != null) {
                    try {
                        modeFlags = remote.f0();
                    } catch (RemoteException e) {
                        modeFlags = 0;
                    }
                } else {
                    modeFlags = 0;
                }
            }
        }
        long mode = modeFlags;
        // Draft takes priority over the other flags. Otherwise custom plus community gives
        // AUTOMATIC, custom alone gives PRIVATE and community alone gives COMMUNITY.
        if (b.e.b.f.a(mode, b.e.b.f.HighAccuracyDraft)) {
            return LocationDataSourceHERE.IndoorPositioningMode.DRAFT;
        }
        boolean custom = b.e.b.f.a(mode, b.e.b.f.HighAccuracyCustom);
        boolean community = b.e.b.f.a(mode, b.e.b.f.HighAccuracy);
        if (custom && community) {
            return LocationDataSourceHERE.IndoorPositioningMode.AUTOMATIC;
        } else if (custom) {
            return LocationDataSourceHERE.IndoorPositioningMode.PRIVATE;
        } else if (community) {
            return LocationDataSourceHERE.IndoorPositioningMode.COMMUNITY;
        } else {
            return LocationDataSourceHERE.IndoorPositioningMode.NONE;
        }
    }

    /**
     * Does nothing if an engine is already active. Otherwise it builds three option objects and a
     * parameter map from the licenses and connectionOptions, creates the engine with this as
     * callback, sets state to 2 and tries to bind. Success leaves state at 2. Each failure clears
     * engine and moves state to 1 with a ConnectionFailedNotifier that carries the reason.
     */
    public void start(ConnectionOptions connectionOptions) {
        if (hasActiveEngine()) {
            return;
        }
        // Looper.prepare throws if the thread already has a Looper, so it is called only when none
        // exists.
        if (Looper.myLooper() == null) {
            Looper.prepare();
        }

        final Context context = this.context;
        b.e.c.b_2.d accessConfig = new b.e.c.b_2.d();
        // Only the keys matter here; every value put into this map is null.
        final HashMap parameters = new HashMap<>();
        if (context == null) {
            throw new IllegalArgumentException("context is null");
        }
        final b.e.c.b_2.b_3 initConfig;
        final b.e.c.b_2.f appFeatures;
        initConfig = new b.e.c.b_2.b_3(null);
        appFeatures = new b.e.c.b_2.f(computeFeatureMask());
        parameters.put(b.e.c.e.d.a, null);
        parameters.put(b.e.c.g.a.c.a, null);
        // This extra service key is added only for a custom, hybrid or draft license.
        if (hasCustomLicense() || hasHybridLicense() || hasDraftLicense()) {
            parameters.put(b.e.c.h.a.a_4, null);
        }
        parameters.put(b.e.c.f.a.a, null);
        // initConfig.a is set only under a private license, and not when a community license is
        // also present and the manifest forces public mode. A null app id from connectionOptions
        // falls back to the global app id.
        if (hasPrivateLicense()) {
            final boolean forcePublicHere = hasCommunityLicense() && getForcePublicHereMode(this.context);
            if (!forcePublicHere) {
                final String appId = connectionOptions.getAppId();
                initConfig.a = (appId == null) ? ApplicationContextImpl.getAppId() : appId;
            }
        }
        // Each request replaces accessConfig with a new object, so when both draft and custom are
        // requested only c ends up true.
        if (connectionOptions.isDraftRequested()) {
            connectionOptions.isDraftRequested();
            accessConfig = new b.e.c.b_2.d();
            accessConfig.b = true;
        }
        if (connectionOptions.isCustomRequested()) {
            connectionOptions.isCustomRequested();
            accessConfig = new b.e.c.b_2.d();
            accessConfig.c = true;
        }
        // These are set after the private-license branch, so b and c always carry the global app
        // id and token.
        initConfig.b = ApplicationContextImpl.getAppId();
        initConfig.c = ApplicationContextImpl.getAppToken();
        final ArrayList options = new ArrayList<>();
        options.add(initConfig);
        options.add(accessConfig);
        options.add(appFeatures);
        final b.e.c.b_2 engine = this.engine = new b.e.c.b_2(context, options, this, parameters, null);
        // The state is marked connecting before the bind attempt, so from this point
        // setIndoorPositioningMode defers requests.
        state = 2;

        final b.e.c.d.a connection = engine.a;
        synchronized (connection) {
            // If d() already reports active, as hasActiveEngine also checks, nothing more is done
            // and the state stays 2.
            if (connection.d()) {
                return;
            }
            IndoorPositioner callback;
            ConnectionNotifier failure;
            // An empty c list fails with ServiceConfigurationError before any plugin or permission
            // work is done.
            if (connection.c.isEmpty()) {
                callback = (IndoorPositioner) connection.b_4;
                callback.engine = null;
                failure = new ConnectionFailedNotifier(b.e.c.b_2.e.ServiceConfigurationError);
            } else {
                final Bundle bundle = new Bundle();
                // Each non-null plugin in d_3 writes into the shared bundle, which is later passed
                // to l.a.
                for (b.e.c.a.b_2 plugin : connection.d_3) {
                    if (plugin == null) {
                        continue;
                    }
                    plugin.a(connection.a_4, bundle);
                }
                final ArrayList<String> permissions = new ArrayList<>();
                permissions.add("android.permission.ACCESS_COARSE_LOCATION");
                permissions.add("android.permission.ACCESS_FINE_LOCATION");
                boolean granted = true;
                // Both coarse and fine location must be granted; checkPermission returns 0 for
                // granted. A single denial is enough to fail with MissingPermissions.
                for (String permission : permissions) {
                    if (connection.a_4.checkPermission(permission, android.os.Process.myPid(), android.os.Process.myUid()) != 0) {
                        granted = false;
                    }
                }
                if (!granted) {
                    callback = (IndoorPositioner) connection.b_4;
                    callback.engine = null;
                    failure = new ConnectionFailedNotifier(b.e.c.b_2.e.MissingPermissions);
                } else {
                    // f.a() runs before h is read. If h is then set, f.b() is called and the
                    // attempt fails with ServiceUsageForbidden.
                    connection.f.a();
                    if (connection.h) {
                        connection.f.b();
                        callback = (IndoorPositioner) connection.b_4;
                        callback.engine = null;
                        failure = new ConnectionFailedNotifier(b.e.c.b_2.e.ServiceUsageForbidden);
                    } else {
                        try {
                            // If l.a returns false, ServiceInitializationError is reported
                            // directly; if it returns true, the state stays at 2. Either way the
                            // method returns here and skips the shared failure report below.
                            if (!l.a(connection.a_4, connection.i, bundle)) {
                                final IndoorPositioner positioner = (IndoorPositioner) connection.b_4;
                                positioner.engine = null;
                                positioner.setState(1, new ConnectionFailedNotifier(b.e.c.b_2.e.ServiceInitializationError));
                            }
                            return;
                        } catch (k notFound) {
                            callback = (IndoorPositioner) connection.b_4;
                            callback.engine = null;
                            failure = new ConnectionFailedNotifier(b.e.c.b_2.e.ServiceNotFound);
                        } catch (SecurityException denied) {
                            callback = (IndoorPositioner) connection.b_4;
                            callback.engine = null;
                            failure = new ConnectionFailedNotifier(b.e.c.b_2.e.PermissionDenied);
                        }
                    }
                }
            }
            // Shared exit for every failure branch that set callback and failure.
            callback.setState(1, failure);
        }
    }

    /**
     * True only when the manifest value parses as true, which Boolean.parseBoolean accepts in any
     * letter case. An absent value or any other text gives false.
     */
    private static boolean getForcePublicHereMode(final Context context) {
        boolean forceHerePublic = false;
        final String forcePublicHereFromSettings = getForcePublicHereModeFromSettings(context);
        if (forcePublicHereFromSettings == null) {
            forceHerePublic = false;
        } else if (Boolean.parseBoolean(forcePublicHereFromSettings)) {
            forceHerePublic = true;
        }
        return forceHerePublic;
    }

    /**
     * Reads the com.here.location.force_public_rm manifest meta-data entry. A String is returned
     * as is and a Boolean as "true" or "false". Any other type, no meta-data or an unknown package
     * name gives null.
     */
    private static String getForcePublicHereModeFromSettings(final Context context) {
        try {
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = (ai == null) ? null : ai.metaData;
            if (metaData != null) {
                final Object forcePublicHere = metaData.get("com.here.location.force_public_rm");
                if (forcePublicHere instanceof String) {
                    return (String) forcePublicHere;
                } else if (forcePublicHere instanceof Boolean) {
                    return forcePublicHere.toString();
                }
            }
        } catch (final PackageManager.NameNotFoundException ignored) {
        }
        return null;
    }

    /**
     * Grants draft access only if the manifest meta-data names a string-array resource of at most
     * 10 entries and one entry equals this device's ANDROID_ID. Each of these gives false: no
     * entry, an empty or longer array, a null ANDROID_ID or an unknown package name.
     */
    public static boolean checkDraftAccess(Context context) {
        try {
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = (ai == null) ? null : ai.metaData;
            if (metaData != null) {
                // -1 is the default returned when the key is absent, and it is treated as no
                // resource.
                final int stringArrayRes = metaData.getInt("com.here.location.indoor_draft_access", -1);
                if (stringArrayRes != -1) {
                    final String[] list = context.getResources().getStringArray(stringArrayRes);
                    if (list != null && 10/* Max */ >= list.length) {
                        final String deviceId = Settings.Secure.getString(context.getContentResolver(), "android_id");
                        if (deviceId == null) {
                            return false;
                        }

                        for (final String value : list) {
                            if (deviceId.equals(value)) {
                                return true;
                            }
                        }
                    }
                }
            }
        }
        catch (PackageManager.NameNotFoundException e) {}

        return false;
    }

    /**
     * True when at least one bit is set and the mask is not exactly 256. Example: with only the
     * check for 40 passing, the mask is 256 and the result is false; adding the check for 35 gives
     * 262 and true.
     */
    public static boolean isFullyLicensed()
    {
        long mask = computeFeatureMask();
        return mask != 0 && (mask != 256L);
    }

    /**
     * AUTOMATIC and DRAFT modes require this, and either a private or a community license is
     * enough.
     */
    public static boolean hasAutomaticLicense()
    {
        return hasPrivateLicense() || hasCommunityLicense();
    }

    /**
     * Each helper like this runs one check with a fresh LicenseChecker, so no earlier result is
     * reused.
     */
    public static boolean hasCustomLicense()
    {
        return new LicenseChecker().checkLicense(37);
    }

    public static boolean hasBasicLicense()
    {
        return new LicenseChecker().checkLicense(35);
    }

    public static boolean hasPrivateLicense()
    {
        return new LicenseChecker().checkLicense(39);
    }

    public static boolean hasCommunityLicense()
    {
        return new LicenseChecker().checkLicense(38);
    }

    public static boolean hasHybridLicense()
    {
        return new LicenseChecker().checkLicense(36);
    }

    public static boolean hasDraftLicense()
    {
        return new LicenseChecker().checkLicense(60);
    }

    /**
     * Checks the target against availability and licenses, and defers it while connecting. If the
     * engine is already in that mode it returns OK without changes; otherwise it writes the three
     * high-accuracy flags on the indoor service for the current engine.
     */
    public LocationDataSourceHERE.IndoorPositioningModeSetResult setIndoorPositioningMode(final LocationDataSourceHERE.IndoorPositioningMode targetMode) {
        final b.e.b.f hAccOnly = b.e.b.f.HighAccuracy;
        final b.e.b.f hAccCustom = b.e.b.f.HighAccuracyCustom;
        final b.e.b.f hAccDraft = b.e.b.f.HighAccuracyDraft;

        if (!isIndoorAvailable()) {
            return LocationDataSourceHERE.IndoorPositioningModeSetResult.INTERNAL_ERROR;
        }
        // NONE, and any other value that falls to default, is refused. A DRAFT refusal gives
        // MODE_NOT_ALLOWED rather than FEATURE_NOT_LICENSED, even when the license is absent.
        switch (targetMode) {
        case COMMUNITY:
            if (!hasCommunityLicense()) {
                return LocationDataSourceHERE.IndoorPositioningModeSetResult.FEATURE_NOT_LICENSED;
            }
            break;
        case PRIVATE:
            if (!hasPrivateLicense()) {
                return LocationDataSourceHERE.IndoorPositioningModeSetResult.FEATURE_NOT_LICENSED;
            }
            break;
        case AUTOMATIC:
            if (!hasAutomaticLicense()) {
                return LocationDataSourceHERE.IndoorPositioningModeSetResult.FEATURE_NOT_LICENSED;
            }
            break;
        case DRAFT:
            if (!hasAutomaticLicense() || !checkDraftAccess(context)) {
                return LocationDataSourceHERE.IndoorPositioningModeSetResult.MODE_NOT_ALLOWED;
            }
            break;
        default:
            return LocationDataSourceHERE.IndoorPositioningModeSetResult.MODE_NOT_ALLOWED;
        }

        // Checked again inside the lock, so a connection that finishes between the two reads is
        // not deferred needlessly. The stored Runnable replays this same call with the same
        // target.
        if (isConnecting()) {
            synchronized (this) {
                if (isConnecting()) {
                    pendingAction = new Runnable() {
                        @Override
                        public void run() {
                            setIndoorPositioningMode(targetMode);
                        }
                    };
                    return LocationDataSourceHERE.IndoorPositioningModeSetResult.PENDING;
                }
            }
        }

        // Example: with only a private license, AUTOMATIC turns custom on and community off.
        // getIndoorPositioningMode then reports PRIVATE, so a repeated AUTOMATIC request writes
        // the flags again.
        final LocationDataSourceHERE.IndoorPositioningMode currentMode = getIndoorPositioningMode();
        if (currentMode == targetMode) {
            return LocationDataSourceHERE.IndoorPositioningModeSetResult.OK;
        }

        switch (targetMode) {
        // DRAFT only turns the draft flag on and leaves the other two flags as they were.
        case DRAFT:
            ((b.e.c.e.c) b.e.c.e.d.b_4).b(engine, hAccDraft, true);
            break;
        // COMMUNITY, PRIVATE and AUTOMATIC first turn draft off, because getIndoorPositioningMode
        // reports DRAFT whenever that flag is set.
        case COMMUNITY:
            ((b.e.c.e.c) b.e.c.e.d.b_4).b(engine, hAccDraft, false);

            ((b.e.c.e.c) b.e.c.e.d.b_4).b(engine, hAccCustom, false);

            ((b.e.c.e.c) b.e.c.e.d.b_4).b(engine, hAccOnly, true);
            break;
        case PRIVATE:
            ((b.e.c.e.c) b.e.c.e.d.b_4).b(engine, hAccDraft, false);

            ((b.e.c.e.c) b.e.c.e.d.b_4).b(engine, hAccOnly, false);

            ((b.e.c.e.c) b.e.c.e.d.b_4).b(engine, hAccCustom, true);
            break;
        // Custom and community follow the private and community licenses, so AUTOMATIC can enable
        // either flag or both.
        case AUTOMATIC:
            ((b.e.c.e.c) b.e.c.e.d.b_4).b(engine, hAccDraft, false);

            ((b.e.c.e.c) b.e.c.e.d.b_4).b(engine, hAccCustom, hasPrivateLicense());

            ((b.e.c.e.c) b.e.c.e.d.b_4).b(engine, hAccOnly, hasCommunityLicense());
            break;
        default:
            break;
        }
        return LocationDataSourceHERE.IndoorPositioningModeSetResult.OK;
    }


    /**
     * This {@code Listener} interface will be notified about
     * {@code IndoorPositioner}'s connection state changes.
     */
    public interface ConnectionListener {
        /**
         * Called if indoor engine connection succeeded.
         */
        void onConnected();

        /**
         * Receives the reason chosen in start, such as MissingPermissions or ServiceNotFound.
         */
        void onConnectionFailed(b.e.c.b_2.e error);

        /**
         * Called through the notifier built in disconnect, and only if the state was not already
         * 1.
         */
        void onDisconnected();
    }

    /**
     * This {@code ConnectionOptions} interface defines the parameters for
     * establishing a connection to the indoor engine.
     */
    public interface ConnectionOptions {
        /**
         * May return null, in which case start uses the global app id. start reads it only under a
         * private license without forced public mode.
         */
        String getAppId();

        /**
         * When true, start sets flag b on a new access config.
         */
        boolean isDraftRequested();

        /**
         * When true, start sets flag c on a new access config; if draft was also requested, this
         * replaces it.
         */
        boolean isCustomRequested();
    }

    /**
     * Delivers a connection state change to a single listener.
     */
    public interface ConnectionNotifier {
        /**
         * setState calls this once for each live listener after a state change.
         */
        void notifyListener(ConnectionListener listener);
    }

    /**
     * Passes one error value to onConnectionFailed for every live listener.
     */
    public static class ConnectionFailedNotifier implements ConnectionNotifier {
        private final b.e.c.b_2.e error;

        public ConnectionFailedNotifier(b.e.c.b_2.e error) {
            this.error = error;
        }

        @Override
        public void notifyListener(ConnectionListener listener) {
            listener.onConnectionFailed(error);
        }
    }


    /**
     * Turns the callback-based license check into a boolean: a() sets licensed to false and b()
     * sets it to true. checkLicense returns the value after check returns. If neither callback has
     * run by then, the result is false, the field's default.
     */
    public static class LicenseChecker implements ApplicationContextImpl.c {
        public boolean licensed;

        @Override
        public void a() {
            licensed = false;
        }

        @Override
        public void b() {
            licensed = true;
        }

        public boolean checkLicense(int feature) {
            ApplicationContextImpl.getInstance().check(feature, this);
            return licensed;
        }
    }

    /**
     * Removing first keeps one entry per listener, so adding the same listener again does not
     * cause double notification. A null listener is ignored.
     */
    @Internal
    public synchronized void addConnectionListener(ConnectionListener listener) {
        if (listener == null) return;
        removeConnectionListener(listener);
        listeners.add(new WeakReference<ConnectionListener>(listener));
    }

    /**
     * start sets state 2 before binding and leaves it there on success.
     */
    @Internal
    public boolean isConnecting() {
        return (state == 2);
    }

    /**
     * Notifies only when the state really changes, so a repeated move to the same state is silent.
     * Listeners are called on a snapshot taken under the lock but run outside it, so a listener
     * may add or remove listeners during its callback. References found cleared are removed
     * afterwards. A null notifier changes the state without notifying anyone.
     */
    public final void setState(final int state, final ConnectionNotifier connectionNotifier) {
        if (this.state != state) {
            this.state = state;

            if (connectionNotifier != null) {
                List<WeakReference<ConnectionListener>> list;
                synchronized (this) {
                    list = new ArrayList<>(listeners);
                }

                List<WeakReference<ConnectionListener>> needCleanup = new ArrayList<>();
                for (WeakReference<ConnectionListener> weakReference : list) {
                    final ConnectionListener listener = weakReference.get();
                    if (listener == null) {
                        needCleanup.add(weakReference);
                    } else {
                        connectionNotifier.notifyListener(listener);
                    }
                }
                synchronized (this) {
                    listeners.removeAll(needCleanup);
                }
            }
        }
    }

    /**
     * True while connecting (state 2) or in state 3.
     */
    @Internal
    public boolean isPositioningActive() {
        return (state == 3) || isConnecting();
    }

    /**
     * Copies engine into a local so that the null check and the d() call see the same object.
     */
    public final boolean hasActiveEngine() {
        final b.e.c.b_2 engine = this.engine;
        return engine != null && engine.a.d();
    }

    /**
     * MapsEngine callback: when the engine's connection is active, it passes init options with the
     * given offline flag to connection.g. Activity is checked again under the connection's lock. A
     * RemoteException is ignored, and the options are then not applied.
     */
    @Override
    public void a(final boolean offlineMode) {
        final b.e.c.b_2 engine = this.engine;
        if (engine != null && engine.a.d()) {
            b.e.c.d.a connection = engine.a;
            synchronized (connection) {
                if (connection.d()) {
                    try {
                        final Bundle options = new Bundle();
                        options.putBoolean("com.here.posclient.InitOptions.offlineMode", offlineMode);
                        options.putString("com.here.posclient.InitOptions.radioMapStorage", "Internal");
                        options.putString("com.here.posclient.InitOptions.logPath", null);
                        options.putLong("com.here.posclient.InitOptions.cellularLimit", -1L);
                        options.putBoolean("com.here.posclient.InitOptions.clean", false);
                        options.putBoolean("com.here.posclient.InitOptions.instantCrowdsourcing", false);
                        options.putBoolean("com.here.posclient.InitOptions.noOfflinePositioning", false);

                        connection.g.a(options);
                    } catch (RemoteException e) {
                    }
                }
            }
        }
    }

    /**
     * Matches by equals and stops at the first match. Cleared references seen before the match are
     * pruned along the way; later ones stay until another pass.
     */
    @Internal
    public synchronized boolean removeConnectionListener(ConnectionListener listener) {
        Iterator<WeakReference<ConnectionListener>> iterator =
                listeners.iterator();
        while (iterator.hasNext()) {
            WeakReference<ConnectionListener> reference =
                    iterator.next();
            ConnectionListener cur = reference.get();
            if (cur == null) {
                iterator.remove();
                continue;
            }
            if (cur.equals(listener)) {
                iterator.remove();
                return true;
            }
        }
        return false;
    }

    /**
     * Clears the pending mode request and the engine, then moves to state 1 and calls
     * onDisconnected. Listeners are not notified if the state was already 1. setState's own
     * synchronized blocks re-enter this lock.
     */
    public synchronized void disconnect() {
        pendingAction = null;
        engine = null;
        setState(1, new ConnectionNotifier() {
            @Override
            public void notifyListener(ConnectionListener listener) {
                listener.onDisconnected();
            }
        });
    }

    /**
     * Active when connected or still connecting, so mode calls made during start are deferred
     * instead of rejected.
     */
    public final boolean isEngineActive() {
        return (hasActiveEngine() || isConnecting());
    }

    /**
     * Also requires the static indoor service that the mode methods use.
     */
    public final boolean isIndoorAvailable() {
        return isEngineActive() && b.e.c.e.d.b_4 != null;
    }

    /**
     * Reads the list of trackers the engine offers and, if it is non-empty, registers a listener
     * that turns each event summary into a named analytics event. Any failure to read the list
     * yields an empty set and returns without registering; this includes no pool entry, no remote
     * object and a RemoteException.
     */
    public final void registerTrackers() {
        if (!isEngineActive() || b.e.c.g.a.c.b_4 == null) {
            return;
        }

        EnumSet<b.e.b.i.d> trackers;
        b.e.c.g.a.a trackerService = b.e.c.g.a.c.b_4;
        b.e.c.g.a.d.d poolEntry = ((b.e.c.g.a.b_2) trackerService).a.a(this.engine);
        b.e.c.g.a.d.b_2 api = (poolEntry == null) ? null : poolEntry.a;
        if (api == null) {
            trackers = null;
        } else {
            synchronized (api) {
                try {
                    b.e.c.g.a.d.a trackerControlApi = api.a_4;
                    if (trackerControlApi != null) {
                        final Bundle result = trackerControlApi.e0();
                        // A missing key or a null value counts as no trackers.
                        if (result == null || !result.containsKey("trackers.list")) {
                            trackers = EnumSet.noneOf(b.e.b.i.d.class);
                        } else {
                            trackers = (EnumSet<b.e.b.i.d>) result.getSerializable("trackers.list");
                            if (trackers == null) {
                                trackers = EnumSet.noneOf(b.e.b.i.d.class);
                            }
                        }
                    } else {
                        trackers = EnumSet.noneOf(b.e.b.i.d.class);
                    }
                } catch (RemoteException e) {
                    trackers = EnumSet.noneOf(b.e.b.i.d.class);
                }
            }
        }
        if (trackers == null || trackers.isEmpty()) {
            return;
        }

        final b.e.c.g.a.a eventService = b.e.c.g.a.c.b_4;
        final b.e.c.b_2 eventEngine = this.engine;
        // Both callbacks send a name and a bundle that holds only the counters above zero, so zero
        // or negative counts are left out.
        final b.e.c.g.a.a.a_2 trackerListener = new b.e.c.g.a.a.a_2() {
            @Override
            public void a(b.e.b.i.b_2 eventSummary) {
                eventSummary.toString();
                r analytics = n.a();

                String name;
                StringBuilder nameBuf = new StringBuilder("positioning");
                nameBuf.append("-");

                // The event code chooses the name: for example, 111 yields
                // positioning-online-outdoor and 133 yields positioning-offline-private_indoor.
                // Codes not listed give a null name.
                switch (eventSummary.a) {
                    case 111:
                        name = nameBuf.append("online").append("-").append("outdoor").toString();
                        break;
                    case 121:
                        name = nameBuf.append("hybrid").append("-").append("outdoor").toString();
                        break;
                    case 131:
                        name = nameBuf.append("offline").append("-").append("outdoor").toString();
                        break;
                    case 132:
                        name = nameBuf.append("offline").append("-").append("common_indoor").toString();
                        break;
                    case 133:
                        name = nameBuf.append("offline").append("-").append("private_indoor").toString();
                        break;
                    case 134:
                        name = nameBuf.append("offline").append("-").append("hybrid_indoor").toString();
                        break;
                    default:
                        name = null;
                }

                final Bundle analyticsBundle = new Bundle();
                if (eventSummary.b > 0L) {
                    analyticsBundle.putLong("updates", eventSummary.b);
                }
                if (eventSummary.c > 0L) {
                    analyticsBundle.putLong("errorCount", eventSummary.c);
                }
                if (eventSummary.d > 0L) {
                    analyticsBundle.putLong("fallbacks", eventSummary.d);
                }
                if (eventSummary.e > 0L) {
                    analyticsBundle.putLong("estimates", eventSummary.e);
                }
                if (eventSummary.f > 0L) {
                    analyticsBundle.putLong("externals", eventSummary.f);
                }
                if (eventSummary.g > 0L) {
                    analyticsBundle.putLong("buildingAwareCount", eventSummary.g);
                }
                if (eventSummary.h > 0L) {
                    analyticsBundle.putLong("floorAwareCount", eventSummary.h);
                }
                if (eventSummary.i > 0L) {
                    analyticsBundle.putLong("cellBasedCount", eventSummary.i);
                }
                if (eventSummary.j > 0L) {
                    analyticsBundle.putLong("wlanBasedCount", eventSummary.j);
                }
                if (eventSummary.k > 0L) {
                    analyticsBundle.putLong("bleBasedCount", eventSummary.k);
                }
                if (eventSummary.l > 0L) {
                    analyticsBundle.putLong("onlineCount", eventSummary.l);
                }

                analytics.a(name, analyticsBundle);
            }

            @Override
            public void b(b.e.b.i.c imEventSummary) {
                imEventSummary.toString();
                r analytics = n.a();

                StringBuilder nameBuf = new StringBuilder();
                String name;

                // The name is built in two passes: the code group chooses the prefix, then the
                // exact code chooses the suffix. For example, 222 gives
                // odnp_rm_manual-common_indoor. Codes outside both groups leave nameBuf null and
                // therefore the name null.
                switch (imEventSummary.a) {
                    // Download counters
                    case 211:
                    case 212:
                    case 213:
                        nameBuf.append("odnp_rm_demand").append("-");
                        break;
                    case 221:
                    case 222:
                    case 223:
                        nameBuf.append("odnp_rm_manual").append("-");
                        break;
                    default:
                        nameBuf = null;
                        break;
                }

                if (nameBuf != null) {
                    switch (imEventSummary.a) {
                        case 211:
                        case 221:
                            name = nameBuf.append("outdoor").toString();
                            break;
                        case 212:
                        case 222:
                            name = nameBuf.append("common_indoor").toString();
                            break;
                        case 213:
                        case 223:
                            name = nameBuf.append("private_indoor").toString();
                            break;
                        default:
                            name = null;
                            break;
                    }
                } else {
                    name = null;
                }

                final Bundle analyticsBundle = new Bundle();
                if (imEventSummary.b > 0L) {
                    analyticsBundle.putLong("errors", imEventSummary.b);
                }
                if (imEventSummary.c > 0L) {
                    analyticsBundle.putLong("downloadCount", imEventSummary.c);
                }
                if (imEventSummary.d > 0L) {
                    analyticsBundle.putLong("downloadFileSize", imEventSummary.d);
                }

                analytics.a(name, analyticsBundle);
            }
        };

        // Registration filters on exactly the trackers just read. The set is non-empty at this
        // point, so the filter key is always added.
        final b.e.b.i.d[] trackerFilter = trackers.toArray(new b.e.b.i.d[0]);
        final b.e.c.g.a.d.d eventsEntry = ((b.e.c.g.a.b_2) eventService).a.a(eventEngine);
        final b.e.c.g.a.d.b_2 proxy = (eventsEntry == null) ? null : eventsEntry.a;
        b.e.b.g status;
        // No pool entry gives UsageError; an absent remote object or a RemoteException gives
        // GeneralError. Otherwise the status comes from i0's result.
        if (proxy == null) {
            status = b.e.b.g.UsageError;
        } else {
            final b.e.c.g.a.b_2.a callback = new b.e.c.g.a.b_2.a(trackerListener);
            synchronized (proxy) {
                try {
                    b.e.c.g.a.d.a trackerControlApi = proxy.a_4;
                    if (trackerControlApi != null) {
                        final Bundle filter = new Bundle();
                        if (trackerFilter != null && trackerFilter.length != 0) {
                            filter.putSerializable("trackers.list", EnumSet.copyOf(Arrays.asList(trackerFilter)));
                        }
                        status = b.e.b.g.a(trackerControlApi.i0(callback, filter));
                    } else {
                        status = b.e.b.g.GeneralError;
                    }
                } catch (RemoteException e) {
                    status = b.e.b.g.GeneralError;
                }
            }
        }
        if (status != b.e.b.g.Ok) {
            status.toString();
        }

    }
}
