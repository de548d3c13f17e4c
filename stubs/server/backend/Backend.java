/*
 * Stand-in for the app's backend server (http://203.0.113.10:80/WoLife-MobileInterface/mobile/...),
 * which cannot be had. A plain Java program on the JDK's com.sun.net.httpserver: it answers every API
 * path the app calls with the envelope {code, msg, data, token}, keeps what members do while it
 * runs (Store), and answers look-ups by filtering and paging its data file (stubs/server/data.json).
 * The other hosts the app names (203.0.113.1 / .20 / .34, :8090) get a small page or a placeholder
 * image, told apart by the Host header. The app reaches it through the JVM's proxy settings
 * (http.proxyHost=127.0.0.1, http.proxyPort=<port>), so its fixed addresses stay as written.
 *
 * Run alone: mvn -q -B test-compile exec:java -Dexec.mainClass=backend.Backend -Dexec.classpathScope=test
 *            [-Dexec.args=<port>]   (default port 8099)
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

public class Backend {
    static final String API = "/WoLife-MobileInterface/mobile/";
    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    /** The time now as the backend writes it into records. */
    static String now() {
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
    }

    /** An answer other than success: the code and the message the app shows. */
    static class Fail extends Exception {
        final String code;

        Fail(String code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    interface Handler {
        Object handle(Req req) throws Fail;
    }

    final Data data;
    final Store store = new Store();
    final Map<String, Handler> api = new LinkedHashMap<String, Handler>();
    /** The API paths asked for, in order, as a request log. */
    final java.util.List<String> log = new java.util.concurrent.CopyOnWriteArrayList<String>();
    private final HttpServer server;

    private Backend(int port) throws IOException {
        data = Data.load();
        Api.register(this);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::serve);
        server.setExecutor(Executors.newFixedThreadPool(8));
        server.start();
    }

    public static Backend start(int port) throws IOException {
        return new Backend(port);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** How many times the API path (e.g. "main/getarea.do") was asked for. */
    public int calls(String name) {
        int n = 0;
        for (String s : log) {
            n += s.equals(name) ? 1 : 0;
        }
        return n;
    }

    /** The SMS code last "sent" (printed) to the phone, as its owner would read it. */
    public String smsSentTo(String phone) {
        synchronized (store.codes) {
            return store.codes.get(phone);
        }
    }

    /** The shops members have submitted, each with the fields it was sent with. */
    public java.util.List<java.util.Map<String, String>> shopSubmissions() {
        synchronized (store.shopSubmissions) {
            return new java.util.ArrayList<java.util.Map<String, String>>(store.shopSubmissions);
        }
    }

    /** The authentication request kept for the shop (photo fields hold the stored file's path), or null. */
    public java.util.Map<String, Object> authentication(String shopId) {
        synchronized (store.authentications) {
            return store.authentications.get(shopId);
        }
    }

    /** The feedback members have sent. */
    public java.util.List<java.util.Map<String, String>> feedback() {
        synchronized (store.feedback) {
            return new java.util.ArrayList<java.util.Map<String, String>>(store.feedback);
        }
    }

    /** The bytes of a file uploaded under that path, or null. */
    public byte[] upload(String path) {
        return store.uploads.get(path);
    }

    public void stop() {
        server.stop(0);
    }

    void on(String path, Handler handler) {
        api.put(path, handler);
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String host = String.valueOf(ex.getRequestHeaders().getFirst("Host"));
            String path = ex.getRequestURI().getPath().replaceAll("/{2,}", "/");
            Req req = new Req(this, host, path);
            req.readQuery(ex.getRequestURI().getRawQuery());
            req.readBody(ex.getRequestHeaders().getFirst("Content-Type"), readAll(ex.getRequestBody()));
            if (path.startsWith(API) && host.startsWith("203.0.113.10")) {
                answerApi(ex, req, path.substring(API.length()));
            } else if (path.equals("/Radio/traffic/highwaymessage/search")) {
                // the highway bulletin of an outside host, which the app reads without an envelope
                send(ex, 200, "application/json; charset=UTF-8",
                        GSON.toJson(data.root.get("highway")).getBytes(StandardCharsets.UTF_8));
            } else {
                Static.answer(this, ex, host, path);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 200, "application/json; charset=UTF-8",
                    envelope("00999", "系统错误：" + e, null).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private void answerApi(HttpExchange ex, Req req, String name) throws IOException {
        log.add(name);
        Handler handler = api.get(name);
        String body;
        if (handler == null) {
            body = envelope("00999", "没有这个接口：" + name, null);
        } else {
            try {
                Object data = handler.handle(req);
                // a success without content still carries a data value: several readers call data.toString()
                body = envelope("00000", "", data == null ? "" : data);
            } catch (Fail f) {
                body = envelope(f.code, f.getMessage(), null);
            }
        }
        send(ex, 200, "application/json; charset=UTF-8", body.getBytes(StandardCharsets.UTF_8));
    }

    static String envelope(String code, String msg, Object data) {
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        m.put("code", code);
        m.put("msg", msg);
        m.put("data", data);
        return GSON.toJson(m);
    }

    static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        OutputStream out = ex.getResponseBody();
        out.write(bytes);
        out.close();
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            // the app appends some query values unencoded; such a value is taken as it is
            return s;
        }
    }

    public static void main(String[] args) throws IOException {
        Backend backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 8099);
        System.out.println("backend stand-in listening on 127.0.0.1:" + backend.port()
                + " (point the app at it with -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=" + backend.port() + ")");
    }
}
