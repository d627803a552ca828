// Stands in for the app's HTTP services at https://api.example and https://functions.example: a
// small JDK HttpServer on this machine. start() sets the system property standin.http.base, which
// points the code's fixed *.example hosts here. It refuses every licence, order and
// purchase-verify request (HTTP 403, a body without "status") and answers the barcode lookup
// (POST /lookupcode, form field code) from the table of barcodes it holds:
// {"status":true,"title":...} when the code is in it, else {"status":false}.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class StandInServer {
    public static final String BASE_PROPERTY = "standin.http.base";

    private final HttpServer server;
    private final Map<String, String> barcodes = new ConcurrentHashMap<>();

    private StandInServer(HttpServer server) {
        this.server = server;
        barcodes.put("4000000000006", "Whole milk 1 l");
        barcodes.put("4000000000013", "Wheat flour 1 kg");
        barcodes.put("4000000000020", "Brown eggs, 10 pack");
    }

    /** Starts on a free port of the loopback address and points standin.http.base at it. */
    public static StandInServer start() throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        final StandInServer s = new StandInServer(http);
        http.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                s.handle(exchange);
            }
        });
        http.start();
        System.setProperty(BASE_PROPERTY, s.baseUrl());
        return s;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** Adds a barcode to the lookup table. */
    public void putBarcode(String code, String title) {
        barcodes.put(code, title);
    }

    public void stop() {
        server.stop(0);
        if (baseUrl().equals(System.getProperty(BASE_PROPERTY))) {
            System.clearProperty(BASE_PROPERTY);
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> form = form(exchange);
        if (path.equals("/lookupcode") && exchange.getRequestMethod().equals("POST")) {
            String code = form.get("code");
            String title = code == null ? null : barcodes.get(code.trim());
            if (title == null) {
                send(exchange, 200, "{\"status\":false}");
            } else {
                send(exchange, 200, "{\"status\":true,\"title\":" + quote(title) + "}");
            }
        } else if (path.equals("/androidCheckUserOrder") || path.equals("/verifyPurchaseAndroid")) {
            // licence, order and purchase checks are never granted here
            send(exchange, 403, "refused");
        } else {
            send(exchange, 404, "not found");
        }
    }

    private static Map<String, String> form(HttpExchange exchange) throws IOException {
        Map<String, String> out = new HashMap<>();
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        try (InputStream in = exchange.getRequestBody()) {
            byte[] b = new byte[4096];
            int r;
            while ((r = in.read(b)) != -1) buf.write(b, 0, r);
        }
        String body = new String(buf.toByteArray(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            out.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
        return out;
    }

    private static void send(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type",
                body.startsWith("{") ? "application/json; charset=utf-8" : "text/plain; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String quote(String s) {
        StringBuilder sb = new StringBuilder("\"");
        for (char ch : s.toCharArray()) {
            if (ch == '"' || ch == '\\') sb.append('\\').append(ch);
            else if (ch < 0x20) sb.append(String.format("\\u%04x", (int) ch));
            else sb.append(ch);
        }
        return sb.append('"').toString();
    }
}
