/* Stand-in backend (see Backend): the head event, news, news classes and likes (index/getheadlines.do,
 * lifenews/*). News is paged from the data file by city and class; likes are kept per member. */
package backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class News {
    static final String CAR_NEWS = "class-32-0-1";

    static void register(final Backend b) {
        final Store s = b.store;
        // the city's head-event banner, or "nothing configured"
        b.on("index/getheadlines.do", req -> {
            List<JsonObject> events = b.data.where("headEvents", "areaCode", req.get("areaCode"));
            if (events.isEmpty()) {
                throw new Backend.Fail("10005", "没有头条事件");
            }
            return events.get(0);
        });
        // the city's headlines, newest first
        b.on("lifenews/getnewslist.do", req -> {
            List<JsonObject> out = new ArrayList<JsonObject>();
            for (JsonObject n : newest(b, req.get("areaCode"))) {
                if ("1".equals(Data.str(n, "top"))) {
                    out.add(n);
                }
            }
            return Data.page(out, req.page("pageNo", 1), req.page("pageSize", 10));
        });
        // the news of one class in the city ("" = all classes), or the car news of every city
        b.on("lifenews/getnewslists.do", req -> {
            String classCode = req.get("classCode");
            List<JsonObject> out = new ArrayList<JsonObject>();
            for (JsonObject n : newest(b, CAR_NEWS.equals(classCode) ? null : req.get("areaCode"))) {
                if (classCode.isEmpty() || classCode.equals(Data.str(n, "classCode"))) {
                    out.add(n);
                }
            }
            return Data.page(out, req.page("pageNo", 1), req.page("pageSize", 10));
        });
        // the city's news classes
        b.on("lifenews/getnewstype.do", req -> b.data.where("newsClasses", "areaCode", req.get("areaCode")));
        // a member likes a news item (once)
        b.on("lifenews/clickLike.do", req -> {
            req.login();
            String news = find(b, req.need("newsId"));
            synchronized (s.likes) {
                Store.of(s.likes, news).remove(req.need("memberId"));
                Store.of(s.likes, news).add(req.get("memberId"));
            }
            return null;
        });
        // whether the member liked and favourited the news item ("0" = yes), and its likes
        // (a visitor, with no member id, gets the count alone)
        b.on("lifenews/checknews.do", req -> {
            String news = find(b, req.need("newsId"));
            String member = req.get("memberId");
            Map<String, String> data = new LinkedHashMap<String, String>();
            synchronized (s.likes) {
                List<String> likes = Store.of(s.likes, news);
                data.put("like", likes.contains(member) ? "0" : "1");
                data.put("num", String.valueOf(likes.size()));
            }
            Map<String, String> fav = Favorites.find(s, member, "1", news);
            data.put("favourite", fav != null ? "0" : "1");
            data.put("favouriteId", fav != null ? fav.get("id") : "");
            return data;
        });
    }

    /** The news of the city (null = every city), newest first. */
    static List<JsonObject> newest(Backend b, String areaCode) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject n : b.data.list("news")) {
            if (areaCode == null || areaCode.equals(Data.str(n, "areaCode"))) {
                out.add(n);
            }
        }
        Collections.sort(out, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject c) {
                return Data.str(c, "ytime").compareTo(Data.str(a, "ytime"));
            }
        });
        return out;
    }

    static JsonObject byId(Backend b, String id) {
        List<JsonObject> found = b.data.where("news", "id", id);
        return found.isEmpty() ? null : found.get(0);
    }

    private static String find(Backend b, String id) throws Backend.Fail {
        if (byId(b, id) == null) {
            throw new Backend.Fail("01002", "没有这条资讯");
        }
        return id;
    }
}
