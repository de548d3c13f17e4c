/*
 * Shows one bound water meter, lets the user load its history, and lets the user unbind it.
 * onCreate builds the views and starts the info query with the orgid and waternum extras from the
 * launching intent. The history button runs the history query with the same extras, and the unbind
 * dialog sends the id extra. Every network callback posts a Message to handler, and handleMsg
 * turns it into UI: REFRESHDATA fills the three text views, REFRESH pushes the data field into the
 * adapter, SUCCESS closes the screen and ERROR shows a toast. The history callback writes data
 * before posting REFRESH, and handleMsg depends on that order.
 */
package com.unicom.smartlife.ui.check;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.unicom.smartlife.AppApplication;
import com.unicom.smartlife.MyBaseActivity;
import com.unicom.smartlife.R;
import com.unicom.smartlife.adapter.WaterHistoryAdapter;
import com.unicom.smartlife.bean.ResultBaseBean;
import com.unicom.smartlife.bean.WaterInfoBean;
import com.unicom.smartlife.utils.Common;
import com.unicom.smartlife.utils.GsonUtil;
import com.unicom.smartlife.utils.Logger;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;

/**
 * <p>
 * 自来水查询
 * </p>
 */
public class WaterQueryActivity extends MyBaseActivity implements
        View.OnClickListener {

    /**
     * Log tag for the Logger.e calls in both query callbacks.
     */
    private static final String TAG = "WaterQueryActivity";
    /**
     * These three views are set only from the first record of a successful info query, and
     * otherwise keep their layout text.
     */
    private TextView tv_wateracc;
    private TextView tv_waterbalance;
    private TextView tv_waterunit;
    /**
     * Bound to the bt_submit view, so onClick matches that id to start the history query.
     */
    private Button bt_history;
    private ListView historylist;
    /**
     * Created once in initComponant and reused; each REFRESH swaps in new data instead of building
     * another adapter.
     */
    private WaterHistoryAdapter adapter;

    /**
     * Holds the history query's list. The info query passes its list in the message instead.
     */
    private ArrayList<WaterInfoBean> data; // 自来水返回数据

    private Intent intent;
    /**
     * Shown with the unbind drawable in initComponant.
     */
    private ImageView common_title_right;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_waterquery);
        initTitle();
        setTitleMid("自来水查询");
        // Must run before initWaterInfoData, because REFRESHDATA in handleMsg writes to the text
        // views found here.
        initComponant();
        initWaterInfoData();
    }

    /**
     * 初始化布局
     */
    public void initComponant() {
        tv_wateracc = (TextView) findViewById(R.id.tv_wateracc);
        tv_waterbalance = (TextView) findViewById(R.id.tv_waterbalance);
        tv_waterunit = (TextView) findViewById(R.id.tv_waterunit);
        bt_history = (Button) findViewById(R.id.bt_submit);
        bt_history.setOnClickListener(this);

        historylist = (ListView) findViewById(R.id.lv_historylist);
        // The list starts with no rows, and rows appear only after a history query posts REFRESH.
        adapter = new WaterHistoryAdapter(this);
        historylist.setAdapter(adapter);
        common_title_right = (ImageView) findViewById(R.id.common_title_right);
        common_title_right.setVisibility(View.VISIBLE);
        common_title_right.setImageResource(R.drawable.unbind);
    }

    @Override
    public void onClick(View v) {
        // Only the history button is handled; clicks from any other view fall to default and do
        // nothing.
        switch (v.getId()) {
            case R.id.bt_submit:
                initWaterHistoryData();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onLeftClick(View v) {
        // No result is set here, so the caller gets the default RESULT_CANCELED instead of the
        // unbind outcome.
        finish();
    }

    @Override
    protected void onRightClick(View v) {
        // The message embeds the waternum extra, so waternum "123" gives "是否解除水表号为123的绑定", and a
        // missing extra shows the text "null".
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle("解除绑定")
                .setMessage(
                        "是否解除水表号为" + this.getIntent().getStringExtra("waternum")
                                + "的绑定")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Cancel only closes the dialog and sends no request.
                        dialog.dismiss();
                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // The binding is removed by the id extra, not by the waternum shown in the
                        // dialog text.
                        String id = getIntent().getStringExtra("id");

                        // Unlike the two queries, this request posts no SHOWPROGRESS or
                        // HIDEPROGRESS.
                        AppApplication.dataProvider.unBindwater(id,
                                new AjaxCallBack<Object>() {
                                    @Override
                                    public void onStart() {
                                        super.onStart();
                                    }

                                    @Override
                                    public void onSuccess(Object t) {
                                        super.onSuccess(t);
                                        try {

                                            ResultBaseBean result = GsonUtil
                                                    .getResult(t.toString());

                                            checkToken(result);

                                            // A null result throws here and is caught below, where
                                            // it is logged and reported to the user.
                                            if (result.getCode().equals(
                                                    "00000")) {
                                                // Leads handleMsg to toast, set the result and
                                                // finish this screen.
                                                handler.sendEmptyMessage(Common.SUCCESS);
                                            }

                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            Logger.e(
                                                    "WaterQueryActivity onRightClick()",
                                                    "数据解析错误");
                                            // A parse failure reports "解除绑定失败", while a network
                                            // failure below reports "获取数据失败", so the toast tells
                                            // the two apart.
                                            Message msg = handler.obtainMessage();
                                            msg.what = Common.ERROR;
                                            msg.obj = "解除绑定失败";
                                            handler.sendMessage(msg);
                                        }
                                    }

                                    @Override
                                    public void onFailure(Throwable t,
                                            int errorNo, String strMsg) {
                                        super.onFailure(t, errorNo, strMsg);
                                        Message msg = handler.obtainMessage();
                                        msg.what = Common.ERROR;
                                        msg.obj = "获取数据失败";
                                        handler.sendMessage(msg);
                                    }

                                });
                    }
                });

        Dialog dialog = builder.create();
        dialog.show();
    }

    @Override
    protected void handleMsg(Message msg) {
        // Every case here is posted by the request callbacks in this class, and codes with no case
        // are ignored.
        switch (msg.what) {
            case Common.ERROR:
                //加载失败
                showCustomToast(msg.obj == null ? "查询失败" : msg.obj
                        .toString());
                break;
            case Common.SUCCESS:
                showCustomToast("已经解除水表号为"
                        + getIntent().getStringExtra("waternum") + "的绑定");
                // The caller receives RESULTCODE_SUCCESS in onActivityResult as the unbind outcome, then this
                // screen closes.
                this.setResult(Common.RESULTCODE_SUCCESS);
                this.finish();

                break;

            case Common.REFRESH:
                // data holds the list the history callback stored just before it posted REFRESH.
                adapter.setData(data);
                adapter.notifyDataSetChanged();
                break;

            case Common.REFRESHDATA:
                // Only the first record is shown. The info query's list may be empty.
                ArrayList<WaterInfoBean> info = (ArrayList<WaterInfoBean>) msg.obj;
                if (info != null && info.size() > 0) {
                    tv_wateracc.setText(info.get(0).getWaterNum());
                    tv_waterbalance.setText(info.get(0).getYjje());
                    tv_waterunit.setText(info.get(0).getOrg().getOrgName());
                }
                break;

        }

    }

    /**
     * 自来水查询
     */
    protected void initWaterInfoData() {
        // The extras are read again on each call, so the same meter is queried throughout the
        // screen's life.
        String orgid = getIntent().getStringExtra("orgid");
        String waternum = getIntent().getStringExtra("waternum");

        AppApplication.dataProvider.getWaterInfo(waternum, orgid,
                new AjaxCallBack<Object>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        // The success and failure callbacks below both post HIDEPROGRESS to match
                        // this.
                        handler.sendEmptyMessage(Common.SHOWPROGRESS);
                    }

                    @Override
                    public void onSuccess(Object t) {
                        Logger.e(TAG, t.toString() + "");
                        // One Message serves whichever outcome the branches below pick, so each
                        // path fills in what and obj before sending it.
                        Message msg = handler.obtainMessage();
                        try {
                            // This is sent before parsing so it still goes out when parsing
                            // throws. The failure path sends it too, so every request that sent
                            // SHOWPROGRESS also sends HIDEPROGRESS.
                            handler.sendEmptyMessage(Common.HIDEPROGRESS);

                            ResultBaseBean result = GsonUtil.getResult(t
                                    .toString());

                            checkToken(result);

                            // "00000" is the success code. A null result or any other code is
                            // reported through ERROR with getMsg or a fixed text.
                            if (result != null
                                    && "00000".equals(result
                                    .getCode())) {
                                // The TypeToken keeps the element type, so Gson builds
                                // WaterInfoBean objects; Gson's default List implementation is
                                // ArrayList, which the cast relies on.
                                Type dataType = new TypeToken<List<WaterInfoBean>>() {
                                }.getType();

                                // result.getData is turned back into JSON text by GsonUtil.getJson
                                // and then parsed into the typed list.
                                ArrayList<WaterInfoBean> info = (ArrayList<WaterInfoBean>) GsonUtil
                                        .getGson().fromJson(
                                                GsonUtil.getJson(result
                                                        .getData()), dataType);

                                // Only a null list is an error, so an empty list still posts
                                // REFRESHDATA and handleMsg leaves the text views unchanged.
                                if (info != null) {
                                    msg.what = Common.REFRESHDATA;
                                    msg.obj = info;
                                    handler.sendMessage(msg);
                                } else {
                                    // 加载失败
                                    msg.what = Common.ERROR;
                                    msg.obj = "查询失败";
                                    handler.sendMessage(msg);
                                }
                            } else {
                                // 加载失败
                                msg.what = Common.ERROR;
                                // A non-success code shows the server's getMsg text, for example a
                                // code other than "00000" whose message is then toasted.
                                msg.obj = result == null ? "查询失败" : result
                                        .getMsg();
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
                    public void onFailure(Throwable t, int errorNo,
                                          String strMsg) {
                        Logger.e(TAG, t.toString() + "");
                        handler.sendEmptyMessage(Common.HIDEPROGRESS);
                        // strMsg can be null, and handleMsg then shows "查询失败" instead.
                        Message msg = new Message();
                        msg.what = Common.ERROR;
                        msg.obj = strMsg;
                        handler.sendMessage(msg);
                    }

                });
    }

    /**
     * 自来水历史记录
     */
    protected void initWaterHistoryData() {
        // Same extras as the info query, so history always belongs to the meter shown above it.
        String orgid = getIntent().getStringExtra("orgid");
        String waternum = getIntent().getStringExtra("waternum");

        AppApplication.dataProvider.getWaterInfoHistory(waternum, orgid,
                new AjaxCallBack<Object>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        handler.sendEmptyMessage(Common.SHOWPROGRESS);
                    }

                    @Override
                    public void onSuccess(Object t) {
                        Logger.e(TAG, t.toString() + "");
                        Message msg = handler.obtainMessage();
                        try {
                            // As in the info query, this is posted before parsing so the progress
                            // is hidden even when parsing throws.
                            handler.sendEmptyMessage(Common.HIDEPROGRESS);

                            ResultBaseBean result = GsonUtil.getResult(t
                                    .toString());

                            checkToken(result);

                            if (result != null
                                    && "00000".equals(result
                                    .getCode())) {
                                Type dataType = new TypeToken<List<WaterInfoBean>>() {
                                }.getType();

                                // Stored in the field instead of the message, and every later
                                // history tap overwrites it before its own REFRESH.
                                data = (ArrayList<WaterInfoBean>) GsonUtil
                                        .getGson().fromJson(
                                                GsonUtil.getJson(result
                                                        .getData()), dataType);

                                // An empty list still posts REFRESH and reaches the adapter, while
                                // only null is reported as an error.
                                if (data != null) {
                                    handler.sendEmptyMessage(Common.REFRESH);
                                } else {
                                    // 加载失败
                                    msg.what = Common.ERROR;
                                    msg.obj = "查询失败";
                                    handler.sendMessage(msg);
                                }
                            } else {
                                // 加载失败
                                msg.what = Common.ERROR;
                                msg.obj = result == null ? "查询失败" : result
                                        .getMsg();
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
                    public void onFailure(Throwable t, int errorNo,
                                          String strMsg) {
                        Logger.e(TAG, t.toString() + "");
                        // Matches the SHOWPROGRESS from onStart when the request fails before
                        // onSuccess runs.
                        handler.sendEmptyMessage(Common.HIDEPROGRESS);
                        Message msg = new Message();
                        msg.what = Common.ERROR;
                        msg.obj = strMsg;
                        handler.sendMessage(msg);
                    }
                });
    }

}
