/*
 * Stand-in for the fleet back ends the app talks to (not the real servers): a small HTTP server on
 * 127.0.0.1 that answers from the users in stubs/server/fleet-data.json and from each request.
 * Run it with `java -cp target/classes server.FleetServer [port] [data file]`, or start it in
 * process with new FleetServer(port, dataFile).start().
 */
package server;

import com.google.gson.Gson;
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
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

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
