/*
 * Builds a journey stop from a JSON node, adding a line, a journey context and frequency limits to
 * the stop data held by the parent class. fromJson reads the Freq object, when present, into
 * Limits with optional bounds and a list of alternative departures, each parsed with the same line
 * lookup as the stop itself. Equality and hash code extend the parent's with limits and line, and
 * leave the journey context out.
 */
package app.trip;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import transit.response.parse.NodeReader;

/**
 * A stop of a journey on a line.
 * 
 * @see Part
 */
public class Journey extends Part {
    /**
     * Builds the entity from the API response's JSON element.
     * 
     * @param json JSON representation of the entity.
     */
    public static Journey fromJson(JsonNode json) {
        NodeReader reader = new NodeReader(json);
        
        Line line = findLine(json);
        String journeyContext = reader.optString("journey_ctx");

        ArrayList<AlternativeDeparture> alternativeDepartures;
        Limits limits;
        // Without Freq, both limits and alternative departures are null; with Freq but no AltDep,
        // a Limits is still built, holding null alternatives.
        if (json.isNull("Freq")) {
            limits = null;
            alternativeDepartures = null;
        } else {
            JsonNode freq = json.getObject("Freq");
            if (freq.isNull("AltDep")) {
                alternativeDepartures = null;
            } else {
                JsonArray array = freq.getArray("AltDep");
                alternativeDepartures = new ArrayList<>(array.size());
                // Each alternative takes its own time, stop info and line from its node, not from
                // the parent journey node.
                for (JsonNode node : array) {
                    NodeReader rd = new NodeReader(node);
                    alternativeDepartures.add(
                            new AlternativeDeparture(
                                    rd.getDate("time"),
                                    StopInfo.fromJson(node),
                                    findLine(node)));
                    
                }
            }
            // Each of the four bounds becomes null when isNull reports its key, and otherwise
            // holds the integer value.
            limits = new Limits(
                    alternativeDepartures,
                    freq.isNull("max") ? null : freq.getInteger("max"),
                    freq.isNull("maxRT") ? null : freq.getInteger("maxRT"),
                    freq.isNull("min") ? null : freq.getInteger("min"),
                    freq.isNull("minRT") ? null : freq.getInteger("minRT"));
        }
        
        // Address and station are parsed only when their objects are not null; platform and
        // journey context come from optString.
        return new Journey(
                line,
                journeyContext,
                limits,
                json.isNull("Addr") ? null : AlertParser.fromJson(json.getObject("Addr")),
                json.isNull("Stn") ? null : Station2.fromJson(json.getObject("Stn")),
                reader.optString("platform"),
                reader.getDate("time"),
                StopInfo.fromJson(json),
                Operator.fromJson(json),
                Part.parseActivities(json.optObject("Activities")));
    }

    /**
     * Line takes precedence over Transport; the result is null only when optObject returns null
     * for both keys.
     */
    public static Line findLine(JsonNode json) {
        JsonNode lineNode = json.optObject("Line");
        if (lineNode == null) {
            lineNode = json.optObject("Transport");
        }
        return lineNode == null ? null : Line.fromJson(lineNode);
    }
    
    // Line and its values
    public final Holder<Line> line;
    
    public final Holder<Limits> limits;

    public final Holder<String> journeyContext;

    public Journey(Line line,
                   String journeyContext,
                   Limits limits,
                   AlertParser address,
                   Station2 station,
                   String platform,
                   Date scheduledTime,
                   StopInfo stopInfo,
                   Operator operator,
                   List<Activity> activities) {
        super(address,
                station,
                platform,
                scheduledTime,
                stopInfo,
                operator,
                activities);
        
        this.line = Holder.of(line);
        this.journeyContext = Holder.of(journeyContext);
        this.limits = Holder.of(limits);
    }
    
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || Journey.class != o.getClass()) return false;
        if (!super.equals(o)) return false;

        Journey that = (Journey) o;

        // journeyContext is not compared, so two journeys that differ only in context are equal,
        // which matches hashCode, since it also leaves the context out.
        if (!limits.equals(that.limits)) return false;
        return line.equals(that.line);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + limits.hashCode();
        result = 31 * result + line.hashCode();
        return result;
    }
}
