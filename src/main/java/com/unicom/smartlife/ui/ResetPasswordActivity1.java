/*
 * Second step of password recovery: shows the phone number received from step 0, takes the SMS
 * code and the new password twice, and sends them through ResetPasswordManager. Step 0 has just
 * sent a code, so initView posts GET_SMS_SUCCESS and the resend button starts its countdown at
 * once; a resend through ResetSMSManager posts the same message. A phone extra that fails isMobile
 * closes the screen before any view is set up. On resetPasswordSuccess the handler shows a
 * confirmation toast and closes the screen.
 */
package com.unicom.smartlife.ui;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.unicom.smartlife.MyBaseActivity;
import com.unicom.smartlife.R;
import com.unicom.smartlife.provider.manager.DataManager;
import com.unicom.smartlife.provider.manager.ResetPasswordManager;
import com.unicom.smartlife.provider.manager.ResetSMSManager;
import com.unicom.smartlife.utils.Common;
import com.unicom.smartlife.utils.StringUtil;
import com.unicom.smartlife.view.CountdownButton;

/**
 * 找回密码  1  输入密码
 */
public class ResetPasswordActivity1 extends MyBaseActivity implements View.OnClickListener,
        DataManager.StateMsgListener, ResetSMSManager.ResetSMSListener, ResetPasswordManager.ResetPasswordListener {

    private final String TAG = "ResetPasswordActivity1";

    /**
     * Handler code for a code having been sent; it is posted on entry and after each resend.
     */
    private final int GET_SMS_SUCCESS = 123122;

    private TextView tv_phone;
    private EditText et_sms, et_pswone, et_pswtwo;
    private CountdownButton btn_getsms;
    private Button btn_post;//创建新密码

    private ResetSMSManager resetSMSManager;//获取验证码
    private ResetPasswordManager resetPasswordManager;

    String mobilePhone;//上一页输入的手机号
    String validateCode;//短信验证码
    String password;    //新密码;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getStringExtra returns null when the extra is absent; the isMobile check below decides
        // whether the screen is built.
        mobilePhone = getIntent().getStringExtra("phone");//上一页输入或者获取的手机号

        //接收数据异常
        if (!StringUtil.isMobile(mobilePhone)) {
            showCustomToast("手机号数据异常");
            // setContentView and initView are skipped on this path, so the views and managers stay
            // null; handleMsg checks btn_getsms for null before using it.
            finish();
        } else {
            setContentView(R.layout.activity_resetpassword_1);
            initView();
        }
    }

    private void initView() {
        initTitle();
        setTitleMid("重设密码");

        tv_phone = (TextView) findViewById(R.id.tv_phone);
        tv_phone.setText(mobilePhone);

        et_sms = (EditText) findViewById(R.id.et_sms);
        btn_getsms = (CountdownButton) findViewById(R.id.btn_getsms);
        btn_getsms.setOnClickListener(this);
        handler.sendEmptyMessage(GET_SMS_SUCCESS);
        et_pswone = (EditText) findViewById(R.id.et_pswone);
        et_pswtwo = (EditText) findViewById(R.id.et_pswtwo);

        btn_post = (Button) findViewById(R.id.btn_post);
        btn_post.setOnClickListener(this);

        resetSMSManager = new ResetSMSManager(context);
        resetSMSManager.setMsgListener(this);
        resetSMSManager.setDataListener(this);

        resetPasswordManager = new ResetPasswordManager(context);
        resetPasswordManager.setMsgListener(this);
        resetPasswordManager.setDataListener(this);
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
            case GET_SMS_SUCCESS:
                //刚进入的时候有验证码发出，因此按钮倒计时
                if (btn_getsms != null)
                    btn_getsms.setTime(120);
                break;
            case Common.SUCCESS:

                showCustomToast("密码已重置，请牢记新密码");

                // Step 0 closed itself when it started this screen, so finishing here returns to
                // the screen that opened step 0.
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_getsms://重新获取验证码
                getSMS();
                break;
            case R.id.btn_post://验证并设置新密码
                resetPassword();
                break;
            default:
                break;
        }
    }

    /**
     * 验证并设置新密码
     */
    private void resetPassword() {
        // Checks run in order. The first failing one shows a toast and focuses a field, and the
        // reset is sent with the phone from step 0 only when all of them pass.
        validateCode = et_sms.getText().toString();
        password = et_pswone.getText().toString();
        String password_again = et_pswtwo.getText().toString();

        if (StringUtil.isNullOrEmpty(validateCode)) {
            showCustomToast("请填写验证码");
            et_sms.requestFocus();
        } else if (StringUtil.isNullOrEmpty(password)) {
            showCustomToast("请输入密码");
            et_pswone.requestFocus();
        } else if (!StringUtil.passwordIsUsable(password)) {
            showCustomToast("密码必须是8到16位的数字与字母组合\n且数字不能做第一位");
            et_pswone.requestFocus();
        } else if (!password.equals(password_again)) {
            showCustomToast("两次输入的密码必须一致");
            et_pswone.requestFocus();
        } else {
            resetPasswordManager.start(mobilePhone, validateCode, password);
        }
    }

    /**
     * 获取短信验证码
     */
    private void getSMS() {

        // There is no check here because mobilePhone already passed isMobile in onCreate, and the
        // screen is only built when it does.
        resetSMSManager.start(mobilePhone);
    }


    //回调

    @Override
    public void requestStart() {
    }

    @Override
    public void setErrorInfo(String error) {
        if (!StringUtil.isNullOrEmpty(error)) {
            Message msg = handler.obtainMessage();
            msg.what = Common.ERROR;
            msg.obj = error;
            handler.sendMessage(msg);
        }
    }

    @Override
    public void requestFailure(String strMsg) {
    }

    @Override
    public void SMSSuccess() {
        // Reuses the entry message, so each resend sets the button countdown to 120 again.
        handler.sendEmptyMessage(GET_SMS_SUCCESS);
    }

    @Override
    public void resetPasswordSuccess() {
        // handleMsg turns this into the confirmation toast and closes the screen.
        handler.sendEmptyMessage(Common.SUCCESS);
    }
}
