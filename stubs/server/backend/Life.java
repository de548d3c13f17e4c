/* Stand-in backend (see Backend): the member's life services (lifeservice/*): the summary of the
 * gas, water, housing-fund and insurance accounts bound. */
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class Life {
    static void register(final Backend b) {
        // I1: what the member has bound, and the latest bill of each account (-1 nothing bound)
        b.on("lifeservice/toindex.do", req -> {
            String member = req.need("memberId");
            Map<String, Object> data = new LinkedHashMap<String, Object>();
            for (String service : new String[]{"gas", "water", "houseFun", "insurance"}) {
                List<Map<String, String>> bound = b.store.bindings(service, member);
                data.put(service + "BindState", bound.isEmpty() ? -1 : 0);
                data.put(service + "List", new ArrayList<Map<String, String>>(bound));
            }
            return data;
        });
    }
}
