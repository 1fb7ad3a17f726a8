package app.trip;

import java.util.Date;

/** A stop a ridden section passes, with its times. */
public class StopTime {
    public final Station2 station;
    public final Date arrivalTime;
    public final Date departureTime;
    public final StopInfo stopInfo;

    public StopTime(Station2 station, Date arrivalTime, Date departureTime, StopInfo stopInfo) {
        this.station = station;
        this.arrivalTime = arrivalTime;
        this.departureTime = departureTime;
        this.stopInfo = stopInfo;
    }
}
