package app.trip;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import transit.response.parse.trip.GeoPoint;

/** A stop of a route (its departure or arrival): where, when and what happens there. */
public class Part {

    /** The "Act" entries of an "Activities" object; empty when there is none. */
    public static List<Activity> parseActivities(JsonNode activities) {
        JsonArray array = activities == null ? null : activities.optArray("Act");
        if (array == null) {
            return Collections.emptyList();
        }
        List<Activity> result = new ArrayList<>(array.size());
        for (JsonNode node : array) {
            result.add(Activity.fromJson(node));
        }
        return result;
    }

    public final Holder<AlertParser> address;
    public final Holder<Station2> station;
    public final Holder<String> platform;
    public final Holder<Date> time;
    public final StopInfo stopInfo;
    public final Holder<Operator> operator;
    public final List<Activity> activities;

    public Part(AlertParser address, Station2 station, String platform, Date scheduledTime, StopInfo stopInfo,
                Operator operator, List<Activity> activities) {
        this.address = Holder.of(address);
        this.station = Holder.of(station);
        this.platform = Holder.of(platform);
        this.time = Holder.of(scheduledTime);
        this.stopInfo = stopInfo;
        this.operator = Holder.of(operator);
        this.activities = activities;
    }

    /** The station's position, or the address's when the stop is no station. */
    public GeoPoint location() {
        return station.isPresent() ? station.get().address.coordinate : address.get().coordinate;
    }

    private List<Object> fields() {
        return Arrays.<Object>asList(address, station, platform, time, stopInfo, operator, activities);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Part && fields().equals(((Part) o).fields());
    }

    @Override
    public int hashCode() {
        return fields().hashCode();
    }
}
