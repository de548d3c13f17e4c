/*
 * Stand-in for the Umeng share SDK's ShareAction (a share service no registry serves). open()
 * stands for the share board: the platform chosen is the one named by the system property
 * umeng.share.platform, else the first one offered, and the share is reported to the listener as
 * done for it on the main looper; a share without content is reported as an error.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class ShareAction {
    private SHARE_MEDIA[] platforms = new SHARE_MEDIA[0];
    private UMShareListener listener;
    private String title, text, targetUrl;

    public ShareAction(Activity activity) {
    }

    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        platforms = list;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public ShareAction withTitle(String title) {
        this.title = title;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withTargetUrl(String url) {
        this.targetUrl = url;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        return this;
    }

    public void open() {
        String chosen = System.getProperty("umeng.share.platform");
        final SHARE_MEDIA platform = chosen != null ? SHARE_MEDIA.valueOf(chosen)
                : platforms.length > 0 ? platforms[0] : null;
        final boolean empty = title == null && text == null && targetUrl == null;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (platform == null) {
                    listener.onCancel(null);
                } else if (empty) {
                    listener.onError(platform, new IllegalArgumentException("nothing to share"));
                } else {
                    listener.onResult(platform);
                }
            }
        });
    }
}
