/* Stand-in backend (see Backend): the reference data it answers look-ups from, read from
 * stubs/server/data.json (or the file named by the system property backend.data). */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

class Data {
    final JsonObject root;

    private Data(JsonObject root) {
        this.root = root;
    }

    static Data load() throws IOException {
        File file = new File(System.getProperty("backend.data", "stubs/server/data.json"));
        return new Data(JsonParser.parseString(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8))
                .getAsJsonObject());
    }

    /** The objects of the named list (deep copies, so answers never change the data). */
    List<JsonObject> list(String name) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        JsonArray array = root.getAsJsonArray(name);
        if (array != null) {
            for (JsonElement e : array) {
                out.add(e.getAsJsonObject().deepCopy());
            }
        }
        return out;
    }

    /** The objects of the named list whose field equals the value. */
    List<JsonObject> where(String name, String field, String value) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject o : list(name)) {
            if (value.equals(str(o, field))) {
                out.add(o);
            }
        }
        return out;
    }

    static String str(JsonObject o, String field) {
        JsonElement e = o.get(field);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** Page pageNo (1-based) of size items. */
    static <T> List<T> page(List<T> all, int pageNo, int size) {
        int from = Math.min((pageNo - 1) * size, all.size());
        return new ArrayList<T>(all.subList(from, Math.min(from + size, all.size())));
    }
}
