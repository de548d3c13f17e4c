/* Stand-in backend (see Backend): group-buy deals and their categories (category/*). Deals are
 * filtered by category, sub-category, city, district and title, sorted by the requested field, and
 * given their distance from the requester's point when one is sent. */
package backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

class Groupon {
    static void register(final Backend b) {
        // the categories with their sub-categories
        b.on("category/getcategorylist.do", req -> b.data.list("grouponCategories"));
        // the deals
        b.on("category/getcomlist.do", req -> {
            List<JsonObject> out = new ArrayList<JsonObject>();
            double x = Shops.number(req.get("shopx")), y = Shops.number(req.get("shopy"));
            boolean located = !req.get("shopx").isEmpty() && !req.get("shopy").isEmpty();
            for (JsonObject deal : b.data.list("deals")) {
                if (!matches(deal, "catid", req.get("catid")) || !matches(deal, "subcatid", req.get("subcatid"))
                        || !matches(deal, "cityid", req.get("cityid")) || !matches(deal, "districtid", req.get("districtid"))
                        || !Data.str(deal, "title").contains(req.get("title"))) {
                    continue;
                }
                if (located) {
                    String[] lnglat = Data.str(deal, "lnglat").split(" ");
                    double d = Shops.metres(x, y, Shops.number(lnglat[0]), Shops.number(lnglat[1]));
                    deal.addProperty("dist", d);
                    deal.addProperty("distance", String.valueOf(Math.round(d)));
                }
                out.add(deal);
            }
            final String sort = req.get("sort");
            final boolean desc = !"false".equals(req.get("descOrder"));
            if (!sort.isEmpty()) {
                Collections.sort(out, new Comparator<JsonObject>() {
                    @Override
                    public int compare(JsonObject a, JsonObject c) {
                        int order = "publishtime".equals(sort) ? Data.str(a, sort).compareTo(Data.str(c, sort))
                                : Double.compare(Shops.number(Data.str(a, sort)), Shops.number(Data.str(c, sort)));
                        return desc ? -order : order;
                    }
                });
            }
            JsonObject data = new JsonObject();
            data.addProperty("total", String.valueOf(out.size()));
            data.add("rows", Backend.GSON.toJsonTree(Data.page(out, req.page("pageNo", 1), req.page("pageSize", 10))));
            return data;
        });
    }

    private static boolean matches(JsonObject deal, String field, String wanted) {
        return wanted.isEmpty() || wanted.equals(Data.str(deal, field));
    }
}
