package transit.response.parse;

import app.trip.JsonNode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Durations ("PT1H5M"), times ("2020-05-04T10:15:00") and id lists of the transit responses. */
public final class TimeParser {
  /** ISO 8601 duration: days, hours, minutes and seconds, each optional. */
  public static final Pattern DURATION_PATTERN =
      Pattern.compile("P(?:(\\d+)D)?(?:T(?:(\\d+)H)?(?:(\\d+)M)?(?:(\\d+)S)?)?");

  private TimeParser() {}

  /** The duration in seconds; a text that is not a duration throws. */
  public static long parseDuration(String text) {
    Matcher matcher = text == null ? null : DURATION_PATTERN.matcher(text);
    if (matcher == null || !matcher.matches()) {
      throw new IllegalArgumentException("Not a duration: " + text);
    }
    long[] unitSeconds = {86400, 3600, 60, 1};
    long seconds = 0;
    for (int group = 1; group <= 4; group++) {
      if (matcher.group(group) != null) {
        seconds += Long.parseLong(matcher.group(group)) * unitSeconds[group - 1];
      }
    }
    return seconds;
  }

  /** The local time a response gives; a text that is not a time throws. */
  public static Date parseDate(String text) {
    try {
      return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).parse(text);
    } catch (ParseException e) {
      throw new IllegalArgumentException("Not a time: " + text, e);
    }
  }

  /** The section ids an element belongs to: its space-separated "sec_ids", empty when absent. */
  public static Collection<String> parseIds(JsonNode node) {
    String ids = node.optText("sec_ids", null);
    return ids == null || ids.trim().isEmpty()
        ? Collections.<String>emptyList()
        : Arrays.asList(ids.trim().split("\\s+"));
  }

  public static void checkNonNegative(int value, String message) {
    if (value < 0) {
      throw new IllegalArgumentException(message);
    }
  }
}
