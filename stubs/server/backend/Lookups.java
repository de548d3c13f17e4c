/* Stand-in backend (see Backend): government guides (guide/*), the convenience look-ups
 * (other/mobile.do, idsearch.do, oilprice.do) and the city's buses (tourism*). A mobile number is
 * placed by its 7-digit segment and its carrier by its first three digits; an ID number gives its
 * region (the longest known prefix of its first six digits), birthday (digits 7-14) and sex (digit
 * 17, odd for men). */
package backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

class Lookups {
    static void register(final Backend b) {
        // the personal and the company guide categories
        b.on("guide/toquerypersontype.do", req -> b.data.where("guideTypes", "workObject", "0"));
        b.on("guide/tocompanypersontype.do", req -> b.data.where("guideTypes", "workObject", "1"));
        // the city's guides of a category, ten a page
        b.on("guide/toquerybyCondition.do", req -> {
            String object = req.need("workObject");
            String type = "0".equals(object) ? req.get("personServ.id") : req.get("companyServ.id");
            List<JsonObject> out = new ArrayList<JsonObject>();
            for (JsonObject g : b.data.where("guides", "workObject", object)) {
                if ((type.isEmpty() || Data.str(g, "typeId").equals(type)) && Data.str(g, "areaNo").equals(req.get("areaNo"))) {
                    out.add(g);
                }
            }
            List<JsonObject> page = Data.page(out, req.page("pageNo", 1), 10);
            if (page.isEmpty()) {
                throw new Backend.Fail("06001", "没有相关办事指南");
            }
            return page;
        });
        // where a mobile number belongs and its carrier
        b.on("other/mobile.do", req -> {
            String num = req.need("num");
            List<JsonObject> segment = num.length() == 11 ? b.data.where("mobileSegments", "segment", num.substring(0, 7))
                    : new ArrayList<JsonObject>();
            JsonObject out = new JsonObject();
            for (JsonObject carrier : b.data.list("mobileCarriers")) {
                if (num.length() == 11 && (" " + Data.str(carrier, "prefixes") + " ").contains(" " + num.substring(0, 3) + " ")) {
                    out.add("name", carrier.get("name"));
                }
            }
            if (segment.isEmpty() || !out.has("name")) {
                throw new Backend.Fail("06001", "未查询到该号码的信息");
            }
            out.add("prov", segment.get(0).get("prov"));
            out.add("city", segment.get(0).get("city"));
            return out;
        });
        // an ID number's region, birthday and sex
        b.on("other/idsearch.do", req -> {
            String id = req.need("id");
            if (!id.matches("\\d{17}[\\dXx]")) {
                throw new Backend.Fail("06001", "身份证号有误");
            }
            String address = null;
            for (int len = 6; len >= 2 && address == null; len -= 2) {
                List<JsonObject> region = b.data.where("idRegions", "code", id.substring(0, len));
                address = region.isEmpty() ? null : Data.str(region.get(0), "address");
            }
            if (address == null) {
                throw new Backend.Fail("06001", "未查询到该身份证号的信息");
            }
            JsonObject out = new JsonObject();
            out.addProperty("address", address);
            out.addProperty("birthday", id.substring(6, 10) + "-" + id.substring(10, 12) + "-" + id.substring(12, 14));
            out.addProperty("sex", (id.charAt(16) - '0') % 2 == 1 ? "M" : "F");
            return out;
        });
        // today's fuel prices of the province the app serves
        b.on("other/oilprice.do", req -> b.data.where("oilPrices", "prov", "河南").get(0));
        // the city's bus timetables and sightseeing buses, paged
        b.on("tourismcitybus/tosearchcitybus.do", req -> Data.page(b.data.where("cityBuses", "city", req.get("city")),
                req.page("pageNo", 1), req.page("pageSize", 10)));
        b.on("tourismbus/tosearchbus.do", req -> Data.page(b.data.where("sightseeingBuses", "city", req.get("city")),
                req.page("pageNo", 1), req.page("pageSize", 10)));
    }
}
