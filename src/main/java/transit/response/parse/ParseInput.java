package transit.response.parse;

/** What a parser is told about the request whose response it reads. */
public interface ParseInput {}
