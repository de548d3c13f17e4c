/*
 * Lets the user bind a water-bill account by picking a city and a water company and entering an
 * account number. Creation fetches the city list into citys and posts REFRESHDATA, which fills the
 * city spinner and selects the stored city. That selection fetches that city's companies into
 * companys and posts REFRESH, which fills the company spinner. Submit checks both lists and the
 * input, stores the chosen company id in orgid and opens the confirm screen for a result. Every
 * network callback talks to the screen only by posting message codes, which handleMsg turns into
 * spinner updates, toasts, further requests or finishing with RESULTCODE_SUCCESS.
 */
package com.unicom.smartlife.ui.check;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.unicom.smartlife.AppApplication;
import com.unicom.smartlife.MyBaseActivity;
import com.unicom.smartlife.R;
import com.unicom.smartlife.bean.GasAreaBean;
import com.unicom.smartlife.bean.GasCompanyBean;
import com.unicom.smartlife.bean.GasSearchListBean;
import com.unicom.smartlife.bean.ResultBaseBean;
import com.unicom.smartlife.utils.Common;
import com.unicom.smartlife.utils.GsonUtil;
import com.unicom.smartlife.utils.Logger;
import com.unicom.smartlife.utils.StringUtil;
import com.unicom.smartlife.view.MoMoRefreshListView;

import java.lang.reflect.Type;

import net.tsz.afinal.http.AjaxCallBack;

/**
 * Spinner positions double as list indices: both adapters are filled in list order from citys and
 * companys, so position i on screen is element i of getAreaList() or getOrgList().
 */
public class WaterActivity extends MyBaseActivity implements View.OnClickListener {
    private static final String TAG = "WaterActivity";

    private EditText et_waternum, et_waterpwd;
    private Button bt_submit;
    private MoMoRefreshListView historylist;
    private Intent intent;
    private TextView tv_wateracc;
    private Spinner sp_watercomp, sp_choosecity;
    private ArrayAdapter<String> adapter;
    /**
     * Both hold the parsed GasSearchListBean from a list request; citys is read through
     * getAreaList() and companys through getOrgList(). Each is replaced whole by the next
     * successful response and stays null until the first one arrives.
     */
    private GasSearchListBean citys, companys;
    private ArrayAdapter<String> citysadapter;
    private ArrayAdapter<String> companysadapter;
    /**
     * Request code passed to startActivityForResult in onClick and matched again in
     * onActivityResult.
     */
    private final int REQUESTCODE_BINDCONFIRM = 135;
    /**
     * Company id chosen at submit time; handleMsg's SUCCESS case and initWaterInfoData read it
     * later, so it must be set before either runs.
     */
    String orgid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_water);
        initTitle();
        initComponant();
        // Runs after initComponant because the REFRESHDATA handling it triggers writes to
        // sp_choosecity, which must already be looked up.
        initCityData();
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUESTCODE_BINDCONFIRM:
                // Only a success result from the confirm screen closes this screen and passes the
                // same code back to its caller; any other result leaves the form open for another
                // try.
                if (resultCode == Common.RESULTCODE_SUCCESS) {
                    setResult(Common.RESULTCODE_SUCCESS);
                    finish();
                }
                break;

            default:
                break;
        }
    }

    public void initComponant() {
        setTitleMid("水费绑定");
        tv_wateracc = (TextView) findViewById(R.id.tv_wateracc);
        sp_watercomp = (Spinner) findViewById(R.id.sp_watercomp);
        et_waterpwd = (EditText) findViewById(R.id.et_waterpwd);
        sp_choosecity = (Spinner) findViewById(R.id.sp_choosecity);
        bt_submit = (Button) findViewById(R.id.bt_submit);
        bt_submit.setOnClickListener(this);
        String[] citylist = getResources().getStringArray(R.array.citylist);
        bt_submit.setOnClickListener(this);
        adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, citylist);
        sp_choosecity.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                // The "请选择" placeholder never triggers a request. Setting the adapter or calling
                // setSelection in REFRESHDATA also counts as a selection, so companies are fetched
                // for the preselected city without a tap. Example: selection at position 3 calls
                // initWaterUnitData(citys.getAreaList().get(3).getId()).
                if (!sp_choosecity.getSelectedItem().toString().equals("请选择")) {
                    initWaterUnitData(citys.getAreaList().get(arg2).getId());
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });
        sp_watercomp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_submit:
                // Cleared first so an id from an earlier submit is never reused when this attempt
                // fails validation.
                orgid = null;
                // Rejects the placeholder city and the cases where either list has not loaded yet.
                // The equals check works on the Object item because the adapters hold Strings.
                if (sp_choosecity.getSelectedItem() == null || sp_choosecity.getSelectedItem().equals("请选择")
                        || citys == null || citys.getAreaList() == null
                        || companys == null || companys.getOrgList() == null) {
                    showCustomToast("请选择正确的地市及公司");
                } else if (companys.getOrgList().size() > 0) {
                    orgid = companys.getOrgList().get(sp_watercomp.getSelectedItemPosition()).getId();
                    if (orgid == null || StringUtil.isNullOrEmpty(et_waterpwd.getText().toString())) {
                        showCustomToast("数据有误！");
                    } else {
                        Intent intent = new Intent(context, WaterBindConfirmActivity.class);
                        intent.putExtra("orgid", orgid);
                        // The text of et_waterpwd is what travels to the confirm screen under the
                        // key "waterNum".
                        intent.putExtra("waterNum", et_waterpwd.getText().toString());
                        startActivityForResult(intent, REQUESTCODE_BINDCONFIRM);
                    }
                } else {
                    showCustomToast("未获取到正确的公司名称");
                }
                break;
        }
    }
    @Override
    protected void onLeftClick(View v) {
        // The title bar's left button simply closes the screen without setting a result.
        finish();
    }

    @Override
    protected void onRightClick(View v) {

    }

    @Override
    protected void handleMsg(Message msg) {
        // Codes are posted by the network callbacks below: 0 after a bind succeeds, ERROR with an
        // optional message in obj, SUCCESS after the pre-bind query, REFRESH after companies load,
        // REFRESHDATA after cities load.
        switch (msg.what) {
            case 0:
                showCustomToast("绑定成功");
                // Uses the same RESULTCODE_SUCCESS code that onActivityResult forwards, so the caller sees one
                // success code whichever path finished the binding.
                setResult(Common.RESULTCODE_SUCCESS);
                finish();
                break;
            case Common.ERROR:
                // Failure paths that put no message in obj, such as a null strMsg from onFailure,
                // fall back to the generic query-failed text.
                showCustomToast(msg.obj == null ? "查询失败" : msg.obj.toString());
                break;
            case Common.SUCCESS:
                // Rechecked here because the pre-bind query is asynchronous and the input may have
                // been cleared meanwhile. The member id comes from stored preferences, not from
                // this screen.
                if (orgid == null || StringUtil.isNullOrEmpty(et_waterpwd.getText().toString())) {
                    showCustomToast("数据有误！");
                } else {
                    String userId = AppApplication.preferenceProvider.getId();
                    String waterNum = et_waterpwd.getText().toString();
                    initWaterBind(userId, waterNum, orgid);
                }
                break;
            case Common.REFRESH:
                // A fresh adapter replaces the old one, so switching cities discards the previous
                // company names. A null org list leaves the company spinner empty, and onClick
                // then shows its error toast.
                companysadapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item);// 数组适配器
                if (companys.getOrgList() != null) {
                    for (GasCompanyBean company : companys.getOrgList()) {
                        companysadapter.add(company.getOrgName());
                    }
                }
                sp_watercomp.setAdapter(companysadapter);
                break;
            case Common.REFRESHDATA:
                citysadapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item);// 数组适配器
                if (citys.getAreaList() != null) {
                    for (GasAreaBean bean : citys.getAreaList()) {

                        citysadapter.add(bean.getAreaName());
                    }
                }
                sp_choosecity.setAdapter(citysadapter);
                // Default city name used when no city was saved in preferences.
                String selectedCity = "鹤壁市";
                if (AppApplication.preferenceProvider.getCitySelected() != null) {
                    selectedCity = AppApplication.preferenceProvider.getCitySelected();
                }
                // Linear match by name. If nothing matches, the spinner keeps its default first
                // position. Example: if the stored name is the fifth entry, i reaches 4,
                // setSelection(4) fires the city listener, and that city's companies are
                // requested.
                for (int i = 0; i < sp_choosecity.getCount(); i++) {
                    if (selectedCity.equals(sp_choosecity.getItemAtPosition(i))) {
                        sp_choosecity.setSelection(i);
                        break;
                    }
                }
                break;
        }
    }

    /***
     * 加载城市列表数据
     */
    protected void initCityData() {
        // Progress is shown in onStart and hidden first in onSuccess or onFailure, so the
        // indicator is cleared on every outcome of the request.
        AppApplication.dataProvider.getWaterCityList(new AjaxCallBack<Object>() {
            @Override
            public void onStart() {
                Logger.i(TAG, "开始获取城市列表");
                super.onStart();
                handler.sendEmptyMessage(Common.SHOWPROGRESS);
            }

            @Override
            public void onSuccess(Object t) {
                Logger.i(TAG, "城市列表获取成功");
                // Obtained up front so the two error branches and the catch block can all fill in
                // and send the same message.
                Message msg = handler.obtainMessage();
                try {
                    handler.sendEmptyMessage(Common.HIDEPROGRESS);
                    ResultBaseBean result = GsonUtil.getResult(t.toString());// 将json转为实体对象
                    checkToken(result);
                    // "00000" is the server's success code; any other code, or an unparseable
                    // body, ends in ERROR with the server's message where one exists.
                    if (result != null && "00000".equals(result.getCode())) {
                        // result.getData() is turned back into JSON through GsonUtil.getJson and
                        // then parsed into the list bean, so the data field can arrive in whatever
                        // form getResult produced.
                        citys = GsonUtil.getGson().fromJson(GsonUtil.getJson(result.getData()), GasSearchListBean.class);
                        if (citys != null) {
                            handler.sendEmptyMessage(Common.REFRESHDATA);
                        } else {
                            msg.what = Common.ERROR;
                            msg.obj = "查询失败";
                            handler.sendMessage(msg);
                        }

                    } else {
                        msg.what = Common.ERROR;
                        msg.obj = result == null ? "查询失败" : result.getMsg();
                        handler.sendMessage(msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    msg.what = Common.ERROR;
                    msg.obj = "查询失败";
                    handler.sendMessage(msg);
                }
            }

            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                Logger.e(TAG, t.toString() + "");
                handler.sendEmptyMessage(Common.HIDEPROGRESS);
                Message msg = new Message();
                msg.what = Common.ERROR;
                msg.obj = strMsg;
                handler.sendMessage(msg);
            }
        });
    }

    /**
     * 根据不同地市，得到对应的公司
     * 
     * @param citycode
     */
    protected void initWaterUnitData(String citycode) {
        // citycode is the area id taken from citys at the selected position. Each call overwrites
        // companys when its response arrives.
        AppApplication.dataProvider.getWaterOrgsByCity(citycode, new AjaxCallBack<Object>() {
            @Override
            public void onStart() {
                Logger.i(TAG, "开始获取公司列表");
                super.onStart();
                handler.sendEmptyMessage(Common.SHOWPROGRESS);
            }

            @Override
            public void onSuccess(Object t) {
                Logger.i(TAG, "公司列表获取成功");
                Message msg = handler.obtainMessage();
                try {
                    handler.sendEmptyMessage(Common.HIDEPROGRESS);
                    ResultBaseBean result = GsonUtil.getResult(t.toString());// 将json转为实体对象

                    checkToken(result);
                    if (result != null && "00000".equals(result.getCode())) {
                        Type dataType = new TypeToken<GasSearchListBean>() {
                        }.getType();
                        // Same parse path as the city list, but through a TypeToken type; a
                        // successful parse posts REFRESH to rebuild the company spinner.
                        companys = GsonUtil.getGson().fromJson(GsonUtil.getJson(result.getData()), dataType);
                        if (companys != null) {
                            handler.sendEmptyMessage(Common.REFRESH);
                        } else {
                            msg.what = Common.ERROR;
                            msg.obj = "查询失败";
                            handler.sendMessage(msg);
                        }
                    } else {
                        msg.what = Common.ERROR;
                        msg.obj = result == null ? "查询失败" : result.getMsg();
                        handler.sendMessage(msg);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    msg.what = Common.ERROR;
                    msg.obj = "查询失败";
                    handler.sendMessage(msg);
                }
            }

            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                Logger.e(TAG, t.toString() + "");
                handler.sendEmptyMessage(Common.HIDEPROGRESS);
                Message msg = new Message();
                msg.what = Common.ERROR;
                msg.obj = strMsg;
                handler.sendMessage(msg);
            }
        });

    }

    /**
     * 绑定水费账户
     * 
     * @param memberid
     * @param waternum
     * @param orgid
     */
    protected void initWaterBind(String memberid, String waternum, String orgid) {
        // The success path posts code 0, which makes handleMsg show a toast, set
        // RESULTCODE_SUCCESS and finish.
        AppApplication.dataProvider.bindWater(memberid, waternum, orgid, new AjaxCallBack<Object>() {
            @Override
            public void onStart() {
                Logger.i(TAG, "开始绑定水费账号");
                super.onStart();
                handler.sendEmptyMessage(Common.SHOWPROGRESS);
            }

            @Override
            public void onSuccess(Object t) {
                Logger.i(TAG, "水费绑定连接成功");
                Message msg = handler.obtainMessage();
                try {
                    handler.sendEmptyMessage(Common.HIDEPROGRESS);
                    ResultBaseBean result = GsonUtil.getResult(t.toString());

                    checkToken(result);
                    if (result != null && "00000".equals(result.getCode())) {
                        handler.sendEmptyMessage(0);
                    } else if (result.getCode().equals("03004")) {
                        // This branch shows its toast directly and does not post code ERROR.
                        showCustomToast("账号已绑定，不能重复绑定");
                    } else {
                        // Logs the unexpected return code before its message goes to the screen as
                        // ERROR.
                        Logger.i(TAG, "返回码:" + result.getCode());
                        msg.what = Common.ERROR;
                        msg.obj = result == null ? "绑定失败" : result.getMsg();
                        handler.sendMessage(msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    msg.what = Common.ERROR;
                    msg.obj = "绑定失败";
                    handler.sendMessage(msg);
                }
            }

            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                Logger.i(TAG, "与服务器连接失败");
                handler.sendEmptyMessage(Common.HIDEPROGRESS);
                Message msg = new Message();
                msg.what = Common.ERROR;
                msg.obj = strMsg;
                handler.sendMessage(msg);
            }
        });
    }

    /**
     * 绑定前查询
     */
    protected void initWaterInfoData() {
        String waterNum = et_waterpwd.getText().toString();
        // Uses the orgid field, not a parameter, so orgid must already be set by onClick. A
        // success here posts SUCCESS, and handleMsg then calls initWaterBind.
        AppApplication.dataProvider.getWaterInfo(waterNum, orgid, new AjaxCallBack<Object>() {
            @Override
            public void onStart() {
                Logger.i(TAG, "开始绑定前查询");
                super.onStart();
                handler.sendEmptyMessage(Common.SHOWPROGRESS);
            }

            @Override
            public void onSuccess(Object t) {
                Logger.i(TAG, "开始绑定前查询成功");
                Message msg = handler.obtainMessage();
                try {
                    handler.sendEmptyMessage(Common.HIDEPROGRESS);
                    ResultBaseBean result = GsonUtil.getResult(t.toString());

                    checkToken(result);
                    if (result != null && "00000".equals(result.getCode())) {
                        // A success code without data is treated as the account not belonging to
                        // the chosen company.
                        if (result.getData() != null) {
                            handler.sendEmptyMessage(Common.SUCCESS);

                        } else {
                            msg.what = Common.ERROR;
                            msg.obj = "公司与账号不匹配";
                            handler.sendMessage(msg);
                        }
                    } else {
                        msg.what = Common.ERROR;
                        msg.obj = result == null ? "查询失败" : result.getMsg();
                        handler.sendMessage(msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    msg.what = Common.ERROR;
                    msg.obj = "查询失败";
                    handler.sendMessage(msg);
                }
            }

            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                // Only a fixed text is logged here, while strMsg is still forwarded to the ERROR
                // toast.
                Logger.e(TAG, "开始绑定查询时连接错误");
                handler.sendEmptyMessage(Common.HIDEPROGRESS);
                Message msg = new Message();
                msg.what = Common.ERROR;
                msg.obj = strMsg;
                handler.sendMessage(msg);
            }
        });

    }

}
