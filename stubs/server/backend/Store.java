/* Stand-in backend (see Backend): what members do while it runs, kept in memory. */
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

class Store {
    private final AtomicInteger ids = new AtomicInteger(1000);

    static class Member {
        String id, mobilePhone, password, areaCode;
        String memberName = "", nickName = "", sex = "", icon = "", signature = "", email = "", qqNum = "";
    }

    final Map<String, Member> members = new LinkedHashMap<String, Member>();   // by phone
    final Map<String, Member> sessions = new LinkedHashMap<String, Member>();  // by token
    final Map<String, String> codes = new LinkedHashMap<String, String>();     // SMS code by phone
    final Map<String, List<String>> likes = new LinkedHashMap<String, List<String>>();  // members by news id
    final List<Map<String, String>> favorites = new ArrayList<Map<String, String>>();
    final List<Map<String, String>> shopSubmissions = new ArrayList<Map<String, String>>();
    final Map<String, Map<String, Object>> authentications = new LinkedHashMap<String, Map<String, Object>>(); // by shop id
    final Map<String, Map<String, String>> push = new LinkedHashMap<String, Map<String, String>>(); // by channel and member
    final List<Map<String, String>> feedback = new ArrayList<Map<String, String>>();
    final List<Map<String, String>> bookings = new ArrayList<Map<String, String>>();
    final List<Map<String, Object>> cars = new ArrayList<Map<String, Object>>();
    final List<Map<String, Object>> licences = new ArrayList<Map<String, Object>>();
    final Map<String, byte[]> uploads = new java.util.concurrent.ConcurrentHashMap<String, byte[]>(); // by path

    final Map<String, List<Map<String, String>>> bindings = new LinkedHashMap<String, List<Map<String, String>>>(); // by service and member

    /** The accounts of one service (gas, water, houseFun, insurance) a member has bound. */
    List<Map<String, String>> bindings(String service, String member) {
        return of(bindings, service + "|" + member);
    }

    synchronized String newId() {
        return String.valueOf(ids.incrementAndGet());
    }

    synchronized Member memberOf(String token) {
        return token == null ? null : sessions.get(token);
    }

    synchronized String newSession(Member m) {
        String token = "t" + java.util.UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, m);
        return token;
    }

    /** A list kept per key (member id, phone ...), made on first use. */
    static <T> List<T> of(Map<String, List<T>> map, String key) {
        synchronized (map) {
            List<T> list = map.get(key);
            if (list == null) {
                list = new ArrayList<T>();
                map.put(key, list);
            }
            return list;
        }
    }
}
