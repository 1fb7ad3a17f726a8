package app.trip;

import java.util.Collection;
import java.util.Date;
import java.util.List;
import transit.response.parse.trip.AlertItem;

/** A service alert of a route plan; it belongs to the sections whose ids are in {@link #ids}. */
public class Alert2 {
    public final String id;
    public final Operator2 operator;
    public final String text;
    public final String info;
    public final List<AlertItem> items;
    public final String severity;
    public final Link2 link;
    public final Date validFrom;
    public final Date validUntil;
    public final Branding2 branding;
    public final Collection<String> ids;

    public Alert2(String id, Operator2 operator, String text, String info, List<AlertItem> items, String severity,
                  Link2 link, Date validFrom, Date validUntil, Branding2 branding, Collection<String> ids) {
        this.id = id;
        this.operator = operator;
        this.text = text;
        this.info = info;
        this.items = items;
        this.severity = severity;
        this.link = link;
        this.validFrom = validFrom;
        this.validUntil = validUntil;
        this.branding = branding;
        this.ids = ids;
    }
}
