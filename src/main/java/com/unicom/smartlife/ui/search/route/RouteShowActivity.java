/*
 * Shows the transit routes passed in by InitIntent, one ViewPager page each with title, time,
 * total distance and walking distance, and draws the selected route and its step list for the page
 * in view. Selecting a page, either by swiping or through the arrow images, runs toShowRoute,
 * which redraws the overlay and refills mData in place for the shared list adapter. The map-loaded
 * callback moves to the requested route only once the map is ready, and mPresentPage records the
 * current page so checkScrollState can show or hide the arrows. Tapping a step opens
 * RouteStepShowActivity for the current route and that step.
 */
package com.unicom.smartlife.ui.search.route;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.search.route.TransitRouteLine;
import com.unicom.smartlife.R;
import com.unicom.smartlife.adapter.RouteLineStepAdapter;
import com.unicom.smartlife.bean.RouteLineInfoBean;
import com.unicom.smartlife.bean.RouteStepBean;
import com.unicom.smartlife.ui.AppActivity;
import com.unicom.smartlife.view.SlidingUpPanelLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 显示路线详细页面的activity
 */
public class RouteShowActivity extends AppActivity implements View.OnClickListener {

    //展示路线信息的ViewPager
    ViewPager   mViewPager;
    //描述步骤的listView
    ListView    mRouteStep;
    //根据用户点击的路线来传入
    int         mWhichRoute;
    //传入的路线列表
    List<TransitRouteLine> mRouteLines;
    /**
     * Shows mData; it keeps this same list, so toShowRoute must change the list in place rather
     * than replace it.
     */
    RouteLineStepAdapter   mRouteStepAdapter;
    /**
     * Steps of the route on the current page, rebuilt by each toShowRoute call.
     */
    List<RouteStepBean>    mData;

    MapView mMapView = null;
    BaiduMap mBaidumap = null;
    //路线完全展示方案
    TransitRouteOverlay mOverlay;


    //下拉控件
    SlidingUpPanelLayout mSlidingUpPanelLayout;

    //当前标注页数
    int mPresentPage;
    //图片，指示下拉和回复
    ImageView mIvState;
    //图片指示左右滚动
    ImageView mIvScrollStateLeft;
    /**
     * Like the left arrow, hidden by checkScrollState when there is no page to the right.
     */
    ImageView mIvScrollStateRight;

    /**
     * The extra keys "routeLines" and "witchRoute" must match the ones initView reads back.
     */
    public static Intent InitIntent(Context mContext,ArrayList<TransitRouteLine> routeLines,int witchRoute){
        Intent intent = new Intent(mContext,RouteShowActivity.class);
        intent.putParcelableArrayListExtra("routeLines",routeLines);
        intent.putExtra("witchRoute",witchRoute);
        return intent;
    }

    @Override
    protected void handleMsg(Message message) {

    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_route_show);
        initTitleBar();
        setTitleText("线路详情");
        setLeftImage(R.drawable.iconfont_fanhui,true);
        setLeftClickBack();
        mRouteLines = getIntent().getParcelableArrayListExtra("routeLines");
        // Defaults to 0, the first route, when the extra is missing.
        mWhichRoute = getIntent().getIntExtra("witchRoute",0);
        mMapView = (MapView) findViewById(R.id.map);
        //获取百度地图对象
        mBaidumap = mMapView.getMap();
        // One overlay is reused for every route; toShowRoute swaps its data instead of creating a
        // new one.
        mOverlay = new TransitRouteOverlay(mBaidumap);
        mViewPager = (ViewPager) findViewById(R.id.view_pager_route);
        List<View> views = new ArrayList<>();
        // Every page view is built up front, and the adapter only adds and removes these same
        // views.
        for(int i = 0;i < mRouteLines.size();i++){
            View view = getPageView(mRouteLines.get(i));
            views.add(view);
        }
        RoutePagerAdapter routePagerAdapter = new RoutePagerAdapter(views);
        mViewPager.setAdapter(routePagerAdapter);
        mRouteStep = (ListView) findViewById(R.id.list_step);
        mData = new ArrayList<>();
        mRouteStepAdapter = new RouteLineStepAdapter(mContext,mData);
        mRouteStep.setAdapter(mRouteStepAdapter);
        mRouteStep.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Uses the route on the current page; mData holds that route's steps in order, so
                // position is also the step index in the new screen.
                Intent intent = RouteStepShowActivity.InitIntent(mContext,mRouteLines.get(mViewPager.getCurrentItem()),position);
                startActivity(intent);
            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override public void onPageScrolled(int arg0, float arg1,
                                                 int arg2) {
            }
            @Override public void onPageSelected(int arg0) {
                // Indexes past the route list are ignored, so only a real route is drawn.
                if(arg0 < mRouteLines.size()) {

                    toShowRoute(arg0);
                }
                // Kept in step with the pager so the arrow clicks move relative to the page now
                // shown.
                mPresentPage = mViewPager.getCurrentItem();
                checkScrollState();
            }
            @Override public void onPageScrollStateChanged(int arg0) {
            }
        });
        mBaidumap.setOnMapLoadedCallback(new BaiduMap.OnMapLoadedCallback() {
            @Override public void onMapLoaded() {
                // Waits for the map to load before drawing. If the requested route is already the
                // current page (for example 0, where the pager starts), setCurrentItem would not
                // fire onPageSelected, so it is drawn directly. Otherwise, for example with
                // mWhichRoute 2, setCurrentItem(2) fires onPageSelected(2), which draws it.
                if(mViewPager != null && mWhichRoute < mRouteLines.size()){
                    if(mWhichRoute == mViewPager.getCurrentItem()){
                        toShowRoute(mWhichRoute);
                    }else{
                        mViewPager.setCurrentItem(mWhichRoute);
                    }
                }

            }
        });
        mSlidingUpPanelLayout = (SlidingUpPanelLayout) findViewById(R.id.sliding_up_panel);
        mIvState = (ImageView) findViewById(R.id.iv_drag_state);
        mSlidingUpPanelLayout.addPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {
            @Override public void onPanelSlide(View panel, float slideOffset) {

            }

            @Override public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {
                // Arrow down when the panel is fully open and up when it is collapsed; other
                // states keep the last image.
                if(newState == SlidingUpPanelLayout.PanelState.EXPANDED){
                    mIvState.setImageResource(R.drawable.icon_route_arrows_down);
                }else if(newState == SlidingUpPanelLayout.PanelState.COLLAPSED){
                    mIvState.setImageResource(R.drawable.icon_route_arrows_up);
                }

            }
        });
        mIvScrollStateLeft = (ImageView) findViewById(R.id.iv_scroll_state_left);
        mIvScrollStateRight = (ImageView) findViewById(R.id.iv_scroll_state_right);
        mIvScrollStateLeft.setOnClickListener(this);
        mIvScrollStateRight.setOnClickListener(this);
        // Set before the map loads so the arrows already match the route the pager will move to.
        mPresentPage = mWhichRoute;
        checkScrollState();
    }

    /**
     *  检查滚动状态,显示对应图标
     */
    private void checkScrollState() {
        // With 3 pages, page 0 hides the left arrow and page 2 hides the right one; with one page
        // both are hidden.
        if(mPresentPage == 0){
            mIvScrollStateLeft.setVisibility(View.INVISIBLE);
        }else{
            mIvScrollStateLeft.setVisibility(View.VISIBLE);
        }
        if(mPresentPage == mViewPager.getAdapter().getCount() - 1) {
            mIvScrollStateRight.setVisibility(View.INVISIBLE);
        }else{
            mIvScrollStateRight.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 获取页面
     */
    private View getPageView(TransitRouteLine transitRouteLine) {
        View page = LayoutInflater.from(this).inflate(R.layout.item_route_line_info,null);
        RouteLineInfoBean routeLineInfoBean = new RouteLineInfoBean(transitRouteLine);
        /**
         * 设置阶段
         */
        TextView tv_title = (TextView) page.findViewById(R.id.tv_title);
        tv_title.setText(routeLineInfoBean.getTitle());
        /**
         * 设置用时
         */
        TextView tv_time = (TextView) page.findViewById(R.id.tv_time);
        tv_time.setText(routeLineInfoBean.getRouteTime());
        /**
         * 设置总距离
         */
        TextView tv_all_dis = (TextView) page.findViewById(R.id.tv_all_dis);
        tv_all_dis.setText(routeLineInfoBean.getDistance());
        /**
         * 设置步行距离
         */
        TextView tv_walk_dis = (TextView) page.findViewById(R.id.tv_walk_dis);
        tv_walk_dis.setText(routeLineInfoBean.getWalkDistance());
        return page;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_scroll_state_left:
                // Moves back one page only from page 1 or later; the resulting onPageSelected
                // updates mPresentPage and the arrows.
                if(mPresentPage -1 >= 0 && mPresentPage < mViewPager.getAdapter().getCount()) {
                    mViewPager.setCurrentItem(mPresentPage - 1,true) ;
                }
                break;
            case R.id.iv_scroll_state_right:
                // Moves forward one page with animation; onPageSelected then redraws the route and
                // updates the arrows.
                if(mPresentPage + 1 >= 0 && mPresentPage < mViewPager.getAdapter().getCount()){
                     mViewPager.setCurrentItem(mPresentPage + 1,true);
                }
                break;
        }
    }


    /**
     * Serves the prebuilt views. Each view is also its own page key, which is why isViewFromObject
     * compares by identity.
     */
    class RoutePagerAdapter extends PagerAdapter{
        List<View> pages;
        RoutePagerAdapter(List<View> pages){
            this.pages =pages;
        }
        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the view from the pager but keeps it in the list, so it can be added again
            // later.
            container.removeView(pages.get(position));
        }
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(pages.get(position));
            return pages.get(position);
        }
    }

    /**
     * 绘制地图路线
     */
    public void toShowRoute(int position){
        TransitRouteLine routeLine = mRouteLines.get(position);
        // Called before setData so the previous route is taken down before the new one is added.
        mOverlay.removeFromMap();
        mData.clear();
        // Set again on each redraw so the overlay handles marker clicks for the route it now
        // holds.
        mBaidumap.setOnMarkerClickListener(mOverlay);
        mOverlay.setData(routeLine);
        mOverlay.addToMap();
        mOverlay.zoomToSpan();
        // Builds one RouteStepBean for each step of the chosen route, in route order.
        for(int i = 0; i < mRouteLines.get(position).getAllStep().size();i++){
            TransitRouteLine.TransitStep step = routeLine.getAllStep().get(i);
            mData.add(new RouteStepBean(step));
        }
        /**
         * 由于listview的adpter是依据原有的data的对象下进行展示视图，所以当已知data的内容发生更改时通知更新
         */
        mRouteStepAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The map view follows the activity's pause, resume and destroy calls so the map is paused
        // and released with the screen.
        mMapView.onDestroy();
        MapView.setMapCustomEnable(false);
        if(mData != null){
            mData.clear();
        }
    }
}
