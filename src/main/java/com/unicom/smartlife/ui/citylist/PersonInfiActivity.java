/*
 * Shows personal account fields, fetched once by getYLInfo with the name, orgId, shenfenzheng and
 * password intent extras, as rows in a header above a paged MoMoRefreshListView. The list itself
 * is filled page by page from getGJJListInfo. Network callbacks parse each response and post
 * Common message codes to the inherited handler, and handleMsg applies them to the list and
 * adapter. pageNo is the shared paging state: onRefresh resets it to 1, onMore advances it before
 * calling initData, and the failure paths step it back when it is above 1, so the next load-more
 * asks for the same page again. The right title icon opens a dialog that unbinds using the bindId
 * extra.
 */
package com.unicom.smartlife.ui.citylist;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.unicom.smartlife.AppApplication;
import com.unicom.smartlife.MyBaseActivity;
import com.unicom.smartlife.R;
import com.unicom.smartlife.adapter.PersonInfoAdapter;
import com.unicom.smartlife.bean.BaseBean;
import com.unicom.smartlife.bean.GJJBean;
import com.unicom.smartlife.bean.ResultBaseBean;
import com.unicom.smartlife.bean.YLInfoBean;
import com.unicom.smartlife.utils.Common;
import com.unicom.smartlife.utils.GsonUtil;
import com.unicom.smartlife.utils.Logger;
import com.unicom.smartlife.view.MoMoRefreshListView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;

/**
 * The activity is its own refresh, more and cancel listener, so the list's gestures drive paging
 * directly through onRefresh, onMore and onCancel.
 */
public class PersonInfiActivity extends MyBaseActivity implements
        AdapterView.OnItemClickListener, MoMoRefreshListView.OnRefreshListener,
        MoMoRefreshListView.OnMoreListener,
        MoMoRefreshListView.OnCancelListener {
    private final String TAG = "PersonInfiActivity";
    private MoMoRefreshListView lv;
    /**
     * Rows from every page loaded so far: cleared when page 1 arrives, appended to for later
     * pages, and handed to the adapter only when a REFRESH message is handled.
     */
    private ArrayList<BaseBean> data;
    private PersonInfoAdapter adapter;

    private ImageView commonRight;

    private final int pageStartNo = 1;
    /**
     * Page length sent with each request; a reply shorter than this is treated as the last page
     * and hides the load-more footer.
     */
    private int pageSize = 10;
    /**
     * Current 1-based page, set before each request and rolled back on failure.
     */
    private int pageNo = 1;

    /**
     * mView2 is the list header, inflated once; headLayout inside it receives one InformationItem
     * per field.
     */
    private View mView2;
    private LinearLayout headLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_example);
        initTitle();
        setTitleMid("个人养老金账单");
        commonRight = (ImageView) findViewById(R.id.common_title_right);
        commonRight.setVisibility(View.VISIBLE);

        lv = (MoMoRefreshListView) findViewById(R.id.lv);
        data = new ArrayList<>();
        // Runs before setAdapter, because the header is added to the list there and older Android
        // versions require addHeaderView before an adapter is set.
        initHeadData();
        adapter = new PersonInfoAdapter(context);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(this);
        lv.setOnRefreshListener(this);
        lv.setOnMoreListener(this);
        lv.setOnCancelListener(this);
        // First page load; pageNo is 1 here, so the reply replaces data.
        initData();
    }


    /**
     * A null value becomes an empty string, so the row never shows the text "null" produced by
     * concatenating name and value.
     */
    private InformationItem getInformationItem(String title, String value) {
        if (value == null) {
            value = "";
        }
        return new InformationItem(PersonInfiActivity.this,
                title, value);
    }

    private void initHeadData() {
        // Inflated without a parent, the view has no layout params, so AbsListView params are set
        // before it is added as a list header.
        mView2 = LayoutInflater.from(this).inflate(R.layout.item_personal_head, null);
        headLayout = (LinearLayout) mView2.findViewById(R.id.linearLayout);
        mView2.setLayoutParams(new AbsListView.LayoutParams(
                AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.MATCH_PARENT));
        lv.addHeaderView(mView2);
        // The stored orgId is only logged; the request below uses the orgId intent extra instead.
        String orgId = AppApplication.preferenceProvider.getOrgId();
        Logger.i("orgId", "---------------" + orgId);
        // The reply arrives asynchronously, so the header is empty until onSuccess adds rows to
        // headLayout.
        AppApplication.dataProvider.getYLInfo(getIntent().getStringExtra("name"), getIntent().getStringExtra("orgId"), getIntent().getStringExtra("shenfenzheng"),
                getIntent().getStringExtra("password"), new AjaxCallBack<Object>() {
                    @Override
                    public void onStart() {
                        // The progress indicator shown here is hidden again in both onSuccess and
                        // onFailure.
                        handler.sendEmptyMessage(Common.SHOWPROGRESS);
                        super.onStart();
                    }

                    @Override
                    public void onSuccess(Object t) {
                        Logger.e(TAG, "onSuccess " + t.toString());
                        handler.sendEmptyMessage(Common.HIDEPROGRESS);
                        try {

                            ResultBaseBean result = GsonUtil.getResult(t.toString());
                            if (result != null) {
                                // Only a result whose code equals "00000" is parsed; any other
                                // code leaves the header empty without a message.
                                if ("00000".equals(result.getCode())) {
                                    Type type = new TypeToken<List<YLInfoBean>>() {
                                    }.getType();
                                    if (result.getData() != null) {
                                        // getData is serialized back to JSON and parsed again with
                                        // the TypeToken type, so Gson builds YLInfoBean objects
                                        // instead of generic maps.
                                        List<YLInfoBean> tempdata = GsonUtil.getGson().fromJson(GsonUtil.getJson(result.getData()),type);
                                        // Only the first record is shown; an empty list adds no
                                        // rows.
                                        if (tempdata.size() > 0){
                                            // A field sent as the literal string "null" is shown
                                            // as empty. Rows are added in this order, so an
                                            // exception partway through, for example from a null
                                            // getter, stops the remaining rows and is only printed
                                            // by the catch below.
                                            headLayout.addView(getInformationItem("职工姓名：",tempdata.get(0).getXm().equals("null") ?"":tempdata.get(0).getXm()));
                                            headLayout.addView(getInformationItem("身份证号：",tempdata.get(0).getSfzh().equals("null") ?"":tempdata.get(0).getSfzh()));
                                            headLayout.addView(getInformationItem("出生日期：",tempdata.get(0).getCsrq().equals("null") ?"":tempdata.get(0).getCsrq()));
                                            headLayout.addView(getInformationItem("参保时间：",tempdata.get(0).getCbsj().equals("null") ?"":tempdata.get(0).getCbsj()));
                                            headLayout.addView(getInformationItem("单\u3000\u3000位：",tempdata.get(0).getDwmc().equals("null") ?"":tempdata.get(0).getDwmc()));
                                            headLayout.addView(getInformationItem("单位编号：",tempdata.get(0).getDwbh().equals("null") ?"":tempdata.get(0).getDwbh()));
                                            headLayout.addView(getInformationItem("个人编号：",tempdata.get(0).getGrbh().equals("null") ?"":tempdata.get(0).getGrbh()));
                                            headLayout.addView(getInformationItem("社会保障卡号：",tempdata.get(0).getShbzkh().equals("null") ?"":tempdata.get(0).getShbzkh()));
                                            headLayout.addView(getInformationItem("参保状态：",tempdata.get(0).getCbzt().equals("null") ?"":tempdata.get(0).getCbzt()));
                                            headLayout.addView(getInformationItem("受理单位：",tempdata.get(0).getOrg().getOrgName().equals("null") ?"":tempdata.get(0).getOrg().getOrgName()));
                                            headLayout.addView(getInformationItem("参保地域：",tempdata.get(0).getOrg().getArea().getAreaName().equals("null") ?"":tempdata.get(0).getOrg().getArea().getAreaName()));
                                        }


                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onFailure(Throwable t, int errorNo,
                                          String strMsg) {
                        Logger.e(TAG, t.toString() + "");
                        handler.sendEmptyMessage(Common.HIDEPROGRESS);
                    }
                });
    }

    /**
     * Header row that inflates item_personal_item into itself and shows label and value joined in
     * a single TextView.
     */
    public class InformationItem extends LinearLayout {
        Context context;
        TextView key;

        public InformationItem(Context context, String name, String value) {
            super(context);
            this.context = context;
            // attachToRoot is true, so the inflated layout becomes a child of this view and
            // findViewById below finds tv_title in it.
            LayoutInflater.from(context).inflate(R.layout.item_personal_item,
                    this, true);
            key = (TextView) findViewById(R.id.tv_title);
            key.setText(name + value);

        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (data != null) {
            data.clear();
            data = null;
        }

    }

    /**
     * Requests page pageNo of pageSize items. The callback decides whether to replace or append
     * rows, whether more pages may exist, and whether pageNo must be rolled back.
     */
    public void initData() {
        AppApplication.dataProvider.getGJJListInfo(pageSize, pageNo,
                new AjaxCallBack<Object>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onSuccess(Object t) {
                        try {
                            ResultBaseBean result = GsonUtil.getResult(t.toString());
                            if (result != null && "00000".equals(result.getCode())) {
                                Type type = new TypeToken<List<GJJBean>>() {
                                }.getType();
                                Logger.i("PersonInfiActivity", result.getData() == null ? "result.getData()==null" : result.getData().toString());
                                if (result.getData() != null) {
                                    ArrayList<BaseBean> tempdata = GsonUtil.getGson().fromJson(GsonUtil.getJson(result.getData()), type);
                                    // Example: with pageSize 10, a reply of 7 rows hides the
                                    // load-more footer, and those 7 rows are still added below.
                                    if (tempdata == null || tempdata.size() < pageSize) {
                                        handler.sendEmptyMessage(Common.HIDEMORE);
                                    }

                                    if (tempdata != null) {
                                        // A refresh after three loaded pages clears the 30
                                        // existing rows before the new first 10 are added.
                                        if (pageNo == 1) {
                                            data.clear();
                                        }
                                        data.addAll(tempdata);
                                        handler.sendEmptyMessage(Common.REFRESH);
                                    } else {
                                        // Rollback example: if a request for page 3 fails, pageNo
                                        // becomes 2, so the next onMore asks for page 3 again.
                                        if (pageNo > 1)
                                            pageNo--;
                                    }
                                } else {
                                    // Without data the footer is hidden and pageNo is rolled back,
                                    // and REFRESH is still posted so the list's refresh or
                                    // load-more indicator finishes.
                                    Logger.e(TAG, "result.getObj() == null");
                                    handler.sendEmptyMessage(Common.HIDEMORE);
                                    if (pageNo > 1)
                                        pageNo--;
                                    handler.sendEmptyMessage(Common.REFRESH);
                                }
                            } else {
                                // LVCANCEL stops the indicators without touching the adapter; the
                                // ERROR message carries the server's message, or fixed fallback
                                // text when nothing could be parsed.
                                Message msg = new Message();
                                handler.sendEmptyMessage(Common.LVCANCEL);
                                msg.what = Common.ERROR;
                                msg.obj = result == null ? "查询失败" : result.getMsg();
                                if (pageNo > 1)
                                    pageNo--;
                                handler.sendMessage(msg);

                            }

                        } catch (Exception e) {
                            // A parse failure is treated like a server error: indicators stopped,
                            // page rolled back, and fallback text posted as ERROR.
                            e.printStackTrace();
                            handler.sendEmptyMessage(Common.LVCANCEL);
                            if (pageNo > 1)
                                pageNo--;
                            Message msg = new Message();
                            msg.what = Common.ERROR;
                            msg.obj = "查询失败";
                            handler.sendMessage(msg);
                        }

                    }

                    @Override
                    public void onFailure(Throwable t, int errorNo,
                                          String strMsg) {
                        Logger.e(TAG, t.toString() + "");
                        // A network failure stops the indicators and the progress view, rolls back
                        // the page and posts strMsg as ERROR.
                        handler.sendEmptyMessage(Common.LVCANCEL);
                        handler.sendEmptyMessage(Common.HIDEPROGRESS);
                        if (pageNo > 1)
                            pageNo--;
                        Message msg = new Message();
                        msg.what = Common.ERROR;
                        msg.obj = strMsg;
                        handler.sendMessage(msg);
                    }

                });
    }


    @Override
    protected void onLeftClick(View v) {
        finish();
    }

    @Override
    protected void onRightClick(View v) {
        // Only the positive button calls unbindYL; dismissing the dialog does nothing.
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setTitle("解绑")
                .setMessage("是否解除绑定")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        unbindYL("memberId");
                    }
                });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    private void unbindYL(String memberId) {
        // The record to unbind is identified by the bindId intent extra.
        String id = getIntent().getStringExtra("bindId");
        AppApplication.dataProvider.unbindYL(id, new AjaxCallBack<Object>() {
            @Override
            public void onStart() {
                super.onStart();
                Logger.i("unbindYl", "onstart");
            }

            @Override
            public void onSuccess(Object t) {
                super.onSuccess(t);
                Logger.e("unbindYL", t.toString() + "");
                try {
                    ResultBaseBean result = GsonUtil.getResult(t.toString());
                    // Only code "00000" posts SUCCESS, shows the toast and closes the activity;
                    // other codes and parse exceptions leave the screen open with no message.
                    if (result.getCode().equals("00000")) {
                        handler.sendEmptyMessage(Common.SUCCESS);
                        showCustomToast("解绑成功");
                        finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                super.onFailure(t, errorNo, strMsg);
                // On a network failure the toast is shown and the activity stays open.
                showCustomToast("解绑失败");
                Logger.i("unbindYL", "onfailure");
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
    }

    @Override
    protected void handleMsg(Message msg) {
        switch (msg.what) {
            case Common.REFRESH:
                // After page 1 is loaded, the list selects position getHeaderViewsCount() + 1, for
                // example 2 when the list reports one header view.
                if (data != null && data.size() > 0 && pageNo == 1) {
                    lv.setSelection(lv.getHeaderViewsCount() + 1);
                }
                // data is handed to the adapter on every REFRESH, followed by notifyDataSetChanged
                // to redraw the rows.
                adapter.setData(data);
                adapter.notifyDataSetChanged();
                // Both completions are called because the same REFRESH message answers either a
                // pull-to-refresh or a load-more.
                lv.onRefreshComplete();
                lv.onMoreloadComplete();
                break;
            case Common.HIDEMORE:
                lv.hideMoreload();
                break;
            case Common.LVCANCEL:
                lv.onRefreshComplete();
                lv.onMoreloadComplete();
                break;

            default:
                break;
        }
    }

    @Override
    public void onCancel() {
        // Only the list indicators are reset here; this method does not cancel the pending
        // request.
        lv.onRefreshComplete();
        lv.onMoreloadComplete();
    }

    @Override
    public void onMore() {
        // pageNo is advanced before the request, and initData's failure paths undo the step.
        pageNo++;
        initData();
    }

    @Override
    public void onRefresh() {
        // Resetting pageNo to 1 makes the next successful reply clear the old rows.
        pageNo = 1;
        initData();
    }

}
