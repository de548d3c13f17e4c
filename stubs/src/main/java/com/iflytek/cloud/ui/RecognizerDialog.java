/*
 * Stand-in for the iFlytek speech SDK's recognizer dialog (a speech service no registry serves).
 * show() "hears" the text of the system property iflytek.heard and hands it to the listener on the
 * main looper as dictation results in the SDK's JSON form ({"sn":n,"ls":last,"ws":[{"cw":[{"w":text}]}]}),
 * one per space-separated piece, the last one flagged; with nothing to hear it reports an error.
 */
package com.iflytek.cloud.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RecognizerDialog {
    private RecognizerDialogListener listener;

    public RecognizerDialog(Context context, InitListener initListener) {
        if (initListener != null) {
            initListener.onInit(0);
        }
    }

    public void setListener(RecognizerDialogListener listener) {
        this.listener = listener;
    }

    public void show() {
        final RecognizerDialogListener target = listener;
        final String heard = System.getProperty("iflytek.heard", "");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (target == null) {
                    return;
                }
                if (heard.isEmpty()) {
                    target.onError(new SpeechError("您好像没有说话哦"));
                    return;
                }
                String[] pieces = heard.trim().split("\\s+");
                for (int i = 0; i < pieces.length; i++) {
                    try {
                        JSONObject word = new JSONObject().put("w", pieces[i]).put("sc", 0);
                        JSONObject ws = new JSONObject().put("bg", 0).put("cw", new JSONArray().put(word));
                        boolean last = i == pieces.length - 1;
                        JSONObject result = new JSONObject().put("sn", i + 1).put("ls", last).put("bg", 0)
                                .put("ed", 0).put("ws", new JSONArray().put(ws));
                        target.onResult(new RecognizerResult(result.toString()), last);
                    } catch (JSONException e) {
                        target.onError(new SpeechError(e.getMessage()));
                    }
                }
            }
        });
    }
}
