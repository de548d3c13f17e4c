/*
 * Collects free-text feedback and submits it with the stored user id and mobile number through
 * FeedBackManager. The right title button, relabelled 提交, calls addFeedback, which validates the
 * input and then calls dataManager.start. Validation errors go through setErrorInfo, which posts
 * ERROR to the handler. When the manager calls onFeedBackSuccess, SUCCESS is posted, and handleMsg
 * shows a thank-you toast and closes the screen. As a TextWatcher it also keeps a label showing
 * how many characters are left.
 */
package com.unicom.smartlife.ui.other;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.unicom.smartlife.AppApplication;
import com.unicom.smartlife.MyBaseActivity;
import com.unicom.smartlife.R;
import com.unicom.smartlife.provider.manager.DataManager;
import com.unicom.smartlife.provider.manager.FeedBackManager;
import com.unicom.smartlife.utils.Common;
import com.unicom.smartlife.utils.StringUtil;

public class FeedBackActivity extends MyBaseActivity implements TextWatcher, DataManager.StateMsgListener,
		FeedBackManager.FeedBackListener {

	private final String TAG = "FeedBackActivity";
	private EditText et_feedback;
	private FeedBackManager dataManager;
	private String content;
	private String loginId;
	private String mobilePhone;
	/**
	 * Used only to work out the remaining count in afterTextChanged; initView sets it again to the
	 * same value.
	 */
	private int maxLength = 1000;
	private TextView tv_left_length;

	/**
	 * Opens this screen from any Context with no extras.
	 */
	public static void start(Context context) {
		Intent intent = new Intent(context, FeedBackActivity.class);
		context.startActivity(intent);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.unicom.smartlife.MyBaseActivity#onLeftClick(android.view.View)
	 */
	@Override
	protected void onLeftClick(View v) {
		finish();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.unicom.smartlife.MyBaseActivity#onRightClick(android.view.View)
	 */
	@Override
	protected void onRightClick(View v) {
		addFeedback();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.unicom.smartlife.MyBaseActivity#handleMsg(android.os.Message)
	 */
	@Override
	protected void handleMsg(Message msg) {
		switch (msg.what) {
		// In this class SUCCESS is posted only by onFeedBackSuccess.
		case Common.SUCCESS: // 反馈提交成功
			showCustomToast("感谢您的反馈，我们会尽快对您的反馈进行处理");
			finish();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feed_back);
		initView();
	}

	private void initView() {
		initTitle();
		setTitleMid("意见反馈");
		((TextView) findViewById(R.id.common_title_right)).setText("提交");
		et_feedback = (EditText) findViewById(R.id.et_feedback);
		tv_left_length = (TextView) findViewById(R.id.tv_left_length);
		maxLength = 1000;
		et_feedback.addTextChangedListener(this);
		dataManager = new FeedBackManager(context);
		// This activity is registered as both the state listener and the success listener, so the
		// manager's errors and its success both reach the handler here.
		dataManager.setMsgListener(this);
		dataManager.setDataListener(this);
	}

	/**
	 * 意见反馈
	 */
	private void addFeedback() {
		// The id, the content and the phone number are read again on each submit, so a change in
		// the stored user data takes effect on the next tap.
		loginId = AppApplication.preferenceProvider.getId();
		content = et_feedback.getText().toString();
		mobilePhone = AppApplication.preferenceProvider.getMobilePhone();
		// User data is checked first, so a missing id or phone reports 用户信息有误 even when the
		// feedback text is also empty.
		if (StringUtil.isNullOrEmpty(loginId) || StringUtil.isNullOrEmpty(mobilePhone)) {
			setErrorInfo("用户信息有误");
		} else {
			if (StringUtil.isNullOrEmpty(content)) {
				setErrorInfo("我们需要你的反馈意见");
				// Returns the cursor to the text field so the user can type straight away.
				et_feedback.requestFocus();
			} else {
				dataManager.start(loginId, content, mobilePhone);
			}
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.text.TextWatcher#beforeTextChanged(java.lang.CharSequence,
	 * int, int, int)
	 */
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
								  int after) {

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.text.TextWatcher#onTextChanged(java.lang.CharSequence, int,
	 * int, int)
	 */
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.text.TextWatcher#afterTextChanged(android.text.Editable)
	 */
	@Override
	public void afterTextChanged(Editable s) {
		// Example: with a limit of 1000 and 30 characters typed, the label shows 970. Above the
		// limit the result is negative, so the label is not updated and keeps its last value.
		int length = maxLength - et_feedback.getText().length();
		if (length >= 0) {
			tv_left_length.setText(length + "");
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.unicom.smartlife.provider.manager.DataManager.StateMsgListener#
	 * requestStart()
	 */
	@Override
	public void requestStart() {

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.unicom.smartlife.provider.manager.DataManager.StateMsgListener#
	 * setErrorInfo(java.lang.String)
	 */
	@Override
	public void setErrorInfo(String error) {
		// A null or empty error is dropped. Otherwise the text is posted as message ERROR with
		// the text in obj, so the manager can report through this method and the handler does the
		// work.
		if (!StringUtil.isNullOrEmpty(error)) {
			Message msg = handler.obtainMessage();
			msg.what = Common.ERROR;
			msg.obj = error;
			handler.sendMessage(msg);
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.unicom.smartlife.provider.manager.DataManager.StateMsgListener#
	 * requestFailure(java.lang.String)
	 */
	@Override
	public void requestFailure(String strMsg) {

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.unicom.smartlife.provider.manager.FeedBackManager.FeedBackListener#
	 * onFeedBackSuccess()
	 */
	@Override
	public void onFeedBackSuccess() {
		// Posts SUCCESS instead of acting here, so the toast and finish run in handleMsg.
		handler.sendEmptyMessage(Common.SUCCESS);
	}
}
