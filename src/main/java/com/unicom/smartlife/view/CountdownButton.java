/*
 * A button that counts down in seconds after setTime, showing the remaining time and staying
 * disabled until zero, then restoring the tip text and re-enabling. Counting runs through a
 * Handler: each message carries the seconds left, and refreshText reposts one second later with
 * one less.
 */
package com.unicom.smartlife.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * 倒计时按钮
 */
public class CountdownButton extends Button {

	/**
	 * The message "what" that marks countdown ticks on mHandler.
	 */
	private final int COUNTDOWN = 123122;
	private Handler mHandler;
	private String tip = "发送短信验证码";

	public CountdownButton(Context context) {
		super(context);
		mHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case COUNTDOWN:
					refreshText(msg.arg1);
					break;
				}
			}
		};
	}

	public CountdownButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		mHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case COUNTDOWN:
					refreshText(msg.arg1);
					break;
				}
			}
		};
	}

	public CountdownButton(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		mHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case COUNTDOWN:
					refreshText(msg.arg1);
					break;
				}
			}
		};
	}

	/**
	 * 启动倒计时
	 * 
	 * @param time
	 *            倒计时的时间 小于等于0会停止倒计时
	 */
	public void setTime(int time) {
		// Dropping pending ticks means a second setTime replaces the running count instead of
		// running two counts side by side; a value of 0 or less shows the tip at once.
		mHandler.removeMessages(COUNTDOWN);
		// 启动倒计时
		Message msg = mHandler.obtainMessage();
		msg.what = COUNTDOWN;
		msg.arg1 = time;
		mHandler.sendMessage(msg);
	}

	/**
	 * The new tip appears only when a countdown reaches zero; the current text is not changed.
	 */
	public void setTip(String tip) {
		this.tip = tip;
	}

	private void refreshText(int time) {
		if (time > 0) {
			if (isEnabled()) {
				setEnabled(false);
			}
			setText("重发(" + time + "S)");
			// 1s后继续执行
			Message msg = mHandler.obtainMessage();
			msg.what = COUNTDOWN;
			msg.arg1 = time - 1;
			// For example, setTime(3) shows 3, 2 and 1 one second apart, then the tip at 0.
			mHandler.sendMessageDelayed(msg, 1000);
		} else {
			if (!isEnabled()) {
				setEnabled(true);
			}
			setText(tip);
		}
	}
}
