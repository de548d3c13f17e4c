/* Stand-in backend (see Backend): shops and their look-ups (query/*, seller/*). */
package backend;

import com.google.gson.JsonObject;

import java.util.List;

class Shops {
    static void register(final Backend b) {
    }

    static JsonObject byId(Backend b, String id) {
        List<JsonObject> found = b.data.where("shops", "id", id);
        return found.isEmpty() ? null : found.get(0);
    }
}
