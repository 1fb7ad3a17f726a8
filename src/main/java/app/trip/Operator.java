package app.trip;

/** The operator a stop names in its "operator" attribute. */
public class Operator extends Operator2 {

    /** Null when the stop names no operator. */
    public static Operator fromJson(JsonNode json) {
        String code = json.optText("operator", null);
        return code == null ? null : new Operator(code);
    }

    public Operator(String code) {
        super(code);
    }
}
