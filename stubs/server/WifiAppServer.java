// Small working replacement for the app's server, which can't be had: it answers the password
// look-up from the passwords shared with it and serves the speed-test download.
//   POST /open/getWifi    mac=BSSID                    -> {"data":[{"password":"..."}]} or {"data":[]}
//   POST /open/shareWifi  ssid=..&password=..&mac=..   -> stores the password for that BSSID
//   GET  any other path                                -> DOWNLOAD_BYTES bytes with a Content-Length
// Run: java -cp target/classes server.WifiAppServer [port]
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class WifiAppServer {

    static final int DOWNLOAD_BYTES = 4 * 1024 * 1024;
    private static final int CHUNK = 64 * 1024;

    private final Map<String, String> passwords = new ConcurrentHashMap<>();
    private final HttpServer server;

    public WifiAppServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/open/getWifi", exchange -> {
            String password = passwords.get(form(exchange).getOrDefault("mac", ""));
            send(exchange, "{\"data\":[" + (password == null ? "" : "{\"password\":" + quote(password) + "}") + "]}");
        });
        server.createContext("/open/shareWifi", exchange -> {
            Map<String, String> form = form(exchange);
            passwords.put(form.getOrDefault("mac", ""), form.getOrDefault("password", ""));
            send(exchange, "{\"code\":0}");
        });
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, DOWNLOAD_BYTES);
            try (OutputStream out = exchange.getResponseBody()) {
                byte[] chunk = new byte[CHUNK];
                for (int sent = 0; sent < DOWNLOAD_BYTES; sent += CHUNK) {
                    out.write(chunk);
                }
            }
        });
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private static Map<String, String> form(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    private static String quote(String text) {
        return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    private static void send(HttpExchange exchange, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        WifiAppServer server = new WifiAppServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Wi-Fi app server on http://127.0.0.1:" + server.getPort());
    }
}
