/*
 * Searches shops by the keyword intent extra and lists the results in a paged MoMoRefreshListView;
 * tapping a row returns that item to the caller as the result. GetInfoByNameParse is given the
 * handler and REQUEST_CODE_GET_INFO, and handleMsg routes SUCCESS messages whose arg1 equals that
 * code to getInfoSuccess. Paging follows the refresh/more pattern: onRefresh resets pageNo, onMore
 * increments it, and a null page rolls it back.
 */
package com.unicom.smartlife.ui.citylist;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

import com.unicom.smartlife.AppApplication;
import com.unicom.smartlife.MyBaseActivity;
import com.unicom.smartlife.R;
import com.unicom.smartlife.adapter.NeedAddAdapter;
import com.unicom.smartlife.bean.ShopInfoBean;
import com.unicom.smartlife.provider.parse.city.addshop.GetInfoByNameParse;
import com.unicom.smartlife.utils.Common;
import com.unicom.smartlife.utils.StringUtil;
import com.unicom.smartlife.view.MoMoRefreshListView;

import java.util.ArrayList;

public class SearchByNameActivity extends MyBaseActivity implements
        MoMoRefreshListView.OnCancelListener, MoMoRefreshListView.OnMoreListener, MoMoRefreshListView.OnRefreshListener, AdapterView.OnItemClickListener {
    private final String TAG = "SearchByNameActivity";
    private String keyword;

    private MoMoRefreshListView lv_search_result;

    private GetInfoByNameParse getInfoByNameParse;
    private NeedAddAdapter adapter;

    private final int pageStartNo = 1;
    private int pageNo = pageStartNo;
    private int pageSize = 10;

    private ArrayList<ShopInfoBean> data;
    /**
     * Tags this search's SUCCESS messages through arg1, so handleMsg can tell them apart from
     * other requests on the same handler.
     */
    private final int REQUEST_CODE_GET_INFO = 123122;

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
            case Common.SUCCESS:
                switch (msg.arg1) {
                    case REQUEST_CODE_GET_INFO:
                        getInfoSuccess(msg.obj);
                        break;

                    default:
                        break;
                }
                break;
            case Common.REFRESH:
                adapter.setData(data);
                adapter.notifyDataSetChanged();
                lv_search_result.onRefreshComplete();
                lv_search_result.onMoreloadComplete();
                break;
            case Common.HIDEMORE:
                lv_search_result.hideMoreload();
                break;
            case Common.LVCANCEL:
                lv_search_result.onRefreshComplete();
                lv_search_result.onMoreloadComplete();
                break;

            default:
                break;
        }
    }

    private void getInfoSuccess(Object obj) {
        // Example: with pageSize 10, a reply of 4 shops hides the footer and appends them; a null
        // reply for page 3 stops the indicators and sets pageNo back to 2.
        ArrayList<ShopInfoBean> tempdata = (ArrayList<ShopInfoBean>) obj;
        if (tempdata == null || tempdata.size() < pageSize) {
            handler.sendEmptyMessage(Common.HIDEMORE);
        }
        if (tempdata != null) {
            if (pageNo == 1) {
                data.clear();
            }
            data.addAll(tempdata);
            handler.sendEmptyMessage(Common.REFRESH);
        } else {
            handler.sendEmptyMessage(Common.LVCANCEL);
            if (pageNo > 1)
                pageNo--;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_by_name);
        initView();
    }

    private void initView() {
        keyword = getIntent().getStringExtra("keyword");
        // With an empty keyword only a toast is shown. The list, adapter and data stay null, and
        // no listener is set.
        if (StringUtil.isNullOrEmpty(keyword)) {
            showCustomToast("商家名不能为空");
        } else {
            initTitle();
            setTitleMid("关键字：" + keyword);
            getInfoByNameParse = new GetInfoByNameParse(context, REQUEST_CODE_GET_INFO, handler);
            lv_search_result = (MoMoRefreshListView) findViewById(R.id.lv_search_result);
            adapter = new NeedAddAdapter(context);
            lv_search_result.setAdapter(adapter);
            lv_search_result.setOnCancelListener(this);
            lv_search_result.setOnMoreListener(this);
            lv_search_result.setOnRefreshListener(this);
            lv_search_result.setOnItemClickListener(this);
            data = new ArrayList<>();
            // The first load starts from the list's manual refresh; initData itself is called only
            // from onRefresh and onMore.
            lv_search_result.onManualRefresh();
        }
    }

    private void initData() {
        // Sends the current page, the keyword and the stored city code.
        getInfoByNameParse.start(pageNo, keyword, AppApplication.preferenceProvider.getCityCode());
    }

    @Override
    public void onCancel() {
        lv_search_result.onRefreshComplete();
        lv_search_result.onMoreloadComplete();
    }

    @Override
    public void onMore() {
        pageNo++;
        initData();
    }

    @Override
    public void onRefresh() {
        pageNo = pageStartNo;
        initData();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent i =  getIntent();
        // The launching intent is reused as the result. Subtracting the header count maps the list
        // position to a data index, for example position 3 with one header gives index 2.
        i.putExtra("data",data.get(position - lv_search_result.getHeaderViewsCount()));
        setResult(RESULT_OK,i);
        finish();
    }

}
