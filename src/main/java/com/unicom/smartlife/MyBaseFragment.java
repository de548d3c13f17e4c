/*
 * Gives fragments the same message-driven base as the activity. The handler reacts to progress,
 * error and success messages, then forwards every message to handleMsg. The loading dialog is
 * created lazily on the first SHOWPROGRESS and is released, together with the pending queue, in
 * onDestroy.
 */
package com.unicom.smartlife;

import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.unicom.smartlife.utils.Common;
import com.unicom.smartlife.view.FlippingLoadingDialog;

/**
 * 页面碎片基类：handler统一处理SHOWPROGRESS（显示加载框）、HIDEPROGRESS（隐藏加载框）、ERROR（提示msg.obj）、
 * SUCCESS（请求成功，交给handleSuccessMessage），再交给handleMsg
 */
public abstract class MyBaseFragment extends Fragment {

	private FlippingLoadingDialog mLoadingDialog;

	protected Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// A fragment with no activity drops the message entirely, handleMsg included, because
			// both the dialog and the toast need that activity.
			if (getActivity() == null) {
				return;
			}
			switch (msg.what) {
			case Common.SHOWPROGRESS:
				// Built once with the current activity as context and reused by later SHOWPROGRESS
				// messages until onDestroy clears it.
				if (mLoadingDialog == null) {
					mLoadingDialog = new FlippingLoadingDialog(getActivity(),
							getResources().getString(R.string.loadingDialogText));
				}
				mLoadingDialog.show();
				break;
			case Common.HIDEPROGRESS:
				if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
					mLoadingDialog.dismiss();
				}
				break;
			case Common.ERROR:
				if (msg.obj instanceof String) {
					showCustomToast((String) msg.obj);
				}
				break;
			case Common.SUCCESS:
				// arg1为请求码，obj为返回结果
				handleSuccessMessage(msg.arg1, msg.obj);
				break;
			default:
				break;
			}
			handleMsg(msg);
		}
	};

	protected abstract void handleMsg(Message msg);

	/**
	 * Empty by default. Subclasses override it to consume SUCCESS results, and those messages
	 * still reach handleMsg afterwards.
	 */
	protected void handleSuccessMessage(int requestCode, Object result) {
	}

	@Override
	public void onDestroy() {
		handler.removeCallbacksAndMessages(null);
		if (mLoadingDialog != null) {
			mLoadingDialog.dismiss();
			mLoadingDialog = null;
		}
		super.onDestroy();
	}

	protected void showCustomToast(String text) {
		// Needs getActivity to be non-null. The handler checks this before calling, but any other
		// caller must only call it while the fragment is attached.
		View toastRoot = LayoutInflater.from(getActivity()).inflate(R.layout.common_toast, null);
		((TextView) toastRoot.findViewById(R.id.toast_text)).setText(text);
		Toast toast = new Toast(getActivity());
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.setView(toastRoot);
		toast.show();
	}
}
