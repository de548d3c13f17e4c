/*
 * Gives every screen shared plumbing. It provides a handler that reacts to progress and error
 * messages before passing each one on, a loading dialog built in onCreate and released in
 * onDestroy, title-bar wiring, a centred custom toast, and a login redirect for code 00997.
 * Subclasses post Common.SHOWPROGRESS, HIDEPROGRESS or ERROR to handler, and they still receive
 * every message, those included, in handleMsg.
 */
package com.unicom.smartlife;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import com.unicom.smartlife.bean.ResultBaseBean;
import com.unicom.smartlife.ui.LoginActivity;
import com.unicom.smartlife.utils.Common;
import com.unicom.smartlife.view.FlippingLoadingDialog;

/**
 * 页面基类：标题栏（common_title_*）的点击交给onLeftClick/onRightClick，handler收到的消息统一处理
 * SHOWPROGRESS（显示加载框）、HIDEPROGRESS（隐藏加载框）、ERROR（提示msg.obj），再交给handleMsg
 */
public abstract class MyBaseActivity extends FragmentActivity {

	protected Context context;
	private FlippingLoadingDialog mLoadingDialog;

	/**
	 * Created during field initialisation, so it uses the Looper of the thread that builds the
	 * activity. As an inner class it keeps a reference to this activity, which is why onDestroy
	 * empties its queue.
	 */
	protected Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case Common.SHOWPROGRESS:
				// Shows the loadingDialogText string, replacing the text the dialog was given in
				// onCreate.
				showLoadingDialog(getResources().getString(R.string.loadingDialogText));
				break;
			case Common.HIDEPROGRESS:
				dismissLoadingDialog();
				break;
			case Common.ERROR:
				// An ERROR whose obj is not a String shows no toast but still reaches handleMsg.
				if (msg.obj instanceof String) {
					showCustomToast((String) msg.obj);
				}
				break;
			default:
				break;
			}
			// Runs for every message after the built-in handling, so a subclass can add its own
			// reaction to SHOWPROGRESS, HIDEPROGRESS and ERROR.
			handleMsg(msg);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		// The dialog exists from here until onDestroy. showLoadingDialog and dismissLoadingDialog
		// do nothing while it is null.
		mLoadingDialog = new FlippingLoadingDialog(this, "请求提交中");
	}

	@Override
	protected void onDestroy() {
		// Pending messages are dropped first so that no handleMsg call reaches a destroyed
		// activity. The dialog is then dismissed so its window is not left attached.
		handler.removeCallbacksAndMessages(null);
		if (mLoadingDialog != null) {
			mLoadingDialog.dismiss();
			mLoadingDialog = null;
		}
		super.onDestroy();
	}

	protected abstract void handleMsg(Message msg);

	protected abstract void onLeftClick(View v);

	protected abstract void onRightClick(View v);

	/**
	 * 在setContentView之后调用：标题栏左、右两侧的点击分别交给onLeftClick和onRightClick
	 */
	protected void initTitle() {
		// Prefers the common_title_left_ll container and falls back to common_title_left. A layout
		// with neither gets no left listener, and a layout without common_title_right gets no
		// right one.
		View left = findViewById(R.id.common_title_left_ll);
		if (left == null) {
			left = findViewById(R.id.common_title_left);
		}
		if (left != null) {
			left.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onLeftClick(v);
				}
			});
		}
		View right = findViewById(R.id.common_title_right);
		if (right != null) {
			right.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onRightClick(v);
				}
			});
		}
	}

	protected void setTitleMid(String title) {
		setTitleText(R.id.common_title_middle, title);
	}

	protected void setTitleText(String left, String mid, String right) {
		setTitleText(R.id.common_title_left, left);
		setTitleText(R.id.common_title_middle, mid);
		setTitleText(R.id.common_title_right, right);
	}

	/**
	 * Skips ids that are missing from the layout or do not belong to a TextView, so layouts
	 * lacking one of the three title views still work.
	 */
	private void setTitleText(int id, String text) {
		View view = findViewById(id);
		if (view instanceof TextView) {
			((TextView) view).setText(text);
		}
	}

	protected void showCustomToast(String text) {
		// Inflated without a parent because the toast owns the view. A new Toast is built on each
		// call, so rapid calls show one after another.
		View toastRoot = LayoutInflater.from(this).inflate(R.layout.common_toast, null);
		((TextView) toastRoot.findViewById(R.id.toast_text)).setText(text);
		Toast toast = new Toast(this);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.setView(toastRoot);
		toast.show();
	}

	protected void showLoadingDialog(String text) {
		// The isFinishing check avoids adding a dialog window to an activity that is closing,
		// which Android can refuse.
		if (mLoadingDialog != null && !isFinishing()) {
			mLoadingDialog.setText(text);
			mLoadingDialog.show();
		}
	}

	protected void dismissLoadingDialog() {
		if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
			mLoadingDialog.dismiss();
		}
	}

	/**
	 * 登录超时（00997，用户信息已被清除）时提示并打开登录页
	 */
	public void checkToken(ResultBaseBean result) {
		// The code is compared as a string, so only the exact text 00997 triggers the redirect; a
		// null result or any other code does nothing. This activity is not finished, so it stays
		// beneath the login page.
		if (result != null && "00997".equals(result.getCode())) {
			showCustomToast("登录超时，请重新登录");
			startActivity(new Intent(this, LoginActivity.class));
		}
	}

	protected void hideInputWindow(View view) {
		InputMethodManager inputMgr = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		// Uses the given view's window token. A null view or a missing service makes this a no-op.
		if (inputMgr != null && view != null) {
			inputMgr.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}
}
