package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the SickSense survey API that the app reaches at https://api.survey.example (that
 * server cannot be had here). Serves on 127.0.0.1 only, keeps users and reports in memory:
 * POST /users/ registers a user and issues its ids and access token, POST /users/{id}/?accessToken=
 * updates the user that the token belongs to, POST /reports/?accessToken= stores a report.
 * Replies are JSON wrapped in {"response": ...}; refusals carry {"error": ...} with the HTTP status.
 * Run on its own with {@code java stubs/server/SickSenseServer.java [port]}; tests and the run
 * launcher call {@link #start(int)}. The app is pointed at it with -Ddoctorme.api.base_url=URL.
 */
public class SickSenseServer {

    private static final List<String> REPORT_KEYS =
            Arrays.asList("platform", "isFine", "animalContact", "startedAt", "createdAt");

    private final HttpServer http;
    private final Map<Long, Map<String, Object>> users = new LinkedHashMap<>();
    private final List<Map<String, Object>> reports = new ArrayList<>();

    private SickSenseServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
    }

    /** Starts a server on the given port, or on a free one for 0. */
    public static SickSenseServer start(int port) throws IOException {
        SickSenseServer server = new SickSenseServer(port);
        server.http.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        SickSenseServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("SickSense stand-in at " + server.getBaseUrl());
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    public synchronized Map<String, Object> getUser(long id) {
        return users.get(id);
    }

    public synchronized List<Map<String, Object>> getReports() {
        return new ArrayList<>(reports);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        Object reply;
        try {
            String path = exchange.getRequestURI().getPath();
            String token = query(exchange.getRequestURI().getRawQuery(), "accessToken");
            if (!exchange.getRequestMethod().equals("POST")) {
                throw new Refusal(405, "only POST is served");
            }
            Object body = new Json(new String(exchange.getRequestBody().readAllBytes(),
                    StandardCharsets.UTF_8)).read();
            if (!(body instanceof Map)) {
                throw new Refusal(400, "the body must be a JSON object");
            }
            @SuppressWarnings("unchecked")
            Map<String, Object> fields = (Map<String, Object>) body;
            if (path.equals("/users/")) {
                reply = userReply(register(fields));
            } else if (path.matches("/users/\\d+/")) {
                reply = userReply(update(Long.parseLong(path.split("/")[2]), token, fields));
            } else if (path.equals("/reports/")) {
                reply = addReport(token, fields);
            } else {
                throw new Refusal(404, "no such endpoint");
            }
            reply = Map.of("response", reply);
        } catch (Refusal refusal) {
            status = refusal.status;
            reply = Map.of("error", refusal.getMessage());
        } catch (RuntimeException badJson) {
            status = 400;
            reply = Map.of("error", "malformed request: " + badJson.getMessage());
        }
        byte[] bytes = Json.write(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** A new email gets a new account; the same email and password give the account back. */
    private Map<String, Object> register(Map<String, Object> fields) throws Refusal {
        require(fields, Arrays.asList("email", "password", "platform"));
        for (Map<String, Object> user : users.values()) {
            if (user.get("email").equals(fields.get("email"))) {
                if (!user.get("password").equals(fields.get("password"))) {
                    throw new Refusal(409, "this email is registered with another password");
                }
                return user;
            }
        }
        long id = users.size() + 1;
        Map<String, Object> user = new LinkedHashMap<>(fields);
        user.put("id", id);
        user.put("sicksenseId", 10000 + id);
        user.put("isVerified", false);
        user.put("accessToken", UUID.randomUUID().toString().replace("-", ""));
        users.put(id, user);
        return user;
    }

    private Map<String, Object> update(long id, String token, Map<String, Object> fields) throws Refusal {
        Map<String, Object> user = owner(token);
        if (!user.get("id").equals(id)) {
            throw new Refusal(403, "the access token is not of user " + id);
        }
        user.putAll(fields);
        return user;
    }

    private Map<String, Object> addReport(String token, Map<String, Object> fields) throws Refusal {
        Map<String, Object> user = owner(token);
        require(fields, REPORT_KEYS);
        Map<String, Object> report = new LinkedHashMap<>(fields);
        report.put("id", (long) reports.size() + 1);
        report.put("sicksenseId", user.get("sicksenseId"));
        reports.add(report);
        Map<String, Object> reply = new LinkedHashMap<>();
        for (String key : Arrays.asList("id", "isFine", "animalContact", "moreInfo", "startedAt", "symptoms", "sicksenseId")) {
            if (report.containsKey(key)) {
                reply.put(key, report.get(key));
            }
        }
        return reply;
    }

    private Map<String, Object> owner(String token) throws Refusal {
        for (Map<String, Object> user : users.values()) {
            if (user.get("accessToken").equals(token)) {
                return user;
            }
        }
        throw new Refusal(401, "unknown access token");
    }

    /** The account as the app reads it: never the address (the app's model cannot take one). */
    private static Map<String, Object> userReply(Map<String, Object> user) {
        Map<String, Object> reply = new LinkedHashMap<>();
        for (String key : Arrays.asList("id", "email", "isVerified", "accessToken", "sicksenseId", "platform", "gender", "birthYear")) {
            if (user.containsKey(key)) {
                reply.put(key, user.get(key));
            }
        }
        return reply;
    }

    private static void require(Map<String, Object> fields, List<String> keys) throws Refusal {
        for (String key : keys) {
            if (fields.get(key) == null) {
                throw new Refusal(400, "missing " + key);
            }
        }
    }

    private static String query(String rawQuery, String name) {
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                if (pair.startsWith(name + "=")) {
                    return URLDecoder.decode(pair.substring(name.length() + 1), StandardCharsets.UTF_8);
                }
            }
        }
        return null;
    }

    private static class Refusal extends Exception {
        final int status;

        Refusal(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    /** Just enough JSON: objects, arrays, strings, numbers, true, false and null. */
    static class Json {
        private final String text;
        private int at;

        Json(String text) {
            this.text = text;
        }

        Object read() {
            Object value = value();
            if (skip() < text.length()) {
                throw new IllegalArgumentException("text after the value at " + at);
            }
            return value;
        }

        private int skip() {
            while (at < text.length() && Character.isWhitespace(text.charAt(at))) {
                at++;
            }
            return at;
        }

        private boolean next(char c) {
            if (skip() < text.length() && text.charAt(at) == c) {
                at++;
                return true;
            }
            return false;
        }

        private void expect(char c) {
            if (!next(c)) {
                throw new IllegalArgumentException("'" + c + "' expected at " + at);
            }
        }

        private Object value() {
            if (next('{')) {
                Map<String, Object> map = new LinkedHashMap<>();
                if (!next('}')) {
                    do {
                        skip();
                        String key = string();
                        expect(':');
                        map.put(key, value());
                    } while (next(','));
                    expect('}');
                }
                return map;
            }
            if (next('[')) {
                List<Object> list = new ArrayList<>();
                if (!next(']')) {
                    do {
                        list.add(value());
                    } while (next(','));
                    expect(']');
                }
                return list;
            }
            if (skip() < text.length() && text.charAt(at) == '"') {
                return string();
            }
            for (String word : Arrays.asList("true", "false", "null")) {
                if (text.startsWith(word, at)) {
                    at += word.length();
                    return word.equals("null") ? null : Boolean.valueOf(word);
                }
            }
            int start = at;
            while (at < text.length() && "+-0123456789.eE".indexOf(text.charAt(at)) >= 0) {
                at++;
            }
            String number = text.substring(start, at);
            if (number.isEmpty()) {
                throw new IllegalArgumentException("value expected at " + at);
            }
            return number.matches("-?\\d+") ? (Object) Long.valueOf(number) : (Object) Double.valueOf(number);
        }

        private String string() {
            expect('"');
            StringBuilder out = new StringBuilder();
            while (text.charAt(at) != '"') {
                char c = text.charAt(at++);
                if (c == '\\') {
                    c = text.charAt(at++);
                    int i = "bfnrt".indexOf(c);
                    if (c == 'u') {
                        c = (char) Integer.parseInt(text.substring(at, at + 4), 16);
                        at += 4;
                    } else if (i >= 0) {
                        c = "\b\f\n\r\t".charAt(i);
                    }
                }
                out.append(c);
            }
            at++;
            return out.toString();
        }

        static String write(Object value) {
            if (value instanceof Map) {
                StringBuilder out = new StringBuilder("{");
                for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                    out.append(out.length() > 1 ? "," : "").append(write(entry.getKey().toString()))
                            .append(':').append(write(entry.getValue()));
                }
                return out.append('}').toString();
            }
            if (value instanceof List) {
                StringBuilder out = new StringBuilder("[");
                for (Object item : (List<?>) value) {
                    out.append(out.length() > 1 ? "," : "").append(write(item));
                }
                return out.append(']').toString();
            }
            if (value instanceof String) {
                StringBuilder out = new StringBuilder("\"");
                for (char c : ((String) value).toCharArray()) {
                    out.append(c == '"' || c == '\\' ? "\\" + c : c < 0x20 ? String.format("\\u%04x", (int) c) : String.valueOf(c));
                }
                return out.append('"').toString();
            }
            return String.valueOf(value);
        }
    }
}
