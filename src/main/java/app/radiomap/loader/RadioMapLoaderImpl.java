/*
 * Starts jobs that either load map data for an area around a coordinate or venue, or delete all
 * loaded data, and keeps one current job per loader. A load job checks its license in its
 * constructor, and each job submits itself to a shared service object as the callback together
 * with its options; on success it becomes the current job and the previous one is cancelled. The
 * current job is read and written under the loader's lock, which start, cancel and clearJob all
 * take. Cancelling a pending job withdraws its entry from the service, marks it cancelled, clears
 * it from the loader and tells its listener it completed.
 */
package app.radiomap.loader;

import b.e.c.h.b.i;
import b.e.c.h.b.j;
import b.e.c.h.c.f;

import app.radiomap.api.IndoorPositioner;
import app.radiomap.api.ServiceApi;
import app.radiomap.api.callback.ApiProvider;

import com.here.android.mpa.common.GeoCoordinate;
import com.here.android.mpa.venues3d.Venue;
import com.here.android.positioning.radiomap.RadioMapLoader;
import com.here.services.radiomap.common.GeoArea;

import java.security.AccessControlException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Loads radio map data into the cache and deletes data from the cache.
 */
public class RadioMapLoaderImpl implements RadioMapLoader
{
    // API engine
    public final ApiProvider api;
    // Job that is currently pending.
    public Job currentJob;

    /**
     * The provider must be a ServiceApi, because job submission and cancellation cast it to that
     * type.
     */
    public RadioMapLoaderImpl(ApiProvider api) {
        if (api == null) {
            throw new IllegalArgumentException("api is null");
        }
        this.api = api;
    }

    /**
     * Clears the provided job if it is current.
     *
     * @param radioMapLoader The loader holding the current job.
     * @param job The job to clear.
     */
    public static void clearJob(RadioMapLoaderImpl radioMapLoader, Job job) {
        // Uses equals, so a job that a newer one already replaced leaves the newer current job in
        // place; job must not be null.
        synchronized (radioMapLoader) {
            if (job.equals(radioMapLoader.currentJob)) {
                radioMapLoader.currentJob = null;
            }
        }
    }

    @Override
    public Job deleteAll(Listener listener) {
        // A null listener throws from the constructor; otherwise start may return null when it
        // throws, and a job that could not be submitted comes back with status ERROR without
        // becoming current.
        return new DeleteAllJob(listener).start();
    }

    @Override
    public Job load(Listener listener, GeoCoordinate center, Type type) {
        try {
            // A missing license surfaces as AccessControlException from the LoadJob constructor
            // and becomes a NotLicensedJob that is never submitted; a null center or type still
            // throws IllegalArgumentException to the caller.
            return new LoadJob(listener, center, type).start();
        } catch (AccessControlException e) {
            return new NotLicensedJob();
        }
    }

    @Override
    public Job load(Listener listener, Venue venue) {
        if (venue == null) {
            throw new IllegalArgumentException("venue is null");
        }

        try {
            // A venue is always loaded as INDOOR data around the center of its bounding box, so it
            // needs the hybrid license.
            return new LoadJob(listener,
                    venue.getBoundingBox().getCenter(),
                    Type.INDOOR)
                    .start();
        } catch (AccessControlException e) {
            return new NotLicensedJob();
        }
    }

    // Base class of the Job implementation.
    public abstract class BaseJob implements Job, b.e.c.h.c.b_2 {

        // Listener to be notified about statuses.
        public final Listener listener;
        // Progress value.
        public int progress;
        // Status of the Job.
        public Status status;

        // @param listener Listener to be notified about statuses.
        public BaseJob(Listener listener) {
            if (listener == null) {
                throw new IllegalArgumentException("listener is null");
            }
            this.listener = listener;
        }

        /**
         * Submits the current job and makes it the current one,
         * cancelling the previous current job.
         *
         * @see #load(Listener, GeoCoordinate, Type)
         * @see  #load(Listener, Venue)
         */
        public Job start() {
            try {
                // Status is set only after submit returns; if submit throws, the catch below
                // returns null and the job never becomes current.
                if (!submit()) {
                    status = Status.ERROR;
                } else {
                    status = Status.PENDING;
                    RadioMapLoaderImpl radioMapLoader = RadioMapLoaderImpl.this;
                    synchronized (radioMapLoader) {
                        try {
                            Job previousJob = radioMapLoader.currentJob;
                            if (previousJob != null) {
                                // Cancelling a pending previous job calls clearJob and that job's
                                // listener while this lock is held; intrinsic locks are reentrant,
                                // so the synchronized block in clearJob does not wait.
                                previousJob.cancel();
                            }
                        } finally {
                            // Runs in finally, so this job becomes current even if cancelling the
                            // previous one throws; that exception then reaches the outer catch and
                            // start returns null.
                            radioMapLoader.currentJob = this;
                        }
                    }
                }
                return this;
            } catch (Exception e) {
                return null;
            }
        }

        /**
         * Submits the current job.
         * This method is called inside a try block in {@link #start()}.
         *
         * @return True if the job is submitted successfully, false otherwise.
         */
        public abstract boolean submit();

        /**
         * Cancels the job.
         *
         * @see Job#cancel()
         * @see #clearJob(RadioMapLoaderImpl, Job)
         */
        @Override
        public void cancel() {
            // Only a pending job is cancelled; any other status returns here without touching the
            // loader or calling the listener.
            if (this.status != Status.PENDING) {
                return;
            }
            ServiceApi engine = (ServiceApi) RadioMapLoaderImpl.this.api;
            if (IndoorPositioner.isUsable(engine.api)) {
                b.e.c.h.c.a service = b.e.c.h.a.b_4;
                f serviceProvider = (f) service;
                b.e.c.b_2 engineId = engine.api.engine;
                i request = serviceProvider.a.a(engineId);

                b.e.c.h.b.a serviceCommunicator = request == null ? null : request.a_4;

                if (serviceCommunicator != null) {
                    // The pending entry is keyed by this job, which submit passed to the service
                    // as the callback; when no entry is found there is nothing to withdraw.
                    f.a pending = serviceProvider.b.remove(this);

                    if (pending != null) {
                        b.e.c.h.b.d radioMapRest = (b.e.c.h.b.d) serviceCommunicator;
                        radioMapRest.c(pending);
                    }
                }
            }

            // These three steps run even when the positioner is unusable or no entry was found.
            status = Status.CANCELLED;
            clearJob(RadioMapLoaderImpl.this, this);
            listener.onCompleted(this);
        }

        @Override
        public Status getStatus() {
            return status;
        }

        @Override
        public int getProgress() {
            return progress;
        }

    }

    // Implementation of the Job which deletes all data from cache.
    public class DeleteAllJob extends BaseJob
    {
        // Options of this job
        public final b.e.c.h.c.a.a_2 options;

        public DeleteAllJob(Listener listener) {
            super(listener);

            b.e.c.h.c.a.a_2 options = new b.e.c.h.c.a.a_2();
            options.a = true;
            options.b = true;
            options.c = true;
            options.b(true);
            options.c(true);
            options.f = true;
            this.options = options;
        }

        @Override
        public boolean submit() {
            ServiceApi serviceApi = (ServiceApi) api;
            if (IndoorPositioner.isUsable(serviceApi.api)) {
                b.e.c.b_2 engineId = serviceApi.api.engine;
                f serviceProvider = (f) b.e.c.h.a.b_4;
                if (options == null) {
                    throw new IllegalArgumentException("options is null");
                }
                // An empty area list and the integer 1 are passed here, where LoadJob passes its
                // computed areas and 3.
                List<GeoArea> noAreas = Collections.emptyList();
                options.g = true;
                serviceProvider.a(engineId, noAreas, options, this, 1, null);
                return true;
            }
            return false;
        }
    }

    // Implementation of the Job which loads data to cache.
    public class LoadJob extends BaseJob
    {
        // Areas to load. It is null if the center lies on a pole.
        public final List<GeoArea> areas;
        // Options of this job
        public final b.e.c.h.c.a.a_2 options;

        public LoadJob(Listener listener, GeoCoordinate center, Type type) {
            super(listener);

            if (center == null) {
                throw new IllegalArgumentException("center is null");
            }
            if (type == null) {
                throw new IllegalArgumentException("type is null");
            }

            // COARSE, DETAILED and SPARSE need the draft license and INDOOR the hybrid one; a type
            // outside these cases leaves licensed false and is rejected below.
            boolean licensed = false;
            switch (type) {
                case COARSE:
                case DETAILED:
                case SPARSE:
                    licensed = IndoorPositioner.hasDraftLicense();
                    break;
                case INDOOR:
                    licensed = IndoorPositioner.hasHybridLicense();
                    break;
            }

            if (!licensed) {
                throw new AccessControlException("no license");
            }

            // Calculate required area: degrees per meter on the WGS84 ellipsoid at the center's latitude
            double latitude = center.getLatitude();
            double longitude = center.getLongitude();
            double diameterKm = type.radiusInMeters * 2.0 / 1000.0;
            double latitudeRad = Math.PI * latitude / 180.0;
            j deltas;
            // Only a latitude whose radian value lies within 1e-19 of plus or minus pi/2 counts as
            // a pole, where the cosine below would be about zero; deltas then stays null and areas
            // becomes null.
            if (Math.abs(latitudeRad - Math.PI / 2) < 1e-19
                    || Math.abs(latitudeRad + Math.PI / 2) < 1e-19) {
                deltas = null;
            } else {
                double eccentricityTerm = Math.sin(latitudeRad) * 0.006694380004260814;
                double curvature = Math.sqrt(1.0 - Math.sin(latitudeRad) * eccentricityTerm);
                deltas = new j();
                // Example at the equator: sine 0 gives curvature 1, so deltas.b is about 9.04e-06
                // and deltas.a about 8.98e-06 degrees per meter; a 500 m radius then gives
                // latDelta 0.00452 and lonDelta 0.00449 degrees.
                double scaled = 57.29577951308232 * curvature;
                deltas.b = scaled * curvature * curvature * 1.578422502929283e-07;
                deltas.a = 1.0 / (Math.cos(latitudeRad) * 6.378137E06) * scaled;
            }
            if (deltas != null) {
                // diameterKm is halved and scaled back to meters, so radius equals
                // type.radiusInMeters.
                double radius = diameterKm * 1000.0 / 2.0;
                double latDelta = deltas.b * radius;
                double lonDelta = radius * deltas.a;

                GeoArea area = new GeoArea();
                // Latitude bounds are clamped to the range -90 to 90, while longitude bounds are
                // not wrapped and may pass 180 or -180.
                area.a = Math.max(latitude - latDelta, -90.0);
                area.b = Math.min(latDelta + latitude, 90.0);
                area.c = longitude - lonDelta;
                area.d = lonDelta + longitude;

                List<GeoArea> areas = new ArrayList<>();
                areas.add(area);
                this.areas = areas;
            } else {
                this.areas = null;
            }

            this.options = type.setOptions(new b.e.c.h.c.a.a_2());
        }

        @Override
        public boolean submit() {
            ServiceApi serviceApi = (ServiceApi) api;
            if (IndoorPositioner.isUsable(serviceApi.api)) {
                b.e.c.b_2 engineId = serviceApi.api.engine;
                f serviceProvider = (f) b.e.c.h.a.b_4;
                if (options == null) {
                    throw new IllegalArgumentException("options is null");
                }
                options.h = true;
                // areas is null for a pole center and is passed on as null.
                serviceProvider.a(engineId, areas, options, this, 3, null);
                return true;
            }
            return false;
        }
    }

    // Job returned when no license allows loading; it is never submitted.
    public class NotLicensedJob extends BaseJob
    {
        public NotLicensedJob() {
            // Its listener ignores every event, so the caller of load gets no callbacks for this
            // job.
            super(new Listener() {
                @Override
                public void onProgressUpdated(Job job) {
                }

                @Override
                public void onCompleted(Job job) {
                }
            });
            // The status is set here because start is never called; cancel then returns early,
            // since the status is not PENDING.
            status = Status.ERROR_NOT_LICENSED;
        }

        @Override
        public boolean submit() {
            return false;
        }
    }
}
