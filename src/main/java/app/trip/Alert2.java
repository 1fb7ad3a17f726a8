/*
 * Holds one service alert of a route plan in read-only fields. The link, the start and end dates
 * and the branding are passed in as plain values and kept wrapped in a Holder. The other fields,
 * including the transports list and the ids collection, are stored as given.
 */
package app.trip;

import java.util.Collection;
import java.util.Date;
import java.util.List;
import transit.response.parse.trip.AlertItem;

/** A service alert of a route plan; it belongs to the sections whose ids are in {@link #ids}. */
public class Alert2 {
    public final String id;
    public final Operator2 provider;
    public final String text;
    public final String info;
    public final List<AlertItem> transports;
    public final String severity;
    public final Holder<Link2> link;
    public final Holder<Date> startDate;
    public final Holder<Date> endDate;
    public final Holder<Branding2> branding;
    /**
     * The collection itself is stored rather than a copy, so later changes the caller makes to it
     * show through here.
     */
    public final Collection<String> ids;

    public Alert2(String id, Operator2 provider, String text, String info, List<AlertItem> transports, String severity,
                  Link2 link, Date startDate, Date endDate, Branding2 branding, Collection<String> ids) {
        this.id = id;
        this.provider = provider;
        this.text = text;
        this.info = info;
        this.transports = transports;
        this.severity = severity;
        this.link = Holder.of(link);
        this.startDate = Holder.of(startDate);
        this.endDate = Holder.of(endDate);
        this.branding = Holder.of(branding);
        this.ids = ids;
    }
}
