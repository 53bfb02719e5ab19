/*
 * Part of the backend stand-in (see BackendServer): the Qiniu upload token and the files that the
 * Qiniu stand-in uploads (POST /qiniu/upload?key=..&token=.., body = the file), served back at the
 * domain that getToken returns + the key (GET /qiniu/<key>).
 */
package backendstub;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URI;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Hands out upload tokens and keeps posted file bodies in memory by key, serving them back on GET;
 * unlike Qiniu's signed upload policies, these tokens are random strings that never expire.
 */
class UploadRoutes {

    private static final Map<String, byte[]> files = new HashMap<>();
    private static final Set<String> tokens = new HashSet<>();

    static void register(BackendServer server) {
        server.route("/api/common/qiniu/getToken.json", call -> {
            call.user();
            String token = call.store.newToken();
            synchronized (tokens) {
                tokens.add(token);
            }
            Map<String, Object> dto = new LinkedHashMap<>();
            dto.put("token", token);
            dto.put("domain", server.host() + "/qiniu/");
            return dto;
        });
    }

    static void serve(BackendServer server, HttpExchange exchange) throws IOException {
        URI uri = exchange.getRequestURI();
        if ("POST".equals(exchange.getRequestMethod()) && uri.getPath().equals("/qiniu/upload")) {
            Map<String, String> query = BackendServer.parseForm(uri.getRawQuery());
            String key = query.get("key");
            boolean known;
            synchronized (tokens) {
                known = tokens.contains(query.get("token"));
            }
            if (!known || key == null || key.isEmpty()) {
                BackendServer.send(exchange, 401, "application/json", "{\"error\":\"bad token or key\"}");
                return;
            }
            byte[] body = BackendServer.readAll(exchange.getRequestBody());
            synchronized (files) {
                files.put(key, body);
            }
            BackendServer.log("stored upload " + key + " (" + body.length + " bytes)");
            BackendServer.send(exchange, 200, "application/json",
                    "{\"key\":\"" + key.replace("\"", "") + "\",\"hash\":\"" + Integer.toHexString(java.util.Arrays.hashCode(body)) + "\"}");
            return;
        }
        byte[] file;
        synchronized (files) {
            file = files.get(uri.getPath().substring("/qiniu/".length()));
        }
        if (file == null) {
            BackendServer.send(exchange, 404, "text/plain", "not found");
        } else {
            BackendServer.send(exchange, 200, "application/octet-stream", file);
        }
    }
}
