package app.trip;

import java.util.Date;

/** A stop a ridden section passes, with its times and real-time details. */
public class StopTime {
    public final Station2 station;
    public final Holder<Date> arrivalTime;
    public final Holder<Date> departureTime;
    public final Holder<StopInfo> realTimeInfo;

    public StopTime(Station2 station, Date arrivalTime, Date departureTime, StopInfo realTimeInfo) {
        this.station = station;
        this.arrivalTime = Holder.of(arrivalTime);
        this.departureTime = Holder.of(departureTime);
        this.realTimeInfo = Holder.of(realTimeInfo);
    }
}
