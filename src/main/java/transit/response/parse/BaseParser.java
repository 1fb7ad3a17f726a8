package transit.response.parse;

import app.trip.JsonNode;

/** Turns a response's JSON into its model object. */
public abstract class BaseParser<R, Q extends ParseInput> {

  public abstract R parse(JsonNode root, Q parseInput);

  /** Reads the response text, then parses its root object. */
  public R parse(String json, Q parseInput) {
    return parse(JsonNode.parse(json), parseInput);
  }
}
