/* Stand-in backend (see Backend): one request's parameters (query, form or multipart body) and files. */
package backend;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

class Req {
    final Backend backend;
    final String host, path;
    final Map<String, String> params = new LinkedHashMap<String, String>();
    final Map<String, byte[]> files = new HashMap<String, byte[]>();
    final Map<String, String> fileNames = new HashMap<String, String>();

    Req(Backend backend, String host, String path) {
        this.backend = backend;
        this.host = host;
        this.path = path;
    }

    void readQuery(String raw) {
        readForm(raw);
    }

    private void readForm(String raw) {
        if (raw == null) {
            return;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = Backend.decode(eq < 0 ? pair : pair.substring(0, eq));
            params.put(key, eq < 0 ? "" : Backend.decode(pair.substring(eq + 1)));
        }
    }

    void readBody(String type, byte[] body) {
        if (body.length == 0 || type == null) {
            return;
        }
        if (type.startsWith("application/x-www-form-urlencoded")) {
            readForm(new String(body, StandardCharsets.UTF_8));
        } else if (type.startsWith("multipart/form-data")) {
            readMultipart(type.substring(type.indexOf("boundary=") + 9), body);
        }
    }

    private void readMultipart(String boundary, byte[] body) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        String marker = "--" + boundary;
        for (String part : text.split(java.util.regex.Pattern.quote(marker))) {
            int headEnd = part.indexOf("\r\n\r\n");
            if (headEnd < 0) {
                continue;
            }
            String head = part.substring(0, headEnd);
            String content = part.substring(headEnd + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            if (!name.find()) {
                continue;
            }
            java.util.regex.Matcher file = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (file.find()) {
                files.put(name.group(1), bytes);
                fileNames.put(name.group(1), file.group(1));
            } else {
                params.put(name.group(1), new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }

    /** The parameter, or "" when it was not sent. */
    String get(String name) {
        String v = params.get(name);
        return v == null ? "" : v;
    }

    /** The parameter, which must be present and not empty. */
    String need(String name) throws Backend.Fail {
        String v = get(name).trim();
        if (v.isEmpty()) {
            throw new Backend.Fail("00998", "缺少参数：" + name);
        }
        return v;
    }

    int page(String name, int dflt) {
        try {
            return Math.max(1, Integer.parseInt(get(name)));
        } catch (NumberFormatException e) {
            return dflt;
        }
    }

    /** The member whose session token the request carries, or null. */
    Store.Member member() {
        return backend.store.memberOf(get("token"));
    }

    /** The member of the session; a request without one is refused as a login timeout. */
    Store.Member login() throws Backend.Fail {
        Store.Member m = member();
        if (m == null) {
            throw new Backend.Fail("00997", "登录超时，请重新登录");
        }
        return m;
    }
}
