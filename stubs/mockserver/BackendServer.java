// A stand-in for the app's backend (the *.example API hosts that the code names, which can't be had
// here): one small HTTP server on the loopback address (the JDK's com.sun.net.httpserver) that
// answers from a data folder given at its start. The system property backend.url (read by
// com.ss.android.common.util.NetworkUtils.filterUrl) points the app's hosts at it.
//
// The answer to a request for /a/b/c/ is the JSON object in DATA/a/b/c.json, with every string
// value "@kind..." replaced from DATA/kind.json (an array of items in the app's JSON shape):
//   "@kind"                 the items, filtered by the request's keyword (an item whose JSON text
//                           holds it) and paged by its max_cursor (or cursor, or offset) and count:
//                           the answer then gets has_more and the next max_cursor (or cursor);
//   "@kind?field=param"     the same, of the items whose field (dotted: author.uid) equals the
//                           request parameter param;
//   "@kind#field=param"     the one item whose field equals the request parameter param;
//                           several conditions are joined by & (field=param&other=param2); when
//                           no item matches, the answer is the error {"status_code":404, ...};
//                           alternatives are joined by | (uid=user_id|sec_uid=sec_user_id);
// A string value "=param" is replaced by the request parameter param (a number when it is one).
// Nested in objects and arrays (also in the items put in), "=param" and "@kind#..." are replaced too.
// The parameter session_user_id names the signed-in user (Session), who also pays for gift sends.
// Parameters come from the query and from a form body. A POST with no file answers success, but
// a payment's POST with no data is refused (PaymentRule); any other request with no file answers 404.
// A GET of a path that names a file of the data folder (DATA/effects/9105.zip) gets its bytes (PlainFile).
package mockserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

public final class BackendServer {
    private final HttpServer server;
    private final File data;

    private BackendServer(File data) throws IOException {
        this.data = data;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts a server on a free loopback port that answers from the data folder. */
    public static BackendServer start(File data) throws IOException {
        return new BackendServer(data);
    }

    /** The server's address, for the backend.url property. */
    public String address() {
        return "http://" + InetAddress.getLoopbackAddress().getHostName() + ":" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        JsonElement answer;
        boolean post = "POST".equals(exchange.getRequestMethod());
        String path = exchange.getRequestURI().getPath().replaceAll("^/+|/+$", "");
        if (PlainFile.answer(exchange, data, path)) return;
        try {
            Map<String, String> params = new LinkedHashMap<>();
            parse(exchange.getRequestURI().getRawQuery(), params);
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (post && type != null && type.startsWith("application/x-www-form-urlencoded")) {
                parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), params);
            }
            Session.fill(path, params);
            File file = new File(data, path + ".json");
            JsonElement history = LvHistory.answer(data, path, params);
            if (history != null) {
                answer = history;
            } else if (!path.isEmpty() && !path.contains("..") && file.isFile()) {
                answer = resolve(read(file), params);
                if (MessageFeed.answer(exchange, path, answer)) return;
            } else if (post) {
                answer = JsonParser.parseString("{\"status_code\":0}");
            } else {
                status = 404;
                answer = JsonParser.parseString("{\"status_code\":404,\"status_msg\":\"no data\"}");
            }
            if (post) answer = PaymentRule.answer(path, answer);
            answer = Session.answer(data, path, params, answer);
        } catch (Session.NotSignedIn e) {
            answer = Session.notSignedIn();
        } catch (NoItem e) {
            answer = JsonParser.parseString("{\"status_code\":404,\"status_msg\":\"no such item\",\"data\":{\"message\":\"no such item\",\"prompts\":\"no such item\"}}");
            if (post) answer = PaymentRule.unlisted(path, answer);
        } catch (RuntimeException e) {
            status = 500;
            answer = new JsonPrimitive(String.valueOf(e));
        }
        send(exchange, status, "application/json; charset=UTF-8", answer.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** Answers the request with body, of the content type given. */
    static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** The JSON of a data file. */
    static JsonElement read(File file) throws IOException {
        return JsonParser.parseString(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
    }

    private static void parse(String text, Map<String, String> params) {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            params.put(name, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    /** Replaces the "@kind..." and "=param" strings of an answer file; pages the first list. */
    private JsonElement resolve(JsonElement template, Map<String, String> params) throws IOException {
        if (!template.isJsonObject()) return template;
        JsonObject answer = template.getAsJsonObject();
        for (String key : answer.keySet().toArray(new String[0])) {
            JsonElement value = answer.get(key);
            if (value.isJsonPrimitive() && value.getAsString().startsWith("@")) {
                answer.add(key, nested(items(value.getAsString().substring(1), params, answer), params));
            } else {
                answer.add(key, nested(value, params));
            }
        }
        if (!answer.has("status_code")) answer.addProperty("status_code", 0);
        return answer;
    }

    /** The value with its "=param" and "@kind#..." strings replaced, in its objects and arrays too. */
    private JsonElement nested(JsonElement value, Map<String, String> params) throws IOException {
        if (value.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : value.getAsJsonObject().entrySet()) entry.setValue(nested(entry.getValue(), params));
        } else if (value.isJsonArray()) {
            JsonArray array = value.getAsJsonArray();
            for (int i = 0; i < array.size(); i++) array.set(i, nested(array.get(i), params));
        } else if (value.isJsonPrimitive() && value.getAsJsonPrimitive().isString()) {
            String text = value.getAsString();
            if (text.startsWith("=")) return NestedParams.given(text.substring(1), params);
            if (text.startsWith("@") && text.contains("#")) return nested(items(text.substring(1), params, null), params);
        }
        return value;
    }

    private JsonElement items(String reference, Map<String, String> params, JsonObject answer) throws IOException {
        String[] parts = reference.split("[?#]", 2);
        JsonArray all = read(new File(data, parts[0] + ".json")).getAsJsonArray();
        String[] conditions = parts.length > 1 ? parts[1].split("&") : new String[0];
        if (reference.contains("#")) {
            for (String alternative : parts[1].split("\\|")) {
                for (JsonElement item : all) {
                    if (matches(item, alternative.split("&"), params)) return item;
                }
            }
            throw new NoItem();
        }
        String keyword = params.get("keyword");
        JsonArray chosen = new JsonArray();
        for (JsonElement item : all) {
            if (!matches(item, conditions, params)) continue;
            if (keyword != null && !item.toString().toLowerCase(Locale.ROOT).contains(keyword.toLowerCase(Locale.ROOT))) continue;
            chosen.add(item);
        }
        String cursorName = params.containsKey("max_cursor") ? "max_cursor" : "cursor";
        String cursor = params.containsKey(cursorName) ? params.get(cursorName) : params.get("offset");
        int from = (int) Math.min(number(cursor, 0), chosen.size());
        int to = (int) Math.min(from + number(params.get("count"), 20), chosen.size());
        JsonArray page = new JsonArray();
        for (int i = from; i < to; i++) page.add(chosen.get(i));
        boolean more = to < chosen.size();
        JsonElement hasMore = answer.get("has_more");
        if (hasMore != null && hasMore.isJsonPrimitive() && hasMore.getAsJsonPrimitive().isBoolean()) {
            answer.addProperty("has_more", more);
        } else {
            answer.addProperty("has_more", more ? 1 : 0);
        }
        answer.addProperty(cursorName, to);
        return page;
    }

    /** Whether each field=param condition holds: the item's field equals the request parameter. */
    private static boolean matches(JsonElement item, String[] conditions, Map<String, String> params) {
        for (String condition : conditions) {
            String[] match = condition.split("=", 2);
            String wanted = params.get(match[1]);
            if (wanted == null && match[1].equals(Session.USER)) throw new Session.NotSignedIn();
            if (wanted == null || !wanted.equals(field(item, match[0]))) return false;
        }
        return true;
    }

    /** The item's value at a dotted field path, as a string; null when it has none. */
    private static String field(JsonElement item, String path) {
        JsonElement value = item;
        for (String name : path.split("\\.")) {
            if (value == null || !value.isJsonObject()) return null;
            value = value.getAsJsonObject().get(name);
        }
        return value != null && value.isJsonPrimitive() ? value.getAsString() : null;
    }

    /** An "@kind#..." reference that finds no item: the whole answer is the error answer. */
    private static final class NoItem extends RuntimeException {
    }

    private static long number(String text, long fallback) {
        try {
            return text == null ? fallback : Long.parseLong(text);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
