// Stand-in for the app's server (the PHP pages under /web/hr/), which can't be had here.
// It answers each page the app calls from the request's values and the rows of stubs/data.txt;
// calls posted to postcall.php are kept while it runs.
// Start: java stubs/StubServer.java [port, default 8080] [data file, default stubs/data.txt]
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class StubServer {

    private final List<Map<String, String>> rows = new ArrayList<>();
    private final HttpServer http;

    public StubServer(int port, Path data) throws IOException {
        for (String line : Files.readAllLines(data)) {
            String[] fields = line.trim().split("\\s+");
            if (fields[0].isEmpty() || fields[0].startsWith("#")) continue;
            Map<String, String> row = new LinkedHashMap<>();
            row.put("table", fields[0]);
            for (int i = 1; i < fields.length; i++) {
                String[] pair = fields[i].split("=", 2);
                row.put(pair[0], pair[1]);
            }
            rows.add(row);
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/web/hr/", this::answer);
        http.start();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    private void answer(HttpExchange exchange) throws IOException {
        String page = exchange.getRequestURI().getPath().substring("/web/hr/".length());
        Map<String, List<String>> query = query(exchange.getRequestURI().getRawQuery());
        Map<String, List<String>> where = new HashMap<>();
        String table = "worker";
        switch (page) {
            case "login_mobile.php":
                table = "user";
                where.put("Mobile_no", values(query, "mobile_no"));
                break;
            case "getData.php":
            case "getvisitors.php":
                where.put("Category", values(query, "Category"));
                // fall through: both filter on the district too
            case "getdisst.php":
                where.put("Disst", values(query, "Disst"));
                break;
            case "getpostcall.php":
                table = "call";
                where.put("username", values(query, "username"));
                break;
            case "postcall.php":
                Map<String, String> call = new LinkedHashMap<>();
                call.put("table", "call");
                for (String column : new String[] {"username", "Worker_name", "Worker_mobile", "Not_connected"}) {
                    call.put(column, String.join(",", values(query, column)));
                }
                rows.add(call);
                send(exchange, 200, json(List.of(call)));
                return;
            default:
                send(exchange, 404, "no such page");
                return;
        }
        List<Map<String, String>> found = new ArrayList<>();
        for (Map<String, String> row : rows) {
            boolean matches = row.get("table").equals(table);
            for (Map.Entry<String, List<String>> condition : where.entrySet()) {
                matches = matches && condition.getValue().contains(row.get(condition.getKey()));
            }
            if (matches) found.add(row);
        }
        // getData.php answers an empty body when no worker matches
        send(exchange, 200, found.isEmpty() && page.equals("getData.php") ? "" : json(found));
    }

    // name=value pairs, decoded; "Disst[0]", "Disst[1]" all count as "Disst"
    private static Map<String, List<String>> query(String raw) {
        Map<String, List<String>> query = new HashMap<>();
        if (raw == null) return query;
        for (String pair : raw.split("&")) {
            String[] nameValue = pair.split("=", 2);
            String name = nameValue[0].replaceAll("\\[\\d*]$", "");
            String value = nameValue.length > 1 ? URLDecoder.decode(nameValue[1], StandardCharsets.UTF_8) : "";
            query.computeIfAbsent(name, k -> new ArrayList<>()).add(value.trim());
        }
        return query;
    }

    private static List<String> values(Map<String, List<String>> query, String name) {
        return query.getOrDefault(name, List.of());
    }

    private static String json(List<Map<String, String>> found) {
        StringBuilder out = new StringBuilder("[");
        for (Map<String, String> row : found) {
            out.append(out.length() > 1 ? ",{" : "{");
            String separator = "";
            for (Map.Entry<String, String> column : row.entrySet()) {
                if (column.getKey().equals("table")) continue;
                out.append(separator).append(quote(column.getKey())).append(':').append(quote(column.getValue()));
                separator = ",";
            }
            out.append('}');
        }
        return out.append(']').toString();
    }

    private static String quote(String text) {
        return '"' + text.replace("\\", "\\\\").replace("\"", "\\\"") + '"';
    }

    private static void send(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        StubServer server = new StubServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080,
                Paths.get(args.length > 1 ? args[1] : "stubs/data.txt"));
        System.out.println("Server stand-in at http://127.0.0.1:" + server.port() + "/web/hr/");
    }
}
