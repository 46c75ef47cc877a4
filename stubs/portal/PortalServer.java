// Stand-in of the portal server (the real web API can't be had): a JDK HTTP server on 127.0.0.1 that
// answers the app's form POSTs from real state (PortalState), seeded from stubs/portal/seed.json.
package portal;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class PortalServer {

    public static final String V5 = "/ws/mobile/v5/";

    public interface Endpoint {
        JSONObject handle(Map<String, String> params) throws Exception;
    }

    /** Thrown by an endpoint to reply FAILED with this message. */
    public static class Failed extends RuntimeException {
        public Failed(String message) {
            super(message);
        }
    }

    private static PortalServer running;
    public final PortalState state;
    public final Map<String, Endpoint> routes = new HashMap<>();
    public final HttpServer http;

    /** Starts the server once per JVM and points the app at it (System property portal.url). */
    public static synchronized PortalServer start() {
        try {
            if (running == null) running = new PortalServer();
            return running;
        } catch (Exception e) {
            throw new IllegalStateException("portal stand-in did not start", e);
        }
    }

    public static PortalState state() {
        return start().state;
    }

    private PortalServer() throws Exception {
        state = new PortalState(new JSONObject(Files.readString(Path.of("stubs/portal/seed.json"))));
        AuthEndpoints.register(this);
        HomeEndpoints.register(this);
        DmrEndpoints.register(this);
        EkoEndpoints.register(this);
        RechargeEndpoints.register(this);
        UsersEndpoints.register(this);
        PayEndpoints.register(this);
        RequestsEndpoints.register(this);
        TransactionsEndpoints.register(this);
        ProfileEndpoints.register(this);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::serve);
        http.start();
        System.setProperty("portal.url", "http://127.0.0.1:" + http.getAddress().getPort());
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Endpoint endpoint = routes.get(path);
        int code = 200;
        String type = "application/json; charset=utf-8";
        byte[] body;
        if (endpoint != null) {
            Map<String, String> params = form(ex.getRequestURI().getRawQuery());
            params.putAll(form(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
            JSONObject json;
            try {
                synchronized (state) {
                    json = endpoint.handle(params);
                }
            } catch (Failed f) {
                json = reply("FAILED", f.getMessage());
            } catch (Exception e) {
                e.printStackTrace();
                json = reply("ERROR", e.toString());
                code = 500;
            }
            body = json.toString().getBytes(StandardCharsets.UTF_8);
        } else if (path.endsWith(".png")) {
            body = Files.readAllBytes(Path.of("stubs/portal/placeholder.png"));
            type = "image/png";
        } else {
            code = 404;
            body = ("No such endpoint: " + path).getBytes(StandardCharsets.UTF_8);
            type = "text/plain";
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        ex.getResponseBody().write(body);
        ex.close();
    }

    static Map<String, String> form(String encoded) {
        Map<String, String> m = new HashMap<>();
        if (encoded == null || encoded.isEmpty()) return m;
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            m.put(URLDecoder.decode(key, StandardCharsets.UTF_8), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return m;
    }

    /** A reply with statuscode and status (the message); endpoints add their data to it. */
    public static JSONObject reply(String statuscode, String status) {
        try {
            return new JSONObject().put("statuscode", statuscode).put("status", status);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
