/* Stand-in backend (see Backend): members' favourite shops ("0") and news ("1") (seller/*favorite*). */
package backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class Favorites {
    static void register(final Backend b) {
        final Store s = b.store;
        // favourite a shop or a news item; "03004" when it is already one
        b.on("seller/savefavorite.do", req -> {
            req.login();
            String member = req.need("memberId"), type = req.need("collectType"), target = req.need("shopNewsId");
            synchronized (s.favorites) {
                if (find(s, member, type, target) != null) {
                    throw new Backend.Fail("03004", "已收藏");
                }
                Map<String, String> f = new LinkedHashMap<String, String>();
                f.put("id", s.newId());
                f.put("memberId", member);
                f.put("collectType", type);
                f.put("shopNewsId", target);
                s.favorites.add(f);
            }
            return null;
        });
        // remove a favourite by its id
        b.on("seller/rmfavorite.do", req -> {
            Store.Member m = req.login();
            String id = req.need("id");
            synchronized (s.favorites) {
                for (Map<String, String> f : s.favorites) {
                    if (f.get("id").equals(id) && f.get("memberId").equals(m.id)) {
                        s.favorites.remove(f);
                        return null;
                    }
                }
            }
            throw new Backend.Fail("06003", "删除失败，没有这条收藏");
        });
        // the member's favourites of one kind, with the shop's name or the news item's title and date
        b.on("seller/getfavoritelist.do", req -> {
            req.login();
            String member = req.need("memberId"), type = req.need("collectType");
            List<Map<String, String>> out = new ArrayList<Map<String, String>>();
            synchronized (s.favorites) {
                for (Map<String, String> f : s.favorites) {
                    if (f.get("memberId").equals(member) && f.get("collectType").equals(type)) {
                        Map<String, String> row = new LinkedHashMap<String, String>();
                        row.put("id", f.get("id"));
                        row.put("shopNewsId", f.get("shopNewsId"));
                        JsonObject target = "1".equals(type) ? News.byId(b, f.get("shopNewsId")) : Shops.byId(b, f.get("shopNewsId"));
                        row.put("title", target == null ? "" : Data.str(target, "1".equals(type) ? "title" : "shopName"));
                        row.put("newsDate", target == null ? "" : Data.str(target, "ytime"));
                        out.add(row);
                    }
                }
            }
            List<Map<String, String>> page = Data.page(out, req.page("pageNo", 1), req.page("pageSize", 10));
            if (page.isEmpty()) {
                throw new Backend.Fail("06001", "没有收藏");
            }
            return page;
        });
    }

    static Map<String, String> find(Store s, String member, String type, String target) {
        synchronized (s.favorites) {
            for (Map<String, String> f : s.favorites) {
                if (f.get("memberId").equals(member) && f.get("collectType").equals(type)
                        && f.get("shopNewsId").equals(target)) {
                    return f;
                }
            }
        }
        return null;
    }
}
