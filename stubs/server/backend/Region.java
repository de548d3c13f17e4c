/* Stand-in backend (see Backend): regions, config and version (main/*, version/*). */
package backend;

import com.google.gson.JsonObject;

import java.util.List;

class Region {
    static void register(final Backend b) {
        // B1: the cities
        b.on("main/getarea.do", req -> b.data.list("cities"));
    }
}
