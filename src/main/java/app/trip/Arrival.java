/*
 * Builds the stop where a route or section ends from one response object and hands every value to
 * Part, whose constructor wraps each optional one in a Holder.
 */
package app.trip;

import transit.response.parse.NodeReader;

/** The stop where a route or section ends; its time may be missing. */
public class Arrival extends Part {

    public static Arrival fromJson(JsonNode json) {
        NodeReader reader = new NodeReader(json);
        // Addr and Stn are read only when isNull is false, so getObject cannot throw for them; a
        // missing Activities object gives an empty list.
        return new Arrival(
                json.isNull("Addr") ? null : AlertParser.fromJson(json.getObject("Addr")),
                json.isNull("Stn") ? null : Station2.fromJson(json.getObject("Stn")),
                reader.optString("platform"),
                reader.optDate("time"),
                StopInfo.fromJson(json),
                Operator.fromJson(json),
                Part.parseActivities(json.optObject("Activities")));
    }

    public Arrival(AlertParser address, Station2 station, String platform, java.util.Date scheduledTime,
                   StopInfo stopInfo, Operator operator, java.util.List<Activity> activities) {
        super(address, station, platform, scheduledTime, stopInfo, operator, activities);
    }
}
