/*
 * Base screen that delays building its views until the user is logged in, and gives subclasses a
 * shared message handler, loading dialog, toast and title-bar helpers. When needLogin() is true
 * and the stored status is false, onCreate opens LoginActivity with code 101, and onActivityResult
 * either finishes the screen or runs initView. Each message posted to handler is first acted on
 * for the shared codes (progress, error toast, login timeout, success hook) and then always handed
 * to handleMsg. The isPaused flag, set in onPause and onResume, makes the dialog methods do
 * nothing while the screen is paused. Async tasks added through putAsyncTask are cancelled in
 * onDestroy.
 */
package com.unicom.smartlife.ui;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.unicom.smartlife.AppApplication;
import com.unicom.smartlife.R;
import com.unicom.smartlife.utils.Common;
import com.unicom.smartlife.view.FlippingLoadingDialog;

import java.util.ArrayList;
import java.util.List;

public abstract class AppActivity extends FragmentActivity {
	protected Context mContext;
	protected List<AsyncTask<Void, Void, Boolean>> mAsyncTasks = new ArrayList<>();
	
	private TextView mTitle;
	private FrameLayout mActionBarLeft, mActionBarMid, mActionBarRight;
	
	private boolean isPaused;
	private FlippingLoadingDialog mLoadingDialog;

	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		// Default dialog text; showLoadingDialog(null) keeps whatever text was set last.
		mLoadingDialog = new FlippingLoadingDialog(this, "请求提交中");
		initBundle(savedInstanceState);
		// needLogin() is false here, so initView runs at once unless a subclass asks for login and
		// the stored status is false.
		if (!needLogin() || AppApplication.preferenceProvider.getStatus()) {
			initView();
		} else {
			// Code 101 tells onActivityResult that initView has not run yet.
			loginTimeOut(101);
		}
	}
	
	private void initBundle(Bundle savedInstanceState){
		
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	    // 101 comes from onCreate, so an unauthenticated return must close the screen. 102 comes
	    // from a login timeout on a screen already built, so it only shows a toast.
	    switch (requestCode) {
		    case 101:
					if(!AppApplication.preferenceProvider.getStatus()){
						showCustomToast("未登陆");
						finish();
					}else{
						initView();
					}
				break;
			case 102:
				if(!AppApplication.preferenceProvider.getStatus()){
					showCustomToast("未登陆");
				}
				break;
			default:
				break;
		}
	}
	
	@Override
    protected void onPause() {
        StatService.onPause(mContext);
        // Set before super so that dialog calls made during pausing are already ignored.
        isPaused = true;
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        isPaused = false;
        StatService.onResume(mContext);
    }

    @Override
    protected void onDestroy() {
        clearAsyncTask();
        // Drops pending messages so the handler cannot touch the dialog or views after destroy.
        // The dialog is then nulled, which the SHOWPROGRESS and HIDEPROGRESS branches check.
        handler.removeCallbacksAndMessages(null);
        if (mLoadingDialog != null) {
        	mLoadingDialog.dismiss();
            mLoadingDialog = null;
        }
        super.onDestroy();
    }
	
	protected boolean isPaused() {
        return isPaused;
    }
	
	protected abstract void handleMsg(Message msg);

	protected abstract void initView();
	
	public boolean needLogin() {
		return false;
	}
	
	/**
	 * 需要登陆
	 * @param requestCode 请求码
	 */
	protected void loginTimeOut(int requestCode) {
		Intent intent = new Intent(mContext, LoginActivity.class);
		startActivityForResult(intent, requestCode);
	}
	
	/**
	 * While paused the request is dropped, not queued, so a later onResume does not show it.
	 */
	protected void showLoadingDialog(String text) {
		if (!isPaused()) {
			if (text != null) {
				mLoadingDialog.setText(text);
			} 
			mLoadingDialog.show();
		}
	}
	
	protected void showCustomToast(String text) {
		View toastRoot = LayoutInflater.from(mContext).inflate(
				R.layout.common_toast, null);
		TextView textView = (TextView) toastRoot.findViewById(R.id.toast_text);
		textView.setText(text);
		Toast toast = new Toast(mContext);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.setView(toastRoot);
		toast.show();
	}
	
	/**
	 * A dismiss while paused is also dropped, so a dialog shown before pausing stays up until a
	 * later call.
	 */
	protected void dismissLoadingDialog() {
		if (!isPaused() && mLoadingDialog.isShowing()) {
			mLoadingDialog.dismiss();
		}
	}

    /**
     * execute() starts the task at once and returns the same task, which is kept so clearAsyncTask
     * can cancel it. An AsyncTask can run only once, so a task passed here must not have been
     * executed already.
     */
    protected void putAsyncTask(AsyncTask<Void, Void, Boolean> asyncTask) {
        mAsyncTasks.add(asyncTask.execute());
    }

    /**
     * cancel(true) may interrupt a running background thread. The list is emptied so cancelled
     * tasks are not held.
     */
    protected void clearAsyncTask() {
        for (AsyncTask<Void, Void, Boolean> asyncTask : mAsyncTasks) {
            if (asyncTask != null && !asyncTask.isCancelled()) {
                asyncTask.cancel(true);
            }
        }
        mAsyncTasks.clear();
    }

    protected void hideInputWindow(View view) {
    	InputMethodManager inputMgr = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		if (inputMgr != null && view != null) {
			inputMgr.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
    }

    private void showSoftKeyBoard(EditText editText) {
    	editText.requestFocus();
        InputMethodManager mgr = (InputMethodManager) getSystemService(
                INPUT_METHOD_SERVICE);
        mgr.showSoftInput(editText, 0);
    }
    
    @Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Only a new touch (ACTION_DOWN) is checked. The subclass hook runs before the keyboard
		// hides, and the event is still dispatched, so the touched view gets it as usual.
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			View v = getCurrentFocus();
			if (isShouldHideInput(v, ev)) {
				onEditTextOutsideClick(v, ev);
				hideInputWindow(v);
			}
		}
		return super.dispatchTouchEvent(ev);
	}
    
    public void onEditTextOutsideClick(View v, MotionEvent ev) {
		
	}
    
    /**
     * True only when the focused view is an EditText and the touch lies strictly outside its
     * window rectangle. Example: left 20, top 100, width 200, height 40 gives x 20..220 and y
     * 100..140. A touch at (50, 300) returns true, (50, 120) returns false, and x exactly 20
     * counts as outside.
     */
    private boolean isShouldHideInput(View v, MotionEvent event) {
		if ((v!=null)&&(v instanceof EditText)) {
			int[] l = {0,0};
			v.getLocationInWindow(l);
			int left = l[0],
					top = l[1],
					bottom = top + v.getHeight(),
					right = left + v.getWidth();
			if (event.getX() > left && event.getX() < right
					&& event.getY() > top && event.getY() < bottom) {
				return false;
			}else{
				return true;
			}
		}
		return false;
	}
	
    /**
     * Must run after setContentView. Without it the fields stay null and the title and click
     * setters below do nothing.
     */
    protected void initTitleBar(){
    	mTitle = (TextView) findViewById(R.id.tv_main_title);
		mActionBarLeft = (FrameLayout) findViewById(R.id.action_bar_left);
		mActionBarMid = (FrameLayout) findViewById(R.id.action_bar_mid);
		mActionBarRight = (FrameLayout) findViewById(R.id.action_bar_right);
    }
    

    
	/**
	 * The image is looked up on each call. With visibility false, resId is ignored and the view is
	 * removed from layout (GONE).
	 */
	protected void setLeftImage(int resId, boolean visibility){
		ImageView imageView = (ImageView) findViewById(R.id.action_bar_img_left);
		if (imageView != null){
			if (visibility){
				imageView.setVisibility(View.VISIBLE);
				imageView.setImageResource(resId);
			} else {
				imageView.setVisibility(View.GONE);
			}
		}
	}
	
	protected void setLeftText(int resId, boolean visibility) {
		TextView textView = (TextView) findViewById(R.id.action_bar_tv_left);
		if (textView != null) {
			if (visibility) {
				textView.setVisibility(View.VISIBLE);
				textView.setText(resId);
			} else {
				textView.setVisibility(View.GONE);
			}
		}
	}
	
	protected void setLeftText(CharSequence leftText, boolean visibility) {
		TextView textView = (TextView) findViewById(R.id.action_bar_tv_left);
		if (textView != null) {
			if (visibility) {
				textView.setVisibility(View.VISIBLE);
				textView.setText(leftText);
			} else {
				textView.setVisibility(View.GONE);
			}
		}
	}
	
	protected void setTitleText(int resId) {
		if (mTitle != null) {
			mTitle.setText(resId);
		}
	}
	
	protected void setTitleText(CharSequence title) {
		if (mTitle != null) {
			mTitle.setText(title);
		}
	}
	
	protected void setRightText(int resId, boolean visibility) {
		TextView textView = (TextView) findViewById(R.id.action_bar_tv_right);
		if (textView != null) {
			if (visibility) {
				textView.setVisibility(View.VISIBLE);
				textView.setText(resId);
			} else {
				textView.setVisibility(View.GONE);
			}
		}
	}
	
	protected void setRightText(CharSequence rightText, boolean visibility) {
		TextView textView = (TextView) findViewById(R.id.action_bar_tv_right);
		if (textView != null) {
			if (visibility) {
				textView.setVisibility(View.VISIBLE);
				textView.setText(rightText);
			} else {
				textView.setVisibility(View.GONE);
			}
		}
	}
	
	protected void setRightImage(int resId, boolean visibility){
		ImageView imageView = (ImageView) findViewById(R.id.action_bar_img_right);
		if (imageView != null){
			if (visibility){
				imageView.setVisibility(View.VISIBLE);
				imageView.setImageResource(resId);
			} else {
				imageView.setVisibility(View.GONE);
			}
		}
	}
	
	/**
	 * 设置返回按钮
	 */
	protected void setLeftClickBack(){
		if (mActionBarLeft != null){
			mActionBarLeft.setOnClickListener(new View.OnClickListener(){

				@Override
				public void onClick(View v) {
					finish();
				}
				
			});
		}
	}
	
	protected void setLeftClickListener(View.OnClickListener listener){
		if (mActionBarLeft != null){
			mActionBarLeft.setOnClickListener(listener);
		}
	}
	
	protected void setRightClickListener(View.OnClickListener listener){
		if (mActionBarRight != null){
			mActionBarRight.setOnClickListener(listener);
		}
	}
	
	/***
	 * 添加左视图.
	 * @param view
	 */
	protected void addLeftView(View view){
		if (mActionBarLeft != null){
			throw new UnsupportedOperationException();
		}
	}
	
	/***
	 * 中间视图.
	 * @param view
	 */
	protected void addMidView(View view){
		if (mActionBarMid != null){
			throw new UnsupportedOperationException();
		}
	}
	
	/***
	 * 右边视图.
	 * @param view
	 */
	protected void addRightView(View view){
		if (mActionBarRight != null){
			throw new UnsupportedOperationException();
		}
	}
	
	/**
	 * Hook for Common.SUCCESS: arg1 carries the request code and obj the payload. It runs on the
	 * handler's thread.
	 */
	protected void handleSuccessMessage(int requestCode, Object msg) {
		
	}

	// 共用的handle, 放在这里统一处理, 部分主要是响应登录超时
	protected Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case Common.SHOWPROGRESS:
				if (mLoadingDialog != null) {
					// SHOWPROGRESS shows the dialog with the shared loading text, replacing any earlier
					// text.
					String msgText = getResources().getString(R.string.loadingDialogText);
					showLoadingDialog(msgText);
				}
				break;
			case Common.HIDEPROGRESS:
				if (mLoadingDialog != null) {
					dismissLoadingDialog();
				}
				break;
			case Common.ERROR:
				// A non-String obj gives no toast, but the message still reaches handleMsg.
				if (msg.obj instanceof String) {
					showCustomToast(((String)msg.obj));
				}
				break;
			case Common.LOGIN_TIME_OUT:
				// The stored status is cleared before the redirect. Code 102 means a failed login
				// afterwards only shows a toast and does not finish the screen.
				AppApplication.preferenceProvider.setStatus(false);
				showCustomToast("登陆超时");
				loginTimeOut(102);
				break;
			// 主线程处理成功返回消息
			case Common.SUCCESS:
				handleSuccessMessage(msg.arg1, msg.obj);
				break;
			default:
				break;
			}
			// Runs for every message, including the shared ones handled above, so subclasses see
			// all of them.
			handleMsg(msg);
		};
	};
	
	
	
}
