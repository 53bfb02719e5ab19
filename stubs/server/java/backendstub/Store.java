/*
 * Part of the backend stand-in (see BackendServer): the in-memory store. Its tables are lists of
 * rows (maps), seeded from the data file backend-data.json on the class path; every endpoint reads
 * and changes them, so a change shows on the next read.
 */
package backendstub;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Store {

    private final Map<String, List<Map<String, Object>>> tables;
    private final Map<String, String> sessions = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private int nextId = 1000;

    private Store(Map<String, List<Map<String, Object>>> tables) {
        this.tables = tables;
    }

    static Store load() throws IOException {
        Store store = new Store(new LinkedHashMap<>());
        store.seed("backend-data.json");
        return store;
    }

    /** Adds the rows of a data file on the class path (a JSON object of tables) to the store. */
    public void seed(String resource) throws IOException {
        try (InputStream in = Store.class.getClassLoader().getResourceAsStream(resource)) {
            if (in == null) {
                throw new IOException(resource + " is not on the class path");
            }
            Map<String, List<Map<String, Object>>> rows = new Gson().fromJson(
                    new InputStreamReader(in, StandardCharsets.UTF_8),
                    new TypeToken<LinkedHashMap<String, List<LinkedHashMap<String, Object>>>>() {
                    }.getType());
            rows.forEach((name, list) -> table(name).addAll(list));
        }
    }

    public List<Map<String, Object>> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    /** The first row of the table whose field equals value, or null. */
    public Map<String, Object> find(String table, String field, Object value) {
        for (Map<String, Object> row : table(table)) {
            if (value != null && String.valueOf(value).equals(String.valueOf(row.get(field)))) {
                return row;
            }
        }
        return null;
    }

    /** Adds the row with a new "id" and returns it. */
    public Map<String, Object> insert(String table, Map<String, Object> row) {
        row.put("id", String.valueOf(nextId++));
        table(table).add(row);
        return row;
    }

    public String newToken() {
        return Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
    }

    /** Starts a session for the user and returns its token. */
    public String openSession(Map<String, Object> user) {
        String token = newToken();
        sessions.put(token, String.valueOf(user.get("id")));
        return token;
    }

    public Map<String, Object> userBySession(String token) {
        String userId = token == null ? null : sessions.get(token);
        return userId == null ? null : find("users", "id", userId);
    }

    /** A fresh 6-digit SMS code for the phone, written to the server's log. */
    public String sendSms(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, code);
        BackendServer.log("SMS code for " + phone + ": " + code);
        return code;
    }

    /** The code last sent to the phone, as the server's log shows it. */
    public String lastSms(String phone) {
        return smsCodes.get(phone);
    }

    /** Checks the code sent to the phone; a code is good for one use. */
    public void checkSms(String phone, String code) {
        if (code == null || !code.equals(smsCodes.get(phone))) {
            throw new ApiException("验证码错误");
        }
        smsCodes.remove(phone);
    }
}
