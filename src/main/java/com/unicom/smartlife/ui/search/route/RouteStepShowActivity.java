/*
 * Shows the steps of one transit route, one ViewPager page per step with its instruction text, and
 * focuses the map on the selected step. The whole route is added to the overlay only after the map
 * loads, in toShowRouteStep. After that, each page selection zooms the overlay to that step's
 * index. The map-loaded callback also opens the step chosen in RouteShowActivity, using the route
 * and index passed in by InitIntent.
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
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.search.route.TransitRouteLine;
import com.unicom.smartlife.R;
import com.unicom.smartlife.ui.AppActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 显示路线步骤详细信息的页面
 */
public class RouteStepShowActivity extends AppActivity {

    /**
     * Route read from the "routeLine" extra; its step list gives both the pages and the step
     * indexes used for zooming.
     */
    TransitRouteLine mTransitRouteLine;
    /**
     * Step to show first; defaults to 0 when the extra is missing.
     */
    int              mWhichStep;
    ViewPager mViewPager;

    MapView mMapView = null;
    BaiduMap mBaidumap = null;
    //路线完全展示方案
    TransitRouteOverlay mOverlay;

    /**
     * The keys "routeLine" and "whichStep" must match those read in initView.
     */
    public static Intent InitIntent(Context mContext,TransitRouteLine routeLine,int witchStep){
        Intent intent = new Intent(mContext,RouteStepShowActivity.class);
        intent.putExtra("routeLine",routeLine);
        intent.putExtra("whichStep",witchStep);
        return intent;
    }

    @Override
    protected void handleMsg(Message message) {

    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_route_step_show);
        initTitleBar();
        setTitleText("线路分步详情");
        setLeftImage(R.drawable.iconfont_fanhui,true);
        setLeftClickBack();
        mTransitRouteLine = getIntent().getParcelableExtra("routeLine");
        mWhichStep = getIntent().getIntExtra("whichStep",0);
        mMapView = (MapView) findViewById(R.id.map_view_route_step);
        mBaidumap = mMapView.getMap();
        mOverlay = new TransitRouteOverlay(mBaidumap);
        List<View> views = new ArrayList<>();
        mViewPager = (ViewPager) findViewById(R.id.view_pager_route_step);
        // Page i describes step i, so a pager index and a step index are the same number.
        for(int i = 0; i < mTransitRouteLine.getAllStep().size(); i++){
            View view = getPageView(mTransitRouteLine.getAllStep().get(i));
            views.add(view);
        }
        RoutePagerAdapter routePagerAdapter = new RoutePagerAdapter(views);
        mViewPager.setAdapter(routePagerAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override public void onPageScrolled(int arg0, float arg1,
                                                 int arg2) {
            }
            @Override public void onPageSelected(int arg0) {
                // Only indexes inside the step list are passed to the overlay.
                if(arg0 < mTransitRouteLine.getAllStep().size()){
                    mOverlay.zoomToSpan(arg0);
                }
            }

            @Override public void onPageScrollStateChanged(int arg0) {
            }
        });
        mBaidumap.setOnMapLoadedCallback(new BaiduMap.OnMapLoadedCallback() {
            @Override public void onMapLoaded() {
                // Adds the route to the map before any zoom, so zoomToSpan(step) has data to work
                // with. If mWhichStep is 3 and the pager is on 0, setCurrentItem(3) fires
                // onPageSelected(3), which zooms to step 3. If the pager is already on that step,
                // no event would fire, so it zooms here.
                toShowRouteStep();
                if(mViewPager.getCurrentItem() == mWhichStep){
                    if(mWhichStep < mTransitRouteLine.getAllStep().size()) {
                        mOverlay.zoomToSpan(mWhichStep);
                    }
                }else {
                    mViewPager.setCurrentItem(mWhichStep);
                }
            }
        });
    }

    public void toShowRouteStep(){
        // Marker clicks on the map go to the overlay.
        mBaidumap.setOnMarkerClickListener(mOverlay);
        mOverlay.setData(mTransitRouteLine);
        mOverlay.addToMap();
    }

    /**
     * Builds a page that shows only the step's instruction text.
     */
    View getPageView(TransitRouteLine.TransitStep step){
        View page = LayoutInflater.from(this).inflate(R.layout.item_route_line_step_info,null);
        TextView tv_title = (TextView) page.findViewById(R.id.tv_title);
        tv_title.setText(step.getInstructions());
        return page;
    }

    /**
     * Same pattern as in the route screen: prebuilt views that are also their own page keys, added
     * on instantiate and removed on destroy.
     */
    class RoutePagerAdapter extends PagerAdapter {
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
            container.removeView(pages.get(position));
        }
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(pages.get(position));
            return pages.get(position);
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        // The map view follows the activity's pause, resume and destroy calls so the map is paused
        // and released with the screen.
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
        mMapView.onDestroy();
        MapView.setMapCustomEnable(false);
    }

}
