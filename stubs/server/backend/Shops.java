/* Stand-in backend (see Backend): shops, shop types, hotlines and merchants' submissions (query/*,
 * seller/saveAuthentication.do). Searches filter the shops of the data file by the request's
 * keyword, types, area, rank, tag or position, then sort and page them. */
package backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class Shops {
    static final double NEARBY_METRES = 5000;

    static void register(final Backend b) {
        final Store s = b.store;
        // search shops (keyword, types, area, hot/black rank, custom tag, or near a point)
        b.on("query/searchShopInfo.do", req -> {
            List<JsonObject> out = new ArrayList<JsonObject>();
            String word = req.get("queryWord"), father = req.get("shopTypeFather"), type = req.get("shopType");
            String area = req.get("areaId"), rank = req.get("rankType"), tag = req.get("shopTag");
            final boolean nearby = !req.get("shopx").isEmpty() || !req.get("shopy").isEmpty();
            double x = number(req.get("shopx")), y = number(req.get("shopy"));
            for (JsonObject shop : b.data.list("shops")) {
                String shopType = Data.str(shop, "shopType");
                if (!word.isEmpty() && !Data.str(shop, "shopName").contains(word) && !Data.str(shop, "shopAddress").contains(word)) {
                    continue;
                }
                if (!father.isEmpty() && !shopType.startsWith(father.substring(0, 2))) {
                    continue;
                }
                if (!type.isEmpty() && !shopType.equals(type) && !(type.endsWith("000000") && shopType.startsWith(type.substring(0, 2)))) {
                    continue;
                }
                if (!area.isEmpty() && !(Data.str(shop, "areaId") + "-").startsWith(area + "-")) {
                    continue;
                }
                if (!rank.isEmpty() && !rank.equals(Data.str(shop, "rankType"))) {
                    continue;
                }
                if (!tag.isEmpty() && !("," + Data.str(shop, "shopTag") + ",").contains("," + tag + ",")) {
                    continue;
                }
                if (nearby) {
                    double d = metres(x, y, number(Data.str(shop, "shopX")), number(Data.str(shop, "shopY")));
                    if (d > NEARBY_METRES) {
                        continue;
                    }
                    shop.addProperty("distance", String.valueOf(Math.round(d)));
                }
                out.add(shop);
            }
            final String sort = nearby ? "distance" : req.get("sort");
            final boolean desc = !nearby && "true".equals(req.get("descOrder"));
            if (!sort.isEmpty()) {
                Collections.sort(out, new Comparator<JsonObject>() {
                    @Override
                    public int compare(JsonObject a, JsonObject c) {
                        int order = Double.compare(number(Data.str(a, sort)), number(Data.str(c, sort)));
                        return desc ? -order : order;
                    }
                });
            }
            List<JsonObject> page = Data.page(out, req.page("pageNo", 1), req.page("pageSize", 10));
            if (page.isEmpty()) {
                throw new Backend.Fail("06001", "没有找到相关商家");
            }
            return page;
        });
        // one shop
        b.on("query/toShopInfo.do", req -> shop(b, req.need("id")));
        // a shop's phone number
        b.on("query/toShopInfoTel.do", req -> {
            Map<String, String> data = new LinkedHashMap<String, String>();
            data.put("tel", Data.str(shop(b, req.need("id")), "tel"));
            return data;
        });
        // the shop of the city with that phone (the city sent as cityCode or areaCode)
        b.on("query/shopInfoByTel.do", req -> {
            String city = req.get("cityCode").isEmpty() ? req.get("areaCode") : req.get("cityCode");
            String tel = req.need("tel");
            for (JsonObject shop : b.data.list("shops")) {
                if ((tel.equals(Data.str(shop, "tel")) || tel.equals(Data.str(shop, "shopTel")))
                        && (Data.str(shop, "areaId") + "-").startsWith(city + "-")) {
                    return shop;
                }
            }
            throw new Backend.Fail("06001", "获取商铺信息不存在");
        });
        // the city's shops whose name holds the text
        b.on("query/shopInfoByName.do", req -> {
            List<JsonObject> out = new ArrayList<JsonObject>();
            for (JsonObject shop : b.data.list("shops")) {
                if (Data.str(shop, "shopName").contains(req.get("shopName"))
                        && (Data.str(shop, "areaId") + "-").startsWith(req.get("areaCode") + "-")) {
                    out.add(shop);
                }
            }
            List<JsonObject> page = Data.page(out, req.page("pageNo", 1), 10);
            if (page.isEmpty()) {
                throw new Backend.Fail("06001", "没有找到该商家");
            }
            return page;
        });
        // a shop's comments, with their authors
        b.on("query/searchShopComments.do", req -> {
            List<JsonObject> out = new ArrayList<JsonObject>();
            for (JsonObject c : b.data.where("shopComments", "shopInfoId", req.need("shopInfoId"))) {
                JsonObject member = new JsonObject();
                member.addProperty("nickName", Data.str(c, "nickName"));
                c.add("member", member);
                out.add(c);
            }
            return Data.page(out, req.page("pageNo", 1), 10);
        });
        // shop types, hot types, hotline directory, blacklist reasons
        b.on("query/getShopTypeList.do", req -> b.data.list("shopTypes"));
        b.on("query/gethotshoptypebyarea.do", req -> b.data.where("hotTypes", "areaCode", req.get("areaCode")));
        b.on("query/specialFatherTypes.do", req -> b.data.list("specialTypes"));
        b.on("query/searchSpecialSon.do", req -> {
            List<JsonObject> out = new ArrayList<JsonObject>();
            for (JsonObject o : b.data.where("specialSons", "fatherId", req.get("specialFatherType.id"))) {
                if (Data.str(o, "areaCode").equals(req.get("areaCode"))) {
                    out.add(o);
                }
            }
            return Data.page(out, req.page("pageNo", 1), req.page("pageSize", 10));
        });
        b.on("query/searchSpecial.do", req -> Data.page(b.data.where("hotlines", "sonId", req.get("specialSonType.id")),
                req.page("pageNo", 1), req.page("pageSize", 10)));
        b.on("query/getBlackById.do", req -> {
            Map<String, String> data = new LinkedHashMap<String, String>();
            data.put("upReason", Data.str(shop(b, req.need("id")), "upReason"));
            return data;
        });
        // a member's new shop, kept as a pending submission
        b.on("query/addShopInfoTemp.do", req -> {
            Store.Member m = req.login();
            Map<String, String> shop = new LinkedHashMap<String, String>(req.params);
            shop.remove("token");
            shop.put("submittedBy", m.id);
            synchronized (s.shopSubmissions) {
                s.shopSubmissions.add(shop);
            }
            return null;
        });
        // a merchant's authentication request with its licence photos, one per shop
        b.on("seller/saveAuthentication.do", req -> {
            if (req.member() == null) {
                throw new Backend.Fail("00997", "登录超时，请重新登录");
            }
            String shopId = req.need("compantId");
            synchronized (s.authentications) {
                if (s.authentications.containsKey(shopId)) {
                    throw new Backend.Fail("03004", "商家信息已经在认证审核中");
                }
                Map<String, Object> request = new LinkedHashMap<String, Object>(req.params);
                request.remove("token");
                for (Map.Entry<String, byte[]> f : req.files.entrySet()) {
                    String path = "upload/licence/" + s.newId() + ".jpg";
                    s.uploads.put(path, f.getValue());
                    request.put(f.getKey(), path);
                }
                s.authentications.put(shopId, request);
            }
            return null;
        });
    }

    static JsonObject byId(Backend b, String id) {
        List<JsonObject> found = b.data.where("shops", "id", id);
        return found.isEmpty() ? null : found.get(0);
    }

    private static JsonObject shop(Backend b, String id) throws Backend.Fail {
        JsonObject shop = byId(b, id);
        if (shop == null) {
            throw new Backend.Fail("06001", "没有该商家");
        }
        return shop;
    }

    static double number(String s) {
        try {
            return Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The distance in metres between two points given as longitude, latitude. */
    static double metres(double lon1, double lat1, double lon2, double lat2) {
        double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * 6378137.0 * Math.asin(Math.min(1, Math.sqrt(h)));
    }
}
