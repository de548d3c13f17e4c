/* Stand-in backend (see Backend): the city pages' modules (index/*, query/weather.do,
 * other/jokelist.do, main/getconfigvalue.do) and the external highway bulletin. Each answer is the
 * requesting city's entry of the data file; "10005" where a city has nothing configured. */
package backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

class Home {
    static void register(final Backend b) {
        // the home modules of the city (films, jokes, lottery, history)
        b.on("index/getindexinfo.do", req -> {
            List<JsonObject> found = b.data.where("homeModules", "areaCode", req.get("cityCode"));
            return found.isEmpty() ? new JsonObject() : found.get(0);
        });
        // the phone-mall tiles of the city
        b.on("index/getphoneinfo.do", req -> b.data.where("phoneTiles", "areaCode", req.get("areaCode")));
        // the city's posters
        b.on("index/getposterinfo.do", req -> configured(b.data.where("posters", "areaCode", req.get("areaCode")), "海报"));
        // the banners of one channel ("0" city life, "1" search page) of the city
        b.on("index/getindexbanner.do", req -> {
            List<JsonObject> out = new ArrayList<JsonObject>();
            for (JsonObject o : b.data.where("banners", "areaCode", req.get("areaCode"))) {
                if (Data.str(o, "channel").equals(req.get("channel"))) {
                    out.add(o);
                }
            }
            return configured(out, "轮播图");
        });
        // the city's custom shop tag and its tiles
        b.on("index/getindexshoptag.do", req -> {
            List<JsonObject> found = b.data.where("shopTags", "areaCode", req.get("areaCode"));
            return configured(found, "自定义标签").get(0);
        });
        // the weather of the city, asked by name
        b.on("query/weather.do", req -> {
            List<JsonObject> found = b.data.where("weather", "cityName", req.get("cityName"));
            if (found.isEmpty()) {
                throw new Backend.Fail("01001", "没有该城市的天气");
            }
            return found.get(0).get("weather");
        });
        // jokes
        b.on("other/jokelist.do", req -> Data.page(b.data.list("jokes"), req.page("pageNo", 1), 10));
        // a configuration value by key
        b.on("main/getconfigvalue.do", req -> {
            List<JsonObject> found = b.data.where("config", "key", req.need("key"));
            if (found.isEmpty()) {
                throw new Backend.Fail("06001", "没有该配置");
            }
            return found.get(0);
        });
    }

    static <T> List<T> configured(List<T> list, String what) throws Backend.Fail {
        if (list.isEmpty()) {
            throw new Backend.Fail("10005", "没有配置" + what);
        }
        return list;
    }
}
