/*
 * A screen where the user registers a vehicle. The plate is built from a fixed prefix, a region
 * entry chosen in the spinner and the typed text, and the plate type comes from the radio group.
 * onClick validates the fields, then sends one addDuleCar request. Its anonymous AjaxCallBack
 * posts SHOWPROGRESS, HIDEPROGRESS, SUCCESS or ERROR to the activity's handler. The server's
 * result code decides which message is posted.
 */
package com.unicom.smartlife.ui;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Spinner;

import com.unicom.smartlife.AppApplication;
import com.unicom.smartlife.MyBaseActivity;
import com.unicom.smartlife.R;
import com.unicom.smartlife.bean.ResultBaseBean;
import com.unicom.smartlife.utils.AllCapTransformationMethod;
import com.unicom.smartlife.utils.Common;
import com.unicom.smartlife.utils.GsonUtil;
import com.unicom.smartlife.utils.Logger;
import com.unicom.smartlife.utils.StringUtil;

import net.tsz.afinal.http.AjaxCallBack;

/**
 * Collects plate, frame number and phone, validates them, and submits them through addDuleCar. In
 * handleMsg, SUCCESS shows the success toast and closes the screen.
 */
public class AddCarActivity extends MyBaseActivity implements View.OnClickListener{

    private String TAG = "AddCarActivity";

    private EditText chepaiEditText;
    private EditText chejiaEditText;
    private EditText telEditText;
    private EditText timeEditText;
    private RadioGroup rg_cardtype;
    private Button submit;
    /**
     * Set only in onClick, to "01" or "02" depending on the checked radio button. If neither
     * button is checked, it keeps its earlier value, which is null before any selection.
     */
    private String chePaiLeiXing;
    private Spinner sp_carCountry;
    private String carCountry;
    private String chePaiHao;
    private String cheJia;
    private String phone;
    private String gouCheShiJian;

    /**
     * Region entries loaded from R.array.addcarcountry. onClick indexes this array with the
     * spinner's selected position, so the spinner's entries must follow the same order and count.
     */
    String[] temp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addcar);
        initTitle();
        setTitleMid("添加车辆");
        initView();
    }

    private void initView() {
        rg_cardtype = (RadioGroup) findViewById(R.id.addcar_radiogroup);
        chepaiEditText = (EditText) findViewById(R.id.tv_addcar_chepai);
        // A transformation method changes only what the field displays. getText still returns the
        // letters as typed, which is why onClick uppercases the assembled plate itself.
        chepaiEditText.setTransformationMethod(new AllCapTransformationMethod());
        sp_carCountry = (Spinner) findViewById(R.id.addcar_spinner);
        temp = getResources().getStringArray(R.array.addcarcountry);
        chejiaEditText = (EditText) findViewById(R.id.tv_addcar_chejia);
        telEditText = (EditText) findViewById(R.id.tv_addcar_tell);
        timeEditText = (EditText) findViewById(R.id.tv_addcar_time);
        // The phone field starts with the stored mobile number, and the user can edit it.
        telEditText.setText(AppApplication.preferenceProvider.getMobilePhone());
        submit = (Button) findViewById(R.id.bt_submit);
        submit.setOnClickListener(this);
    }

    private void upData() {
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
     * Only SUCCESS is acted on here. The ERROR and progress messages from the request callback are
     * not handled in this method.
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
     * Checks only the typed part of the plate, not the prefix and region. It returns false and
     * shows a toast when that part is null or empty.
     */
    private boolean checkChePai(String chepai){
        boolean falg=false;
        if(StringUtil.isNullOrEmpty(chepai))
            showCustomToast("车牌号不能为空");
        else
            falg=true;
        return falg;
    }

    /**
     * Requires exactly six characters of any kind. For example, "12345" fails and "A12345" passes.
     * Null fails without calling length.
     */
    private boolean checkCheJia(String cheJia){
        boolean falg=false;
        if(cheJia==null|| cheJia.length()!=6)
            showCustomToast("请输入车架号后六位");
        else
            falg=true;
        return falg;
    }

    private boolean checkPhone(String phone){
        boolean flag=false;
        if(StringUtil.isMobile(phone))
            flag=true;
        else
            showCustomToast("请输入正确的手机号");
        return flag;

    }

    /**
     * Reads every field and builds the plate before any validation runs, so the log line is
     * written even for input that is then rejected.
     */
    @Override
    public void onClick(View arg0) {
        int checkedId = rg_cardtype.getCheckedRadioButtonId();
        if (checkedId == R.id.addcar_radio_bigcar)
            chePaiLeiXing = "01";
        else if (checkedId == R.id.addcar_radio_smallcar)
            chePaiLeiXing = "02";
        // For a selected entry X and typed text "ab123", the plate becomes "豫Xab123" here and
        // "豫XAB123" after the uppercasing below.
        chePaiHao = "豫" + temp[sp_carCountry.getSelectedItemPosition()] + chepaiEditText.getText().toString();
        cheJia = chejiaEditText.getText().toString();
        phone = telEditText.getText().toString();
        gouCheShiJian = timeEditText.getText().toString();

        chePaiHao = chePaiHao.toUpperCase();
        Logger.i(TAG, "-----add违章车辆注册:" + "chePaiLeiXing:" + chePaiLeiXing + "chePaiHao:" + chePaiHao
                + ";cheJia:" + cheJia + ";phone:" + phone + ";");

        // The && operator short-circuits. The checks run in order plate, frame, phone, and only
        // the first one that fails shows its toast.
        if (checkChePai(chepaiEditText.getText().toString()) && checkCheJia(cheJia) && checkPhone(phone)) {
            // The user id comes from preferences, and empty strings fill the positions this screen
            // does not collect. The purchase time is sent as typed, with no validation.
            AppApplication.dataProvider.addDuleCar(AppApplication.preferenceProvider.getId(), "", "",
                    "", "", chePaiHao, cheJia, "", gouCheShiJian, phone,
                    "", "", chePaiLeiXing, new AjaxCallBack<Object>() {
                        @Override
                        public void onFailure(Throwable t, int errorNo, String strMsg) {
                            super.onFailure(t, errorNo, strMsg);
                            // On failure, HIDEPROGRESS is posted first, then ERROR with the error text.
                            AddCarActivity.this.handler.sendEmptyMessage(Common.HIDEPROGRESS);
                            Message message = new Message();
                            message.what = Common.ERROR;
                            message.obj = "服务器出了点儿问题！";
                            handler.sendMessage(message);
                        }

                        @Override
                        public void onStart() {
                            super.onStart();
                            // Fires before the request result arrives, so the progress indicator
                            // is visible while the request is pending.
                            AddCarActivity.this.handler.sendEmptyMessage(Common.SHOWPROGRESS);
                        }

                        @Override
                        public void onSuccess(Object t) {
                            super.onSuccess(t);
                            // HIDEPROGRESS is posted on every completion, before the result is examined.
                            AddCarActivity.this.handler.sendEmptyMessage(Common.HIDEPROGRESS);
                            Logger.i(TAG, "-----addcar" + t.toString());
                            ResultBaseBean resultBaseBean;
                            try {
                                resultBaseBean = GsonUtil.getResult(t.toString());
                                checkToken(resultBaseBean);
                                // "00000" is the only code treated as success. If the bean is
                                // null, the next condition calls getCode on null, and the catch
                                // below turns that into the parse-failure message.
                                if (resultBaseBean != null && "00000".equals(resultBaseBean.getCode())) {
                                    AddCarActivity.this.handler
                                            .sendEmptyMessage(Common.SUCCESS);
                                } else if ("05005".equals(resultBaseBean.getCode())) {
                                    Message message = handler.obtainMessage();
                                    message.what = Common.ERROR;
                                    message.obj = "汽车信息已存在";
                                    handler.sendMessage(message);
                                } else if ("05001".equals(resultBaseBean.getCode())) {
                                    Message message = handler.obtainMessage();
                                    message.what = Common.ERROR;
                                    message.obj = "汽车信息已存在";
                                    handler.sendMessage(message);
                                } else {
                                    Message message = new Message();
                                    message.what = Common.ERROR;
                                    message.obj = "添加车辆信息失败";
                                    handler.sendMessage(message);
                                }


                            } catch (Exception e) {
                                e.printStackTrace();
                                Message message = new Message();
                                message.what = Common.ERROR;
                                message.obj = "解析失败";
                                handler.sendMessage(message);
                            }

                        }

                    });

        }
    }

}
