/*
 * Builds a home screen whose draggable app grid carries a header holding a scrolling headline list
 * and a banner image, and keeps the app order in preferences. onCreateView inflates the view and
 * header once and wires the grid callbacks. onResume rebuilds the grid from the stored id list and
 * starts the two remote requests, whose replies reach handleSuccessMessage through handler and
 * fill the banner and the headline adapter. A long press enters drag mode and notifies the
 * DragStartListener, and stopViewOnDrag, called from outside, leaves drag mode and writes the new
 * order back. Grid scrolling also feeds a title alpha from 0 to 255 to the
 * ScrollTitleAlphaListener.
 */
package com.unicom.smartlife.ui.xuchang;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.unicom.smartlife.AppApplication;
import com.unicom.smartlife.R;
import com.unicom.smartlife.adapter.AutoScrollAdapter;
import com.unicom.smartlife.adapter.GridViewAdapter;
import com.unicom.smartlife.bean.AppInfoBean;
import com.unicom.smartlife.bean.HeadEventBean;
import com.unicom.smartlife.bean.NewsBean2;
import com.unicom.smartlife.provider.AppInfoById;
import com.unicom.smartlife.provider.parse.city.GetHeadEventParse;
import com.unicom.smartlife.provider.parse.city.GetHeadLinesParse;
import com.unicom.smartlife.ui.AppFragment;
import com.unicom.smartlife.ui.DetailActivity;
import com.unicom.smartlife.ui.citylist.sub.NewsActivityTest;
import com.unicom.smartlife.utils.DensityUtils;
import com.unicom.smartlife.utils.ImageDownloader;
import com.unicom.smartlife.utils.Logger;
import com.unicom.smartlife.utils.StringUtil;
import com.unicom.smartlife.view.AutoScrollListView;
import com.unicom.smartlife.view.DragGridView;
import com.unicom.smartlife.view.pullable.PullableScrollView;

import java.util.ArrayList;

import net.tsz.afinal.FinalBitmap;

/**
 * Acts as its own listener for grid long-clicks, grid clicks and header view clicks, so each of
 * those callbacks lands in the methods below.
 */
public class Main1Fragment extends AppFragment implements AdapterView.OnItemLongClickListener, AdapterView.OnItemClickListener, View.OnClickListener{
    /**
     * Kept across onCreateView calls so the inflated layout and header, with their listeners and
     * adapter, survive the fragment's view being recreated.
     */
    private View mView, mHeadView;
    private DragGridView dragGridView;
    private AutoScrollListView ll_scroll;
    private LinearLayout ll_city_head;
    private ImageView iv_city_news;

    private PullableScrollView scrollView;

    /**
     * Backing list of the grid adapter, refilled in onResume from the stored id order and read
     * back by stopViewOnDrag to save that order.
     */
    private ArrayList<AppInfoBean> data;
    private ArrayList<NewsBean2> newsData;
    private GridViewAdapter gridViewAdapter;
    private AutoScrollAdapter as_adapter;
    private DragStartListener dragStartListener;
    private ScrollTitleAlphaListener scrollTitleAlphaListener;
    /**
     * A compile-time constant, so it can serve as a case label in handleSuccessMessage; it tells
     * the headline reply apart from the event reply, which share the same handler.
     */
    private final int headLinesRequestCode = 123122;


    private final int headEventRequestCode = 123121;
    private GetHeadEventParse getHeadEventParse;
    private ImageDownloader imageDownloader;
    private ImageView btn_img_banner;
    private FinalBitmap fb;
    /**
     * Last event reply; onClick reads its link, so a banner tap before any reply arrives does
     * nothing.
     */
    private HeadEventBean eventData;
    private GetHeadLinesParse getHeadLinesParse;

    @Override
    protected void handleMsg(Message msg) {

    }

    @Override
    protected void handleSuccessMessage(int requestCode, Object result) {
        super.handleSuccessMessage(requestCode, result);
        // Each parse object was built with its own request code, so the code identifies which
        // reply arrived.
        switch (requestCode) {
            case headEventRequestCode:

                if (result != null) {
                    Logger.e("headEventRequestCode", "result!=null");
                    //设置头图
                    eventData = (HeadEventBean) result;
                    // Only the string "1" shows the banner; any other value, including null, hides
                    // it.
                    if ("1".equals(eventData.getIsShow())) {
                        btn_img_banner.setVisibility(View.VISIBLE);
                        // The banner fills the screen width at one fifth of that as height, e.g.
                        // 1080 px wide gives 216 px.
                        setWH(btn_img_banner, 0.2);
                        // The banner sits inside the grid header, so the grid is told to lay out
                        // again after the header changes size.
                        gridViewAdapter.notifyDataSetChanged();
                        // The logo path from the reply is appended to a fixed server prefix and
                        // loaded into the banner.
                        imageDownloader.download("http://203.0.113.10:80" + eventData.getLogo(), btn_img_banner, ImageDownloader.DefaultImageType.LISTITEM);
                    } else {
                        btn_img_banner.setVisibility(View.GONE);
                    }
                } else {
                    Logger.e("headEventRequestCode", "result==null");
                    btn_img_banner.setVisibility(View.GONE);
                    gridViewAdapter.notifyDataSetChanged();
                }
                break;
            case headLinesRequestCode:
                //设置城市头条
                newsData = (ArrayList<NewsBean2>) result;
                as_adapter.setData(newsData);
                as_adapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mView == null) {
            // The header is built once and kept with mView, so its views, listener and adapter are
            // set up only the first time.
            if (mHeadView == null) {
                mHeadView = inflater.inflate(R.layout.headview_main_xu_chang, null);
                iv_city_news = (ImageView) mHeadView.findViewById(R.id.iv_city_news);
                iv_city_news.setOnClickListener(this);
                newsData = new ArrayList<>();
                ll_scroll = (AutoScrollListView) mHeadView.findViewById(R.id.ll_scroll);
                as_adapter = new AutoScrollAdapter(mContext);
                ll_scroll.setAdapter(as_adapter);

                btn_img_banner = (ImageView) mHeadView.findViewById(R.id.btn_img_banner);
                ll_city_head = (LinearLayout) mHeadView.findViewById(R.id.ll_city_head);
            }
            mView = inflater.inflate(R.layout.fragment_main1, container, false);
            // The parse objects and the banner listener exist only when this feature key is
            // enabled; onResume checks the same key before using them.
            if (AppApplication.checkVisible("头条事件")) {//判断是否显示头条事件
                Logger.e("headEventRequestCode", "头条事件result==null");
                AppApplication.checkAndSetVisible(btn_img_banner, "头条事件");
                getHeadEventParse = new GetHeadEventParse(mContext, headEventRequestCode, handler);
                imageDownloader = new ImageDownloader(mContext);
                btn_img_banner.setOnClickListener(this);
            }
            if(AppApplication.checkVisible("城市头条")){//判断是否显示城市头条
                AppApplication.checkAndSetVisible(ll_city_head, "城市头条");
                getHeadLinesParse= new GetHeadLinesParse(mContext, headLinesRequestCode, handler);
            }
        }

        dragGridView = (DragGridView) mView.findViewById(R.id.drag_grid_view);
        // mView is reused, so its grid already holds the header on a later call.
        if (dragGridView.getHeaderViewCount() == 0) {
            dragGridView.addHeaderView(mHeadView);
        }
        // Grid data and adapter are made new on every call; onResume fills data afterwards, so the
        // grid stays empty until then.
        data = new ArrayList<>();
        gridViewAdapter = new GridViewAdapter(mContext, data);
        dragGridView.setAdapter(gridViewAdapter);
        dragGridView.setFocusable(false);
        dragGridView.setOnItemLongClickListener(this);
        dragGridView.setOnItemClickListener(this);
        // Drag callbacks let the adapter hide the picked cell, swap cells as it moves over others,
        // and show it again on release.
        dragGridView.setOnDragState(new DragGridView.OnDragState() {
            @Override
            public void start(int position) {
                gridViewAdapter.hideView(position);
            }

            @Override
            public void changed(int draggedPos, int destPos) {
                gridViewAdapter.swapView(draggedPos, destPos);
            }

            @Override
            public void end() {
                gridViewAdapter.showHideView();
            }
        });


        dragGridView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if(scrollTitleAlphaListener != null) {
                    int[] location = new int[2];
                    // The header's y position in the window; it shrinks as the grid scrolls up and
                    // goes negative once the header leaves the top.
                    mHeadView.getLocationInWindow(location);
                    int y = location[1];
                    //判断当前的headview是否滑动到标题之下，其实就是scrollY的高度
                    int statushHeight = 50;//状态栏的高度
                    // Uses the platform status bar height when that resource exists; otherwise the
                    // 50 px fallback stays.
                    int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
                    if (resourceId > 0) {
                        statushHeight = getResources().getDimensionPixelSize(resourceId);
                    }
                    // Distance the header has moved above the bottom edge of the status bar; it is
                    // 0 when the header's top meets that edge.
                    int scrollY = statushHeight - y;
                    // 在0到p dp之间按scrollY等比例计算标题透明度
                    float scrollYdp = DensityUtils.px2dp(mContext, scrollY);
                    int p = 12;
                    // Within 0 to 12 dp the alpha scales linearly, e.g. 6 dp gives (int)(6 / 12 *
                    // 255) = 127; beyond 12 dp, and also for negative values, the title is fully
                    // opaque.
                    if (0 <= scrollYdp && scrollYdp <= p) {
                        int alpha = (int) (scrollYdp / p * 255);
                        scrollTitleAlphaListener.setAlpha(alpha);
                    } else {
                        scrollTitleAlphaListener.setAlpha(255);
                    }
                }
            }
        });
        // Because mView is reused, it may still be attached to the previous container, and a
        // fragment must return a view with no parent.
        ViewGroup parent = (ViewGroup) mView.getParent();
        if (parent != null) {
            parent.removeView(mView);
        }
        return mView;
    }

    @Override
    public void onResume () {
        super.onResume();
        //重新更新app数据
        if (AppApplication.checkVisible("应用列表")){
            if(data != null){
                // Ids are stored comma-separated in display order, the same format that
                // stopViewOnDrag writes.
                String[] ids = AppApplication.preferenceProvider.getAppInfoIndex().split(",");
                data.clear();
                for (int i=0;i<ids.length;i++){
                    AppInfoBean appInfoBean = AppInfoById.getAppInfoById(ids[i]);
                    // Ids with no matching app are skipped, so stale entries drop out of the grid.
                    if(appInfoBean !=null){
                        data.add(AppInfoById.getAppInfoById(ids[i]));
                    }
                }
                gridViewAdapter.notifyDataSetChanged();
            }
        }
        // Restarts the headline scrolling that onPause stopped.
        if (ll_scroll != null && !ll_scroll.IsScrolling()) {
            ll_scroll.startScroll();
        }
        if(AppApplication.checkVisible("头条事件")){//判断是否显示头条事件
            // Each request runs on every resume with the current city code; its reply arrives in
            // handleSuccessMessage.
            getHeadEventParse.start(AppApplication.preferenceProvider.getCityCode());
        }
        if(AppApplication.checkVisible("城市头条")){//判断是否显示城市头条
            getHeadLinesParse.start(AppApplication.preferenceProvider.getCityCode());
        }

    }
    @Override
    public void onPause () {
        // Stops headline scrolling while the fragment is paused; onResume starts it again.
        if (ll_scroll != null && ll_scroll.IsScrolling()) {
            ll_scroll.stopScroll();
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Empties the lists the two adapters read.
        if (data != null) {
            data.clear();
        }
        if (newsData != null) {
            newsData.clear();
        }
        super.onDestroy();
    }

    public void setScrollTitleAlphaListener(ScrollTitleAlphaListener scrollTitleAlphaListener) {
        this.scrollTitleAlphaListener = scrollTitleAlphaListener;
    }

    /**
     * 判断是否拖动的外部方法
     *
     * @param dragStartListener
     */
    public void setDragStartListener (DragStartListener dragStartListener) {
        this.dragStartListener = dragStartListener;
    }

    //------------------------------item拖动-------------------------------
    @Override
    public boolean onItemLongClick (AdapterView<?> parent, final View view, int position, long id) {
        /**
         * 长按最后一个条目，则长按事件不会执行
         */
        boolean userAble = true;
        if (data != null) {
            // Grid positions count header rows first, so subtracting header count times columns
            // gives the data index; e.g. one header and 4 columns map position 9 to index 5. The
            // last app cannot be dragged, and returning false leaves that long press unconsumed.
            if (((position - dragGridView.getHeaderViewCount() * dragGridView.getNumColumns()) == data.size() - 1)) {
                userAble = false;
            } else {
                if (dragGridView != null) {
                    // Drag mode is entered even when no listener is set, but delete mode is turned
                    // on only together with the listener's notification.
                    dragGridView.setViewOnDrag(true);
                    if (dragStartListener != null) {
                        dragStartListener.startDrag();
                        gridViewAdapter.setCanDelete(true);
                    }
                }

            }
        }
        // True consumes the long press, including when data is null.
        return userAble;
    }

    /**
     * 停止drag事件
     */
    public void stopViewOnDrag () {
        // The owner of the DragStartListener must call this to leave drag mode; grid clicks are
        // ignored until then.
        if (dragGridView != null) {
            dragGridView.setViewOnDrag(false);
        }
        gridViewAdapter.setCanDelete(false);
        if (data != null) {
            // Joins the ids with commas and no trailing comma, e.g. ids 3, 7 and 1 give "3,7,1",
            // the string that onResume splits.
            String temp = "";
            for (int i = 0; i < data.size(); i++) {
                temp = temp + data.get(i).getId();
                if (i != data.size() - 1) {
                    temp = temp + ",";
                }
            }
            AppApplication.preferenceProvider.setAppInfoIndex(temp);
        }
    }

    @Override
    public void onItemClick (AdapterView<?> parent, View view, int position, long id) {
        // The same header offset as in onItemLongClick turns the position into a data index;
        // position 0 and clicks during drag are ignored.
        if (position != 0) {
            if (!dragGridView.isViewOnDrag()) {
                AppInfoById.startActivityByIndex(mContext, data.get(position-dragGridView.getHeaderViewCount() * dragGridView.getNumColumns()).getToWhereIndex());
            }
        }
    }

    @Override
    public void onClick (View view) {
        switch (view.getId()) {
            case R.id.iv_city_news:
                Intent intentNews = new Intent(mContext, NewsActivityTest.class);
                mContext.startActivity(intentNews);
                break;
            case R.id.btn_img_banner:
                if (eventData != null) {
                    // Opens the detail screen only when an event reply has arrived and carries a
                    // non-empty link.
                    if (!StringUtil.isNullOrEmpty(eventData.getLinkUrl())) {
                        Intent intent = new Intent(mContext, DetailActivity.class);
                        intent.putExtra("title", "热点");
                        intent.putExtra("path", eventData.getLinkUrl());
                        mContext.startActivity(intent);
                    }
                }
                break;
        }
    }


    /**
     * 显示或隐藏头条事件
     */
    public void showOrHideBunner () {
        // Toggles the banner inside the grid header, then lays out the grid again so the change in
        // height shows.
        if (btn_img_banner.getVisibility() == View.VISIBLE) {
            btn_img_banner.setVisibility(View.GONE);
        } else {
            btn_img_banner.setVisibility(View.VISIBLE);
        }
        gridViewAdapter.notifyDataSetChanged();
    }



    public int getScreenWidth (Context context) {
        // Returns the pixel width of the default display, which sizes the banner.
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }

    private void setWH (ImageView img, double ratio) {
        // Casting to LinearLayout params requires the banner's parent to be a LinearLayout; any
        // other parent throws ClassCastException.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) img.getLayoutParams();
        int screenWidth = getScreenWidth(mContext);
        params.width = screenWidth;
        params.height = (int) (screenWidth * ratio);
        img.setLayoutParams(params);
    }



}
