/*
 * Stand-in for the image carousel library com.allthelucky.common.view (served by no registry): the
 * carousel of network images; each image is loaded over HTTP off the main thread.
 */
package com.allthelucky.common.view.network;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.allthelucky.common.view.ImageIndicatorView;

import java.io.InputStream;
import java.net.URL;
import java.util.List;

public class NetworkImageIndicatorView extends ImageIndicatorView {

    public NetworkImageIndicatorView(Context context) {
        super(context);
    }

    public NetworkImageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setupLayoutByImageUrl(List<String> urls) {
        pages.clear();
        final Handler main = new Handler(Looper.getMainLooper());
        for (final String url : urls) {
            final ImageView page = addPage();
            page.setTag(url);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        InputStream in = new URL(url).openStream();
                        final Bitmap bitmap = BitmapFactory.decodeStream(in);
                        in.close();
                        main.post(new Runnable() {
                            @Override
                            public void run() {
                                page.setImageBitmap(bitmap);
                            }
                        });
                    } catch (Exception e) {
                        // the page stays empty, as a failed load does in the library
                    }
                }
            }).start();
        }
    }
}
