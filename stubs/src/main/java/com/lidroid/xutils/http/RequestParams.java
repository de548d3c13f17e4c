/* Stand-in for xUtils 2 (served by no registry): query parameters, and body parameters that are
 * text or file parts of a multipart body. */
package com.lidroid.xutils.http;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Query parameters are appended to a URL by withQuery, and multipart writes every body parameter
 * as a multipart/form-data part, text values included, where xUtils sends a body with no file
 * parameters form-encoded.
 */
public class RequestParams {
    private final Map<String, String> query = new LinkedHashMap<String, String>();
    private final Map<String, Object> body = new LinkedHashMap<String, Object>();

    public void addQueryStringParameter(String name, String value) {
        query.put(name, value);
    }

    public void addBodyParameter(String name, String value) {
        body.put(name, value);
    }

    public void addBodyParameter(String name, File file) {
        body.put(name, file);
    }

    /** The URL with the query parameters appended. */
    public String withQuery(String url) throws IOException {
        StringBuilder target = new StringBuilder(url);
        for (Map.Entry<String, String> e : query.entrySet()) {
            char last = target.charAt(target.length() - 1);
            target.append(target.indexOf("?") < 0 ? "?" : last == '?' || last == '&' ? "" : "&")
                    .append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(String.valueOf(e.getValue()), "UTF-8"));
        }
        return target.toString();
    }

    /** The body parameters as a multipart/form-data body with that boundary. */
    public byte[] multipart(String boundary) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (Map.Entry<String, Object> e : body.entrySet()) {
            out.write(("--" + boundary + "\r\n").getBytes("UTF-8"));
            if (e.getValue() instanceof File) {
                File file = (File) e.getValue();
                out.write(("Content-Disposition: form-data; name=\"" + e.getKey() + "\"; filename=\""
                        + file.getName() + "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes("UTF-8"));
                out.write(Files.readAllBytes(file.toPath()));
            } else {
                out.write(("Content-Disposition: form-data; name=\"" + e.getKey() + "\"\r\n\r\n"
                        + e.getValue()).getBytes("UTF-8"));
            }
            out.write("\r\n".getBytes("UTF-8"));
        }
        out.write(("--" + boundary + "--\r\n").getBytes("UTF-8"));
        return out.toByteArray();
    }

    @Override
    public String toString() {
        return query + " " + body;
    }
}
