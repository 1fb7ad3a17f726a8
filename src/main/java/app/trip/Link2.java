package app.trip;

import java.util.Arrays;
import java.util.Collection;
import transit.response.parse.NodeReader;
import transit.response.parse.TimeParser;

/** A web link of a response (an operator's site, a ticket shop), tied to sections by id. */
public class Link2 {
    /** Type codes from 1 on: unknown, then these "type" texts. */
    private static final java.util.List<String> TYPES = Arrays.asList("agency", "tariff", "alert");

    public static Link2 fromJson(JsonNode json) {
        NodeReader reader = new NodeReader(json);
        return new Link2(reader.optString("id"), TYPES.indexOf(reader.optString("type")) + 2,
                reader.optString("name"), reader.optString("text"), reader.getString("href"), TimeParser.parseIds(json));
    }

    public final String id;
    public final int type;
    public final Holder<String> name;
    public final Holder<String> description;
    public final String url;
    public final Collection<String> ids;

    public Link2(String id, int type, String name, String description, String url, Collection<String> ids) {
        this.id = id;
        this.type = type;
        this.name = Holder.of(name);
        this.description = Holder.of(description);
        this.url = url;
        this.ids = ids;
    }
}
