/*
 * Plans public-transit routes between a start and an end place typed into two autocomplete fields,
 * then lists the candidate routes. As the user types, each field sends its text to its own Baidu
 * suggestion search, and the matching listener fills that field's dropdown. A periodic Baidu
 * location fix updates mCityName, which scopes every query, and mLocPlanNode, which replaces a
 * field left blank. toShow sends the transit search, onGetTransitRouteResult rebuilds the list,
 * and tapping a row opens RouteShowActivity with all route lines and the chosen index.
 */
package com.unicom.smartlife.ui.search.route;

import android.content.Intent;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.ListView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteLine;
import com.baidu.mapapi.search.route.TransitRoutePlanOption;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;
import com.unicom.smartlife.R;
import com.unicom.smartlife.adapter.RouteLineInfoAdapter;
import com.unicom.smartlife.bean.RouteLineInfoBean;
import com.unicom.smartlife.ui.AppActivity;
import com.unicom.smartlife.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述:公交线路规划
 * <p/>
 */

public class TransitRouteLineActivity extends AppActivity implements AdapterView.OnItemClickListener,
        OnGetRoutePlanResultListener, BDLocationListener {

    /**
     * Default city for place names and suggestion queries, used until a location fix replaces it
     * with the located city.
     */
    private String mCityName = "郑州市";
    private AutoCompleteTextView mAutoTextStart, mAutoTextEnd;
    private ImageView mIvRouteClearStart, mIvRouteClearEnd;
    private ListView mListView;
    /**
     * mOnChange is true only while toChangePoint swaps the two fields, so the text watchers skip
     * suggestion requests during the swap.
     */
    private boolean mHadLocation = false, mOnChange;
    private LocationClient mLocationClient;
    /**
     * Null until the first accepted location fix, then replaced on every accepted fix; toShow uses
     * it in place of an empty field.
     */
    private PlanNode mLocPlanNode;
    /**
     * mData holds one bean per entry of mRouteLines in the same order, so a list position also
     * indexes the matching route line.
     */
    List<RouteLineInfoBean> mData = new ArrayList<>();
    List<TransitRouteLine> mRouteLines = new ArrayList<>();
    RouteLineInfoAdapter mResultAdapter;
    RoutePlanSearch mSearch = null;
    /**
     * There is one suggestion search per field, each with its own listener, so a result can only
     * fill the dropdown of the field that asked for it.
     */
    SuggestionSearch mSuggestionSearchStart, mSuggestionSearchEnd;

    @Override
    protected void handleMsg(Message msg) {

    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_transit_route_line);
        initTitleBar();
        setTitleText("公交线路规划");
        setLeftImage(R.drawable.iconfont_fanhui, true);
        setLeftClickBack();
        mContext = this;
        mAutoTextStart = (AutoCompleteTextView) findViewById(R.id.at_et_st);
        mAutoTextEnd = (AutoCompleteTextView) findViewById(R.id.at_et_ed);
        mIvRouteClearStart = (ImageView) findViewById(R.id.iv_route_clear_start);
        mIvRouteClearEnd = (ImageView) findViewById(R.id.iv_route_clear_end);
        mListView = (ListView) findViewById(R.id.lv_result);
        mListView.setOnItemClickListener(this);
//         初始化搜索模块，注册事件监听
        mSearch = RoutePlanSearch.newInstance();
        mSearch.setOnGetRoutePlanResultListener(this);
        // The suggestion searches are created before the text watchers are attached, so the first
        // keystroke already has a search to send to.
        mSuggestionSearchStart = SuggestionSearch.newInstance();
        mSuggestionSearchStart.setOnGetSuggestionResultListener(onStartGetSuggestionResultListener);
        mSuggestionSearchEnd = SuggestionSearch.newInstance();
        mSuggestionSearchEnd.setOnGetSuggestionResultListener(onEndGetSuggestionResultListener);
        mAutoTextStart.addTextChangedListener(mTextWatcherStart);
        mAutoTextEnd.addTextChangedListener(mTextWatcherEnd);
        // Location results arrive in onReceiveLocation at the scan interval set in initLocation.
        mLocationClient = new LocationClient(getApplicationContext());
        mLocationClient.registerLocationListener(this);    //注册监听函数
        mLocationClient.setLocOption(initLocation());
        mLocationClient.start();
        // Focus goes to the end field because a blank start field falls back to the current
        // location.
        mAutoTextEnd.requestFocus();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 开启定位
        if (mLocationClient != null && !mLocationClient.isStarted()) {
            mLocationClient.start();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops location fixes while the screen is not in the foreground.
        if (mLocationClient != null && mLocationClient.isStarted()) {
            mLocationClient.stop();
        }
    }

    @Override
    protected void onDestroy() {
        // The listener is unregistered and the client stopped before the search instances are
        // destroyed, and super.onDestroy runs last.
        if (mLocationClient != null) {
            mLocationClient.unRegisterLocationListener(this);
            mLocationClient.stop();
        }
        if (mSearch != null) mSearch.destroy();
        if (mSuggestionSearchStart != null) mSuggestionSearchStart.destroy();
        if (mSuggestionSearchEnd != null) mSuggestionSearchEnd.destroy();
        super.onDestroy();
    }

    private LocationClientOption initLocation() {
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        // Coordinates are in bd09ll, the same system as the LatLng built in onReceiveLocation.
        option.setCoorType("bd09ll");
        // 1000 * 10 ms gives one location fix every 10 seconds.
        int span = 1000 * 10;
        option.setScanSpan(span);
        option.setIsNeedAddress(true);
        option.setIsNeedLocationDescribe(true);
        option.setOpenGps(true);
        option.SetIgnoreCacheException(false);
        return option;
    }

    /**
     * Builds a node for each field from its text in mCityName, or from mLocPlanNode when the field
     * is blank. For example, with the start field blank and no fix yet, nodeSt is null and the
     * start-error toast is shown.
     */
    public void toShow(View view) {
        PlanNode nodeSt, nodeEd;
        if (StringUtil.isNullOrEmpty(mAutoTextStart.getText().toString())) {
            nodeSt = mLocPlanNode;
        } else {
            nodeSt = PlanNode.withCityNameAndPlaceName(mCityName, mAutoTextStart.getText().toString());
        }
        if (StringUtil.isNullOrEmpty(mAutoTextEnd.getText().toString())) {
            nodeEd = mLocPlanNode;
        } else {
            nodeEd = PlanNode.withCityNameAndPlaceName(mCityName, mAutoTextEnd.getText().toString());
        }
        if (nodeSt == null) {
            showCustomToast("起点信息有误");
        } else if (nodeEd == null) {
            showCustomToast("终点信息有误");
        } else if (nodeSt.equals(nodeEd)) {
            showCustomToast("起点与终点距离过近");
        } else {
            // The search is asynchronous; its result comes back through onGetTransitRouteResult.
            mSearch.transitSearch(new TransitRoutePlanOption().from(nodeSt).city(mCityName).to(nodeEd));
        }
    }

    public void toClearStart(View view) {
        // Setting empty text fires afterTextChanged, which hides the clear icon.
        if (mAutoTextStart != null) mAutoTextStart.setText("");
    }

    public void toClearEnd(View view) {
        if (mAutoTextEnd != null) mAutoTextEnd.setText("");
    }

    /**
     * Swaps the texts of the two fields. Each setText fires its field's watcher, and mOnChange
     * keeps those watchers from sending suggestion requests. The dropdowns are dismissed both
     * before and after the swap.
     */
    public void toChangePoint(View view) {
        if (mAutoTextEnd != null && mAutoTextStart != null) {
            mOnChange = true;
            mAutoTextStart.dismissDropDown();
            mAutoTextEnd.dismissDropDown();
            String start = mAutoTextStart.getText().toString();
            String end = mAutoTextEnd.getText().toString();
            mAutoTextEnd.setText(start);
            mAutoTextStart.setText(end);
            mAutoTextStart.dismissDropDown();
            mAutoTextEnd.dismissDropDown();
            mOnChange = false;
        }
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only the result list has this activity as its item listener.
        switch (parent.getId()) {
            case R.id.lv_result:
                // The position lines up with mRouteLines because mData was built from it in the
                // same order.
                Intent intentResult = RouteShowActivity.InitIntent(mContext, (ArrayList<TransitRouteLine>)mRouteLines, position);
                startActivity(intentResult);
                break;
        }
    }


    @Override
    public void onGetWalkingRouteResult(WalkingRouteResult walkingRouteResult) {

    }

    @Override
    public void onGetTransitRouteResult(TransitRouteResult transitRouteResult) {
        // A null result or any error code gives only a toast, and the list keeps its previous
        // contents.
        if (transitRouteResult == null || transitRouteResult.error != SearchResult.ERRORNO.NO_ERROR) {
            showCustomToast("抱歉，未找到结果");
        }
        if (transitRouteResult != null && transitRouteResult.error == SearchResult.ERRORNO.NO_ERROR) {
            mData.clear();
            mRouteLines.clear();
            // The SDK's route list replaces mRouteLines. mData is rebuilt from it, and a new
            // adapter is set whenever at least one route exists.
            mRouteLines = transitRouteResult.getRouteLines();
            if (mRouteLines.size() >= 1) {
                for (int i = 0; i < mRouteLines.size(); i++) {
                    mData.add(new RouteLineInfoBean(mRouteLines.get(i)));
                }
                mResultAdapter = new RouteLineInfoAdapter(mContext, mData);
                mListView.setAdapter(mResultAdapter);
            } else if (mResultAdapter != null) {
                mResultAdapter.notifyDataSetChanged();
            } else if (transitRouteResult.getRouteLines().size() == 1) {

            }
        }
    }

    @Override
    public void onGetDrivingRouteResult(DrivingRouteResult drivingRouteResult) {

    }

    @Override
    public void onGetBikingRouteResult(BikingRouteResult bikingRouteResult) {

    }

    TextWatcher mTextWatcherStart = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Each text change requests suggestions for the full current text, limited to
            // mCityName.
            if (!mOnChange && mSuggestionSearchStart != null) {
                mSuggestionSearchStart.requestSuggestion((new SuggestionSearchOption()).keyword(s
                        .toString()).city(mCityName));
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            // The clear icon is visible only while the field holds text.
            if (mAutoTextStart.getText().toString().length() > 0) {
                mIvRouteClearStart.setVisibility(View.VISIBLE);
            } else {
                mIvRouteClearStart.setVisibility(View.GONE);
            }
        }
    };
    TextWatcher mTextWatcherEnd = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Mirrors the start watcher, using the end field's own suggestion search.
            if (!mOnChange && mSuggestionSearchEnd != null) {
                mSuggestionSearchEnd.requestSuggestion((new SuggestionSearchOption()).keyword(s
                        .toString()).city(mCityName));
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (mAutoTextEnd.getText().toString().length() > 0) {
                mIvRouteClearEnd.setVisibility(View.VISIBLE);
            } else {
                mIvRouteClearEnd.setVisibility(View.GONE);
            }
        }
    };


    /**
     * 回调获得定位信息
     *
     * @param bdLocation
     */
    @Override
    public void onReceiveLocation(final BDLocation bdLocation) {
        // Only GPS, network and offline fixes are accepted; any other type leaves the city and
        // mLocPlanNode as they were.
        if (bdLocation == null || (bdLocation.getLocType() != BDLocation.TypeGpsLocation
                && bdLocation.getLocType() != BDLocation.TypeNetWorkLocation
                && bdLocation.getLocType() != BDLocation.TypeOffLineLocation)) {
            return;
        }
        mHadLocation = true;
        // The city from the fix replaces the current one, so later suggestions and transit
        // searches use the located city.
        mCityName = bdLocation.getCity();
        double lat = bdLocation.getLatitude();
        double lon = bdLocation.getLongitude();
        mLocPlanNode = PlanNode.withLocation(new LatLng(lat, lon));
    }

/*
     * 对sug进行搜索
     */

    OnGetSuggestionResultListener onStartGetSuggestionResultListener = new OnGetSuggestionResultListener() {
        @Override
        public void onGetSuggestionResult(SuggestionResult suggestionResult) {
            // With no suggestions, the field's current adapter and dropdown are left unchanged.
            if (suggestionResult == null || suggestionResult.getAllSuggestions() == null) {

            } else {
                List<SuggestionResult.SuggestionInfo> suggestionInfos = suggestionResult.getAllSuggestions();
                // A new adapter is built from the suggestion keys in the order they were returned.
                ArrayAdapter<String> mArrayAdapter = new ArrayAdapter<>(mContext, R.layout.item_popupwindow_right_shopping);
                for (int i = 0; i < suggestionInfos.size(); i++) {
                    mArrayAdapter.add(suggestionInfos.get(i).key);
                }
                // Picking a suggestion sets the field's text, which sends a new request. If that
                // request returns exactly one key equal to the text, the dropdown is not reopened.
                if (suggestionInfos.size() == 1 && suggestionInfos != null && suggestionInfos.get(0).key != null
                        && suggestionInfos.get(0).key.equals(mAutoTextStart.getText().toString())) {
                    return;
                }
                mAutoTextStart.setAdapter(mArrayAdapter);
                // Limits the dropdown to a height of 300 pixels.
                mAutoTextStart.setDropDownHeight(300);
                mAutoTextStart.showDropDown();
            }
        }
    };
    /**
     * Mirrors the start listener, but fills and shows the end field's dropdown.
     */
    OnGetSuggestionResultListener onEndGetSuggestionResultListener = new OnGetSuggestionResultListener() {
        @Override
        public void onGetSuggestionResult(SuggestionResult suggestionResult) {
            if (suggestionResult == null || suggestionResult.getAllSuggestions() == null) {

            } else {
                List<SuggestionResult.SuggestionInfo> suggestionInfos = suggestionResult.getAllSuggestions();
                ArrayAdapter<String> mArrayAdapter = new ArrayAdapter<>(mContext, R.layout.item_popupwindow_right_shopping);
                for (int i = 0; i < suggestionInfos.size(); i++) {
                    mArrayAdapter.add(suggestionInfos.get(i).key);
                }
                if (suggestionInfos.size() == 1 && suggestionInfos != null && suggestionInfos.get(0).key !=
                        null && suggestionInfos.get(0).key.equals(mAutoTextEnd.getText().toString())) {
                    return;
                }
                mAutoTextEnd.setAdapter(mArrayAdapter);
                mAutoTextEnd.setDropDownHeight(300);
                mAutoTextEnd.showDropDown();
            }
        }
    };

}
