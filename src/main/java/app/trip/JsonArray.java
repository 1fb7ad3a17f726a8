/*
 * Wraps an org.json array so its elements come out as JsonNode objects, either by index or in a
 * for-each loop.
 */
package app.trip;

import java.util.Iterator;
import org.json.JSONArray;

/** An array of objects in a transit response. */
public class JsonArray implements Iterable<JsonNode> {
    private final JSONArray array;

    public JsonArray(JSONArray array) {
        this.array = array;
    }

    public int size() {
        return array.length();
    }

    public JsonNode get(int index) {
        // optJSONObject gives null for an index out of range or for an element that is not an
        // object, and that null is wrapped, not rejected.
        return new JsonNode(array.optJSONObject(index));
    }

    @Override
    public Iterator<JsonNode> iterator() {
        return new Iterator<JsonNode>() {
            private int next;

            @Override
            public boolean hasNext() {
                // Reads the array's length on every call, counting from index 0.
                return next < size();
            }

            @Override
            public JsonNode next() {
                return get(next++);
            }
        };
    }
}
