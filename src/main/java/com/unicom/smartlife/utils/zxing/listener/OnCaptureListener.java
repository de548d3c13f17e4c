/*
 * Callbacks a capture host supplies to scanning code: returning a result, starting or finishing
 * activities, exposing its Handler, and receiving a decoded Result with its bitmap.
 */
package com.unicom.smartlife.utils.zxing.listener;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;

import com.google.zxing.Result;

public interface OnCaptureListener {
    /**
     * 用于startActivityForResult 的setResult
     */
    void onSetResult(int resultCode, Intent data);

    void onStartActivity(Intent intent);

    void onFinish();

    Handler getHandler();

    void handleDecode(Result rawResult, Bitmap barcode);
}
