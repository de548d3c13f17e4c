/*
 * Shows a housing-fund account screen: a header of the holder's details above a paged,
 * pull-to-refresh list of fund records. onCreate reads the region id, ID number and password from
 * the launching intent, builds the header (which requests the details and appends label rows on
 * success) and then requests the first list page. The list callbacks do not touch the list view;
 * they change data and pageNo and post handler messages, and handleMsg feeds data to the adapter
 * and ends the pull and load-more indicators. onMore and onRefresh set pageNo before each request,
 * and several failure paths step it back. The title bar's right button asks to unbind the account
 * and closes the screen after a successful reply.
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
import com.unicom.smartlife.adapter.AccumulationAdapter;
import com.unicom.smartlife.bean.BaseBean;
import com.unicom.smartlife.bean.GJJBean;
import com.unicom.smartlife.bean.ResultBaseBean;
import com.unicom.smartlife.utils.Common;
import com.unicom.smartlife.utils.GsonUtil;
import com.unicom.smartlife.utils.Logger;
import com.unicom.smartlife.view.MoMoRefreshListView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;

/**
 * 描述：  公积金查询账单
 */
public class AccumulationFundActivity extends MyBaseActivity implements
        AdapterView.OnItemClickListener,
        MoMoRefreshListView.OnRefreshListener, MoMoRefreshListView.OnMoreListener, MoMoRefreshListView.OnCancelListener {

    private final String TAG = "AccumulationFundActivity";

    private MoMoRefreshListView lv;
    private View mView2;

    private AccumulationAdapter adapter;
    /**
     * Records gathered so far: replaced when page 1 arrives, appended for later pages, and cleared
     * and set to null in onDestroy.
     */
    private ArrayList<BaseBean> data;

    /**
     * First page number; it decides whether a reply replaces or extends data, and pageNo is never
     * stepped back below it.
     */
    private final int pageStartNo = 1;
    /**
     * Records asked for per request; a reply shorter than this is treated as the last page.
     */
    private int pageSize = 10;
    /**
     * Page to request next; onMore raises it before loading, and a failed load lowers it again.
     * For example, on page 1 onMore sets 2, a failure sets 1, and the next onMore asks for 2
     * again.
     */
    private int pageNo = 1;
    private ImageView common_title_right;

    /**
     * Container inside the header view that the detail rows are appended to.
     */
    private LinearLayout headLayout;

    /**
     * These three extras are sent only with the header detail request; the list request carries
     * just the page size and page number.
     */
    private String orgId;
    private String shenfenzheng;
    private String password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_example);
        initTitle();
        setTitleMid("公积金查询账单");
        common_title_right = (ImageView) findViewById(R.id.common_title_right);
        common_title_right.setVisibility(View.VISIBLE);
        common_title_right.setImageResource(R.drawable.unbind);

        //获取地区ID、身份证号、密码
        orgId = getIntent().getStringExtra("orgId");
        shenfenzheng = getIntent().getStringExtra("shenfenzheng");
        password = getIntent().getStringExtra("password");


        lv = (MoMoRefreshListView) findViewById(R.id.lv);
        data = new ArrayList<>();
        initHeadData();
        adapter = new AccumulationAdapter(context);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(this);
        lv.setOnRefreshListener(this);
        lv.setOnMoreListener(this);
        lv.setOnCancelListener(this);
        lv.hideMoreload();
        initData();

    }


    /**
     * A null value becomes "" so the row shows the label alone; plain concatenation would render
     * "职工姓名：null".
     */
    private InformationItem getInformationItem(String name, String value) {
        if (value == null) {
            value = "";
        }
        InformationItem item = new InformationItem(this, name, value);
        return item;
    }


    /**
     * Inflates the header, gives it full-size list layout params, adds it as the list header and
     * fires the detail request. Only the first parsed record is used to build rows, and each
     * success appends rows to headLayout without removing old ones. onCreate calls this once.
     */
    private void initHeadData() {
        mView2 = LayoutInflater.from(this).inflate(R.layout.item_personal_head, null);
        TextView tvTitle2 = (TextView) mView2.findViewById(R.id.tv_title);
        tvTitle2.setText("公积金详细信息");
        headLayout = (LinearLayout) mView2.findViewById(R.id.linearLayout);

        mView2.setLayoutParams(new AbsListView.LayoutParams(
                AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.MATCH_PARENT));

        lv.addHeaderView(mView2);

        AppApplication.dataProvider.getGJJInfo(orgId,shenfenzheng,password,new AjaxCallBack<Object>() {
            @Override
            public void onStart() {
                handler.sendEmptyMessage(Common.SHOWPROGRESS);
                super.onStart();
            }

            @Override
            public void onSuccess(Object t) {
                Logger.e(TAG, "----gjj received");
                handler.sendEmptyMessage(Common.HIDEPROGRESS);
                try {
                    ResultBaseBean result = GsonUtil.getResult(t.toString());

                    // "00000" is the code the server uses for success in every request in this
                    // file.
                    if (result != null && "00000".equals(result.getCode())) {

                        // The anonymous TypeToken subclass keeps the generic type, so Gson builds
                        // a List of GJJBean rather than raw maps.
                        Type dataType = new TypeToken<List<GJJBean>>() {}.getType();

                        if (result.getData()!=null) {
                            // The data field is turned back into a string and parsed a second time
                            // into the typed list.
                            List<GJJBean> tempdata = GsonUtil.getGson().fromJson(result.getData().toString(), dataType);
                            if (tempdata.size() > 0) {

                                headLayout.addView(getInformationItem("职工姓名：", tempdata.get(0).getXm()));
                                headLayout.addView(getInformationItem("身份证号：", tempdata.get(0).getSfzh()));
                                headLayout.addView(getInformationItem("工资基数：", tempdata.get(0).getGzjs()));
                                headLayout.addView(getInformationItem("单位缴存比例：", tempdata.get(0).getDwjcbl()));
                                headLayout.addView(getInformationItem("单位月缴额：",tempdata.get(0).getDwyje()));
                                headLayout.addView(getInformationItem("个人缴费比例：", "")
                                );
                                headLayout.addView(getInformationItem("个人月缴额：", tempdata.get(0).getGryje()));
                                headLayout.addView(getInformationItem("缴至年月：", tempdata.get(0).getJzny()));
                                headLayout.addView(getInformationItem("公积金余额：", tempdata.get(0).getGjjye()));

                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                Logger.e(TAG, "" + t.toString());
            }
        });



    }

    /**
     * One header row: inflates item_personal_item into itself and shows name and value joined in
     * one TextView, so "工资基数：" plus "5000" shows as "工资基数：5000".
     */
    public class InformationItem extends LinearLayout {
        TextView key;
        Context context;

        public InformationItem(Context context, String name, String value) {
            super(context);
            this.context = context;
            LayoutInflater.from(context).inflate(R.layout.item_personal_item, this, true);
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
     * Requests page pageNo of pageSize records. A success code with data merges the records and
     * posts REFRESH. A success code with null data hides the footer, steps back and posts REFRESH.
     * A non-success code or a network failure steps back, stops the indicators and posts ERROR; a
     * parse exception stops the indicators and posts ERROR.
     */
    public void initData() {

        AppApplication.dataProvider.getGJJListInfo(pageSize,pageNo,new AjaxCallBack<Object>() {

            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(Object t) {
                try {
                    ResultBaseBean result = GsonUtil.getResult(t.toString());

                    if (result != null && "00000".equals(result.getCode())) {

                        Type dataType = new TypeToken<List<GJJBean>>() {}.getType();

                        Logger.i(TAG, result.getData() == null ? "result.getData()==null" : result.getData().toString());

                        if (result.getData()!=null) {
                            ArrayList<BaseBean> tempdata = GsonUtil.getGson().fromJson(result.getData().toString(), dataType);

                            //判断是否已到最后一页
                            if (tempdata == null
                                    || tempdata.size() < pageSize) {
                                //隐藏更多
                                handler.sendEmptyMessage(Common.HIDEMORE);
                            }

                            if (tempdata != null) {
                                // Page 1 replaces the list, so pull-to-refresh never duplicates
                                // records already shown.
                                if (pageNo == pageStartNo) {
                                    //如果是第一次获取则刷新
                                    data.clear();
                                }
                                data.addAll(tempdata);
                                //发送消息
                                handler.sendEmptyMessage(Common.REFRESH);
                            } else {
                                // 没有数据，加载页数还原
                                if (pageNo > pageStartNo) {
                                    // Only pageNo is reset here; no REFRESH is posted on this
                                    // path.
                                    pageNo--;
                                }
                            }
                        } else {
                            Logger.e(TAG, "result.getObj() == null");
                            //隐藏更多
                            handler.sendEmptyMessage(Common.HIDEMORE);
                            if (pageNo > pageStartNo) {
                                pageNo--;
                            }
                            // 防止第一页没有数据，刷新导致加载中一直卡死
                            handler.sendEmptyMessage(Common.REFRESH);
                        }
                    } else {
                        if (pageNo > pageStartNo) {
                            pageNo--;
                        }
                        // LVCANCEL is queued before ERROR, so the indicators stop before the error
                        // message is handled.
                        Message msg = new Message();
                        //停止刷新
                        handler.sendEmptyMessage(Common.LVCANCEL);
                        msg.what = Common.ERROR;
                        msg.obj = "查询失败";
                        handler.sendMessage(msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    //停止刷新
                    handler.sendEmptyMessage(Common.LVCANCEL);
                    Message msg = new Message();
                    msg.what = Common.ERROR;
                    msg.obj = "查询失败";
                    handler.sendMessage(msg);
                }
            }


            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                Logger.e(TAG, "" + t.toString());
                // A failed later page steps back so the next load-more asks for the same page
                // again.
                if (pageNo > pageStartNo) {
                    pageNo--;
                }
                //停止刷新
                handler.sendEmptyMessage(Common.LVCANCEL);
                //隐藏
                handler.sendEmptyMessage(Common.HIDEPROGRESS);

                Message msg = new Message();
                msg.what = Common.ERROR;
                msg.obj = "无法连接到服务器";
                handler.sendMessage(msg);
            }
        });
    }

    @Override
    protected void onLeftClick(View v) {
        finish();
    }
    /**
     * Asks for confirmation first. The unbind id is read from the intent only when "确定" is
     * pressed, and a transport failure posts an ERROR message.
     */
    @Override
    protected void onRightClick(View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle("解除绑定").setMessage("是否解除公积金账号的绑定").setNegativeButton("取消",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                String id = getIntent().getStringExtra("id");
                AppApplication.dataProvider.unBindGJJ(id, new AjaxCallBack<Object>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onSuccess(Object t) {
                        super.onSuccess(t);
                        try {
                            ResultBaseBean result = GsonUtil.getResult(t.toString());
                            // Only code "00000" sends SUCCESS, which shows a toast and closes this
                            // screen. Other codes do nothing visible.
                            if (result.getCode().equals("00000")) {
                                handler.sendEmptyMessage(Common.SUCCESS);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Logger.e("AccumulationFundActivity onRightClick()", "数据解析错误");
                        }
                    }

                    @Override
                    public void onFailure(Throwable t, int errorNo, String strMsg) {
                        super.onFailure(t, errorNo, strMsg);
                        Logger.i(TAG, "onFailure" + t.toString());
                        Message msg = handler.obtainMessage();
                        msg.what = Common.ERROR;
                        msg.obj = "获取数据失败";
                        handler.sendMessage(msg);
                    }
                });
            }
        });
        final AlertDialog dialog = builder.create();
        dialog.show();
    }

    @Override
    protected void handleMsg(Message msg) {
        // Runs on the handler, so the callbacks' changes to data reach the adapter on the UI side.
        switch (msg.what) {

            case Common.REFRESH://刷新数据
                // 若为刷新，则跳到第一个位置，因为有Header，所以跳到Header之后的第一条数据的位置上
                if (data != null && data.size() > 0 && pageNo == pageStartNo) {
                    lv.setSelection(lv.getHeaderViewsCount());
                }
                // The adapter is given the current data list after every REFRESH, whether the
                // reply replaced the list or extended it.
                adapter.setData(data);
                adapter.notifyDataSetChanged();

                // Both indicators are ended, because the request may have come from a pull or from
                // load-more.
                lv.onRefreshComplete();
                lv.onMoreloadComplete();
                break;
            //更多隐藏
            case Common.HIDEMORE:
                // This only hides the footer; in initData every path that posts HIDEMORE also
                // posts REFRESH or LVCANCEL to end the spinners.
                lv.hideMoreload();
                break;
            case Common.LVCANCEL://停止刷新
                lv.onRefreshComplete();
                lv.onMoreloadComplete();
                break;

            case Common.SUCCESS:
                showCustomToast("公积金账号解除绑定成功");
                finish();
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
    }

    /**
     * Ends both indicators but leaves the request running, so a late reply still updates data and
     * posts its messages.
     */
    @Override
    public void onCancel() {
        lv.onRefreshComplete();
        lv.onMoreloadComplete();
    }

    @Override
    public void onMore() {
        // Raised before the request; initData steps it back if the page fails.
        pageNo++;
        initData();
    }

    @Override
    public void onRefresh() {
        // Back to the first page, so the reply replaces data instead of appending.
        pageNo = pageStartNo;
        initData();
    }

}
