package app.trip;

import java.util.Collection;
import transit.response.parse.NodeReader;
import transit.response.parse.TimeParser;

/** A web link of a response (an operator's site, a ticket shop), tied to sections by id. */
public class Link2 {

    public static Link2 fromJson(JsonNode json) {
        NodeReader reader = new NodeReader(json);
        return new Link2(reader.optString("id"), reader.optString("type"), reader.optString("text"),
                reader.getString("href"), TimeParser.parseIds(json));
    }

    public final String id;
    public final String type;
    public final Holder<String> name;
    public final String url;
    public final Collection<String> ids;

    public Link2(String id, String type, String name, String url, Collection<String> ids) {
        this.id = id;
        this.type = type;
        this.name = Holder.of(name);
        this.url = url;
        this.ids = ids;
    }
}
