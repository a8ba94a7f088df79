// Replacement for the app's backend (which cannot be had here): in-memory state, seeded from stubs/server/seed.json.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Each array of the seed file becomes a table of JSON rows; other values (e.g. "settings") stay
 * objects. Rows use the JSON names the app reads; keys starting with "_" are server-only and
 * {@link #view} leaves them out of answers. Handlers run one at a time (Backend locks on this class).
 */
public final class Store {
    static final Gson GSON = new Gson();
    /** Session token to user id. */
    static final Map<String, Integer> tokens = new HashMap<>();
    private static final Map<String, List<JsonObject>> tables = new HashMap<>();
    private static final Map<String, JsonObject> objects = new HashMap<>();

    private Store() {
    }

    static void load(String file) throws IOException {
        JsonObject seed = JsonParser.parseString(
                new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8)).getAsJsonObject();
        for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
            if (e.getValue().isJsonArray()) {
                List<JsonObject> rows = table(e.getKey());
                for (JsonElement row : e.getValue().getAsJsonArray()) {
                    rows.add(row.getAsJsonObject());
                }
            } else if (e.getValue().isJsonObject()) {
                objects.put(e.getKey(), e.getValue().getAsJsonObject());
            }
        }
        for (JsonObject t : table("tokens")) {
            tokens.put(t.get("token").getAsString(), t.get("userId").getAsInt());
        }
    }

    /** The rows of a table; an unknown table starts empty. */
    public static List<JsonObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    /** A non-array seed value, e.g. "settings". */
    static JsonObject object(String name) {
        return objects.computeIfAbsent(name, k -> new JsonObject());
    }

    /** The first row whose key equals the value (compared as text), or null. */
    public static JsonObject find(String table, String key, Object value) {
        for (JsonObject row : table(table)) {
            if (row.has(key) && !row.get(key).isJsonNull() && row.get(key).getAsString().equals(String.valueOf(value))) {
                return row;
            }
        }
        return null;
    }

    /** The rows whose key equals the value (compared as text). */
    static List<JsonObject> filter(String table, String key, Object value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : table(table)) {
            if (row.has(key) && !row.get(key).isJsonNull() && row.get(key).getAsString().equals(String.valueOf(value))) {
                out.add(row);
            }
        }
        return out;
    }

    /** A copy of the row for an answer: keys starting with "_" are server-only and left out. */
    static JsonObject view(JsonObject row) {
        JsonObject o = new JsonObject();
        for (Map.Entry<String, JsonElement> e : row.entrySet()) {
            if (!e.getKey().startsWith("_")) {
                o.add(e.getKey(), e.getValue().deepCopy());
            }
        }
        return o;
    }

    /** One more than the largest id in the table. */
    static int nextId(String table) {
        int max = 0;
        for (JsonObject row : table(table)) {
            max = Math.max(max, row.has("id") ? row.get("id").getAsInt() : 0);
        }
        return max + 1;
    }

    static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(millis));
    }

    static String now() {
        return time(System.currentTimeMillis());
    }

    /** A page of rows as {"last_page", "data"}; page counts from 1. */
    static JsonObject page(List<JsonObject> rows, int page, int size) {
        JsonObject o = new JsonObject();
        int last = Math.max(1, (rows.size() + size - 1) / size);
        o.addProperty("last_page", last);
        int from = Math.min(rows.size(), (Math.max(page, 1) - 1) * size);
        JsonArray data = new JsonArray();
        for (JsonObject row : rows.subList(from, Math.min(rows.size(), from + size))) {
            data.add(view(row));
        }
        o.add("data", data);
        return o;
    }
}
