/*
 * Signs a user in with phone number and password in two chained requests: LoginManager trades the
 * credentials for a token, which is stored as the AKey, and GetUserInfoManager then fetches the
 * profile using the phone number and that key. Each step reports back through the listener methods
 * setLoginToken, setUserInfo, setErrorInfo and requestFailure, and the screen closes once the
 * profile has been saved. When the intent carries both a username and a password, the activity
 * skips its layout and signs in straight away. Otherwise it shows the form and waits for the
 * submit button. The phonestr and pswstr fields carry the credentials from the intent or the form
 * into the requests.
 */
package com.unicom.smartlife.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.unicom.smartlife.AppApplication;
import com.unicom.smartlife.MyBaseActivity;
import com.unicom.smartlife.R;
import com.unicom.smartlife.bean.UserBean;
import com.unicom.smartlife.provider.manager.DataManager;
import com.unicom.smartlife.provider.manager.GetUserInfoManager;
import com.unicom.smartlife.provider.manager.LoginManager;
import com.unicom.smartlife.utils.Common;
import com.unicom.smartlife.utils.Logger;
import com.unicom.smartlife.utils.StringUtil;

/**
 * Serves as the data and message listener of both request managers, so every callback from either
 * request lands on this one activity.
 */
public class LoginActivity extends MyBaseActivity implements View.OnClickListener,
		LoginManager.LoginListener,DataManager.StateMsgListener,GetUserInfoManager.UserInfoListener {

	private final String TAG = "LoginActivity";

	private EditText phone, psw;
	private ImageView iv_showpw;
	private RelativeLayout post,changepsw;
	private LoginManager loginManager;
	private GetUserInfoManager getUserInfoManager;
	/**
	 * Credentials of the current attempt, filled from the intent extras or from the form on each
	 * submit; initUser reads phonestr again as the key of the profile request.
	 */
	private String phonestr, pswstr;
	private TextView tv_forpassword, tv_register, tv_visitor;

	public static void start(Context context) {
		Intent intent = new Intent(context, LoginActivity.class);
		context.startActivity(intent);
	}

	/**
	 * initView reads hideBackBtn, defaulting to false, and hides the title's back arrow when it is
	 * true.
	 */
	public static void start(Context context, boolean hideBackbtn) {
		Intent intent = new Intent(context, LoginActivity.class);
		intent.putExtra("hideBackBtn", hideBackbtn);
		context.startActivity(intent);
	}

	/**
	 * With both values non-empty, onCreate signs in without ever setting a layout; if either is
	 * null or empty the normal form is shown instead.
	 */
	public static void start(Context context, String username, String password) {
		Intent intent = new Intent(context, LoginActivity.class);
		intent.putExtra("username", username);
		intent.putExtra("password", password);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final String username = getIntent().getStringExtra("username");
		final String password = getIntent().getStringExtra("password");
		if (!StringUtil.isNullOrEmpty(username)
				&& !StringUtil.isNullOrEmpty(password)) {
			phonestr = username;
			pswstr = password;
			// 自动登录时不走initView，需先创建请求管理器
			loginManager = new LoginManager(this);
			loginManager.setDataListener(this);
			loginManager.setMsgListener(this);
			getUserInfoManager=new GetUserInfoManager(this);
			getUserInfoManager.setDataListener(this);
			getUserInfoManager.setMsgListener(this);
			login();
		} else {
			// The layout must be set before initView, since every findViewById there depends on
			// it.
			setContentView(R.layout.activity_login);
			initView();
		}
	}

	private void initView() {
		initTitle();
		setTitleMid("会员登录");
		boolean hide = getIntent().getBooleanExtra("hideBackBtn", false);
		if (hide) {
			ImageView iv_back = (ImageView) findViewById(R.id.common_title_left);
			iv_back.setVisibility(View.INVISIBLE);
		}
		phone = (EditText) findViewById(R.id.et_phone);
		psw = (EditText) findViewById(R.id.et_pw);
		iv_showpw = (ImageView) findViewById(R.id.iv_showpws);
		iv_showpw.setOnClickListener(this);
		post = (RelativeLayout) findViewById(R.id.rl_post);
		post.setOnClickListener(this);
		changepsw=(RelativeLayout) findViewById(R.id.rl_changepsw);
		changepsw.setOnClickListener(this);
		tv_forpassword = (TextView) findViewById(R.id.tv_forpassword);
		tv_forpassword.setOnClickListener(this);
		tv_register = (TextView) findViewById(R.id.tv_register);
		tv_register.setOnClickListener(this);
		tv_visitor = (TextView) findViewById(R.id.tv_visitor);
		tv_visitor.setOnClickListener(this);
		loginManager = new LoginManager(context);
		loginManager.setDataListener(this);
		loginManager.setMsgListener(this);
		getUserInfoManager=new GetUserInfoManager(context);
		getUserInfoManager.setDataListener(this);
		getUserInfoManager.setMsgListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onLeftClick(View v) {
		finish();
	}

	@Override
	protected void onRightClick(View v) {
	}

	@Override
	protected void handleMsg(Message msg) {
		switch (msg.what) {
		// setUserInfo sends SUCCESS after saving the profile, so a successful login closes this
		// screen.
		case Common.SUCCESS:
			finish();
			break;
		default:
			break;
		}
	}

	//初始化用户信息
	private void initUser() {
		// The AKey is the token that setLoginToken stored just before this call, so the profile
		// request uses the token from this login.
		String aKey=AppApplication.preferenceProvider.getAKey();
		Logger.i(TAG, "===================="+phonestr);
		if (StringUtil.isNullOrEmpty(aKey)){
			setErrorInfo("登录信息有误");
		}else if(StringUtil.isNullOrEmpty(phonestr)){
			setErrorInfo("手机号信息有误");
		}else{
			getUserInfoManager.start(phonestr, aKey);
		}
	}
	
	/**
	 * Phone is checked before password, so with both empty only the phone error is reported and no
	 * request is made.
	 */
	private void login() {
		if (StringUtil.isNullOrEmpty(phonestr)) {
			setErrorInfo("电话号码不能为空！");
		} else if (StringUtil.isNullOrEmpty(pswstr)) {
			setErrorInfo("登录密码不能为空！");
		} else {
			loginManager.start(phonestr, pswstr);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_showpws:
			// The view's selected flag records whether the password is in plain text;
			// HideReturnsTransformationMethod shows it unmasked and PasswordTransformationMethod
			// masks it again.
			if (!iv_showpw.isSelected()) {
				iv_showpw.setSelected(true);
				iv_showpw.setImageResource(R.drawable.ic_show_password);
				psw.setTransformationMethod(HideReturnsTransformationMethod
						.getInstance());
				// Moves the cursor back to the end of the text after the display mode changes.
				psw.setSelection(psw.getText().length());
			} else {
				iv_showpw.setSelected(false);
				iv_showpw.setImageResource(R.drawable.ic_hide_password);
				psw.setTransformationMethod(PasswordTransformationMethod
						.getInstance());
				psw.setSelection(psw.getText().length());
			}
			break;
		case R.id.rl_post:
			// The fields are read afresh on each tap, so edits made since a failed attempt are
			// used.
			phonestr = phone.getText().toString();
			pswstr = psw.getText().toString();
			login();
			break;
		// The visitor link just closes the screen without signing in.
		case R.id.tv_visitor:
			finish();
			break;
		case R.id.tv_forpassword:
			Intent intent2 = new Intent(this, ResetPasswordActivity0.class);
			startActivity(intent2);
			break;
		case R.id.rl_changepsw:
			Intent intent = new Intent(this,ChangePswActivity.class);
			startActivity(intent);
			break;
		case R.id.tv_register:
			Intent intent1 = new Intent(this, RegistActivity.class);
			startActivity(intent1);
			break;
		default:
			break;
		}

	}

	@Override
	public void requestFailure(String strMsg) {
		// The server's strMsg is not shown; the user always sees the same network message.
		setErrorInfo("网络异常，请检查网络");
		// 自动登录时没有界面，失败后关闭
		if (phone == null) {
			finish();
		}
	}

	@Override
	public void setLoginToken(String token) {
		// A null or empty token is dropped silently: no error is reported and the profile is not
		// requested.
		if (!StringUtil.isNullOrEmpty(token)) {
			AppApplication.preferenceProvider.setAKey(token);
			//获取用户信息
			initUser();
		}
	}

	@Override
	public void setUserInfo(UserBean data) {
		if (data != null) {
			// The profile is saved before SUCCESS is posted, so it is already in preferences when
			// the screen finishes; a null profile is ignored.
			AppApplication.preferenceProvider.setUserInfo(data);
			StatService.onEvent(context, "login", "登录");// 百度统计
			handler.sendEmptyMessage(Common.SUCCESS);//登录成功
		}
	}

	@Override
	public void requestStart() {
	}

	@Override
	public void setErrorInfo(String error) {
		// Empty messages are dropped. Non-empty ones go to the handler as ERROR with the text in
		// obj.
		if (!StringUtil.isNullOrEmpty(error)) {
			Message msg = handler.obtainMessage();
			msg.what = Common.ERROR;
			msg.obj = error;
			handler.sendMessage(msg);
		}
	}

}
