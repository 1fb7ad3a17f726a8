/*
 * Holds a whole parsed route plan: its connections plus the data they share. The two static
 * helpers read the repeated "Link" and "Operators"/"Op" parts of a node into lists and return an
 * empty list instead of null when a part is absent. ServiceNotice.fromJson reuses parseLinks for
 * each operator's own links, and RouteResponder scans an instance's connections to find one route.
 */
package app.trip;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

/** A route plan: its connections and what they share (maneuvers, notices, alerts, links). */
public class ServiceResponse {

    /** The "Link" entries of an element (the connections, an operator). */
    public static Collection<Link2> parseLinks(JsonNode connections) {
        // A new list on each call, so the result is empty, not null, when the node has no "Link"
        // array.
        List<Link2> links = new ArrayList<>();
        JsonArray array = connections.optArray("Link");
        if (array != null) {
            for (JsonNode node : array) {
                // Link2.fromJson turns the "type" text into a code as indexOf plus 2: "agency"
                // gives 2, "tariff" 3 and "alert" 4, while a missing or other text gives -1 + 2 =
                // 1.
                links.add(Link2.fromJson(node));
            }
        }
        return links;
    }

    /** The operators ("Operators"/"Op") of the connections element. */
    public static Collection<ServiceNotice> parseNotices(JsonNode connections) {
        List<ServiceNotice> operators = new ArrayList<>();
        // Both levels are optional: a missing "Operators" object and a missing "Op" array inside
        // it each yield an empty list.
        JsonNode node = connections.optObject("Operators");
        JsonArray array = node == null ? null : node.optArray("Op");
        if (array != null) {
            for (JsonNode operator : array) {
                operators.add(ServiceNotice.fromJson(operator));
            }
        }
        return operators;
    }

    public final String context;
    public final String serviceUrl;
    public final int allowDirection;
    /**
     * Nothing here keeps this non-null, and RouteResponder checks it for null before scanning it.
     */
    public final List<Connection> connections;
    public final List<ManeuverGroup> maneuverGroups;
    public final Collection<ServiceNotice> notices;
    public final List<Alert2> alerts;
    /**
     * The supports* flags are boxed and can be null, which callers must handle before unboxing.
     */
    public final Boolean supportsMaxDistance;
    public final Boolean supportsChanges;
    public final Boolean supportsProducts;
    public final Boolean supportsSpeed;
    public final Date validUntil;
    public final Collection<Link2> links;

    public ServiceResponse(String context, String serviceUrl, int allowDirection, List<Connection> connections,
                           List<ManeuverGroup> maneuverGroups, Collection<ServiceNotice> notices, List<Alert2> alerts,
                           Boolean supportsMaxDistance, Boolean supportsChanges, Boolean supportsProducts,
                           Boolean supportsSpeed, Date validUntil, Collection<Link2> links) {
        this.context = context;
        this.serviceUrl = serviceUrl;
        this.allowDirection = allowDirection;
        this.connections = connections;
        this.maneuverGroups = maneuverGroups;
        this.notices = notices;
        this.alerts = alerts;
        this.supportsMaxDistance = supportsMaxDistance;
        this.supportsChanges = supportsChanges;
        this.supportsProducts = supportsProducts;
        this.supportsSpeed = supportsSpeed;
        this.validUntil = validUntil;
        this.links = links;
    }
}
