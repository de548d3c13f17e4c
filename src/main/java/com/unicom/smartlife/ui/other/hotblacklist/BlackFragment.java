/*
 * Shows the black-list ranking as a paged, pull-to-refresh list and expands an item's listing
 * reason when it is tapped. onRefresh and onMore set pageNo and call initData, which asks
 * SearchShopListParse for rank type "1". Results come back to handleMsg as SUCCESS messages tagged
 * with searchCode, and SearchResultSuccess merges them into data. A REFRESH message then pushes
 * data to the adapter and ends the list's loading states. Tapping a row either collapses its
 * reason panel or fetches the reason by the item's id and fills the panel.
 */
package com.unicom.smartlife.ui.other.hotblacklist;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.unicom.smartlife.AppApplication;
import com.unicom.smartlife.MyBaseFragment;
import com.unicom.smartlife.R;
import com.unicom.smartlife.adapter.BlackShopInfoAdapter;
import com.unicom.smartlife.bean.BlackReasonBean;
import com.unicom.smartlife.bean.ResultBaseBean;
import com.unicom.smartlife.bean.SearchResultBean;
import com.unicom.smartlife.provider.parse.search.SearchShopListParse;
import com.unicom.smartlife.utils.AppLogger;
import com.unicom.smartlife.utils.Common;
import com.unicom.smartlife.utils.GsonUtil;
import com.unicom.smartlife.view.MoMoRefreshListView;

import java.util.ArrayList;

import net.tsz.afinal.http.AjaxCallBack;

/**
 * 黑榜
 */
public class BlackFragment extends MyBaseFragment implements MoMoRefreshListView.OnRefreshListener,
        MoMoRefreshListView.OnCancelListener, MoMoRefreshListView.OnMoreListener, AdapterView.OnItemClickListener {

    private Context context;
    private MoMoRefreshListView lv;
    private View mView;
    private BlackShopInfoAdapter adapter;
    /**
     * Accumulates rows across pages. It is cleared only when page 1 arrives, and it is handed to
     * the adapter on each REFRESH.
     */
    private ArrayList<SearchResultBean> data;

    /**
     * 查询红榜、黑榜
     */
    private SearchShopListParse searchShopListParse;
    /**
     * onRefresh resets pageNo to this value, so a refresh always starts again from the first page.
     */
    private final int pageStartNo = 1;
    // 默认每页10条
    private int pageSize = 10;
    // 默认初始页数1
    private int pageNo = 1;

    /**
     * Passed to SearchShopListParse and matched against msg.arg1 of SUCCESS messages, so only
     * results carrying this tag reach SearchResultSuccess.
     */
    private final int searchCode = 123122;

    @Override
    protected void handleMsg(Message msg) {
        switch (msg.what) {
            case Common.SUCCESS:
                switch (msg.arg1) {
                    case searchCode:
                        SearchResultSuccess(msg.obj);
                        break;
                    default:
                        break;
                }
                break;
            // Copies data into the adapter and closes both the refresh header and the load-more
            // footer, so this message ends any kind of load.
            case Common.REFRESH:
                // 更新数据
                if (adapter != null && data != null) {
                    adapter.setData(data);
                    adapter.notifyDataSetChanged();
                }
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
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        //Inflate the layout for this fragment
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_black, container, false);
            lv = (MoMoRefreshListView) mView.findViewById(R.id.lv);

            adapter = new BlackShopInfoAdapter(context);
            data = new ArrayList<SearchResultBean>();
            lv.setAdapter(adapter);
            lv.setOnRefreshListener(this);
            lv.setOnCancelListener(this);
            lv.setOnMoreListener(this);
            lv.setOnItemClickListener(this);

            searchShopListParse = new SearchShopListParse(context, searchCode, handler);

            // Sits inside the null check, so it runs only when the view is first built; a
            // recreated view keeps its list without a new first load.
            lv.onManualRefresh();     //进来获取数据
        }
        // A view can belong to only one parent at a time. Because mView is cached across view
        // recreations, it is detached from its old container before it is returned to be added
        // again.
        ViewGroup parent = (ViewGroup) mView.getParent();
        if (parent != null) {
            parent.removeView(mView);
        }
        return mView;
    }

    /**
     * 查询红榜、黑榜数据
     */
    private void initData() {
        // 查询黑榜
        searchShopListParse.searchHotOrBlack(pageNo, pageSize, "1");
    }

    /**
     * 查询红榜、黑榜成功
     * @param obj
     */
    private void SearchResultSuccess(Object obj) {
        ArrayList<SearchResultBean> tempData = (ArrayList<SearchResultBean>) obj;
        // Fewer rows than pageSize marks the last page. For example, 7 rows at pageSize 10 hides
        // the load-more footer, while exactly 10 rows leaves it in place for another onMore.
        if (tempData == null || tempData.size() < pageSize) {
            // 清除更多组件
            handler.sendEmptyMessage(Common.HIDEMORE);
            handler.sendEmptyMessage(Common.REFRESH);
        }
        if (tempData != null) {
            // Page 1 means a refresh, so old rows are dropped before the new ones are added; later
            // pages are appended to what is already there.
            if (pageNo == 1) {
                data.clear();
            }
            for (int i = 0; i < tempData.size(); i++) {
                //根据type 来判断它是红榜还是黑榜，黑榜就是1，红榜就是0
                if ("1".equals(tempData.get(i).getRankType())) {
                    data.add(tempData.get(i));
                }
            }

            // The list that arrived in the message is emptied once its rows have been copied into
            // data.
            tempData.clear();
            handler.sendEmptyMessage(Common.REFRESH);
        } else {
            // A null result undoes the pageNo++ from onMore, so the next onMore asks for the same
            // page again. For example, a failed page 3 returns pageNo to 2; page 1 is never
            // lowered.
            if (pageNo > 1) {
                pageNo--;
            }
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onCancel() {
        lv.onRefreshComplete();
        lv.onMoreloadComplete();
    }

    @Override
    public void onMore() {
        // 加载更多
        pageNo++;
        initData();
    }

    @Override
    public void onRefresh() {
        // 刷新
        pageNo = pageStartNo;
        initData();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        LinearLayout llayout_reason = (LinearLayout) view.findViewById(R.id.llayout_reason);
        // A visible panel collapses locally with no request, and a gone panel triggers a fetch.
        // INVISIBLE matches neither branch, so nothing happens.
        if (llayout_reason.getVisibility() == View.VISIBLE) {
            llayout_reason.setVisibility(View.GONE);
        } else if (llayout_reason.getVisibility() == View.GONE) {
            getReason(view, position);
        }
    }

    /**
     * 获取上榜原因
     */
    private void getReason(final View view, int position) {
        // The adapter position counts the list's header rows, so they are subtracted before
        // indexing data. For example, one header and a tap at position 3 reads data.get(2).
        position = position - lv.getHeaderViewsCount();
        String id = data.get(position).getId();
        // view is captured as final so the callback fills the reason panel of the row that was
        // tapped.
        AppApplication.dataProvider.getBlackById(id, new AjaxCallBack<Object>() {
            @Override
            public void onStart() {
                super.onStart();
                handler.sendEmptyMessage(Common.SHOWPROGRESS);
            }

            @Override
            public void onSuccess(Object o) {
                super.onSuccess(o);
                // HIDEPROGRESS follows the SHOWPROGRESS sent in onStart, on success and on failure alike.
                handler.sendEmptyMessage(Common.HIDEPROGRESS);
                AppLogger.i(o.toString());
                ResultBaseBean result = GsonUtil.getResult(o.toString());
                // The panel opens only when the response parses and its code equals "00000";
                // otherwise only the progress indicator is hidden and the panel stays gone.
                if (result != null && "00000".equals(result.getCode())) {
                    BlackReasonBean bean = (BlackReasonBean) GsonUtil.getObject(GsonUtil.getJson(result.getData()), BlackReasonBean.class);
                    showReason(view, bean);
                }
            }

            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                super.onFailure(t, errorNo, strMsg);
                handler.sendEmptyMessage(Common.HIDEPROGRESS);
            }
        });
    }

    /**
     * 显示上榜理由
     */
    private void showReason(View view, BlackReasonBean bean) {
        LinearLayout llayout_reason = (LinearLayout) view.findViewById(R.id.llayout_reason);
        llayout_reason.setVisibility(View.VISIBLE);
        TextView tv_reason  = (TextView) llayout_reason.findViewById(R.id.tv_reason);
        tv_reason.setText(bean.getUpReason());
    }



}
