/*
 * Checks that the route-plan, route-detail and station-list parsers map the JSON fixtures onto
 * their model objects. Route tests go through the plan helper, which parses with a fresh
 * ParseContext. Some tests edit the fixture text before parsing to force a case, such as given
 * distances or a bad fare. A parse failure surfaces as an IllegalArgumentException thrown by
 * parse.
 */
package transit.response.parse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import app.trip.Connection;
import app.trip.Fare2;
import app.trip.FareType;
import app.trip.RouteResponder;
import app.trip.Section;
import app.trip.ServiceResponse;
import app.trip.StationList;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashSet;
import org.junit.Test;

/** The transit parsers turn route and station responses into their model objects. */
public class TransitParsersTest {

  /**
   * Loads a fixture from /transit/ on the classpath as UTF-8 text; a missing file fails with a
   * NullPointerException.
   */
  private static String json(String name) throws IOException {
    try (InputStream in = TransitParsersTest.class.getResourceAsStream("/transit/" + name)) {
      return new String(in.readAllBytes(), StandardCharsets.UTF_8);
    }
  }

  /**
   * Errors in the JSON propagate out of parse, so tests can assert on the exception directly.
   */
  private static ServiceResponse plan(String json) {
    return (ServiceResponse) new RoutePlanParser().parse(json, new ParseContext());
  }

  @Test
  public void routePlanParsesIntoSectionsWithTheirManeuversFaresAlertsAndLinks() throws IOException {
    ServiceResponse response = plan(json("route.json"));

    assertEquals(3, response.allowDirection);
    Connection connection = response.connections.get(0);
    assertEquals(1650, connection.duration);
    Section walk = connection.sections.get(0);
    assertEquals(TravelMode.WALK, walk.mode);
    assertEquals(250, walk.distance);
    assertEquals(180, walk.duration);
    assertEquals(2, walk.maneuvers.size());
    assertEquals(2, walk.maneuvers.get(0).action);
    assertEquals(11, walk.maneuvers.get(1).action);
    assertEquals(4, walk.maneuvers.get(1).direction);
    assertEquals(120, walk.maneuvers.get(1).duration);
    // The walk section's geometry is parsed into a graph of five points.
    assertEquals(5, walk.graph.points().size());
    assertTrue(walk.fares.isEmpty());

    Section tram = connection.sections.get(1);
    assertEquals(TravelMode.RAIL_TRAM, tram.mode);
    // With no distance in the fixture, the tram distance is computed, so it is compared with a
    // tolerance of 2.
    assertEquals(111194, tram.distance, 2);
    assertEquals(1230, tram.duration);
    assertEquals("Porte d'Orleans", tram.stops.get(1).station.name);
    Fare2 single = tram.fares.get(0);
    Fare2 range = tram.fares.get(1);
    assertEquals(FareType.SINGLE, single.type);
    assertEquals(2.10, single.maxPrice, 0.001);
    // A fare given as a price range keeps both bounds, and its unknown type maps to UNRECOGNIZED
    // rather than failing.
    assertEquals(8, range.minPrice, 0.001);
    assertEquals(12, range.maxPrice, 0.001);
    assertEquals(FareType.UNRECOGNIZED, range.type);
    assertEquals("a1", tram.alerts.get(0).id);
    assertEquals("T3", tram.alerts.get(0).transports.get(0).name);
    assertEquals("https://tickets.example", tram.links.get(0).url);
  }

  @Test
  public void givenDistanceAndDurationAreTakenOverComputedOnes() throws IOException {
    // String.replace rewrites every "Journey": { opening, so each journey gets distance 9000 and
    // the ISO-8601 duration PT20M, that is 20 × 60 = 1200 seconds.
    Section tram =
        plan(json("route.json")
                .replace("\"Journey\": {", "\"Journey\": {\"distance\": 9000, \"duration\": \"PT20M\","))
            .connections.get(0).sections.get(1);

    assertEquals(9000, tram.distance);
    assertEquals(1200, tram.duration);
  }

  @Test
  public void aFareWithoutPriceOrANumberFailsTheParse() throws IOException {
    String route = json("route.json");
    // Dropping the price field, or making it the non-numeric "free", must fail the whole parse
    // instead of leaving a fare without a price.
    assertThrows(IllegalArgumentException.class,
        () -> plan(route.replace("\"price\": \"2.10\",", "")));
    assertThrows(IllegalArgumentException.class,
        () -> plan(route.replace("\"price\": \"2.10\"", "\"price\": \"free\"")));
  }

  @Test
  public void routeDetailIsTheConnectionAskedFor() throws IOException {
    RouteDetailParser parser = new RouteDetailParser();
    String route = json("route.json");

    // The RouteInput id selects the connection: "c1" exists in route.json with two sections, while
    // "c2" matches none and throws.
    RouteResponder detail = (RouteResponder) parser.parse(route, new RouteInput("c1"));
    assertEquals(2, detail.connection.sections.size());
    assertThrows(IllegalArgumentException.class, () -> parser.parse(route, new RouteInput("c2")));
  }

  @Test
  public void stationListParsesIntoStationsAndTheirImages() throws IOException {
    StationList list = (StationList) new StationListParser().parse(json("stations.json"), null);

    assertEquals(3, list.stations.size());
    assertEquals("Gare de Lyon", list.stations.get(0).name);
    assertTrue(list.stations.get(0).hasBoard);
    assertFalse(list.stations.get(1).hasBoard);
    assertTrue(list.stations.get(2).hasBoard);
    // The third station has a board even though its id value is null.
    assertNull(list.stations.get(2).id.value);
    // Images from all stations are gathered into a set, so each file name appears once.
    assertEquals(new HashSet<>(Arrays.asList("rer.png", "metro.png")), list.images);
  }
}
