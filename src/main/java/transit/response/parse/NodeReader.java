package transit.response.parse;

import app.trip.JsonNode;
import java.util.Date;

/** Typed reads of one response element's attributes. */
public final class NodeReader {
  private final JsonNode node;

  public NodeReader(JsonNode node) {
    this.node = node;
  }

  /** Rejects a missing attribute name before it is looked up. */
  public static void checkKey(String key) {
    if (key == null || key.isEmpty()) {
      throw new IllegalArgumentException("key can't be null or empty");
    }
  }

  public boolean isNull(String key) {
    return node.isNull(key);
  }

  public String getString(String key) {
    return node.getText(key);
  }

  public String optString(String key) {
    return node.optText(key, null);
  }

  public int getInt(String key) {
    return node.getInt(key);
  }

  public Integer optInt(String key) {
    return node.isNull(key) ? null : node.getInt(key);
  }

  public long getLong(String key) {
    return Long.parseLong(node.getText(key));
  }

  /** true, false, or a number where 0 is false; null when absent. */
  public Boolean optBool(String key) {
    String text = node.optText(key, null);
    if (text == null) {
      return null;
    }
    return text.matches("-?\\d+") ? Integer.parseInt(text) != 0 : Boolean.valueOf(text);
  }

  public Date getDate(String key) {
    return TimeParser.parseDate(getString(key));
  }

  public Date optDate(String key) {
    String text = optString(key);
    return text == null ? null : TimeParser.parseDate(text);
  }
}
