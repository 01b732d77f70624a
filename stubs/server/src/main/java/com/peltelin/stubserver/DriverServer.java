/*
 * Stand-in driver server: a small HTTPS server on 127.0.0.1 that answers the app's /biz-api/v1/...
 * paths from what it is sent, keeping its state in memory. Each path is one entry of the route map,
 * so a new path is one route(...) call. Query, form, JSON and multipart params are all read into
 * one parameter map; every request is kept in received(). Answers are {errno, errmsg, data} JSON;
 * a missing required param answers 400, an unknown path 404, a Refused route 200 with its errno.
 * A file put up with serve(...) (a web page, an image) is answered as it is.
 */
package com.peltelin.stubserver;

import com.didi.sdk.tpush.client.PushClient;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.net.ssl.X509TrustManager;

import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;

public final class DriverServer implements Closeable {

    /** Answers one path: returns the answer's data, or throws BadRequest. */
    public interface Route {
        Object answer(Call call, DriverServer server);
    }

    /** What one request carried. */
    public static final class Call {
        public final String method;
        public final String path;
        public final Map<String, String> headers;
        public final Map<String, String> params;
        /** File parts: field name to file content. */
        public final Map<String, byte[]> files;
        public final String contentType;
        private final DriverServer server;

        Call(String method, String path, Map<String, String> headers, Map<String, String> params,
                Map<String, byte[]> files, String contentType, DriverServer server) {
            this.method = method;
            this.path = path;
            this.headers = headers;
            this.params = params;
            this.files = files;
            this.contentType = contentType;
            this.server = server;
        }

        public String require(String name) {
            String value = params.get(name);
            if (value == null) {
                throw new BadRequest("missing param " + name);
            }
            return value;
        }

        /** The driver the request is made for: the token common param, a ticket the server issued (else refused as dLogin refuses). */
        public String driver() {
            String ticket = require("token");
            if (server.phoneOf(ticket) == null) {
                throw new BadRequest("unknown ticket");
            }
            return ticket;
        }
    }

    public static final class BadRequest extends RuntimeException {
        public BadRequest(String message) {
            super(message);
        }
    }

    /** An answer whose one field stands beside errno and errmsg instead of under data (as NCarPoolOrderStateResponse reads it). */
    public static final class TopLevel {
        final String key;
        final Object value;

        public TopLevel(String key, Object value) {
            this.key = key;
            this.value = value;
        }
    }

    /** Thrown by a route to answer HTTP 200 with a nonzero errno, as the real server refuses a call. */
    public static final class Refused extends RuntimeException {
        public final int errno;

        public Refused(int errno, String message) {
            super(message);
            this.errno = errno;
        }
    }

    private static final Gson GSON = new Gson();

    private final HttpsServer server;
    private final HandshakeCertificates clientCertificates;
    private final Map<String, Route> routes = new ConcurrentHashMap<>();
    private final List<Call> received = new CopyOnWriteArrayList<>();
    /** Online status of each driver, by phone number. */
    private final Map<String, Integer> onlineStatus = new ConcurrentHashMap<>();
    /** The config values and the feature toggles that dGetConfig hands out. */
    private final Map<String, Object> config = new ConcurrentHashMap<>();
    private final Map<String, Object> toggles = new ConcurrentHashMap<>();

    private DriverServer() throws IOException {
        InetAddress loopback = InetAddress.getByName("127.0.0.1");
        HeldCertificate certificate = certificate(loopback);
        HandshakeCertificates serverCertificates = new HandshakeCertificates.Builder()
                .heldCertificate(certificate)
                .build();
        clientCertificates = new HandshakeCertificates.Builder()
                .addTrustedCertificate(certificate.certificate())
                .build();
        server = HttpsServer.create(new InetSocketAddress(loopback, 0), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(serverCertificates.sslContext()));
        server.createContext("/", this::handle);
        addDriverRoutes();
    }

    /**
     * One certificate for every server of the JVM: the app's HTTP client is built once, trusting
     * the certificate it first saw, so a fresh server (start()) must show the same one.
     */
    private static HeldCertificate certificate;

    private static synchronized HeldCertificate certificate(InetAddress loopback) {
        if (certificate == null) {
            certificate = new HeldCertificate.Builder()
                    .addSubjectAlternativeName(loopback.getHostAddress())
                    .addSubjectAlternativeName("localhost")
                    .build();
        }
        return certificate;
    }

    public static DriverServer start() throws IOException {
        DriverServer driverServer = new DriverServer();
        driverServer.server.start();
        return driverServer;
    }

    private static DriverServer shared;

    /** One server for a whole test run: the app's HTTP client keeps the certificate it first trusted. */
    public static synchronized DriverServer shared() throws IOException {
        if (shared == null) {
            shared = start();
        }
        return shared;
    }

    private void addDriverRoutes() {
        route("/biz-api/v1/driver/dSetOnlineStatus/index", (call, s) -> {
            int status = Integer.parseInt(call.require("online_status"));
            onlineStatus.put(phoneOf(call.driver()), status);
            return Collections.singletonMap("online_status", status);
        });
        route("/biz-api/v1/driver/dGetOnlineStatus/index", (call, s) -> {
            int status = onlineStatus.getOrDefault(phoneOf(call.driver()), 0);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("online_status", status);
            // The app's home page reads the flag as is_online.
            data.put("is_online", status);
            return data;
        });
        route("/biz-api/v1/driver/dGetConfig/index", (call, s) -> {
            Map<String, Object> values = new LinkedHashMap<>(config);
            values.put("utc", System.currentTimeMillis() / 1000);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("config", values);
            data.put("toggle", new LinkedHashMap<>(toggles));
            return data;
        });
        // Privacy agreements: the protocols not yet signed by the caller, and signing one.
        route("/biz-api/v1/driver/dGetAgreement/index", (call, s) -> {
            Map<String, String> sceneMap = new LinkedHashMap<>();
            Map<String, Map<String, Object>> docMap = new LinkedHashMap<>();
            Set<String> signed = signedDocs.getOrDefault(signer(call), Collections.emptySet());
            protocolScenes.forEach((scene, docId) -> {
                if (!signed.contains(docId)) {
                    sceneMap.put(scene, docId);
                    docMap.put(docId, protocols.get(docId));
                }

            });
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("scene_map", sceneMap);
            data.put("doc_map", docMap);
            return data;
        });
        route("/biz-api/v1/driver/dSignAgreement/index", (call, s) -> {
            String docId = call.require("doc_id");
            call.require("scene");
            signedDocs.computeIfAbsent(signer(call), k -> ConcurrentHashMap.newKeySet()).add(docId);
            return Collections.singletonMap("doc_id", docId);
        });
        // Sign-in: the companies a phone number drives for, and the driver data for a ticket.
        route("/passport/login/v5/getCompanyListByCell", (call, s) -> {
            Map<String, Object> driver = drivers.get(call.require("cell"));
            List<Object> companies = new ArrayList<>();
            if (driver != null) {
                Map<String, Object> company = new LinkedHashMap<>();
                company.put("company_id", driver.get("company_id"));
                company.put("company", driver.get("company"));
                companies.add(company);
            }
            return Collections.singletonMap("company_list", companies);
        });
        // The sign-in SDK's passport: a new ticket for a known driver's phone number.
        route("/passport/login/v5/signInByCell", (call, s) -> {
            String cell = call.require("cell");
            if (!drivers.containsKey(cell)) {
                throw new BadRequest("unknown cell");
            }
            String ticket = "ticket-" + UUID.randomUUID();
            tickets.put(ticket, cell);
            Map<String, Object> session = new LinkedHashMap<>();
            session.put("ticket", ticket);
            session.put("uid", String.valueOf(drivers.get(cell).getOrDefault("uid", cell)));
            return session;
        });
        route("/biz-api/v1/driver/dLogin/index", (call, s) -> {
            String phone = tickets.get(call.require("login_name"));
            if (phone == null) {
                throw new BadRequest("unknown ticket");
            }
            return drivers.get(phone);
        });
        TripEndRoutes.install(this);
        OrderCardRoutes.install(this);
        OrderRoutes.install(this);
        HomeRoutes.install(this);
        CardRoutes.install(this);
        PersonCenterRoutes.install(this);
        LocationRoutes.install(this);
        StationRoutes.install(this);
        StationTicketRoutes.install(this);
        UpgradeRoutes.install(this);
        SettingsRoutes.install(this);
        PoiRoutes.install(this);
        GreatWallRoutes.install(this);
        BroadcastRoutes.install(this);
        SafetyGodRoutes.install(this);
        ShareTrackRoutes.install(this);
        ToggleRoutes.install(this);
        // The push connection's end (the shared server's, once there is one): it accepts the
        // tickets this server issued and has not revoked.
        if (shared == null) {
            PushClient.getInstance().setServer(ticket -> phoneOf(ticket) != null);
        }
    }

    /** Drivers' data by phone number, and the phone number each issued ticket signs in. */
    private final Map<String, Map<String, Object>> drivers = new ConcurrentHashMap<>();
    private final Map<String, String> tickets = new ConcurrentHashMap<>();

    /** Adds a driver (the fields dLogin answers) under a phone number; returns a ticket for it. */
    public String addDriver(String phone, Map<String, Object> data) {
        drivers.put(phone, data);
        String ticket = "ticket-" + UUID.randomUUID();
        tickets.put(ticket, phone);
        return ticket;
    }

    /** Revokes a ticket, as a back office would, and closes its push connection, which then reconnects. */
    public void revoke(String ticket) {
        tickets.remove(ticket);
        PushClient.getInstance().drop(ticket);
    }

    /** The phone number of the driver a ticket signs in, or null for an unknown ticket. */
    public String phoneOf(String ticket) {
        return ticket == null ? null : tickets.get(ticket);
    }

    /** The data of the driver a ticket signs in, or null for an unknown ticket. */
    public Map<String, Object> driverOf(String ticket) {
        String phone = phoneOf(ticket);
        return phone == null ? null : drivers.get(phone);
    }

    /** The phone numbers of the drivers whose online status is 1 (online). */
    public Set<String> onlineDrivers() {
        Set<String> online = new java.util.HashSet<>();
        onlineStatus.forEach((driver, status) -> {
            if (status == 1) {
                online.add(driver);
            }
        });
        return online;
    }

    /** The config values dGetConfig hands out, to be changed in place. */
    public Map<String, Object> config() {
        return config;
    }

    /** The feature toggles dGetConfig hands out, to be changed in place. */
    public Map<String, Object> toggles() {
        return toggles;
    }

    /** Privacy protocols by doc_id, the doc_id shown for each scene, and the doc_ids each signer signed. */
    private final Map<String, Map<String, Object>> protocols = new ConcurrentHashMap<>();
    private final Map<String, String> protocolScenes = new ConcurrentHashMap<>();
    private final Map<String, Set<String>> signedDocs = new ConcurrentHashMap<>();

    /** Puts up a protocol (its doc_id key among its fields) to be signed in a scene. */
    public void addProtocol(String scene, Map<String, Object> protocol) {
        String docId = String.valueOf(protocol.get("doc_id"));
        protocols.put(docId, protocol);
        protocolScenes.put(scene, docId);
    }

    /** Whether the signer (a driver's token, "" for a device not signed in) signed the doc. */
    public boolean hasSigned(String signer, String docId) {
        return signedDocs.getOrDefault(signer, Collections.emptySet()).contains(docId);
    }

    private static String signer(Call call) {
        String token = call.params.get("token");
        return token == null ? "" : token;
    }

    /** The route answering a path, or null. */
    public Route routeOf(String path) {
        return routes.get(path);
    }

    public void route(String path, Route route) {
        routes.put(path, route);
    }

    /** Files answered as they are, by path: their content type and bytes. */
    private final Map<String, Map.Entry<String, byte[]>> files = new ConcurrentHashMap<>();

    /** Serves the bytes at the path with the content type; returns the file's URL. */
    public String serve(String path, String contentType, byte[] body) {
        files.put(path, new AbstractMap.SimpleImmutableEntry<>(contentType, body));
        return url() + path;
    }

    /** The base URL, e.g. https://127.0.0.1:1234. */
    public String url() {
        return "https://" + server.getAddress().getAddress().getHostAddress() + ":" + server.getAddress().getPort();
    }

    /** A trust manager that trusts this server's certificate. */
    public X509TrustManager trustManager() {
        return clientCertificates.trustManager();
    }

    public List<Call> received() {
        return received;
    }

    @Override
    public void close() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            Call call = read(exchange, this);
            received.add(call);
            Map.Entry<String, byte[]> file = files.get(call.path);
            if (file != null) {
                send(exchange, 200, file.getKey(), file.getValue());
                return;
            }
            Route route = routes.get(call.path);
            if (route == null) {
                answer(exchange, 404, 404, "no such path " + call.path, null);
                return;
            }
            Object data;
            try {
                data = route.answer(call, this);
            } catch (Refused e) {
                answer(exchange, 200, e.errno, e.getMessage(), null);
                return;
            } catch (BadRequest | NumberFormatException e) {
                answer(exchange, 400, 400, e.getMessage(), null);
                return;
            }
            answer(exchange, 200, 0, "ok", data);
        } catch (RuntimeException e) {
            answer(exchange, 500, 500, String.valueOf(e), null);
        }
    }

    private static void answer(HttpExchange exchange, int httpStatus, int errno, String errmsg, Object data)
            throws IOException {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("errno", errno);
        body.put("errmsg", errmsg);
        if (data instanceof TopLevel) {
            body.put(((TopLevel) data).key, ((TopLevel) data).value);
        } else {
            body.put("data", data);
        }
        send(exchange, httpStatus, "application/json; charset=utf-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int httpStatus, String contentType, byte[] bytes)
            throws IOException {
        exchange.getResponseHeaders().add("Content-Type", contentType);
        exchange.sendResponseHeaders(httpStatus, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Call read(HttpExchange exchange, DriverServer server) throws IOException {
        Map<String, String> headers = new LinkedHashMap<>();
        exchange.getRequestHeaders().forEach((k, v) -> headers.put(k.toLowerCase(), v.isEmpty() ? "" : v.get(0)));
        Map<String, String> params = new LinkedHashMap<>();
        Map<String, byte[]> files = new LinkedHashMap<>();
        parseForm(exchange.getRequestURI().getRawQuery(), params);
        String contentType = headers.getOrDefault("content-type", "");
        byte[] body = readAll(exchange.getRequestBody());
        if (contentType.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(body, StandardCharsets.UTF_8), params);
        } else if (contentType.startsWith("application/json") && body.length > 0) {
            JsonObject json = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : json.entrySet()) {
                JsonElement v = e.getValue();
                params.put(e.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.toString());
            }
        } else if (contentType.startsWith("multipart/form-data")) {
            parseMultipart(body, contentType.substring(contentType.indexOf("boundary=") + 9), params, files);
        }
        return new Call(exchange.getRequestMethod(), exchange.getRequestURI().getPath(), headers, params, files,
                contentType, server);
    }

    private static void parseForm(String form, Map<String, String> into) throws IOException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
    }

    private static void parseMultipart(byte[] body, String boundary, Map<String, String> params,
            Map<String, byte[]> files) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int headerEnd = part.indexOf("\r\n\r\n");
            if (headerEnd < 0) {
                continue;
            }
            String partHeaders = part.substring(0, headerEnd);
            String content = part.substring(headerEnd + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            String name = attribute(partHeaders, "name");
            if (name == null) {
                continue;
            }
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (attribute(partHeaders, "filename") != null) {
                files.put(name, bytes);
            } else {
                params.put(name, new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }

    private static String attribute(String partHeaders, String name) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + name + "=\"([^\"]*)\"").matcher(partHeaders);
        return m.find() ? m.group(1) : null;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
