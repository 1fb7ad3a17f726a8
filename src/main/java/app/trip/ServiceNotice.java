/*
 * Builds an operator record from one "Op" entry, as ServiceResponse.parseNotices does for each
 * entry, and wraps its optional details in Holders.
 */
package app.trip;

import java.util.Collection;
import transit.response.parse.NodeReader;

/** An operator a response names: id, name, coverage, website, phone and its "Link" entries. */
public class ServiceNotice {

    public static ServiceNotice fromJson(JsonNode json) {
        NodeReader reader = new NodeReader(json);
        // The "code" attribute becomes the id and "type" becomes the coverage type; links come
        // from this operator's own "Link" array and form an empty list when it has none.
        return new ServiceNotice(reader.getString("code"), reader.optString("name"), reader.optString("type"),
                reader.optString("web"), reader.optString("phone"), ServiceResponse.parseLinks(json));
    }

    public final String id;
    public final Holder<String> name;
    public final Holder<String> coverageType;
    public final Holder<String> website;
    public final Holder<String> phone;
    /**
     * Never null when built by fromJson, because parseLinks always returns a list.
     */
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
