/* Stand-in backend (see Backend): push settings per device and member (push/*), feedback and the
 * app's newest version (version/getversion.do). */
package backend;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonObject;

class Settings {
    static void register(final Backend b) {
        final Store s = b.store;
        // the three push switches of the device ("Y" until turned off)
        b.on("push/getSetStatus.do", req -> pushOf(s, req));
        // one switch each
        b.on("push/updateNewsSet.do", req -> set(s, req, "newsInfo"));
        b.on("push/updateActivitySet.do", req -> set(s, req, "activityInfo"));
        b.on("push/updateNoticeSet.do", req -> set(s, req, "noticeInfo"));
        // the device's city
        b.on("push/updateArea.do", req -> {
            pushOf(s, req).put("selectArea", req.need("selectArea"));
            return null;
        });
        // a member's feedback, kept
        b.on("feedback/addfeedback.do", req -> {
            Map<String, String> feedback = new LinkedHashMap<String, String>();
            feedback.put("loginId", req.get("loginId"));
            feedback.put("mobilePhone", req.get("mobilePhone"));
            feedback.put("content", req.need("content"));
            synchronized (s.feedback) {
                s.feedback.add(feedback);
            }
            return null;
        });
        // the newest version for the device type
        b.on("version/getversion.do", req -> {
            List<JsonObject> found = b.data.where("versions", "deviceType", req.get("deviceType"));
            if (found.isEmpty()) {
                throw new Backend.Fail("06001", "没有版本更新信息");
            }
            return found.get(0);
        });
    }

    /** The settings of the device (channel id) and member (session) that asks. */
    private static Map<String, String> pushOf(Store s, Req req) {
        Store.Member m = req.member();
        String key = req.get("channelId") + "|" + (m == null ? "" : m.id);
        synchronized (s.push) {
            Map<String, String> settings = s.push.get(key);
            if (settings == null) {
                settings = new LinkedHashMap<String, String>();
                settings.put("newsInfo", "Y");
                settings.put("activityInfo", "Y");
                settings.put("noticeInfo", "Y");
                s.push.put(key, settings);
            }
            return settings;
        }
    }

    private static Object set(Store s, Req req, String name) throws Backend.Fail {
        String value = req.need(name);
        if (!"Y".equals(value) && !"N".equals(value)) {
            throw new Backend.Fail("00998", "参数错误");
        }
        pushOf(s, req).put(name, value);
        return null;
    }
}
