/*
 * Stand-in for afinal's FinalHttp (afinal is served by no registry): GET and form POST over
 * HttpURLConnection. Each request runs off the main thread; onStart is called at once, onSuccess
 * (the body as a String) or onFailure on the main looper, as the library does.
 */
package net.tsz.afinal;

import android.os.Handler;
import android.os.Looper;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Requests run on a shared cached thread pool with fixed 15 s connect and 30 s read timeouts.
 * onStart runs synchronously on the calling thread, and onSuccess always gets the body as a
 * String. A status of 400 or more, or any thrown error, goes to onFailure with the status as
 * errorNo, or 0 when no status was read.
 */
public class FinalHttp {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    public void get(String url, AjaxCallBack<? extends Object> callBack) {
        request(url, null, callBack);
    }

    public void get(String url, AjaxParams params, AjaxCallBack<? extends Object> callBack) {
        String query = params == null ? "" : params.toString();
        request(query.isEmpty() ? url : url + (url.contains("?") ? "&" : "?") + query, null, callBack);
    }

    public void post(String url, AjaxParams params, AjaxCallBack<? extends Object> callBack) {
        request(url, params == null ? "" : params.toString(), callBack);
    }

    @SuppressWarnings("unchecked")
    private void request(final String url, final String body, AjaxCallBack<? extends Object> callBack) {
        final AjaxCallBack<Object> cb = (AjaxCallBack<Object>) callBack;
        final Handler main = new Handler(Looper.getMainLooper());
        if (cb != null) {
            cb.onStart();
        }
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                int code = 0;
                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                    conn.setConnectTimeout(15000);
                    conn.setReadTimeout(30000);
                    if (body != null) {
                        conn.setRequestMethod("POST");
                        conn.setDoOutput(true);
                        conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                        OutputStream out = conn.getOutputStream();
                        out.write(body.getBytes("UTF-8"));
                        out.close();
                    }
                    code = conn.getResponseCode();
                    if (code >= 400) {
                        throw new java.io.IOException("HTTP " + code);
                    }
                    final String text = read(conn.getInputStream());
                    conn.disconnect();
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            if (cb != null) {
                                cb.onSuccess(text);
                            }
                        }
                    });
                } catch (final Exception e) {
                    final int errorNo = code;
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            if (cb != null) {
                                cb.onFailure(e, errorNo, String.valueOf(e.getMessage()));
                            }
                        }
                    });
                }
            }
        });
    }

    static String read(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            bytes.write(buf, 0, n);
        }
        in.close();
        return bytes.toString("UTF-8");
    }
}
