/*
 * Stand-in for afinal's FinalBitmap (afinal is served by no registry): loads an image over HTTP off
 * the main thread and sets it on the ImageView on the main looper; the loading bitmap is shown
 * meanwhile and the failure bitmap when the load fails. The config calls are accepted.
 */
package net.tsz.afinal;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FinalBitmap {
    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(3);
    public static FinalBitmap create(Context context) {
        return new FinalBitmap();
    }

    public void configBitmapLoadThreadSize(int size) {
    }

    public void configBitmapMaxWidth(int width) {
    }

    public void configBitmapMaxHeight(int height) {
    }

    public void configDiskCachePath(String path) {
    }

    public void configDiskCacheSize(int size) {
    }

    public void display(ImageView view, String url) {
        display(view, url, null, null);
    }

    public void display(final ImageView view, final String url, Bitmap loading, final Bitmap failed) {
        if (view == null) {
            return;
        }
        if (loading != null) {
            view.setImageBitmap(loading);
        }
        view.setTag(url);
        final Handler main = new Handler(Looper.getMainLooper());
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                    InputStream in = conn.getInputStream();
                    bitmap = BitmapFactory.decodeStream(in);
                    in.close();
                } catch (Exception e) {
                    bitmap = null;
                }
                final Bitmap shown = bitmap != null ? bitmap : failed;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (shown != null && url != null && url.equals(view.getTag())) {
                            view.setImageBitmap(shown);
                        }
                    }
                });
            }
        });
    }
}
