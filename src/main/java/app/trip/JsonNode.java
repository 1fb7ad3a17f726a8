package app.trip;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One object of a transit response. The get* reads require the attribute and throw
 * IllegalArgumentException without it; the opt* reads give null (or the default).
 */
public class JsonNode {
    private final JSONObject object;

    public JsonNode(JSONObject object) {
        this.object = object;
    }

    public static JsonNode parse(String json) {
        try {
            return new JsonNode(new JSONObject(json));
        } catch (JSONException e) {
            throw new IllegalArgumentException("Not a JSON object: " + e.getMessage(), e);
        }
    }

    /** True when the attribute is missing or JSON null. */
    public boolean isNull(String key) {
        return object.isNull(key);
    }

    public JsonNode getObject(String key) {
        return new JsonNode(required(object.optJSONObject(key), key));
    }

    public JsonNode optObject(String key) {
        JSONObject child = object.optJSONObject(key);
        return child == null ? null : new JsonNode(child);
    }

    public JsonArray getArray(String key) {
        return new JsonArray(required(object.optJSONArray(key), key));
    }

    public JsonArray optArray(String key) {
        JSONArray child = object.optJSONArray(key);
        return child == null ? null : new JsonArray(child);
    }

    public String getString(String key) {
        return required(object.opt(key) instanceof String ? object.optString(key) : null, key);
    }

    public String optString(String key, String fallback) {
        return object.opt(key) instanceof String ? object.optString(key) : fallback;
    }

    public int getInt(String key) {
        return getInteger(key);
    }

    public Integer getInteger(String key) {
        try {
            return Integer.valueOf(getText(key));
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException(key + " is not a whole number in " + object, e);
        }
    }

    /** The attribute's value as text, whether the response gives a string or a number. */
    public String getText(String key) {
        return required(optText(key, null), key);
    }

    public String optText(String key, String fallback) {
        return isNull(key) ? fallback : String.valueOf(object.opt(key));
    }

    private <T> T required(T value, String key) {
        if (value == null) {
            throw new IllegalArgumentException(key + " is required but missing from " + object);
        }
        return value;
    }

    @Override
    public String toString() {
        return object.toString();
    }
}
