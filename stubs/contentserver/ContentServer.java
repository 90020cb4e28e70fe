/*
 * Stand-in for the app's content server, which can't be had: a small HTTP server on 127.0.0.1
 * that answers the requests QuoteRequestHelper builds (POST, form field "data" = JSON params with
 * "method_name") from the data files in contentserver/data, and serves their images.
 */
package contentserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Answers {"code","message","total_pages","data":[...]}. code "1" = done, "-1" = no package_name
 * (unauthorised), "-2" = unknown method or item. The kind of content is the data file whose "match"
 * words the method name holds; then:
 * get_sub_* → categories (of group image_quotes_cat_id if sent); *_view / *_download → count + 1,
 * answers the item; search_* → items whose text holds the query; *topview / *popular* → by views;
 * *top_download* → by downloads; *_on / *_off → by status; get_all_* → all; else items of the
 * category image_quotes_cat_id / text_quotes_cat_id. Lists come in pages of PAGE_SIZE from page 1.
 */
public class ContentServer {
    public static final int PAGE_SIZE = 10;

    private final HttpServer server;
    private final List<JsonObject> kinds = new ArrayList<>();

    private ContentServer(int port) throws IOException {
        for (JsonElement name : read("index.json").getAsJsonArray()) {
            kinds.add(read(name.getAsString() + ".json").getAsJsonObject());
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts the server on 127.0.0.1 (port 0 = a free port). */
    public static ContentServer start(int port) {
        try {
            return new ContentServer(port);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) {
        ContentServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Content server at " + s.baseUrl());
    }

    private static JsonElement read(String name) throws IOException {
        try (InputStream in = ContentServer.class.getResourceAsStream("data/" + name)) {
            if (in == null) throw new IOException("no data file " + name);
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8));
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if (path.startsWith("/images/")) {
                InputStream in = ContentServer.class.getResourceAsStream("data" + path);
                if (in == null) {
                    send(exchange, 404, "text/plain", new byte[0]);
                } else {
                    try (InputStream image = in) {
                        send(exchange, 200, "image/png", image.readAllBytes());
                    }
                }
                return;
            }
            String data = null;
            for (String field : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
                if (field.startsWith("data=")) data = URLDecoder.decode(field.substring(5), "UTF-8");
            }
            if (data == null) {
                send(exchange, 400, "text/plain", "form field data missing".getBytes(StandardCharsets.UTF_8));
                return;
            }
            send(exchange, 200, "application/json", answer(JsonParser.parseString(data).getAsJsonObject())
                    .toString().getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            send(exchange, 400, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static String param(JsonObject params, String key) {
        JsonElement value = params.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static JsonObject reply(String code, String message, List<JsonObject> data, int totalPages) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", code);
        reply.addProperty("message", message);
        reply.addProperty("total_pages", totalPages);
        JsonArray array = new JsonArray();
        data.forEach(array::add);
        reply.add("data", array);
        return reply;
    }

    private synchronized JsonObject answer(JsonObject params) {
        String method = param(params, "method_name");
        if (param(params, "package_name").isEmpty()) {
            return reply("-1", "Unauthorised access: no package_name", new ArrayList<>(), 0);
        }
        JsonObject kind = null;
        for (JsonObject k : kinds) {
            for (JsonElement word : k.getAsJsonArray("match")) {
                if (kind == null && method.contains(word.getAsString())) kind = k;
            }
        }
        if (kind == null) {
            return reply("-2", "Unknown method " + method, new ArrayList<>(), 0);
        }
        List<JsonObject> list = new ArrayList<>();
        if (method.startsWith("get_sub_")) {
            String group = param(params, "image_quotes_cat_id");
            for (JsonElement c : kind.getAsJsonArray("categories")) {
                JsonObject category = c.getAsJsonObject();
                if (group.isEmpty() || group.equals(param(category, "group"))) list.add(out(category));
            }
            return reply("1", list.size() + " categories", list, 1);
        }
        String lower = method.toLowerCase();
        if (lower.endsWith("_view") || lower.endsWith("_download")) {
            String counter = lower.endsWith("_view") ? "views" : "downloads";
            String id = param(params, counter.equals("views") ? "image_single_quotes_id" : "quotes_download_id");
            for (JsonElement i : kind.getAsJsonArray("items")) {
                JsonObject item = i.getAsJsonObject();
                if (id.equals(param(item, "id"))) {
                    item.addProperty(counter, item.get(counter).getAsInt() + 1);
                    list.add(out(item));
                    return reply("1", counter + " " + item.get(counter).getAsInt(), list, 1);
                }
            }
            return reply("-2", "No item " + id, list, 0);
        }
        String category = param(params, params.has("text_quotes_cat_id") ? "text_quotes_cat_id" : "image_quotes_cat_id");
        String query = param(params, method).toLowerCase();
        for (JsonElement i : kind.getAsJsonArray("items")) {
            JsonObject item = i.getAsJsonObject();
            boolean on = "on".equals(param(item, "status"));
            if (method.startsWith("search_") ? param(item, "text").toLowerCase().contains(query)
                    : method.endsWith("_on") ? on
                    : method.endsWith("_off") ? !on
                    : method.startsWith("get_all_") || method.contains("topview") || method.contains("top_download")
                    || method.contains("popular") || category.equals(param(item, "cat"))) {
                list.add(item);
            }
        }
        if (method.contains("topview") || method.contains("popular") || method.contains("top_download")) {
            String counter = method.contains("top_download") ? "downloads" : "views";
            list.sort(Comparator.comparingInt((JsonObject item) -> item.get(counter).getAsInt()).reversed());
        }
        int page = params.has("page") ? Math.max(1, params.get("page").getAsInt()) : 1;
        List<JsonObject> shown = new ArrayList<>();
        for (int n = (page - 1) * PAGE_SIZE; n < Math.min(list.size(), page * PAGE_SIZE); n++) {
            shown.add(out(list.get(n)));
        }
        return reply("1", shown.size() + " of " + list.size(), shown, (list.size() + PAGE_SIZE - 1) / PAGE_SIZE);
    }

    /** An entry as the app reads it: image file names become URLs, counts numeric strings. */
    private JsonObject out(JsonObject entry) {
        JsonObject out = new JsonObject();
        for (Map.Entry<String, JsonElement> field : entry.entrySet()) {
            String key = field.getKey();
            String value = field.getValue().getAsString();
            if (key.equals("image") || key.equals("preview")) {
                out.addProperty(key + "_url", baseUrl() + "images/" + value);
            } else if (key.equals("views") || key.equals("downloads")) {
                out.addProperty(key.equals("views") ? "view_count" : "download_count", value);
            } else {
                out.addProperty(key, value);
            }
        }
        return out;
    }
}
