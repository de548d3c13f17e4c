/*
 * Builds the update dialog from a layout and sends both clickable views to one onClick. The update
 * button hands the dialog itself to the listener, and the close icon cancels. Cancellability is
 * fixed in the constructor. The caller then swaps the button for the progress area with
 * showProgress and feeds setProgress.
 */
package com.unicom.smartlife.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.unicom.smartlife.R;

/**
 * 版本更新对话框：显示更新说明，点"立即更新"后显示下载进度；强制更新时不能关闭
 */
public class NoticeDialog extends Dialog implements View.OnClickListener {

	public interface OnUpdateClickListener {
		void onUpdate(NoticeDialog dialog, View v);
	}

	private final OnUpdateClickListener listener;
	private final View rl_progress, btn_update;
	private final ProgressBar pb_download;
	private final TextView tv_progress;

	public NoticeDialog(Context context, String message, boolean canCancel, OnUpdateClickListener listener) {
		super(context, R.style.ACPLDialog);
		this.listener = listener;
		setContentView(R.layout.dialog_updataversion);
		((TextView) findViewById(R.id.tv_what_new)).setText(message);
		rl_progress = findViewById(R.id.rl_progress);
		pb_download = (ProgressBar) findViewById(R.id.pb_download);
		tv_progress = (TextView) findViewById(R.id.tv_progress);
		btn_update = findViewById(R.id.btn_update);
		btn_update.setOnClickListener(this);
		View iv_cancel = findViewById(R.id.iv_cancel);
		// For a mandatory update the close icon is removed and the back key cannot cancel. Outside
		// touches never cancel.
		iv_cancel.setVisibility(canCancel ? View.VISIBLE : View.GONE);
		iv_cancel.setOnClickListener(this);
		setCancelable(canCancel);
		setCanceledOnTouchOutside(false);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_update) {
			if (listener != null) {
				// The dialog stays open, and the listener decides what comes next, such as calling
				// showProgress.
				listener.onUpdate(this, v);
			}
		} else {
			// Only the close icon reaches this branch, because it and the update button are the
			// only views registered with this listener.
			cancel();
		}
	}

	public void showProgress() {
		btn_update.setVisibility(View.GONE);
		rl_progress.setVisibility(View.VISIBLE);
	}

	public void setProgress(int progress) {
		pb_download.setProgress(progress);
		// The value is used as given, with no scaling. For example, 42 sets the bar to 42 and the
		// label to "42%".
		tv_progress.setText(progress + "%");
	}
}
