/*
 * First step of password recovery: takes a mobile number, pre-filled from the stored preferences,
 * and asks ResetSMSManager to send a reset code to it. The number is saved when the request is
 * made. On SMSSuccess it is passed to ResetPasswordActivity1 as the phone extra, and this step
 * closes. A number that fails isMobile is rejected here with a toast, and no request is sent.
 */
package com.unicom.smartlife.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.unicom.smartlife.AppApplication;
import com.unicom.smartlife.MyBaseActivity;
import com.unicom.smartlife.R;
import com.unicom.smartlife.provider.manager.DataManager;
import com.unicom.smartlife.provider.manager.ResetSMSManager;
import com.unicom.smartlife.utils.Common;
import com.unicom.smartlife.utils.StringUtil;

/**
 * 找回密码  0  输入手机号
 */
public class ResetPasswordActivity0 extends MyBaseActivity implements View.OnClickListener, DataManager.StateMsgListener, ResetSMSManager.ResetSMSListener {

    private final String TAG= "ResetPasswordActivity0";

    private EditText et_mobile;
    private Button btn_post;

    private ResetSMSManager resetSMSManager;//获取验证码
    private String requestedPhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resetpassword_0);
        initView();
    }
    private void initView() {
        initTitle();
        setTitleMid("找回密码");

        et_mobile= (EditText) findViewById(R.id.et_mobile);

        // Pre-fills the field only when a phone number is stored; otherwise it keeps the layout's
        // content.
        String userPhone= AppApplication.preferenceProvider.getMobilePhone();
        if(!StringUtil.isNullOrEmpty(userPhone)){
            et_mobile.setText(userPhone);
        }
        btn_post= (Button) findViewById(R.id.btn_post);
        btn_post.setOnClickListener(this);

        resetSMSManager=new ResetSMSManager(context);
        resetSMSManager.setMsgListener(this);
        resetSMSManager.setDataListener(this);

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
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_post:

                String phone=et_mobile.getText().toString();
                // Only isMobile is checked here; an invalid number shows a toast and moves focus
                // back to the field.
                if(StringUtil.isMobile(phone)){

                    // Saved before the request, so the number forwarded on success is the checked
                    // one, not whatever the field holds later.
                    requestedPhone=phone;
                    resetSMSManager.start(phone);

                }else{
                    showCustomToast("手机号格式不正确");
                    et_mobile.requestFocus();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void requestStart() {
    }

    @Override
    public void setErrorInfo(String error) {
        // Non-empty errors are posted to the handler as ERROR with the text in obj; empty ones are
        // skipped.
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

        // The number is the one the code was requested for. Step 1 re-checks it with
        // isMobile and closes itself if it is invalid.
        String phone=requestedPhone;
        Intent intent=new Intent(context,ResetPasswordActivity1.class);
        intent.putExtra("phone",phone);
        startActivity(intent);
        // Because this step closes here, pressing back from step 1 skips the number form.
        finish();
    }
}
