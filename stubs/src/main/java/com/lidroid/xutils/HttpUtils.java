/*
 * Stand-in for xUtils 2's HttpUtils (served by no registry): sends a request off the main thread
 * as a multipart/form-data body (text and file parts) over HttpURLConnection, the query
 * parameters in the URL, and reports onStart, onLoading, then onSuccess with the body as a String
 * or onFailure, on the main looper.
 */
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpUtils {
    private int soTimeout = 15000;

    public void configSoTimeout(int timeout) {
        soTimeout = timeout;
    }

    /**
     * Unlike xUtils 2, whose send returns an HttpHandler that can cancel the request, this returns
     * nothing, and each call starts its own thread rather than using a shared pool.
     */
    @SuppressWarnings("unchecked")
    public <T> void send(final HttpRequest.HttpMethod method, final String url, final RequestParams params,
                         RequestCallBack<T> callBack) {
        final RequestCallBack<Object> cb = (RequestCallBack<Object>) callBack;
        final Handler main = new Handler(Looper.getMainLooper());
        main.post(new Runnable() {
            @Override
            public void run() {
                cb.onStart();
            }
        });
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String boundary = "----xutils" + System.nanoTime();
                    final byte[] bytes = params.multipart(boundary);
                    HttpURLConnection conn = (HttpURLConnection) new URL(params.withQuery(url)).openConnection();
                    conn.setReadTimeout(soTimeout);
                    conn.setRequestMethod(method.name());
                    if (method == HttpRequest.HttpMethod.POST) {
                        conn.setDoOutput(true);
                        conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
                        OutputStream out = conn.getOutputStream();
                        out.write(bytes);
                        out.close();
                        // Upload progress is reported once, after the whole body is written, with
                        // total and current both the full length, whereas xUtils reports it in
                        // steps while sending.
                        main.post(new Runnable() {
                            @Override
                            public void run() {
                                cb.onLoading(bytes.length, bytes.length, true);
                            }
                        });
                    }
                    if (conn.getResponseCode() >= 400) {
                        throw new java.io.IOException("HTTP " + conn.getResponseCode());
                    }
                    InputStream in = conn.getInputStream();
                    ByteArrayOutputStream text = new ByteArrayOutputStream();
                    byte[] buf = new byte[8192];
                    for (int n; (n = in.read(buf)) > 0; ) {
                        text.write(buf, 0, n);
                    }
                    in.close();
                    final String result = text.toString("UTF-8");
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            cb.onSuccess(new ResponseInfo<Object>(result));
                        }
                    });
                } catch (final Exception e) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            cb.onFailure(new HttpException(e.getMessage(), e), String.valueOf(e.getMessage()));
                        }
                    });
                }
            }
        }).start();
    }
}
