/*
 * Checks that the transit requests and wrappers turn parsed route, station and coverage responses
 * into public SDK objects. Each test reads a JSON fixture from the classpath, parses it with the
 * response parsers, and then wraps the model objects or feeds the raw text to a request's execute.
 * The results are checked through the listener or the wrapper getters. Requests report their
 * outcome through a RequestManager.ResponseListener, so the shared Answers helper records each
 * success or error in the order it arrives.
 */
package com.nokia.maps.transit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import app.trip.Connection;
import app.trip.Journey;
import app.trip.Section;
import app.trip.ServiceResponse;
import app.trip.StationList;
import app.trip.model.MultiBoardResponse;
import app.trip.model.Station;
import app.trip.model.TripTransport;
import com.here.android.mpa.common.GeoCoordinate;
import com.here.android.mpa.common.TransitType;
import com.here.android.mpa.routing.RoutePlan;
import com.here.android.mpa.routing.UMRouter;
import com.here.android.mpa.urbanmobility.Link;
import com.here.android.mpa.urbanmobility.Maneuver;
import com.here.android.mpa.urbanmobility.NearbyCoverageResult;
import com.here.android.mpa.urbanmobility.ParkAndRideRouteOptions;
import com.here.android.mpa.urbanmobility.RequestManager;
import com.here.android.mpa.urbanmobility.TransportType;
import com.nokia.maps.RequestState;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import org.junit.Test;
import transit.response.parse.NearbyCoverageParser;
import transit.response.parse.NearbyCoverageQuery;
import transit.response.parse.ParseContext;
import transit.response.parse.RoutePlanParser;
import transit.response.parse.StationListParser;
import transit.response.parse.TravelMode;
import transit.response.parse.trip.GeoPoint;

/** The bundled transit requests and the public objects they make of the parsed responses. */
public class TransitWrappersTest {

  /**
   * Reads a fixture from the classpath folder /transit/ as UTF-8 text. A missing fixture makes
   * getResourceAsStream return null, so readAllBytes fails with a NullPointerException rather than
   * a clear message.
   */
  private static String json(String name) throws IOException {
    try (InputStream in = TransitWrappersTest.class.getResourceAsStream("/transit/" + name)) {
      return new String(in.readAllBytes(), StandardCharsets.UTF_8);
    }
  }

  /**
   * Parses route.json with a fresh ParseContext and casts the result to ServiceResponse, so each
   * caller gets its own model tree.
   */
  private static ServiceResponse plan() throws IOException {
    return (ServiceResponse) new RoutePlanParser().parse(json("route.json"), new ParseContext());
  }

  /** Keeps what a request tells its listener. */
  private static class Answers<T> implements RequestManager.ResponseListener<T> {
    /**
     * Results and errors share one list in arrival order, so a test finds the answer to its n-th
     * execute call at index n.
     */
    final List<Object> answers = new ArrayList<>();

    @Override
    public void onSuccess(T result) {
      answers.add(result);
    }

    @Override
    public void onError(RuntimeException error) {
      answers.add(error);
    }
  }

  @Test
  public void laterRoutesRequestDeliversTheRoutePlan() throws IOException {
    Answers<RouteResultImpl> answers = new Answers<>();
    SubsequentRouteRequest request =
        new SubsequentRouteRequest("", "", null, new RoutePlan(), new RouteResultImpl(plan()),
            UMRouter.SubsequentRouteType.EARLIER, 3, answers);

    // The query built from the earlier result and the EARLIER type must carry direction 2 and
    // context "ctx1".
    assertEquals(2, request.query.allowedDirection);
    assertEquals("ctx1", request.query.context);
    // The negative count is rejected, and the next assertion shows that the rejected call leaves
    // the constructor's value of 3 in place.
    assertThrows(IllegalArgumentException.class, () -> request.setMaxNumberOfRoutes(-1));
    assertEquals(Integer.valueOf(3), request.query.maxRoutes);

    request.execute(json("route.json"));
    RouteResultImpl result = (RouteResultImpl) answers.answers.get(0);
    assertEquals("c1", result.getRoutes().get(0).id);

    // Malformed input must reach onError as an IllegalArgumentException instead of being thrown,
    // because the call is not wrapped in assertThrows.
    request.execute("{\"Connections\": {}}");
    assertTrue(answers.answers.get(1) instanceof IllegalArgumentException);
  }

  @Test
  public void aParsedRouteBecomesPublicObjects() throws IOException {
    Connection connection = plan().connections.get(0);
    Section walk = connection.sections.get(0);
    Section tram = connection.sections.get(1);

    // Per the parser test, this maneuver has raw action 11 and direction 4, which the wrapper
    // exposes as LEFT_TURN and LEFT.
    ManeuverImpl turn = new ManeuverImpl(walk.maneuvers.get(1));
    assertEquals(Maneuver.Action.LEFT_TURN, turn.getAction());
    assertEquals(Maneuver.Direction.LEFT, turn.getDirection());
    assertEquals(48.852, turn.getBoundingBox().getTopLeft().getLatitude(), 1e-9);
    // A maneuver wrapped on its own, outside any route, reports index -1.
    assertEquals(-1, turn.getIndex());
    assertNotNull(ManeuverImpl.unwrap(turn));

    assertEquals(2, new TariffImpl(connection.fares.get(0)).getFares().size());
    assertEquals(Link.LinkType.UNDEFINED, new LinkImpl(tram.links.get(0)).getLinkType());
    AlertImpl alert = new AlertImpl(tram.alerts.get(0));
    assertNotNull(AlertImpl.unwrap(alert));
    assertNull(alert.getLink());
    // The second stop of the tram section has no departure time, but it still carries a station.
    IntermediateStopImpl stop = new IntermediateStopImpl(tram.stops.get(1));
    assertNull(stop.getDepartureTime());
    assertNotNull(stop.getStation());
  }

  @Test
  public void stationsAndDepartureBoardsBecomePublicObjects() throws IOException {
    // The station list parser is given a null context, so it must not depend on one.
    StationList list = (StationList) new StationListParser().parse(json("stations.json"), null);
    StationSearchResultImpl search = new StationSearchResultImpl(list);
    assertEquals(3, search.getStations().size());
    assertTrue(search.getTransports().isEmpty());

    Journey departure = plan().connections.get(0).sections.get(1).departure;
    // Builds the departure board by hand from the first parsed station and the tram section's
    // departure, so the wrapper can be checked without a board fixture.
    MultiBoardResponse boards =
        new MultiBoardResponse(
            List.of(new Station(list.stations.get(0), List.of(departure))),
            List.of(new TripTransport("T3", "Porte d'Orleans", TravelMode.RAIL_TRAM)));
    DepartureBoardResult result = new DepartureBoardResult(boards);
    assertEquals(1, result.getStations().size());
    assertEquals(1, result.getTransports().size());
  }

  @Test
  public void coverageRequestDeliversItsResultOrTheError() throws IOException {
    Answers<NearbyCoverageResult> answers = new Answers<>();
    NearbyCoverageRequestImpl request =
        new NearbyCoverageRequestImpl("place", "space", "en", new GeoCoordinate(45.76, 4.84), answers);

    // The busy flag must be cleared both after a successful response and after the failing one on
    // the next call.
    request.execute(json("coverage.json"));
    assertFalse(RequestState.getInstance().busy);
    request.execute("{\"LocalCoverage\": {\"id\": \"cov2\"}}");
    assertFalse(RequestState.getInstance().busy);

    // The expected result is parsed directly, using a query with the same place, space, language
    // and position as the request. The request's delivered answer must equal its unwrapped object.
    NearbyCoverageResultImpl expected =
        new NearbyCoverageResultImpl(new NearbyCoverageParser().parse(json("coverage.json"),
            new NearbyCoverageQuery("place", "space", "en", new GeoPoint(45.76, 4.84), false)));
    assertEquals(12, expected.getCount());
    assertEquals(com.here.android.mpa.urbanmobility.CoverageType.PARTIAL, expected.getCoverageType());
    assertEquals(NearbyCoverageResultImpl.unwrap(expected), answers.answers.get(0));
    assertTrue(answers.answers.get(1) instanceof IllegalArgumentException);
  }

  @Test
  public void licenceCheckSequenceIsCancelledByTheRefusingLicenceServer() {
    List<String> outcome = new ArrayList<>();
    CheckSequence sequence =
        new CheckSequence(new int[] {35, 36}) {
          @Override
          public void onComplete() {
            outcome.add("complete");
          }

          @Override
          public void onCancel() {
            outcome.add("cancel");
          }
        };

    // A single runNext call must end in onCancel only; onComplete is never reported for this pair
    // of checks.
    sequence.runNext();

    assertEquals(List.of("cancel"), outcome);
  }

  @Test
  public void transportTypesAndParkAndRideOptionsConvert() {
    assertEquals(TransportType.BUS_RAPID, TransportTypeConverter.fromTransitType(TransitType.BUS_INTERCITY));
    assertEquals(TransportType.UNKNOWN, TransportTypeConverter.fromTransitType(null));
    assertEquals(TransportType.RAIL_TRAM, TransportTypeConverter.toTransportType(TravelMode.RAIL_TRAM));
    // WALK has no legacy counterpart and yields null, and a null set likewise yields null rather
    // than an empty list.
    assertNull(TransportTypeConverter.toLegacyType(TransportType.WALK));
    assertNull(TransportTypeConverter.toLegacyTypes(null));
    // EnumSet iterates in enum declaration order, not in the order of the of() arguments, so the
    // expected list is BUS then FLIGHT.
    assertEquals(List.of(TravelMode.BUS, TravelMode.FLIGHT),
        TransportTypeConverter.toLegacyTypes(EnumSet.of(TransportType.FLIGHT, TransportType.BUS)));

    ParkAndRideRouteOptionsImpl copy = new ParkAndRideRouteOptionsImpl(new ParkAndRideRouteOptions());
    // Copying default park-and-ride options must yield route options whose mode is "parkandride".
    assertEquals("parkandride", copy.getRouteOptions().mode);
  }
}
