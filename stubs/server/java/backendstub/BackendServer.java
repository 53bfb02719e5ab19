/*
 * Stand-in for the app's backend server (the real one can't be had here). A small HTTP server on
 * loopback (the JDK's HttpServer) that answers the app's form POSTs under api/...json in the
 * JsonResult shape that com.library.http reads: {"code":10000,"message":"...","data":...}. Every
 * answer is computed from the request and an in-memory Store seeded from backend-data.json.
 * Tests and the start command run it inside their JVM: start() picks a free port and points the
 * app's setting (system property ontheway.host, read by utils.Constant) at it.
 */
package backendstub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

public class BackendServer {

    public static final int SUCCESS = 10000;
    /** the session is missing or unknown: the app logs out */
    public static final int TOKEN_EXPIRED = 11001;
    public static final int FAIL = 10001;

    /** One endpoint: returns the JsonResult's data, or throws ApiException. */
    public interface Route {
        Object handle(Call call);
    }

    /** One web page (.jhtml): returns its HTML; path carries "?" and the raw query when the URL has one. */
    public interface Page {
        String render(String path, Store store);
    }

    private static BackendServer running;

    private final HttpServer server;
    private final Store store;
    private final Map<String, Route> routes = new LinkedHashMap<>();
    private final Map<String, Page> pages = new LinkedHashMap<>();
    private final Gson gson = new GsonBuilder().serializeNulls().create();

    private BackendServer(Store store) throws IOException {
        this.store = store;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.setExecutor(Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        }));
        server.createContext("/", this::serve);
        LoginRoutes.register(this);
        UploadRoutes.register(this);
        Pages.register(this);
        MineRoutes.register(this);
        CarClubRoutes.register(this);
        CatalogRoutes.register(this);
        OrderRoutes.register(this);
        CarServiceRoutes.register(this);
        CommerceRoutes.register(this);
        GoodsRoutes.register(this);
    }

    /** Starts the server once per class loader and points ontheway.host at it. */
    public static synchronized BackendServer start() {
        if (running == null) {
            try {
                running = new BackendServer(Store.load());
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            running.server.start();
            System.setProperty("ontheway.host", running.host());
            log("listening on " + running.host());
        }
        return running;
    }

    public String host() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public Store store() {
        return store;
    }

    public void route(String path, Route route) {
        routes.put(path, route);
    }

    /** A page whose path starts with prefix. */
    public void page(String prefix, Page page) {
        pages.put(prefix, page);
    }

    static void log(String line) {
        System.out.println("[backend] " + line);
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if (path.startsWith("/qiniu/")) {
                UploadRoutes.serve(this, exchange);
                return;
            }
            for (Map.Entry<String, Page> page : pages.entrySet()) {
                if (path.startsWith(page.getKey())) {
                    String query = exchange.getRequestURI().getRawQuery();
                    String html = page.getValue().render(query == null ? path : path + "?" + query, store);
                    send(exchange, html == null ? 404 : 200, "text/html; charset=utf-8",
                            html == null ? "<html><body>404</body></html>" : html);
                    return;
                }
            }
            Route route = routes.get(path);
            if (route == null) {
                send(exchange, 404, "application/json", "{\"code\":404,\"message\":\"no such api: " + path + "\"}");
                return;
            }
            Call call = new Call(store, parseForm(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8)),
                    exchange.getRequestHeaders().getFirst("user_session"));
            Map<String, Object> result = new LinkedHashMap<>();
            try {
                Object data;
                synchronized (store) {
                    data = route.handle(call);
                }
                result.put("code", SUCCESS);
                result.put("message", "成功");
                result.put("data", data);
            } catch (ApiException e) {
                result.put("code", e.code);
                result.put("message", e.getMessage());
                result.put("data", null);
            }
            send(exchange, 200, "application/json; charset=utf-8", gson.toJson(result));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e));
        }
    }

    static void send(HttpExchange exchange, int status, String type, String body) throws IOException {
        send(exchange, status, type, body.getBytes(StandardCharsets.UTF_8));
    }

    static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        // no keep-alive: a pooled connection that the server drops when idle would stall the next call
        exchange.getResponseHeaders().set("Connection", "close");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    static Map<String, String> parseForm(String body) {
        Map<String, String> params = new LinkedHashMap<>();
        if (body == null || body.isEmpty()) {
            return params;
        }
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return params;
    }
}
