/*
 * Registration screen: collects a mobile number, SMS code, password entered twice and consent to
 * the user agreement, and sends them through two managers. clickGetsms checks the number and asks
 * RegistSendSMSManager to send a code. clickPost checks every field, saves the number and
 * password, then hands them to RegisterManager. The managers call back into this activity:
 * setErrorInfo forwards messages to the handler, and registerSuccess posts Common.SUCCESS so that
 * handleMsg opens LoginActivity with the saved credentials and closes this screen.
 */
package com.unicom.smartlife.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.unicom.smartlife.MyBaseActivity;
import com.unicom.smartlife.R;
import com.unicom.smartlife.provider.manager.DataManager;
import com.unicom.smartlife.provider.manager.RegistSendSMSManager;
import com.unicom.smartlife.provider.manager.RegisterManager;
import com.unicom.smartlife.utils.Common;
import com.unicom.smartlife.utils.StringUtil;
import com.unicom.smartlife.view.CountdownButton;

/**
 * 注册
 */
public class RegistActivity extends MyBaseActivity implements DataManager.StateMsgListener,
        RegistSendSMSManager.RegistSMSListener, RegisterManager.RegisterListener {

    private final String TAG = "RegistActivity";

    /**
     * Countdown button; SMSSuccess sets its time to 120 once a code has been sent.
     */
    private CountdownButton btn_getsms;

    private LinearLayout rootview;
    private ImageView iv_regist;

    private EditText et_mobile;
    private EditText et_pswone;
    private EditText et_pswtwo;
    private EditText et_sms;
    private TextView tv_url;
    private CheckBox cb;    //阅读同意协议

    /**
     * Set to this activity at the start of onCreate, before it is used to build the managers and
     * the agreement link intent.
     */
    private Context context;

    private RegistSendSMSManager registSendSMSManager;

    private RegisterManager registerManager;

    /**
     * Copied from the form only after every check in clickPost passes; null until the first valid
     * submission, and overwritten by each later one.
     */
    private String postedMobile;
    private String postedPassword;

    /**
     * Message codes for this activity's handler; SMSSuccess posts GETSMS_OK.
     */
    private final int GETSMS_OK=111;
    private final int CHECKSMS_OK=112;
    private final int SMSTIMEOUT=113;


    /**
     * Launches this screen with an intent that carries no extras, so callers need to supply
     * nothing but a context.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, RegistActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_regist);
        context=RegistActivity.this;
        initTitle();
        setTitleText("","注册","");

        rootview= (LinearLayout) findViewById(R.id.rootview);

        et_mobile= (EditText) findViewById(R.id.et_mobile);
        et_sms= (EditText) findViewById(R.id.et_sms);
        et_pswone= (EditText) findViewById(R.id.et_pswone);
        et_pswtwo= (EditText) findViewById(R.id.et_pswtwo);
        btn_getsms= (CountdownButton) findViewById(R.id.btn_getsms);

        cb= (CheckBox) findViewById(R.id.cb);
        tv_url= (TextView) findViewById(R.id.tv_url);
        // Opens the agreement page in DetailActivity, passing the page address as path and the
        // heading as title.
        tv_url.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context, DetailActivity.class);
                intent.putExtra("path","http://203.0.113.10:80/service/root-32-7.html");
                intent.putExtra("title","用户协议");
                startActivity(intent);
            }
        });

        // This activity implements StateMsgListener and both managers' own listener interfaces,
        // and each manager gets it as both its message listener and its data listener.
        registSendSMSManager =new RegistSendSMSManager(context);
        registSendSMSManager.setMsgListener(this);
        registSendSMSManager.setDataListener(this);

        registerManager=new RegisterManager(context);
        registerManager.setMsgListener(this);
        registerManager.setDataListener(this);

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

        switch (msg.what){
            // Posted by registerSuccess. The number and password are the ones captured when the
            // form was submitted, so LoginActivity gets the credentials that were registered.
            case Common.SUCCESS:
                //注册成功，回到登录页直接登录
                Intent intent=new Intent(context,LoginActivity.class);
                intent.putExtra("username",postedMobile);
                intent.putExtra("password", postedPassword);
                // SINGLE_TOP reuses LoginActivity if it is already on top of the task instead of
                // stacking a second copy; finish then removes this form, so pressing back does not
                // return to it.
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                finish();

                break;
            default:
                break;
        }

    }


    /**
     * 提交注册
     * @param view
     */
    public void clickPost(View view){
        // Checks run in order and stop at the first failure, which is reported through
        // setErrorInfo, so the user sees one message at a time; nothing is sent unless all of them
        // pass.
        String mobilePhone =et_mobile.getText().toString();
        String validateCode =et_sms.getText().toString();
        String password=et_pswone.getText().toString();
        String passwordAgain=et_pswtwo.getText().toString();

        if(StringUtil.isNullOrEmpty(mobilePhone) || !StringUtil.isMobile(mobilePhone)){
            setErrorInfo("请填写正确的手机号!");
            return;
        }
        if(StringUtil.isNullOrEmpty(password) || StringUtil.isNullOrEmpty(passwordAgain)){
            setErrorInfo("两次密码均不能为空！");
            return;
        }
        // Only the first field goes through passwordIsUsable; the next check requires the second
        // field to equal it.
        if(!StringUtil.passwordIsUsable(password)){
            setErrorInfo("密码必须是8到16位的数字与字母组合");
            return;
        }
        if(!et_pswone.getText().toString().equals(passwordAgain)){
            setErrorInfo("两次输入密码不同!");
            return;
        }
        if(StringUtil.isNullOrEmpty(validateCode)){
            setErrorInfo("请填写短信验证码!");
            return;
        }
        if(!cb.isChecked()){
            setErrorInfo("请同意用户协议!");
            return;
        }

        postedMobile=mobilePhone;
        postedPassword=password;
        registerManager.start(mobilePhone,validateCode,password);
    }

    /**
     * 获取短信验证码
     * @param view
     */
    public void clickGetsms(View view){
        // Requesting a code needs only the number, which gets the same checks as in clickPost.
        String mobilePhone =et_mobile.getText().toString();
        if(StringUtil.isNullOrEmpty(mobilePhone) || !StringUtil.isMobile(mobilePhone)){
            setErrorInfo("请填写正确的手机号");
            return;
        }
        registSendSMSManager.start(mobilePhone);
    }


    /**
     * 根据接口返回的状态码换成对应的文字描述信息
     * @param errorCode
     * @return
     */
    String checkErrorCode(String errorCode){
        String codes=null;
        // parseInt throws NumberFormatException for null or non-numeric input. Only code 8 has a
        // message; any other code returns null.
        int code=Integer.parseInt(errorCode);
        switch (code){
            case 8:
                codes="电话号码已注册";
                break;
            default:
                break;
        }

        return codes;
    }

    @Override
    public void requestStart() {
    }

    @Override
    public void setErrorInfo(String error) {
        // Null or empty messages are dropped. Others go through the handler as message ERROR with
        // the text in obj, so they are shown on the handler's thread whichever callback raised
        // them.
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
        handler.sendEmptyMessage(GETSMS_OK);
        btn_getsms.setTime(120);
    }

    @Override
    public void registerSuccess() {
        // Records a register event with the statistics service, then posts SUCCESS; handleMsg
        // turns that into the move to login.
        StatService.onEvent(context, "register", "注册");
        handler.sendEmptyMessage(Common.SUCCESS);
    }
}
