/*
 * A screen for adding a driving licence. It collects the licence holder's name, ID number, archive
 * number and phone. onClick checks that each field is filled and that the ID and phone are well
 * formed, then sends one addDuleCard request. The request's AjaxCallBack reports progress and the
 * outcome to the activity's handler as SHOWPROGRESS, HIDEPROGRESS, SUCCESS or ERROR messages.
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
import com.unicom.smartlife.bean.ResultBaseBean;
import com.unicom.smartlife.utils.Common;
import com.unicom.smartlife.utils.GsonUtil;
import com.unicom.smartlife.utils.Logger;
import com.unicom.smartlife.utils.StringUtil;

import net.tsz.afinal.http.AjaxCallBack;

/**
 * Collects licence name, ID number, archive number and phone, validates them, and submits them
 * through addDuleCard. In handleMsg, SUCCESS shows the success toast and closes the screen.
 */
public class AddCardActivity extends MyBaseActivity implements View.OnClickListener {

    private String TAG = "AddCardActivity";
    private EditText nameEditText;
    private EditText idcardEditText;
    private EditText danganEditText;
    private EditText tellEditText;
    private Button submit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addcard);
        initTitle();
        setTitleMid("添加驾照");
        initView();
    }

    /**
     * The phone field starts with the stored mobile number and stays editable.
     */
    private void initView() {
        nameEditText = (EditText) findViewById(R.id.tv_addcard_name);
        idcardEditText = (EditText) findViewById(R.id.tv_addcard_idcard);
        danganEditText = (EditText) findViewById(R.id.tv_addcard_dangan);
        tellEditText = (EditText) findViewById(R.id.tv_addcard_tell);

        tellEditText.setText(AppApplication.preferenceProvider.getMobilePhone());
        submit = (Button) findViewById(R.id.bt_submit);
        submit.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Only SUCCESS is acted on here. ERROR messages from the request callback carry a text, but
     * they get no handling in this method.
     */
    @Override
    protected void handleMsg(Message msg) {
        switch (msg.what) {
            case Common.SUCCESS:
                showCustomToast("添加成功！");
                finish();
                break;
        }
    }

    @Override
    protected void onLeftClick(View v) {
        finish();
    }

    @Override
    protected void onRightClick(View v) {

    }

    /**
     * Checks for empty fields in a fixed order: name, ID number, archive number, phone. Only the
     * first empty field gets a toast. Format checks on the ID and phone run only after all four
     * fields are filled.
     */
    @Override
    public void onClick(View arg0) {
        if (StringUtil.isNullOrEmpty(nameEditText.getText().toString()))
            showCustomToast("驾照姓名不能为空！");
        else if (StringUtil.isNullOrEmpty(idcardEditText.getText().toString()))
            showCustomToast("身份证号不能为空！");
        else if (StringUtil.isNullOrEmpty(danganEditText.getText().toString()))
            showCustomToast("档案不能为空！！");
        else if (StringUtil.isNullOrEmpty(tellEditText.getText().toString()))
            showCustomToast("手机号不能为空！！");
        else {
            String cardNo = idcardEditText.getText().toString();
            // The ID number must pass StringUtil.isCardNo. A failure shows a toast and returns
            // before the phone format is checked.
            if (!StringUtil.isCardNo(cardNo)) {
                showCustomToast("身份证不合法");
                return;
            }
            String mobilePhone = tellEditText.getText().toString();
            // The phone must pass StringUtil.isMobile. Otherwise a toast is shown and no request
            // is sent.
            if (!StringUtil.isMobile(mobilePhone)) {
                showCustomToast("手机号不合法");
                return;
            }
            // The field texts are read again here rather than reused from the checks above. The
            // user id comes from preferences, and empty strings fill the positions this screen
            // does not collect.
            AppApplication.dataProvider.addDuleCard(AppApplication.preferenceProvider.getId(),
                    "", idcardEditText.getText().toString(), ""
                    , danganEditText.getText().toString(), "", "", "", "",
                    nameEditText.getText().toString(), "", "", "", "",
                    tellEditText.getText().toString(), new AjaxCallBack<Object>() {
                        @Override
                        public void onFailure(Throwable t, int errorNo, String strMsg) {
                            // A network failure posts only HIDEPROGRESS, with no ERROR message and no
                            // error text.
                            super.onFailure(t, errorNo, strMsg);
                            AddCardActivity.this.handler.sendEmptyMessage(Common.HIDEPROGRESS);
                        }

                        @Override
                        public void onStart() {
                            super.onStart();
                            // Shows progress before the response arrives, and HIDEPROGRESS clears
                            // it on both success and failure.
                            AddCardActivity.this.handler.sendEmptyMessage(Common.SHOWPROGRESS);
                        }

                        @Override
                        public void onSuccess(Object t) {
                            super.onSuccess(t);
                            // HIDEPROGRESS is posted before the body is parsed, so progress clears
                            // even when parsing fails.
                            AddCardActivity.this.handler.sendEmptyMessage(Common.HIDEPROGRESS);
                            Logger.i(TAG, t.toString());
                            ResultBaseBean resultBaseBean;
                            try {
                                resultBaseBean = GsonUtil.getResult(t.toString());
                                checkToken(resultBaseBean);
                                // "00000" is the only success code. If the bean is null, the
                                // getCode call in the next branch throws, and the catch reports
                                // "添加失败".
                                if (resultBaseBean != null && "00000".equals(resultBaseBean.getCode())) {
                                    AddCardActivity.this.handler.sendEmptyMessage(Common.SUCCESS);
                                } else if ("05005".equals(resultBaseBean.getCode())) {
                                    Message message = handler.obtainMessage();
                                    message.what = Common.ERROR;
                                    message.obj = "驾照信息已存在";
                                    handler.sendMessage(message);
                                } else {
                                    Message message = new Message();
                                    message.what = Common.ERROR;
                                    message.obj = "添加失败";
                                    handler.sendMessage(message);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                Message message = new Message();
                                message.what = Common.ERROR;
                                message.obj = "添加失败";
                                handler.sendMessage(message);
                            }
                        }
                    });
        }
    }
}
