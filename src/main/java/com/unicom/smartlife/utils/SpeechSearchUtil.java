/*
 * Owns a SpeechRecognizer set up for Mandarin dictation with JSON results, and a RecognizerDialog
 * that shows the listening UI. Both share one init listener, which only logs failures. start works
 * on the dialog and needs setListener called first. stop and destroy work on the recognizer
 * object.
 */
package com.unicom.smartlife.utils;

import android.content.Context;

import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.ui.RecognizerDialog;
import com.iflytek.cloud.ui.RecognizerDialogListener;

/**
 * 按住说话的语音搜索：start开始听写（听写对话框），stop停止录音并识别，结果交给setListener设置的监听
 */
public class SpeechSearchUtil {

	private static final String TAG = "SpeechSearchUtil";

	private SpeechRecognizer mIat;
	private RecognizerDialog mIatDialog;
	private RecognizerDialogListener listener;

	private InitListener mInitListener = new InitListener() {
		@Override
		public void onInit(int code) {
			// Any nonzero code is treated as a failed initialisation and is only logged.
			if (code != 0) {
				Logger.e(TAG, "SpeechRecognizer init failed, code = " + code);
			}
		}
	};

	public SpeechSearchUtil(Context context) {
		mIat = SpeechRecognizer.createRecognizer(context, mInitListener);
		mIatDialog = new RecognizerDialog(context, mInitListener);
		// These parameters are set on the recognizer object; the dialog object receives none of
		// them here.
		mIat.setParameter("language", "zh_cn");
		mIat.setParameter("accent", "mandarin");
		mIat.setParameter("result_type", "json");
		mIat.setParameter("vad_bos", "4000");
		mIat.setParameter("vad_eos", "1000");
		mIat.setParameter("asr_ptt", "0");
	}

	public void setListener(RecognizerDialogListener listener) {
		this.listener = listener;
	}

	public void start() {
		// The stored listener is handed over on every start, so a listener replaced after
		// construction takes effect.
		mIatDialog.setListener(listener);
		mIatDialog.show();
	}

	public void stop() {
		mIat.stopListening();
	}

	public void destroy() {
		mIat.cancel();
		mIat.destroy();
	}
}
