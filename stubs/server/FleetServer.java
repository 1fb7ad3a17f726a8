/*
 * Stand-in for the fleet back ends the app talks to (not the real servers): a small HTTP server on
 * 127.0.0.1 that answers from the users and fleets in stubs/server/fleet-data.json and from each
 * request: the logins, the old API's data under /rest-api/, the new API's under /appdispatcher/
 * and the HERE matrix routing. Times in
 * the data are minutes since today's midnight, turned into dates when asked.
 * Run it with `java -cp target/classes server.FleetServer [port] [data file]`, or start it in
 * process with new FleetServer(port, dataFile).start().
 */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Serves every route from the one JSON document read in the constructor, which is never written
 * back, while the tokens it hands out live only in the two in-memory maps, so a restart forgets
 * every login; each handler of the old and new API resolves the bearer token to a grant and then
 * reads the fleet of that grant's account.
 */
public final class FleetServer {

    /** A token the server handed out: whose it is, for which scope, until when. */
    private static final class Grant {
        final JsonObject user;
        final String scope;
        final long expiresAt;

        Grant(JsonObject user, String scope, long expiresAt) {
            this.user = user;
            this.scope = scope;
            this.expiresAt = expiresAt;
        }
    }

    private final HttpServer http;
    private final JsonObject data;
    private final Map<String, Grant> accessTokens = new ConcurrentHashMap<>();
    private final Map<String, Grant> refreshTokens = new ConcurrentHashMap<>();

    public FleetServer(int port, String dataFile) throws IOException {
        try (Reader reader = Files.newBufferedReader(Paths.get(dataFile), StandardCharsets.UTF_8)) {
            data = new Gson().fromJson(reader, JsonObject.class);
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/oauth2/token", this::token);
        http.createContext("/userinfo/api/userinfo/jwttoken", this::userInfo);
        http.createContext("/AS/authorize-login", this::authorizeLogin);
        http.createContext("/fm/portal/app/authenticate", exchange -> send(exchange, 200, "{}"));
        http.createContext("/rest-api/", this::oldApi);
        http.createContext("/appdispatcher/", this::newApi);
        http.createContext("/routing/7.2/calculatematrix.json", this::matrix);
    }

    public FleetServer start() {
        http.start();
        return this;
    }

    public void stop() {
        http.stop(0);
    }

    /** The base URL the app's clients are pointed at, ending in '/'. */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** The stored access token of [token] runs out now, as if its lifetime had passed. */
    public void expire(String token) {
        Grant grant = accessTokens.get(token);
        if (grant != null) {
            accessTokens.put(token, new Grant(grant.user, grant.scope, 0));
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        String file = args.length > 1 ? args[1] : "stubs/server/fleet-data.json";
        FleetServer server = new FleetServer(port, file).start();
        System.out.println("Fleet server stand-in on " + server.baseUrl());
    }

    // New API: the password grant and the refresh grant, for clients that send the app's key.
    private void token(HttpExchange exchange) throws IOException {
        Map<String, String> form = form(exchange);
        if (!("StandIn " + data.get("clientKey").getAsString()).equals(exchange.getRequestHeaders().getFirst("Authorization"))) {
            error(exchange, 401, "invalid_client");
            return;
        }
        Grant grant = null;
        if ("password".equals(form.get("grant_type"))) {
            JsonObject user = user(form.get("username"));
            if (user != null && user.get("password").getAsString().equals(form.get("password"))) {
                grant = new Grant(user, form.get("scope"), 0);
            }
        } else if ("refresh_token".equals(form.get("grant_type"))) {
            grant = refreshTokens.remove(String.valueOf(form.get("refresh_token")));
        }
        if (grant == null) {
            error(exchange, 400, "invalid_grant");
            return;
        }
        int lifetime = data.get("tokenLifetimeSeconds").getAsInt();
        String access = UUID.randomUUID().toString();
        String refresh = UUID.randomUUID().toString();
        Grant issued = new Grant(grant.user, grant.scope, System.currentTimeMillis() + lifetime * 1000L);
        accessTokens.put(access, issued);
        refreshTokens.put(refresh, issued);
        JsonObject body = new JsonObject();
        body.addProperty("access_token", access);
        body.addProperty("token_type", "Bearer");
        body.addProperty("refresh_token", refresh);
        body.addProperty("expires_in", lifetime);
        body.addProperty("scope", grant.scope);
        send(exchange, 200, body.toString());
    }

    // New API: who owns the token in the body, with the scopes it may ask for.
    private void userInfo(HttpExchange exchange) throws IOException {
        JsonObject request = new Gson().fromJson(read(exchange.getRequestBody()), JsonObject.class);
        Grant grant = request == null || !request.has("jwtToken") ? null : accessTokens.get(request.get("jwtToken").getAsString());
        if (grant == null || grant.expiresAt < System.currentTimeMillis()) {
            send(exchange, 401, "{}");
            return;
        }
        JsonObject body = new JsonObject();
        body.addProperty("platformUserIdentifier", grant.user.get("username").getAsString());
        body.addProperty("platformAccountIdentifier", grant.user.get("accountId").getAsString());
        for (String field : new String[]{"firstName", "lastName", "email"}) {
            body.add(field, grant.user.get(field));
        }
        body.add("scopes", grant.user.get("scopes"));
        send(exchange, 200, body.toString());
    }

    // Old API: the form login. A known user is sent on to the redirect URI with its token; a user
    // whose fleet moved gets the HasMigratedFleet header instead.
    private void authorizeLogin(HttpExchange exchange) throws IOException {
        Map<String, String> form = form(exchange);
        JsonObject user = user(form.get("username"));
        if (user == null || !user.get("password").getAsString().equals(form.get("password"))) {
            send(exchange, 200, "{}");
            return;
        }
        if (user.get("migrated").getAsBoolean()) {
            exchange.getResponseHeaders().add("HasMigratedFleet", "true");
            send(exchange, 200, "{}");
            return;
        }
        String access = UUID.randomUUID().toString();
        accessTokens.put(access, new Grant(user, null, System.currentTimeMillis() + data.get("tokenLifetimeSeconds").getAsInt() * 1000L));
        exchange.getResponseHeaders().add("Location", form.get("redirect_uri") + "?access_token=" + access + "&token_type=Bearer");
        exchange.sendResponseHeaders(302, -1);
        exchange.close();
    }

    // Old API: the fleet of the bearer token's account, in the old DTO shapes.
    private void oldApi(HttpExchange exchange) throws IOException {
        Grant grant = grant(exchange);
        if (grant == null) {
            send(exchange, 401, "{}");
            return;
        }
        JsonObject fleet = data.getAsJsonObject("fleets").getAsJsonObject(grant.user.get("accountId").getAsString());
        Map<String, String> query = query(exchange);
        String path = exchange.getRequestURI().getPath().substring("/rest-api/".length());
        JsonArray list = new JsonArray();
        if (path.equals("users")) {
            JsonObject body = new JsonObject();
            for (String field : new String[]{"firstName", "lastName", "email"}) {
                body.add(field, grant.user.get(field));
            }
            body.add("isAllowedToUseTheApp", grant.user.get("allowedToUseTheApp"));
            send(exchange, 200, body.toString());
            return;
        } else if (path.equals("vehicles/assigned")) {
            for (JsonElement element : fleet.getAsJsonArray("vehicles")) {
                JsonObject vehicle = element.getAsJsonObject(), dto = new JsonObject();
                for (String field : new String[]{"id", "vin", "name", "servicePackages", "groups"}) {
                    dto.add(field, vehicle.get(field));
                }
                dto.add("speedInKmPerHour", vehicle.get("speed"));
                dto.add("currentFuelLevelInPercent", vehicle.get("fuel"));
                dto.add("lastKnownPosition", position(vehicle));
                JsonObject driver = byId(fleet.getAsJsonArray("drivers"), vehicle.get("driverId"));
                if (driver != null) {
                    dto.add("currentDriverId", driver.get("id"));
                    dto.add("currentDriverFirstName", driver.get("firstName"));
                    dto.add("currentDriverLastName", driver.get("lastName"));
                    dto.add("currentDriverDriverActivityStatus", driver.get("status"));
                    for (String time : new String[]{"Driving", "Resting", "Waiting", "Working"}) {
                        dto.add("currentDriver" + time + "Minutes", driver.get(time.toLowerCase()));
                    }
                }
                list.add(dto);
            }
        } else if (path.equals("drivers/assigned")) {
            for (JsonElement element : fleet.getAsJsonArray("drivers")) {
                JsonObject driver = element.getAsJsonObject(), dto = new JsonObject();
                for (String field : new String[]{"id", "firstName", "lastName", "email", "groups", "mobilePhoneNumber"}) {
                    dto.add(field, driver.get(field));
                }
                dto.add("activityStatus", driver.get("status"));
                dto.addProperty("activityDate", today(driver.get("since").getAsInt()));
                dto.add("currentVehicleId", driver.get("vehicleId"));
                dto.add("remainingDrivingTime", driver.get("remaining"));
                list.add(dto);
            }
        } else if (path.matches("vehicles/[^/]+/historicalPositions/sinceMidnight")) {
            JsonElement track = fleet.getAsJsonObject("tracks").get(path.split("/")[1]);
            for (JsonElement point : track == null ? new JsonArray() : track.getAsJsonArray()) {
                if (today(point.getAsJsonObject().get("at").getAsInt()) <= System.currentTimeMillis()) {
                    list.add(position(point.getAsJsonObject()));
                }
            }
        } else if (path.equals("2/alerts/sinceMidnight")) {
            long from = Long.parseLong(query.getOrDefault("fromTime", "0")) * 1000L;
            for (JsonElement element : fleet.getAsJsonArray("alerts")) {
                JsonObject alert = element.getAsJsonObject(), dto = new JsonObject();
                long at = today(alert.get("at").getAsInt());
                if (at < from || at > System.currentTimeMillis()) continue;
                for (String field : new String[]{"alertType", "vehicleId", "driverId", "vehicleEventId", "translatedName"}) {
                    dto.add(field, alert.get(field));
                }
                dto.addProperty("timestamp", at);
                dto.add("position", position(alert));
                JsonObject meta = new JsonObject();
                meta.add("messageText", alert.get("message"));
                dto.add("metaData", meta);
                list.add(dto);
            }
        } else if (path.matches("ecoscores/(drivers|vehicles)/assigned/all")) {
            boolean drivers = path.contains("drivers");
            JsonObject body = new JsonObject(), total = new JsonObject();
            body.addProperty("beginDateGMT", Long.parseLong(query.get("beginDateGMT")));
            body.addProperty("endDateGMT", Long.parseLong(query.get("endDateGMT")));
            double sum = 0;
            for (JsonElement element : fleet.getAsJsonArray(drivers ? "drivers" : "vehicles")) {
                JsonObject scores = element.getAsJsonObject().getAsJsonObject("scores"), dto = scores.deepCopy();
                // The old API scores on 0-10, the data file (as the new API) on 0-100.
                for (String key : scores.keySet()) if (key.endsWith("Score")) dto.addProperty(key, scores.get(key).getAsDouble() / 10);
                dto.add(drivers ? "driverId" : "vehicleId", element.getAsJsonObject().get("id"));
                list.add(dto);
                sum += scores.get("totalScore").getAsDouble();
            }
            total.addProperty("totalScore", list.size() == 0 ? 0 : sum / list.size() / 10);
            body.add("reportDetails", list);
            body.add("fleetReportData", total);
            send(exchange, 200, body.toString());
            return;
        } else if (path.equals("fleetDefinedPOIs")) {
            for (JsonElement element : fleet.getAsJsonArray("pois")) {
                JsonObject poi = element.getAsJsonObject(), dto = new JsonObject();
                dto.add("name", poi.get("name"));
                dto.add("description", poi.get("description"));
                dto.add("position", position(poi));
                list.add(dto);
            }
        } else {
            send(exchange, 404, "{}");
            return;
        }
        send(exchange, 200, list.toString());
    }

    // New API: the same fleet in the new DTO shapes, lists paged by pageLimit and page, positions
    // and notifications within the request's times.
    private void newApi(HttpExchange exchange) throws IOException {
        Grant grant = grant(exchange);
        if (grant == null) {
            send(exchange, 401, "{}");
            return;
        }
        JsonObject fleet = data.getAsJsonObject("fleets").getAsJsonObject(grant.user.get("accountId").getAsString());
        Map<String, String> query = query(exchange);
        String path = exchange.getRequestURI().getPath().substring("/appdispatcher/".length());
        JsonObject body = new JsonObject(), content = new JsonObject();
        JsonArray list = new JsonArray();
        if (path.equals("user")) {
            for (String field : new String[]{"firstName", "lastName", "email"}) {
                content.add(field, grant.user.get(field));
            }
            body.add("userResponse", content);
        } else if (path.equals("vehicles") || path.equals("drivers")) {
            boolean vehicles = path.equals("vehicles");
            JsonArray all = fleet.getAsJsonArray(path);
            // Pages hold at most the data file's maxPageSize, whatever pageLimit asks for.
            int limit = Math.min(Integer.parseInt(query.get("pageLimit")), data.get("maxPageSize").getAsInt());
            int page = Integer.parseInt(query.getOrDefault("page", "0"));
            for (int i = page * limit; i < Math.min(all.size(), (page + 1) * limit); i++) {
                list.add(vehicles ? newVehicle(fleet, all.get(i).getAsJsonObject()) : newDriver(all.get(i).getAsJsonObject()));
            }
            content.add(vehicles ? "vehicles" : "driver", list);
            body.add(vehicles ? "vehicleResponse" : "driverResponse", content);
            if ((page + 1) * limit < all.size()) {
                body.addProperty("moreDataAvailableLink", "/appdispatcher/" + path + "?pageLimit=" + limit + "&page=" + (page + 1));
            }
        } else if (path.equals("vehiclepositions")) {
            JsonElement track = fleet.getAsJsonObject("tracks").get(query.get("elreDorVehicleId"));
            for (JsonElement point : track == null ? new JsonArray() : track.getAsJsonArray()) {
                JsonObject position = gnss(point.getAsJsonObject());
                if (within(position.get("positionDateTime").getAsString(), query.get("starttime"), query.get("stoptime"))) list.add(position);
            }
            body.addProperty("elreDorVehicleId", query.get("elreDorVehicleId"));
            body.add("gnssPositions", list);
            body.addProperty("requestServerDateTime", iso(System.currentTimeMillis()));
        } else if (path.equals("notifications")) {
            for (JsonElement element : fleet.getAsJsonArray("alerts")) {
                JsonObject alert = element.getAsJsonObject(), dto = alert.getAsJsonObject("newApi").deepCopy();
                dto.addProperty("createdDateTime", iso(today(alert.get("at").getAsInt())));
                if (!within(dto.get("createdDateTime").getAsString(), query.get("starttime"), query.get("stoptime"))) continue;
                dto.addProperty("elreDorVehicleId", alert.get("vehicleId").getAsString());
                dto.addProperty("elreDorDriverId", alert.get("driverId").getAsString());
                dto.add("gnssPosition", gnss(alert));
                list.add(dto);
            }
            content.add("notifications", list);
            body.add("notificationResponse", content);
        } else if (path.equals("vuscores")) {
            JsonObject fleetScore = new JsonObject();
            fleetScore.addProperty("fleetname", grant.user.get("accountId").getAsString());
            double sum = 0;
            for (String kind : new String[]{"drivers", "vehicles"}) {
                JsonArray scores = new JsonArray();
                for (JsonElement element : fleet.getAsJsonArray(kind)) {
                    JsonObject item = element.getAsJsonObject(), dto = new JsonObject();
                    dto.addProperty(kind.equals("drivers") ? "elreDorDriverId" : "elreDorVehicleId", item.get("id").getAsString());
                    scores.add(dto);
                    // A vehicle or driver without scores in the data has no scoreboard.
                    if (!item.has("scores")) continue;
                    dto.add("scoreboard", scoreboard(item.getAsJsonObject("scores")));
                    if (kind.equals("drivers")) sum += item.getAsJsonObject("scores").get("totalScore").getAsDouble();
                }
                content.add(kind, scores);
            }
            JsonObject fleetScores = new JsonObject();
            fleetScores.addProperty("totalScore", sum / Math.max(1, fleet.getAsJsonArray("drivers").size()));
            fleetScore.add("scoreboard", scoreboard(fleetScores));
            content.add("fleet", fleetScore);
            content.addProperty("startdate", query.get("startdate"));
            content.addProperty("stopdate", query.get("stopdate"));
            body.add("vuScoreResponse", content);
        } else if (path.equals("pois")) {
            String[] box = query.getOrDefault("boundaryBox", "90,-180,-90,180").split(",");
            for (JsonElement element : fleet.getAsJsonArray("pois")) {
                JsonObject poi = element.getAsJsonObject(), dto = new JsonObject();
                double lat = poi.get("lat").getAsDouble(), lon = poi.get("lon").getAsDouble();
                if (lat > Double.parseDouble(box[0]) || lat < Double.parseDouble(box[2]) || lon < Double.parseDouble(box[1]) || lon > Double.parseDouble(box[3])) continue;
                dto.add("name", poi.get("name"));
                dto.add("description", poi.get("description"));
                dto.addProperty("type", query.get("contentFilter"));
                dto.addProperty("latitude", lat);
                dto.addProperty("longitude", lon);
                list.add(dto);
            }
            content.add("poi", list);
            body.add("poiResponse", content);
        } else {
            send(exchange, 404, "{}");
            return;
        }
        send(exchange, 200, body.toString());
    }

    private static final Map<String, String> NEW_STATES = Map.of("DRIVING", "DRIVE", "RESTING", "REST", "WORKING", "WORK", "WAITING", "DRIVER_AVAILABLE");

    private static JsonObject newVehicle(JsonObject fleet, JsonObject vehicle) {
        JsonObject dto = new JsonObject();
        dto.add("vin", vehicle.get("vin"));
        dto.addProperty("elreDorVehicleId", vehicle.get("id").getAsString());
        dto.add("customerVehicleName", vehicle.get("name"));
        dto.add("connectedServices", vehicle.get("servicePackages"));
        dto.add("vehicleGroups", vehicle.get("groups"));
        dto.add("wheelBasedSpeed", vehicle.get("speed"));
        dto.add("fuelLevel1", vehicle.get("fuel"));
        dto.add("gnssPosition", gnss(vehicle));
        JsonObject driver = byId(fleet.getAsJsonArray("drivers"), vehicle.get("driverId"));
        if (driver != null) {
            JsonObject loggedIn = new JsonObject(), activity = new JsonObject(), minutes = new JsonObject();
            loggedIn.addProperty("elreDorDriverId", driver.get("id").getAsString());
            loggedIn.add("firstName", driver.get("firstName"));
            loggedIn.add("lastName", driver.get("lastName"));
            activity.addProperty("workingState", NEW_STATES.get(driver.get("status").getAsString()));
            for (String time : new String[]{"resting", "waiting", "working", "driving"}) {
                minutes.add(time, driver.get(time));
            }
            activity.add("activitiesInMinutes", minutes);
            loggedIn.add("activity", activity);
            dto.add("loggedInDriver", loggedIn);
        }
        return dto;
    }

    private static JsonObject newDriver(JsonObject driver) {
        JsonObject dto = new JsonObject(), contact = new JsonObject(), activity = new JsonObject();
        dto.addProperty("elreDorDriverId", driver.get("id").getAsString());
        dto.add("firstName", driver.get("firstName"));
        dto.add("lastName", driver.get("lastName"));
        contact.add("phone", driver.get("mobilePhoneNumber"));
        contact.add("email", driver.get("email"));
        dto.add("contactInfo", contact);
        dto.add("driverGroups", driver.get("groups"));
        dto.add("remainingDriveTime", driver.get("remaining"));
        activity.addProperty("workingState", NEW_STATES.get(driver.get("status").getAsString()));
        activity.addProperty("createdDateTime", iso(today(driver.get("since").getAsInt())));
        activity.addProperty("elreDorVehicleId", driver.get("vehicleId").getAsString());
        dto.add("currentDriverActivity", activity);
        return dto;
    }

    // The old API's score names under the new API's.
    private static JsonObject scoreboard(JsonObject scores) {
        JsonObject board = new JsonObject(), dto = new JsonObject();
        String[][] names = {{"total", "totalScore"}, {"braking", "brakingScore"}, {"coasting", "coastingScore"}, {"anticipation", "anticipationScore"},
                {"engineAndGearUtilization", "optimalUseScore"}, {"withinEconomy", "fuelInEcoZoneScore"}, {"standstill", "standstillScore"}, {"idling", "engineIdleScore"}};
        for (String[] name : names) {
            dto.add(name[0], scores.get(name[1]));
        }
        board.add("scores", dto);
        board.add("avgFuelConsumptionPer100Km", scores.get("avgFuelConsumptionLiterPer100Km"));
        board.add("avgSpeedDrivingKmh", scores.get("avgSpeedDrivingInKmPerHour"));
        board.add("totalDistanceInKm", scores.get("totalDistanceInKm"));
        return board;
    }

    private static JsonObject gnss(JsonObject at) {
        JsonObject position = new JsonObject();
        position.add("latitude", at.get("lat"));
        position.add("longitude", at.get("lon"));
        position.add("heading", at.get("heading"));
        position.add("speed", at.get("speed"));
        position.addProperty("positionDateTime", iso(today(at.has("at") ? at.get("at").getAsInt() : at.get("since").getAsInt())));
        return position;
    }

    private static String iso(long millis) {
        return DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'Z'").withZone(ZoneOffset.UTC).format(Instant.ofEpochMilli(millis));
    }

    /** Whether the ISO time lies between from and to (both in the same format, either missing). */
    private static boolean within(String time, String from, String to) {
        return (from == null || time.compareTo(from) >= 0) && (to == null || time.compareTo(to) <= 0) && time.compareTo(iso(System.currentTimeMillis())) <= 0;
    }

    private Grant grant(HttpExchange exchange) {
        String auth = String.valueOf(exchange.getRequestHeaders().getFirst("Authorization"));
        Grant grant = accessTokens.get(auth.replaceFirst("^Bearer ", ""));
        return grant == null || grant.expiresAt < System.currentTimeMillis() ? null : grant;
    }

    // HERE matrix routing: for each start, the great-circle distance to the destination and the
    // time a truck takes at the data's average speed; starts beyond searchRange get no summary.
    private void matrix(HttpExchange exchange) throws IOException {
        // Unlike the HERE Routing API, which needs application credentials and a mode parameter,
        // this answers with no credentials checked and reads only destination, searchRange and the
        // start pairs.
        Map<String, String> query = query(exchange);
        double[] destination = point(query.get("destination"));
        String range = query.get("searchRange");
        JsonArray entries = new JsonArray();
        String raw = exchange.getRequestURI().getRawQuery();
        int index = 0;
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            if (!pair.startsWith("start=")) continue;
            double[] start = point(URLDecoder.decode(pair.substring(6), "UTF-8"));
            double metres = 6371000 * 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(Math.toRadians(destination[0] - start[0]) / 2), 2)
                    + Math.cos(Math.toRadians(start[0])) * Math.cos(Math.toRadians(destination[0])) * Math.pow(Math.sin(Math.toRadians(destination[1] - start[1]) / 2), 2)));
            JsonObject entry = new JsonObject();
            entry.addProperty("startIndex", index++);
            entry.addProperty("destinationIndex", 0);
            if (range == null || metres <= Double.parseDouble(range)) {
                JsonObject summary = new JsonObject();
                summary.addProperty("distance", Math.round(metres));
                summary.addProperty("travelTime", Math.round(metres / (data.get("truckSpeedKmPerHour").getAsDouble() / 3.6)));
                entry.add("summary", summary);
            }
            entries.add(entry);
        }
        JsonObject response = new JsonObject(), body = new JsonObject();
        response.add("matrixEntry", entries);
        body.add("response", response);
        send(exchange, 200, body.toString());
    }

    private static double[] point(String latLon) {
        String[] parts = latLon.split(",");
        return new double[]{Double.parseDouble(parts[0]), Double.parseDouble(parts[1])};
    }

    /** The epoch milliseconds of [minutes] after today's local midnight. */
    private static long today(int minutes) {
        return LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli() + minutes * 60000L;
    }

    private static JsonObject position(JsonObject at) {
        JsonObject position = new JsonObject();
        position.addProperty("timestampInGMT", today(at.has("at") ? at.get("at").getAsInt() : at.get("since").getAsInt()));
        position.add("latitude", at.get("lat"));
        position.add("longitude", at.get("lon"));
        position.add("heading", at.get("heading"));
        return position;
    }

    private static JsonObject byId(JsonArray items, JsonElement id) {
        for (JsonElement item : items) {
            if (id != null && item.getAsJsonObject().get("id").equals(id)) return item.getAsJsonObject();
        }
        return null;
    }

    private static Map<String, String> query(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) query.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return query;
    }

    private JsonObject user(String username) {
        for (JsonElement element : data.getAsJsonArray("users")) {
            JsonObject user = element.getAsJsonObject();
            if (user.get("username").getAsString().equals(username)) {
                return user;
            }
        }
        return null;
    }

    private static Map<String, String> form(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String pair : read(exchange.getRequestBody()).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return form;
    }

    private static String read(InputStream in) throws IOException {
        return new String(in.readAllBytes(), StandardCharsets.UTF_8);
    }

    private static void error(HttpExchange exchange, int code, String error) throws IOException {
        JsonObject body = new JsonObject();
        body.addProperty("error", error);
        body.addProperty("error_description", error.replace('_', ' '));
        send(exchange, code, body.toString());
    }

    private static void send(HttpExchange exchange, int code, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
