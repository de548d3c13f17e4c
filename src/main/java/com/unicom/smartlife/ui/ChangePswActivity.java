/*
 * Lets a signed-in user change their password. On submit, three fields are read, checked in a
 * fixed order, and passed with the stored user id to ChangePasswordManager. The manager reports
 * back through this activity's listener methods. Errors become ERROR messages on the handler, and
 * success becomes a SUCCESS message, which handleMsg answers with a toast and by closing the
 * screen.
 */
package com.unicom.smartlife.ui;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.unicom.smartlife.AppApplication;
import com.unicom.smartlife.MyBaseActivity;
import com.unicom.smartlife.R;
import com.unicom.smartlife.provider.manager.ChangePasswordManager;
import com.unicom.smartlife.provider.manager.DataManager;
import com.unicom.smartlife.utils.Common;
import com.unicom.smartlife.utils.StringUtil;

/**
 * 修改密码
 */
public class ChangePswActivity extends MyBaseActivity implements View.OnClickListener,DataManager.StateMsgListener,ChangePasswordManager.ChangePasswordListener{
	private String TAG = "ChangePswActivity";	
	
	private String oldPSW;
	private String newPSW;
	private String newPSWAgain;
	private EditText old_psw;
	private EditText new_psw;
	private EditText new_psw_again;
    private Button submit;
    
    /**
     * Created in initView with this activity registered as both its message listener and its data
     * listener, so its callbacks arrive in setErrorInfo and changePasswordSuccess.
     */
    private ChangePasswordManager changePasswordManager;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);		
		setContentView(R.layout.activity_changepsw);
		
		initView();
	}

	private void initView(){
		initTitle();
		setTitleMid("修改密码");
		
		old_psw = (EditText)findViewById(R.id.et_old_psw);
		new_psw = (EditText)findViewById(R.id.et_new_psw);
		new_psw_again = (EditText)findViewById(R.id.et_new_psw_again);
		
		submit = (Button)findViewById(R.id.bt_submit);
		submit.setOnClickListener(this);
		
		changePasswordManager = new ChangePasswordManager(context);
		changePasswordManager.setMsgListener(this);
		changePasswordManager.setDatalListener(this);	
	}
		
	@Override
	protected void onResume(){
		super.onResume();
	}
		
	@Override
	protected void onDestroy(){				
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
	    // Only SUCCESS is acted on here; ERROR and any other code fall to the empty default.
	    switch (msg.what)
		{
		case Common.SUCCESS : 
			showCustomToast("密码修改成功，请牢记新密码");		
			finish();
			break;		
		default:
			
			break;
		}
    }
					
	@Override
	public void onClick(View view){
		switch (view.getId())
		{
		case R.id.bt_submit:
			changePassword();
			break;		
		default:
			break;
		}
	}
							
	/**
	 * Only the first failing check is reported: a missing user id, an empty old password, an empty
	 * new password, a new password rejected by StringUtil.passwordIsUsable, then a mismatch with
	 * the repeated entry. The request starts only when all of them pass.
	 */
	private void changePassword(){
		oldPSW = old_psw.getText().toString();
		newPSW = new_psw.getText().toString();
		newPSWAgain = new_psw_again.getText().toString();
		String id = AppApplication.preferenceProvider.getId();
		
		if(StringUtil.isNullOrEmpty(id)){
			setErrorInfo("用户信息有误");
		}else if(StringUtil.isNullOrEmpty(oldPSW)){
			setErrorInfo("原密码不能为空");
		}else if(StringUtil.isNullOrEmpty(newPSW)){
			setErrorInfo("新密码不能为空");
		}else if(!StringUtil.passwordIsUsable(newPSW)){
			setErrorInfo("新密码必须是8到16位字母数字组合");
		}else if(!newPSW.equals(newPSWAgain)){
			setErrorInfo("新密码两次输入不同！");
		}else{			
			changePasswordManager.start(id, oldPSW, newPSW);
		}
	}

	@Override
    public void requestStart()
    {
	    
    }

	@Override
    public void setErrorInfo(String error)
    {
		// Null or empty errors are dropped. Otherwise the text travels as msg.obj of an ERROR
		// message, which is also how the manager's own failures reach the screen.
		if(!StringUtil.isNullOrEmpty(error))
		{
			Message msg = handler.obtainMessage();
			msg.what = Common.ERROR;
			msg.obj = error;
			handler.sendMessage(msg);
		}
    }

	@Override
    public void requestFailure(String strMsg)
    {
	    
    }

	@Override
    public void changePasswordSuccess()
    {
		handler.sendEmptyMessage(Common.SUCCESS);
    }
}
