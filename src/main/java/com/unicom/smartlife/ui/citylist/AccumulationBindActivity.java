/*
 * Binds the signed-in user to a housing-fund organisation, or skips straight to the fund screen if
 * a binding already exists. onCreate asks the server for existing bindings. A usable binding opens
 * AccumulationFundActivity and closes this screen. Otherwise the NOBINDED message loads the city
 * list. Picking a city loads that city's organisations. Submit first checks the ID number and
 * password with getGJJInfo, and only its SUCCESS message starts bindGJJ. Network callbacks talk to
 * the UI only through handler messages handled in handleMsg, and they share the citys, companys
 * and orgid fields.
 */
package com.unicom.smartlife.ui.citylist;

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
import com.unicom.smartlife.bean.GJJBindedInfo;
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
import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;

public class AccumulationBindActivity extends MyBaseActivity implements View.OnClickListener {
    private static final String TAG = "AccumulationBindActivity";
    private Intent intent;

    private TextView tv_wateracc;
    private Spinner sp_watercomp, sp_choosecity;
    private EditText et_sfz, et_waterpwd;
    private Button bt_submit;
    private MoMoRefreshListView historylist;

    private ArrayAdapter<String> adapter;

    /**
     * Filled by initCityData. Its area list is added to citysadapter in order, so a city spinner
     * position is also an index into citys.getAreaList().
     */
    private GasSearchListBean citys;
    private ArrayAdapter<String> citysadapter;
    /**
     * Filled by initWaterUnitData for the chosen city and replaced on every city change. Its org
     * list order matches the sp_watercomp positions, so onClick can index it by the selected
     * position.
     */
    private GasSearchListBean companys;
    private ArrayAdapter<String> companysadapter;
    /**
     * Local message code sent when the binding lookup finds no usable binding; handleMsg answers
     * it by loading the city list.
     */
    private final int NOBINDED=345;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_accumlationbind);
        initTitle();
        initView();
        // Runs after initView so the spinners and listeners already exist when the lookup chain
        // ends up filling them.
        initBindedInfo();
    }
    /**
     * Looks up bindings for the stored user id. Its result decides whether this screen forwards to
     * the fund screen or stays and starts the city, organisation and bind flow.
     */
    public void initBindedInfo(){

        AppApplication.dataProvider.getGJJBinded(
                AppApplication.preferenceProvider.getId(), new AjaxCallBack<Object>(){

                    @Override
                    public void onStart() {
                        super.onStart();
                        handler.sendEmptyMessage(Common.SHOWPROGRESS);
                    }

                    @Override
                    public void onSuccess(Object t) {
                        // the response carries the stored password, so its body is not logged
                        Logger.e(TAG, "binded info received");
                        Message msg = handler.obtainMessage();
                        try {
                            handler.sendEmptyMessage(Common.HIDEPROGRESS);
                            ResultBaseBean result = GsonUtil.getResult(t.toString());
                            // Every request here treats code "00000" as success. Any other code,
                            // or an unparseable body giving a null result, goes to the ERROR
                            // toast.
                            if (result != null && "00000".equals(result.getCode())) {
                                Type type = new TypeToken<List<GJJBindedInfo>>() {
                                }.getType();
                                ArrayList<GJJBindedInfo> bindedinfos = GsonUtil.getGson().fromJson(GsonUtil.getJson(result.getData()), type);

                                // Only the first binding is used, and it must have an org. An
                                // empty list or a null org counts as not bound rather than as an
                                // error.
                                if(bindedinfos!=null&&bindedinfos.size()>0&&bindedinfos.get(0).getOrg()!=null) {
                                    Intent intent = new Intent(AccumulationBindActivity.this, AccumulationFundActivity.class);
                                    intent.putExtra("orgId", bindedinfos.get(0).getOrg().getId());
                                    intent.putExtra("shenfenzheng", bindedinfos.get(0).getMemberIdentity());
                                    intent.putExtra("password", bindedinfos.get(0).getPassword());
                                    intent.putExtra("id", bindedinfos.get(0).getId());
                                    startActivity(intent);
                                    // Finishing here keeps this bind screen out of the back stack
                                    // once a binding is known.
                                    finish();
                                }else{
                                    // NOBINDED ignores msg.obj, so the text set here is never
                                    // shown. The user sees the city list load instead of a toast.
                                    msg.what = NOBINDED;
                                    msg.obj = "查询绑定失败";
                                    handler.sendMessage(msg);
                                }


                            } else {
                                msg.what = Common.ERROR;
                                msg.obj = "查询绑定失败";
                                handler.sendMessage(msg);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            msg.what = Common.ERROR;
                            msg.obj = "查询绑定失败";
                            handler.sendMessage(msg);
                        }
                    }

                    @Override
                    public void onFailure(Throwable t, int errorNo, String strMsg) {
                        Logger.e(TAG, "" + t.toString());
                        handler.sendEmptyMessage(Common.HIDEPROGRESS);
                        // The error toast shows the library's own strMsg, and handleMsg falls back
                        // to its default text when that is null.
                        Message msg = new Message();
                        msg.what = Common.ERROR;
                        msg.obj = strMsg;
                        handler.sendMessage(msg);
                    }


                });
    }
    public void initView() {
        setTitleMid("公积金绑定");
        tv_wateracc = (TextView) findViewById(R.id.tv_wateracc);
        sp_watercomp = (Spinner) findViewById(R.id.sp_watercomp);
        et_sfz = (EditText) findViewById(R.id.et_sfz);
        et_waterpwd = (EditText) findViewById(R.id.et_waterpwd);
        sp_choosecity = (Spinner) findViewById(R.id.sp_choosecity);
        bt_submit = (Button) findViewById(R.id.bt_submit);
        bt_submit.setOnClickListener(this);
        String[] citylist = getResources().getStringArray(R.array.citylist);
        bt_submit.setOnClickListener(this);
        //adapter绑定一个数组
        adapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_dropdown_item, citylist);
        sp_choosecity.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1,
                                       int arg2, long arg3) {

                // The placeholder text is skipped. arg2 indexes citys.getAreaList() because both
                // lists share one order. The selection made in handleMsg REFRESHDATA also reaches
                // this listener, so organisations for the default city can load without a tap.
                if (!sp_choosecity.getSelectedItem().toString()
                        .equals("请选择")) {
                    initWaterUnitData(citys.getAreaList().get(arg2).getId());

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });
        // Left empty on purpose: the chosen organisation is read only when submit is pressed.
        sp_watercomp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1,
                                       int arg2, long arg3) {

            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

    }

    /**
     * Set in onClick once the selected organisation is known, then read by bindGJJ after
     * getGJJInfo reports SUCCESS. It carries state between the two requests.
     */
    String orgid;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_submit:
                // Cleared first so a value from an earlier submit is never reused when the checks
                // below fail.
                orgid = null;
                // The click does nothing, with no toast, until a real city is selected and both
                // server lists are loaded.
                if (sp_choosecity.getSelectedItem() != null && !sp_choosecity.getSelectedItem().equals("请选择")
                        && citys != null && citys.getAreaList() != null
                        && companys != null && companys.getOrgList() != null) {
                    if (companys.getOrgList().size() <= 0) {
                        showCustomToast("公司信息未成功获取");
                    } else {
                        // The spinner position maps straight to the org list. For example, the
                        // third name shown sits at position 2 and gives
                        // getOrgList().get(2).getId().
                        orgid = companys.getOrgList().get(sp_watercomp.getSelectedItemPosition()).getId();
                        // The ID number is checked before the password, so only the first missing
                        // field's toast is shown.
                        if (orgid != null && !StringUtil.isNullOrEmpty(et_sfz.getText().toString())) {
                            if (!StringUtil.isNullOrEmpty(et_waterpwd.getText().toString())) {

                                // This only checks the credentials. Binding happens later, through
                                // the SUCCESS message.
                                getGJJInfo(orgid, et_sfz.getText().toString(), et_waterpwd.getText().toString());
                            } else {
                                showCustomToast("请输入密码");
                            }
                        } else {
                            showCustomToast("请输入身份证号");
                        }
                    }

                }
                break;

            default:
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

    @Override
    protected void handleMsg(Message msg) {
        switch (msg.what) {
            case Common.ERROR:
                showCustomToast(msg.obj == null ? "查询失败" : msg.obj.toString());
                break;
            case Common.REFRESHDATA:
                // A new adapter is built from citys on each REFRESHDATA, so the spinner always
                // matches the latest server list.
                citysadapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item);
                for (GasAreaBean temp : citys.getAreaList()) {
                    citysadapter.add(temp.getAreaName());
                }
                sp_choosecity.setAdapter(citysadapter);
                String defaultcity = "鹤壁市";
                // A city saved in preferences takes priority over the hard-coded default. The loop
                // compares names and selects the first match. If no name matches, the spinner
                // stays on its first entry.
                if (AppApplication.preferenceProvider.getCitySelected() != null) {
                    defaultcity = AppApplication.preferenceProvider.getCitySelected();
                }
                for (int i = 0; i < sp_choosecity.getCount(); i++) {
                    if (defaultcity.equals(sp_choosecity.getItemAtPosition(i))) {
                        sp_choosecity.setSelection(i);
                        break;
                    }
                }
                break;
            case Common.REFRESH:
                companysadapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item);
                for (GasCompanyBean temp : companys.getOrgList()) {
                    companysadapter.add(temp.getOrgName());
                }
                sp_watercomp.setAdapter(companysadapter);
                break;
            // Sent by getGJJInfo once the credentials are accepted, which chains straight into the
            // bind request.
            case Common.SUCCESS:
                bindGJJ();
                break;
            // Sent as an empty message by bindGJJ on success; the screen closes after the toast.
            case 0:
                showCustomToast("绑定成功");
                finish();
                break;
            case NOBINDED:
                initCityData();
                break;
            default:
                break;
        }

    }


    /**
     * Fetches the fund cities and stores them in citys. REFRESHDATA fills the city spinner; a null
     * parse or non-success code shows an error.
     */
    protected void initCityData() {
        AppApplication.dataProvider.getGJJCities(new AjaxCallBack<Object>() {
            @Override
            public void onStart() {
                Logger.e(TAG, "!!!!!!!!!!!!!!!!!");
                super.onStart();
                handler.sendEmptyMessage(Common.SHOWPROGRESS);
            }


            @Override
            public void onSuccess(Object t) {
                Logger.e(TAG, "" + t.toString());
                Message msg = handler.obtainMessage();
                try {
                    handler.sendEmptyMessage(Common.HIDEPROGRESS);
                    ResultBaseBean result = GsonUtil.getResult(t.toString());
                    if (result != null && "00000".equals(result.getCode())) {
                        // The data field is turned back into JSON and parsed as GasSearchListBean.
                        // If that yields null, the spinner is left unchanged and an error is
                        // shown.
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
                        msg.obj = "查询失败";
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
                Logger.e(TAG, "" + t.toString());
                handler.sendEmptyMessage(Common.HIDEPROGRESS);
                Message msg = new Message();
                msg.what = Common.ERROR;
                msg.obj = strMsg;
                handler.sendMessage(msg);
            }


        });
    }

    /**
     * Takes the id of the selected area, not its name. Each successful call replaces companys and,
     * through REFRESH, the whole organisation spinner.
     */
    protected void initWaterUnitData(String citycode) {
        AppApplication.dataProvider.getGJJOrgs(citycode, new AjaxCallBack<Object>() {
            @Override
            public void onStart() {
                Logger.e(TAG, "###########");
                super.onStart();
                handler.sendEmptyMessage(Common.SHOWPROGRESS);
            }

            @Override
            public void onSuccess(Object t) {
                Logger.e(TAG, "@@@@@@@@@@@@@@");
                Logger.e(TAG, "" + t.toString());
                Message msg = handler.obtainMessage();
                try {
                    handler.sendEmptyMessage(Common.HIDEPROGRESS);
                    ResultBaseBean result = GsonUtil.getResult(t.toString());
                    if (result != null && "00000".equals(result.getCode())) {
                        Type type = new TypeToken<GasSearchListBean>() {
                        }.getType();
                        // The TypeToken wraps a non-generic type, so this parses exactly as
                        // passing GasSearchListBean.class would.
                        companys = GsonUtil.getGson().fromJson(GsonUtil.getJson(result.getData()), type);
                        if (companys != null) {
                            handler.sendEmptyMessage(Common.REFRESH);
                        } else {
                            msg.what = Common.ERROR;
                            msg.obj = "查询失败";
                            handler.sendMessage(msg);
                        }
                    } else {
                        msg.what = Common.ERROR;
                        msg.obj = "查询绑定失败";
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
                Logger.e(TAG, "" + t.toString());
                handler.sendEmptyMessage(Common.HIDEPROGRESS);
                Message msg = new Message();
                msg.what = Common.ERROR;
                msg.obj = strMsg;
                handler.sendMessage(msg);
            }


        });
    }

    /**
     * Reads the ID number, password and orgid at call time and sends them with the stored user id
     * to create the binding.
     */
    protected void bindGJJ() {
        AppApplication.dataProvider.bindGJJ(AppApplication.preferenceProvider.getId(), et_sfz.getText().toString(), orgid, et_waterpwd.getText().toString(), new AjaxCallBack<Object>() {

            @Override
            public void onStart() {
                super.onStart();
                handler.sendEmptyMessage(Common.SHOWPROGRESS);
            }

            @Override
            public void onSuccess(Object t) {
                Logger.e(TAG, "" + t.toString());
                Message msg = handler.obtainMessage();
                try {
                    handler.sendEmptyMessage(Common.HIDEPROGRESS);
                    ResultBaseBean result = GsonUtil.getResult(t.toString());
                    if (result != null && "00000".equals(result.getCode())) {
                        // Uses message code 0, which handleMsg treats as a completed binding.
                        handler.sendEmptyMessage(0);
                    } else {
                        msg.what = Common.ERROR;
                        msg.obj = "查询绑定失败";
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
                Logger.e(TAG, "" + t.toString());
                handler.sendEmptyMessage(Common.HIDEPROGRESS);
                Message msg = new Message();
                msg.what = Common.ERROR;
                // A fixed connection-failure text is shown here instead of the library's strMsg.
                msg.obj = "无法连接到服务器";
                handler.sendMessage(msg);
            }


        });

    }



    /**
     * Checks the ID number and password against the chosen organisation. Only a success code with
     * non-null data lets the bind go ahead.
     */
    private void getGJJInfo(String orgId, String shenfenzheng, String password) {
        AppApplication.dataProvider.getGJJInfo(orgId,
                shenfenzheng, password, new AjaxCallBack<Object>() {


                    @Override
                    public void onStart() {
                        handler.sendEmptyMessage(Common.SHOWPROGRESS);
                        super.onStart();
                    }

                    @Override
                    public void onSuccess(Object t) {
                        Logger.e(TAG, "查询到的信息 received");
                        handler.sendEmptyMessage(Common.HIDEPROGRESS);
                        try {
                            ResultBaseBean result = GsonUtil.getResult(t.toString());

                            if (result != null && "00000".equals(result.getCode())) {
                                // A success code with null data sends no message, so neither the
                                // bind nor an error toast follows.
                                if (result.getData() != null) {
                                    handler.sendEmptyMessage(Common.SUCCESS);
                                }

                            } else {
                                // Code "03001" gets its own toast, shown straight from the
                                // callback instead of through the handler; any other code shows
                                // the generic failure text.
                                if (result != null && "03001".equals(result.getCode())) {
                                    showCustomToast("未查询到相关信息");
                                } else {
                                    handler.sendMessage(handler.obtainMessage(Common.ERROR, "查询失败"));
                                }
                            }
                        } catch (Exception e) {
                            // Parse errors here are only printed; the progress indicator was
                            // already hidden above.
                            e.printStackTrace();
                        }
                    }

                    // A network failure only hides progress and logs. No message goes to
                    // handleMsg, so nothing is shown to the user.
                    @Override
                    public void onFailure(Throwable t, int errorNo, String strMsg) {
                        handler.sendEmptyMessage(Common.HIDEPROGRESS);
                        Logger.e(TAG, "" + t.toString());
                    }


                });
    }

}
