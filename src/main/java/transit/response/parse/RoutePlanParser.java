/*
 * Turns a route-planning JSON response into one ServiceResponse. The method works in a fixed
 * order: it first collects maneuver groups from Guidance, then links from Connections, then alerts
 * from Alerts, and only then walks each connection's fares and sections. That order matters
 * because every section pulls its fares, links, alerts and maneuvers out of those earlier
 * collections by matching its own id against their ids. The response-level attributes of
 * Connections and the root serviceUrl are read last. Absent or empty lists are generally passed on
 * as null rather than as empty lists.
 */
package transit.response.parse;

import app.trip.Alert2;
import transit.response.parse.trip.AlertItem;
import app.trip.AlertParser;
import app.trip.Arrival;
import app.trip.Branding2;
import app.trip.Connection;
import app.trip.Fare2;
import app.trip.FareGroup;
import app.trip.FareType;
import transit.response.parse.trip.GeoPoint;
import app.trip.JsonArray;
import app.trip.JsonNode;
import app.trip.Journey;
import app.trip.Link2;
import app.trip.Maneuver2;
import app.trip.ManeuverGroup;
import app.trip.Operator2;
import app.trip.Polyline;
import app.trip.Section;
import app.trip.ServiceNotice;
import app.trip.ServiceResponse;
import app.trip.Station2;
import app.trip.StopInfo;
import app.trip.StopTime;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class RoutePlanParser extends BaseParser {
  @Override
  public Object parse(JsonNode root, ParseInput parseInput) {
    // The cast throws ClassCastException if a caller passes any other ParseInput subtype.
    ParseContext parseContext = (ParseContext) parseInput;

    // This lookup is never null-checked, so every later use (links, connections, notices, context)
    // assumes a Connections object is present.
    JsonNode connections = root.getObject("Connections");

    // Stays null when Guidance is absent or its Maneuvers array is missing or empty; the later
    // walk and id lookups both test for null before using it.
    List<ManeuverGroup> maneuverGroups = null;
    JsonNode guidance = root.optObject("Guidance");
    if (guidance != null) {
      JsonArray maneuvers = guidance.optArray("Maneuvers");
      if (maneuvers != null && maneuvers.size() > 0) {
        maneuverGroups = new ArrayList<>(maneuvers.size());
        // Each Maneuvers element is one group: a Maneuver array plus an optional id and an ids
        // collection, kept together in a ManeuverGroup.
        for (JsonNode maneuverGroupNode : maneuvers) {
          JsonArray jsonManeuvers = maneuverGroupNode.getArray("Maneuver");

          List<Maneuver2> maneuvers2 = new ArrayList<>(jsonManeuvers.size());
          for (JsonNode maneuverGroupNode2 : jsonManeuvers) {
            NodeReader parser1 = new NodeReader(maneuverGroupNode2);

            // Maps the action text to an int code, case-insensitively, with 1 for any text not
            // listed; a null action also gives 1 because equalsIgnoreCase returns false for null.
            int maneuver = 1;
            String maneuverStr = parser1.getString("action");
            if ("depart".equalsIgnoreCase(maneuverStr)) {
              maneuver = 2;
            } else if ("departAirport".equalsIgnoreCase(maneuverStr)) {
              maneuver = 3;
            } else if ("arrive".equalsIgnoreCase(maneuverStr)) {
              maneuver = 4;
            } else if ("arriveAirport".equalsIgnoreCase(maneuverStr)) {
              maneuver = 5;
            } else if ("arriveLeft".equalsIgnoreCase(maneuverStr)) {
              maneuver = 6;
            } else if ("arriveRight".equalsIgnoreCase(maneuverStr)) {
              maneuver = 7;
            } else if ("leftLoop".equalsIgnoreCase(maneuverStr)) {
              maneuver = 8;
            } else if ("leftUTurn".equalsIgnoreCase(maneuverStr)) {
              maneuver = 9;
            } else if ("sharpLeftTurn".equalsIgnoreCase(maneuverStr)) {
              maneuver = 10;
            } else if ("leftTurn".equalsIgnoreCase(maneuverStr)) {
              maneuver = 11;
            } else if ("slightLeftTurn".equalsIgnoreCase(maneuverStr)) {
              maneuver = 12;
            } else if ("continue".equalsIgnoreCase(maneuverStr)) {
              maneuver = 13;
            } else if ("slightRightTurn".equalsIgnoreCase(maneuverStr)) {
              maneuver = 14;
            } else if ("rightTurn".equalsIgnoreCase(maneuverStr)) {
              maneuver = 15;
            } else if ("sharpRightTurn".equalsIgnoreCase(maneuverStr)) {
              maneuver = 16;
            } else if ("rightUTurn".equalsIgnoreCase(maneuverStr)) {
              maneuver = 17;
            } else if ("rightLoop".equalsIgnoreCase(maneuverStr)) {
              maneuver = 18;
            } else if ("leftExit".equalsIgnoreCase(maneuverStr)) {
              maneuver = 19;
            } else if ("rightExit".equalsIgnoreCase(maneuverStr)) {
              maneuver = 20;
            } else if ("leftRamp".equalsIgnoreCase(maneuverStr)) {
              maneuver = 21;
            } else if ("rightRamp".equalsIgnoreCase(maneuverStr)) {
              maneuver = 22;
            } else if ("leftFork".equalsIgnoreCase(maneuverStr)) {
              maneuver = 23;
            } else if ("middleFork".equalsIgnoreCase(maneuverStr)) {
              maneuver = 24;
            } else if ("rightFork".equalsIgnoreCase(maneuverStr)) {
              maneuver = 25;
            } else if ("leftMerge".equalsIgnoreCase(maneuverStr)) {
              maneuver = 26;
            } else if ("rightMerge".equalsIgnoreCase(maneuverStr)) {
              maneuver = 27;
            } else if ("nameChange".equalsIgnoreCase(maneuverStr)) {
              maneuver = 28;
            } else if ("trafficCircle".equalsIgnoreCase(maneuverStr)) {
              maneuver = 29;
            } else if ("ferry".equalsIgnoreCase(maneuverStr)) {
              maneuver = 30;
            } else if ("leftRoundaboutExit1".equalsIgnoreCase(maneuverStr)) {
              maneuver = 31;
            } else if ("leftRoundaboutExit2".equalsIgnoreCase(maneuverStr)) {
              maneuver = 32;
            } else if ("leftRoundaboutExit3".equalsIgnoreCase(maneuverStr)) {
              maneuver = 33;
            } else if ("leftRoundaboutExit4".equalsIgnoreCase(maneuverStr)) {
              maneuver = 34;
            } else if ("leftRoundaboutExit5".equalsIgnoreCase(maneuverStr)) {
              maneuver = 35;
            } else if ("leftRoundaboutExit6".equalsIgnoreCase(maneuverStr)) {
              maneuver = 36;
            } else if ("leftRoundaboutExit7".equalsIgnoreCase(maneuverStr)) {
              maneuver = 37;
            } else if ("leftRoundaboutExit8".equalsIgnoreCase(maneuverStr)) {
              maneuver = 38;
            } else if ("leftRoundaboutExit9".equalsIgnoreCase(maneuverStr)) {
              maneuver = 39;
            } else if ("leftRoundaboutExit10".equalsIgnoreCase(maneuverStr)) {
              maneuver = 40;
            } else if ("leftRoundaboutExit11".equalsIgnoreCase(maneuverStr)) {
              maneuver = 41;
            } else if ("leftRoundaboutExit12".equalsIgnoreCase(maneuverStr)) {
              maneuver = 42;
            } else if ("rightRoundaboutExit1".equalsIgnoreCase(maneuverStr)) {
              maneuver = 43;
            } else if ("rightRoundaboutExit2".equalsIgnoreCase(maneuverStr)) {
              maneuver = 44;
            } else if ("rightRoundaboutExit3".equalsIgnoreCase(maneuverStr)) {
              maneuver = 45;
            } else if ("rightRoundaboutExit4".equalsIgnoreCase(maneuverStr)) {
              maneuver = 46;
            } else if ("rightRoundaboutExit5".equalsIgnoreCase(maneuverStr)) {
              maneuver = 47;
            } else if ("rightRoundaboutExit6".equalsIgnoreCase(maneuverStr)) {
              maneuver = 48;
            } else if ("rightRoundaboutExit7".equalsIgnoreCase(maneuverStr)) {
              maneuver = 49;
            } else if ("rightRoundaboutExit8".equalsIgnoreCase(maneuverStr)) {
              maneuver = 50;
            } else if ("rightRoundaboutExit9".equalsIgnoreCase(maneuverStr)) {
              maneuver = 51;
            } else if ("rightRoundaboutExit10".equalsIgnoreCase(maneuverStr)) {
              maneuver = 52;
            } else if ("rightRoundaboutExit11".equalsIgnoreCase(maneuverStr)) {
              maneuver = 53;
            } else if ("rightRoundaboutExit12".equalsIgnoreCase(maneuverStr)) {
              maneuver = 54;
            } else if ("enter".equalsIgnoreCase(maneuverStr)) {
              maneuver = 55;
            } else if ("change".equalsIgnoreCase(maneuverStr)) {
              maneuver = 56;
            } else if ("leave".equalsIgnoreCase(maneuverStr)) {
              maneuver = 57;
            }

            String direction = parser1.getString("direction");
            // Direction codes use the same scheme as actions: 1 for unknown or null, otherwise a
            // fixed code, for example bearLeft becomes 12.
            int directionTmp = 1;
            if ("forward".equalsIgnoreCase(direction)) {
              directionTmp = 2;
            } else if ("right".equalsIgnoreCase(direction)) {
              directionTmp = 3;
            } else if ("left".equalsIgnoreCase(direction)) {
              directionTmp = 4;
            } else if ("bearRight".equalsIgnoreCase(direction)) {
              directionTmp = 5;
            } else if ("lightRight".equalsIgnoreCase(direction)) {
              directionTmp = 6;
            } else if ("hardRight".equalsIgnoreCase(direction)) {
              directionTmp = 7;
            } else if ("uTurnRight".equalsIgnoreCase(direction)) {
              directionTmp = 8;
            } else if ("uTurnLeft".equalsIgnoreCase(direction)) {
              directionTmp = 9;
            } else if ("hardLeft".equalsIgnoreCase(direction)) {
              directionTmp = 10;
            } else if ("lightLeft".equalsIgnoreCase(direction)) {
              directionTmp = 11;
            } else if ("bearLeft".equalsIgnoreCase(direction)) {
              directionTmp = 12;
            }
            final int finalDirection = directionTmp;

            long duration = TimeParser.parseDuration(parser1.getString("duration"));
            String maneuver_str = parser1.getString("instruction");

            // The encoded graph is decoded here; these points are later joined into a section's
            // graph when that section has none of its own.
            Polyline graph = Polyline.fromEncoded(parser1.getString("graph"));

            // These three values are optional, so nextNumber, road and the Integer distance may
            // each be null inside Maneuver2.
            String nextNumber = parser1.optString("next_number");
            String road = parser1.optString("next_road");

            Integer distance = parser1.optInt("distance");

            maneuvers2.add(
                new Maneuver2(
                    maneuver, finalDirection, duration, maneuver_str, graph, nextNumber, road, distance));
          }

          NodeReader.checkKey("id");
          // The group id is what a walking section's maneuvers_id is compared with to find its
          // maneuvers.
          String maneuverId = maneuverGroupNode.optText("id", null);
          if (maneuverId == null) {
            maneuverId = maneuverGroupNode.optText("id", null);
          }
          // These ids let a section that carries an id collect this group's maneuvers when the
          // walk lookup found none.
          Collection<String> maneuverIds = TimeParser.parseIds(maneuverGroupNode);

          maneuverGroups.add(new ManeuverGroup(maneuvers2, maneuverId, maneuverIds));
        }
      }
    }

    // Links are parsed up front from Connections because each section later keeps only the links
    // whose ids contain the section id.
    Collection<Link2> links = ServiceResponse.parseLinks(connections);

    // Alerts stays null when absent; each Alerts element wraps its own Alert array, and all of
    // them are flattened into one list.
    List<Alert2> alerts = null;
    JsonArray alertKeys = root.optArray("Alerts");
    if (alertKeys != null && alertKeys.size() > 0) {
      alerts = new ArrayList<>();
      for (int i = 0; i < alertKeys.size(); ++i) {
        JsonNode alertsNode = alertKeys.get(i);

        JsonArray alertsElement = alertsNode.optArray("Alert");
        if (alertsElement != null && alertsElement.size() > 0) {
          for (int j = 0; j < alertsElement.size(); ++j) {
            JsonNode jsonNode = alertsElement.get(j);
            NodeReader reader = new NodeReader(jsonNode);
            String id = reader.getString("id");
            String code = reader.getString("operator");
            // The operator attribute is only wrapped as a code in Operator2; no further operator
            // data is read here.
            Operator2 operator = new Operator2(code);
            String text = reader.getString("origin");
            String info = reader.getString("info");
            List<AlertItem> items = AlertParser.parseItems(jsonNode);
            String severity = reader.optString("severity");

            Link2 link = null;
            // Only the first entry of an alert's Link array is kept; any further entries are
            // ignored.
            JsonArray attrs = jsonNode.optArray("Link");
            if (attrs != null && attrs.size() > 0) {
              link = Link2.fromJson(attrs.get(0));
            }

            Date validFrom = reader.optDate("valid_from");
            Date validUntil = reader.optDate("valid_till");

            // Branding is optional, and inside it At is optional too; when At is missing every
            // tweet field stays null but a Branding2 is still built.
            Branding2 branding = null;
            if (!jsonNode.isNull("Branding")) {
              JsonNode brand = jsonNode.getObject("Branding");
              JsonNode at = brand.optObject("At");

              String tweetId = null;
              Date tweetTime = null;
              String tweetFullName = null;
              String tweetUser = null;
              String tweetAvatar = null;
              if (at != null) {
                NodeReader attrReader = new NodeReader(at);
                tweetId = attrReader.optString("tweetId");
                tweetTime = attrReader.optDate("tweetTime");
                tweetFullName = attrReader.optString("tweetFullName");
                tweetUser = attrReader.optString("tweetUser");
                tweetAvatar = attrReader.optString("tweetAvatar");
              }

              branding =
                  new Branding2(tweetId, tweetTime, tweetFullName, tweetUser, tweetAvatar);
            }

            // These ids decide which sections later receive this alert.
            Collection<String> ids = TimeParser.parseIds(jsonNode);

            alerts.add(
                new Alert2(
                    id, operator, text, info, items, severity, link, validFrom, validUntil, branding, ids));
          }
        }
      }
    }

    // Stays null when Connection is absent or empty, so the response can carry a null connection
    // list.
    List<Connection> connection_list = null;
    if (!connections.isNull("Connection")) {
      JsonArray connectionsArray = connections.getArray("Connection");
      if (connectionsArray.size() > 0) {
        connection_list = new ArrayList<>(connectionsArray.size());
        for (JsonNode jsonNode : connectionsArray) {
          // Fares belong to one connection; each Tickets or Fares element becomes one FareGroup,
          // and fares stays null when Tariff is missing or has neither array.
          List<FareGroup> fares = null;
          if (!jsonNode.isNull("Tariff")) {
            // fares
            JsonNode tariff = jsonNode.getObject("Tariff");

            // Two key spellings are accepted: Tickets first, then Fares; inside each entry Ticket
            // is tried before Fare, and Fare is then required.
            JsonArray tickets = tariff.optArray("Tickets");
            if (tickets == null) {
              tickets = tariff.optArray("Fares");
            }

            if (tickets != null && tickets.size() > 0) {
              fares = new ArrayList<>(tickets.size());
              for (JsonNode ticketNode : tickets) {
                JsonArray ticketSList = ticketNode.optArray("Ticket");
                if (ticketSList == null) {
                  ticketSList = ticketNode.getArray("Fare");
                }
                List<Fare2> tickets2 = new ArrayList<>(ticketSList.size());
                for (JsonNode fareNode : ticketSList) {
                  Pattern pricePattern = Fare2.PRICE_PATTERN;
                  List<Link2> ticket_links = null;
                  JsonArray linkArray = fareNode.optArray("Link");
                  if (linkArray != null && linkArray.size() > 0) {
                    ticket_links = new ArrayList<>(linkArray.size());
                    for (JsonNode linkNode : linkArray) {
                      ticket_links.add(Link2.fromJson(linkNode));
                    }
                  }
                  NodeReader reader = new NodeReader(fareNode);
                  String priceStr = reader.optString("price");
                  // A fare without a price attribute aborts the whole parse with an
                  // IllegalArgumentException naming the offending node.
                  if (priceStr == null) {
                    throw new IllegalArgumentException(
                        "price is a required attribute that seems to be missing from the Fare object: "
                            + fareNode);
                  }

                  double[] prices;
                  // The range path needs the whole string to match PRICE_PATTERN and both the low
                  // and high groups to parse; if any step fails, prices is left null for the
                  // single-value fallback below.
                  Matcher matcher = Fare2.PRICE_PATTERN.matcher(priceStr);
                  if (matcher.matches()) {
                    Double low = Fare2.parseDouble(matcher.group(Fare2.LOW_GROUP));
                    if (low != null) {
                      Double high = Fare2.parseDouble(matcher.group(Fare2.HIGH_GROUP));
                      if (high != null) {
                        prices = new double[] {low, high};
                      } else {
                        prices = null;
                      }
                    } else {
                      prices = null;
                    }
                  } else {
                    prices = null;
                  }

                  if (prices == null) {
                    // Fallback for a single price: if the range path fails and parseDouble returns
                    // 12.5 for the string, prices becomes {12.5, 12.5}, so min and max are equal.
                    Double price = Fare2.parseDouble(priceStr);
                    // When neither path yields a number the parse aborts, even though the price
                    // attribute was present.
                    if (price == null) {
                      throw new IllegalArgumentException(
                          String.format(
                              "Price is a required attribute, not present in the string '%s'", priceStr));
                    }

                    prices = new double[] {price, price};
                  }

                  String name = reader.getString("name");
                  Collection<String> ids = TimeParser.parseIds(fareNode);
                  String currency = reader.getString("currency");

                  double price_min = prices[0];
                  double price_max = prices[1];

                  // fare_type stays null when there is no type attribute, and becomes UNRECOGNIZED
                  // when one is present but no FareType tag equals it; unlike the maneuver codes,
                  // this match is case-sensitive.
                  FareType fare_type = null;
                  String tag = reader.optString("type");
                  if (tag != null) {
                    fare_type = FareType.UNRECOGNIZED;
                    FareType[] arr = FareType.values();
                    for (FareType type : arr) {
                      if (tag.equals(type.tag)) {
                        fare_type = type;
                        break;
                      }
                    }
                  }

                  Boolean estimated = reader.optBool("estimated");
                  String explanation = reader.optString("reason");
                  tickets2.add(
                      new Fare2(
                          name,
                          ids,
                          currency,
                          price_min,
                          price_max,
                          fare_type,
                          estimated,
                          explanation,
                          ticket_links));
                }

                fares.add(new FareGroup(tickets2));
              }
            }
          }

          // Sections and its Sec array are read without null checks, so every connection must have
          // them.
          JsonArray sec_list = jsonNode.getObject("Sections").getArray("Sec");

          List<Section> sections = new ArrayList<>(sec_list.size());
          for (JsonNode sectionNode : sec_list) {
            Journey departure = Journey.fromJson(sectionNode.getObject("Dep"));
            Arrival arrival = Arrival.fromJson(sectionNode.getObject("Arr"));
            // The graph is optional here and may be rebuilt later from maneuver polylines.
            Polyline graph = null;
            if (!sectionNode.isNull("graph")) {
              graph = Polyline.fromEncoded(sectionNode.getText("graph"));
            }
            NodeReader reader = new NodeReader(sectionNode);
            // Whether a Walk object is present decides the branch: walking sections get mode WALK
            // and no stops, while other sections are read from their Journey.
            JsonNode walk = sectionNode.optObject("Walk");

            TravelMode mode;
            List<StopTime> stops;
            long duration = 0;
            int distance = 0;

            List<Maneuver2> maneuver_list_tmp = null;
            if (walk != null) {
              // this is a walking section
              String maneuverId = walk.optText("maneuvers_id", null);
              // The first group whose id equals maneuvers_id wins; its maneuvers are wrapped
              // read-only, and groups without an id are skipped.
              if (maneuverId != null && maneuverGroups != null && !maneuverGroups.isEmpty()) {
                // see if we have those maneuvers parsed
                for (ManeuverGroup maneuverGroup : maneuverGroups) {
                  if (maneuverGroup.maneuverId.isPresent()
                      && maneuverId.equals(maneuverGroup.maneuverId.get())) {
                    maneuver_list_tmp = Collections.unmodifiableList(maneuverGroup.maneuvers);
                    break;
                  }
                }
              }

              NodeReader.checkKey("distance");
              walk.isNull("distance");
              // A walk's distance and duration are read directly, with no fallback computation as
              // in the transport branch.
              distance = walk.getInt("distance");

              NodeReader.checkKey("duration");
              String durationText = walk.optText("duration", null);
              if (durationText == null) {
                durationText = walk.getText("duration");
              }
              duration = TimeParser.parseDuration(durationText);

              mode = TravelMode.WALK;
              stops = null;
            } else {
              // this is a transport leg
              JsonNode journey = sectionNode.getObject("Journey");

              // Stops stay null, not empty, when the Stop array is missing or empty; each stop has
              // optional arrival and departure times.
              JsonArray stop_list = journey.optArray("Stop");

              if (stop_list != null && stop_list.size() > 0) {
                stops = new ArrayList<>(stop_list.size());
                for (JsonNode stopNode : stop_list) {
                  NodeReader stopReader = new NodeReader(stopNode);
                  Station2 station = Station2.fromJson(stopNode.getObject("Stn"));
                  Date arrival_time = stopReader.optDate("arr");
                  Date departure_time = stopReader.optDate("dep");

                  StopInfo stop_info = StopInfo.fromJson(stopNode);

                  stops.add(
                      new StopTime(station, arrival_time, departure_time, stop_info));
                }
              } else {
                stops = null;
              }

              NodeReader.checkKey("distance");
              // Without a distance attribute, the distance is estimated as the great-circle
              // distance between departure and arrival locations, using an earth radius of
              // 6.371E06 metres and truncating to int: two points one degree of latitude apart on
              // one meridian give 0.0174533 rad times 6371000, about 111194.9, stored as 111194.
              if (journey.isNull("distance") && journey.isNull("distance")) {
                // no distance given: great-circle (haversine) distance in metres
                GeoPoint start = departure.location();
                GeoPoint end = arrival.location();
                Pattern durationPattern = TimeParser.DURATION_PATTERN;
                double deltaLat = Math.toRadians(end.latitude - start.latitude);
                double deltaLon = Math.toRadians(end.longitude - start.longitude);
                double halfLat = deltaLat / 2.0;
                double sinHalfLat = Math.sin(halfLat);
                double latTerm = Math.sin(halfLat) * sinHalfLat;
                double cosStart = Math.cos(Math.toRadians(start.latitude));
                double cosProduct = Math.cos(Math.toRadians(end.latitude)) * cosStart;
                double halfLon = deltaLon / 2.0;
                double lonPart = Math.sin(halfLon) * cosProduct;
                double haversine = Math.sin(halfLon) * lonPart + latTerm;
                distance =
                    Double.valueOf(
                            Math.atan2(Math.sqrt(haversine), Math.sqrt(1.0 - haversine)) * 2.0 * 6.371E06)
                        .intValue();
              } else {
                NodeReader.checkKey("distance");
                journey.isNull("distance");
                distance = journey.getInt("distance");
              }

              NodeReader.checkKey("duration");
              // Without a duration attribute, the duration is arrival minus departure in whole
              // seconds, for example 08:00:00 to 08:25:30 gives 1530; if either time is missing
              // the parse aborts.
              if (journey.isNull("duration") && journey.isNull("duration")) {
                if (!departure.time.isPresent() || !arrival.time.isPresent()) {
                  throw new IllegalArgumentException("Departure and Arrival should have times set.");
                }

                Date start_date = departure.time.get();

                Date end_date = arrival.time.get();
                duration = (end_date.getTime() - start_date.getTime()) / 1000L;
              } else {
                NodeReader.checkKey("duration");
                NodeReader.checkKey("duration");
                String durationText = journey.optText("duration", null);
                if (durationText == null) {
                  durationText = journey.getText("duration");
                }
                duration = TimeParser.parseDuration(durationText);
              }

              // An explicit numeric mode wins; otherwise the mode comes from the departure line's
              // mode, and it is null when there is no line or the line has no mode.
              if (!reader.isNull("mode")) {
                int mode_code = reader.getInt("mode");
                mode = TravelMode.fromCode(mode_code);
              } else {
                mode =
                    departure.line.isPresent()
                        ? departure.line.get().mode.or(null)
                        : null;
              }
            }

            // The section id is optional; without it the section gets no fares, links or alerts,
            // and maneuvers only through a walk's maneuvers_id.
            String id = reader.optString("id");

            List<Fare2> fares2 = null;
            List<Link2> links2 = null;
            List<Alert2> alerts2 = null;
            List<Maneuver2> maneuver_list = maneuver_list_tmp;

            if (id != null) {
              // Fares from every group of this connection are flattened and kept when their ids
              // contain the section id, so a fare listing several ids appears in several sections.
              if (fares != null && !fares.isEmpty()) {
                fares2 = new ArrayList<>();
                for (FareGroup group : fares) {
                  for (Fare2 fare : group) {
                    if (Collections.unmodifiableCollection(fare.ids).contains(id)) {
                      fares2.add(fare);
                    }
                  }
                }
              }

              // Links and alerts are filtered the same way, but from the response-wide collections
              // rather than per connection.
              if (links != null && !links.isEmpty()) {
                links2 = new ArrayList<>();
                for (Link2 link : links) {
                  if (Collections.unmodifiableCollection(link.ids).contains(id)) {
                    links2.add(link);
                  }
                }
              }

              if (alerts != null && !alerts.isEmpty()) {
                alerts2 = new ArrayList<>();
                for (Alert2 alert : alerts) {
                  if (Collections.unmodifiableCollection(alert.ids).contains(id)) {
                    alerts2.add(alert);
                  }
                }
              }

              // This id match runs only when the walk lookup found nothing; it joins the maneuvers
              // of every group listing the id, and can leave an empty list rather than null.
              if (maneuver_list == null
                  && maneuverGroups != null
                  && !maneuverGroups.isEmpty()) {
                maneuver_list = new ArrayList<>();
                for (ManeuverGroup group : maneuverGroups) {
                  if (Collections.unmodifiableCollection(group.ids).contains(id)) {
                    maneuver_list.addAll(Collections.unmodifiableList(group.maneuvers));
                  }
                }
              }
            }

            // When the section has no graph, one is built by concatenating the maneuvers' polyline
            // points in list order.
            if (graph == null && maneuver_list != null && !maneuver_list.isEmpty()) {
              ArrayList<GeoPoint> points = new ArrayList<>();
              for (Maneuver2 maneuver : maneuver_list) {
                points.addAll(maneuver.polyline.points());
              }
              graph = new Polyline(points);
            }

            // Uncertainty is optional and is stored as a possibly null Integer.
            Integer uncertainty = reader.optInt("uncertainty");
            sections.add(
                new Section(
                    uncertainty,
                    id,
                    mode,
                    departure,
                    arrival,
                    graph,
                    distance,
                    duration,
                    stops,
                    fares2,
                    maneuver_list,
                    links2,
                    alerts2));
          }

          // Connection-level attributes are read after its sections; here duration is taken as a
          // plain long, unlike section durations, which are parsed from text.
          NodeReader connectionReader = new NodeReader(jsonNode);
          String id = connectionReader.getString("id");
          int transfers = connectionReader.getInt("transfers");
          long duration = connectionReader.getLong("duration");
          Journey departure = Journey.fromJson(jsonNode.getObject("Dep"));
          Arrival arrival = Arrival.fromJson(jsonNode.getObject("Arr"));

          Boolean alternate = connectionReader.optBool("alt");
          Boolean has_alt = connectionReader.optBool("has_alt");
          Boolean show_directions = connectionReader.optBool("ridable");
          String orig = connectionReader.optString("walk_ctx");
          // The connection keeps all of its fare groups, while each section holds only the fares
          // matching its id.
          connection_list.add(
              new Connection(
                  id,
                  transfers,
                  duration,
                  departure,
                  arrival,
                  sections,
                  fares,
                  alternate,
                  has_alt,
                  show_directions,
                  orig));
        }
      }
    }

    // Notices and the attributes below come from Connections, except serviceUrl, which is read
    // from the root.
    Collection<ServiceNotice> notices = ServiceResponse.parseNotices(connections);
    NodeReader nodeReader = new NodeReader(connections);
    String context = nodeReader.getString("context");
    NodeReader.checkKey("serviceUrl");
    String url = root.optText("serviceUrl", null);
    if (url == null) {
      url = root.optText("serviceUrl", null);
    }
    String allow_direction = nodeReader.optString("allow_direction");

    // Maps allow_direction case-insensitively: B gives 2, F gives 3, N gives 4, and anything else,
    // including null, gives 1.
    int allow = 1;
    if ("B".equalsIgnoreCase(allow_direction)) {
      allow = 2;
    } else if ("F".equalsIgnoreCase(allow_direction)) {
      allow = 3;
    } else if ("N".equalsIgnoreCase(allow_direction)) {
      allow = 4;
    }

    // Each of these flags is optional and stays null when absent.
    Boolean sup_max_dist = nodeReader.optBool("sup_max_dist");
    Boolean sup_changes = nodeReader.optBool("sup_changes");
    Boolean sup_prod = nodeReader.optBool("sup_prod");
    Boolean sup_speed = nodeReader.optBool("sup_speed");
    Date valid_until = nodeReader.optDate("valid_until");

    // The lists passed here (connections, maneuver groups, alerts) may each be null when their
    // source arrays were missing or empty.
    return new ServiceResponse(
        context, url, allow, connection_list, maneuverGroups, notices, alerts, sup_max_dist,
        sup_changes, sup_prod, sup_speed, valid_until, links);
  }
}
