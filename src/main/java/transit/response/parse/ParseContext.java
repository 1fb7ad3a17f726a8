package transit.response.parse;

/** The input of a route-plan parse: the plan is read from the response alone. */
public class ParseContext implements ParseInput {}
