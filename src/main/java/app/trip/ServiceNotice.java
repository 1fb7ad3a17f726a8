package app.trip;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import transit.response.parse.NodeReader;

/** An operator a response names: id, name, coverage, website, phone and links. */
public class ServiceNotice {

    public static ServiceNotice fromJson(JsonNode json) {
        NodeReader reader = new NodeReader(json);
        List<Link2> links = new ArrayList<>();
        JsonArray array = json.optArray("Link");
        if (array != null) {
            for (JsonNode link : array) {
                links.add(Link2.fromJson(link));
            }
        }
        return new ServiceNotice(reader.getString("code"), reader.optString("name"), reader.optString("type"),
                reader.optString("web"), reader.optString("phone"), links);
    }

    public final String id;
    public final Holder<String> name;
    public final Holder<String> coverageType;
    public final Holder<String> website;
    public final Holder<String> phone;
    public final Collection<Link2> links;

    public ServiceNotice(String id, String name, String coverageType, String website, String phone,
                         Collection<Link2> links) {
        this.id = id;
        this.name = Holder.of(name);
        this.coverageType = Holder.of(coverageType);
        this.website = Holder.of(website);
        this.phone = Holder.of(phone);
        this.links = links;
    }
}
