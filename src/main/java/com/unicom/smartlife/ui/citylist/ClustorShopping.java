/*
 * Shows a paged list of group-buying deals that the user filters by category, by city and
 * district, and by sort order, each picked in a dropdown popup. Setup builds the deal list and the
 * three popups, sets default filters, and requests the city and category lists. Their replies fill
 * the popups and click the matching rows in code, which fetches districts and preselects a
 * subcategory and a district. Each selection writes into shared filter fields (catid, subcatid,
 * cityid, districtid, sort, descOrder) that getData sends along with pageNo and pageSize. Network
 * callbacks report back only by posting codes to the inherited handler, and handleMsg turns
 * REFRESH, HIDEMORE and LVCANCEL into list updates. The autoSelect flag separates clicks made in
 * code from user taps, so preselection neither closes a popup nor reloads the list.
 */
package com.unicom.smartlife.ui.citylist;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.unicom.smartlife.AppApplication;
import com.unicom.smartlife.MyBaseActivity;
import com.unicom.smartlife.R;
import com.unicom.smartlife.adapter.ShoppingAdapter;
import com.unicom.smartlife.bean.AreaNoList;
import com.unicom.smartlife.bean.ResultBaseBean;
import com.unicom.smartlife.bean.RowsBean;
import com.unicom.smartlife.bean.ShopListBean;
import com.unicom.smartlife.bean.ShoppingBean;
import com.unicom.smartlife.bean.categoryListBean;
import com.unicom.smartlife.bean.cityPopupListBean;
import com.unicom.smartlife.utils.Common;
import com.unicom.smartlife.utils.GsonUtil;
import com.unicom.smartlife.utils.Logger;
import com.unicom.smartlife.utils.StringUtil;
import com.unicom.smartlife.view.MoMoRefreshListView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import net.tsz.afinal.http.AjaxCallBack;

/**
 * The activity is its own listener for the deal list's pull-refresh, load-more and cancel events
 * and for taps on deal rows, and also for taps on the three filter tabs.
 */
public class ClustorShopping extends MyBaseActivity implements
        View.OnClickListener, MoMoRefreshListView.OnRefreshListener, MoMoRefreshListView.OnMoreListener,
        MoMoRefreshListView.OnCancelListener, AdapterView.OnItemClickListener {
    private final String TAG = "ClustorShopping";
    private final int pageStartNo = 1;
    /**
     * One-based page number for the next getData call. onRefresh resets it to 1, onMore raises it,
     * and the failure and empty paths in getData lower it again, never below 1.
     */
    private int pageNo = 1;// 页码
    /**
     * Also the end-of-list threshold: a reply with fewer rows than this, for example 4 rows when
     * the size is 10, hides the load-more footer.
     */
    private int pageSize = 10;// 页面大小
    /**
     * initData sets a fixed starting id here, and getCategoryData uses it to decide which
     * left-hand category row to preselect.
     */
    private String catid;// 商品大分类ID（String，N）
    private String subcatid;// 商品小分类ID（String，N）
    private String cityid;// 城市代码（String，Y），必传
    private String districtid;// 县城代码(String,N)
    private String title;// 查询关键字
    /**
     * The empty string belongs to the first sort option. The value is sent to the server
     * unchanged.
     */
    private String sort;// 排序依据
    /**
     * Sent as the text "true" or "false" through string concatenation in getData.
     */
    private boolean descOrder;// 排序顺序
    /**
     * True only while code performs a click on a right-hand popup list. The right-hand click
     * listeners then skip dismissing their popup, and the dismiss listeners skip the reload.
     */
    private boolean autoSelect;
    /**
     * Shown on tv_city as "city·area". cityStr is also compared with the stored location city to
     * decide whether the adapter shows distances.
     */
    private String cityStr;
    private String areaStr;

    private MoMoRefreshListView lv;

    private ShoppingAdapter adapter;
    /**
     * Rows from every page loaded so far. The same list object is handed to the adapter on
     * REFRESH, it is cleared when page 1 arrives, and each later page is appended.
     */
    private ArrayList<RowsBean> data;
    /**
     * Top-level categories. Each element carries the subcategory list that fills the right column
     * when its left row is chosen.
     */
    private ArrayList<ShopListBean> categoryData;
    /**
     * Subcategories of the currently chosen left category. Index i here matches row i in
     * adapter_right_category, and the right-hand click listener depends on that alignment.
     */
    private ArrayList<categoryListBean> categoryListData;
    /**
     * Cities sorted ascending by getSort(), index-aligned with the rows of adapter_left_city.
     */
    private ArrayList<cityPopupListBean> cityData;
    /**
     * Districts of the chosen city, with an AreaNoList created without any values at index 0 ahead
     * of the server's entries, so right-hand row i maps to areaData index i.
     */
    private ArrayList<AreaNoList> areaData;
    private ListView lv_left_category;
    private ListView lv_right_category;
    private ListView lv_left_city;
    private ListView lv_right_city;

    private TextView tv_catagory, tv_city, tv_sort;

    private PopupWindow categoryPopupWindow;
    private PopupWindow cityPopupWindow;
    private PopupWindow sortPopupWindow;

    /**
     * String adapters that hold only display names. Positions must stay aligned with categoryData,
     * categoryListData, cityData and areaData, because the click listeners index those lists by
     * position.
     */
    private ArrayAdapter<String> adapter_left_category,
            adapter_right_category, adapter_left_city, adapter_right_city;

    /**
     * sortData, sortValue and descOrderValue are parallel arrays read at the same index. For
     * example, index 3 shows "价格从低到高" and sends sort "currentprice" with descOrder false, while
     * index 4 sends the same field with descOrder true.
     */
    private String[] sortData;
    private String[] sortValue;
    private boolean[] descOrderValue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.clustorshopping);
        // initView does all setup, including the first list load, so nothing else has to run after
        // onCreate.
        initView();
    }

    /**
     * Wires the deal list and tabs, builds the popups, loads the defaults and then starts the
     * first refresh. The order of these steps matters, as noted below.
     */
    private void initView() {
        initTitle();
        setTitleMid("商品团购");
        lv = (MoMoRefreshListView) findViewById(R.id.lv);
        lv.setOnRefreshListener(this);
        lv.setOnMoreListener(this);
        lv.setOnCancelListener(this);
        adapter = new ShoppingAdapter(context);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(this);

        tv_catagory = (TextView) findViewById(R.id.tv_catagory);
        tv_city = (TextView) findViewById(R.id.tv_city);
        tv_sort = (TextView) findViewById(R.id.tv_sort);
        // The category and city popups must exist before initData, because initData starts
        // getCityData and getCategoryData, whose replies fill adapter_left_city and
        // adapter_left_category and click lv_left_city and lv_left_category.
        initCategoryPopupWindow();
        initCityPopupWindow();
        initData();
        // This must run after initData, which is where cityStr and areaStr receive their first
        // values.
        tv_city.setText(cityStr + "·" + areaStr);
        tv_catagory.setOnClickListener(this);
        tv_city.setOnClickListener(this);
        tv_sort.setOnClickListener(this);

        // Asks the list to start a refresh. onRefresh is registered above as its listener, and it
        // resets pageNo and calls getData.
        lv.onManualRefresh();
    }

    /**
     * Resets every filter to its default and recreates the backing lists. It then builds the sort
     * popup, which reads sortData and sort, so those must be assigned first, and finally requests
     * the city and category lists.
     */
    private void initData() {
        pageNo = 1;
        pageSize = 10;
        catid = "326";
        subcatid = "";
        // The stored city code chooses which city row getCityData preselects once the city list
        // arrives.
        cityid = AppApplication.preferenceProvider.getCityCode();
        districtid = "";
        title = "";
        sort = "";
        // Matches descOrderValue[0], the default "综合排序" entry.
        descOrder = true;
        autoSelect = false;
        cityStr = AppApplication.preferenceProvider.getCitySelected();
        areaStr = "全城";
        data = new ArrayList<RowsBean>();
        categoryData = new ArrayList<ShopListBean>();
        categoryListData = new ArrayList<categoryListBean>();
        cityData = new ArrayList<cityPopupListBean>();
        areaData = new ArrayList<AreaNoList>();
        sortData = new String[]{"综合排序", "销量优先", "评分优先", "价格从低到高", "价格从高到低", "时间"};
        sortValue = new String[]{"", "salenum", "score", "currentprice",
                "currentprice", "publishtime"};
        descOrderValue = new boolean[]{true, true, true, false, true, true};
        // Built here rather than in initView, because the sort popup needs the arrays and the sort
        // field above.
        initSortPopupWindow();
        // Both requests run asynchronously, and each reply fills its own popup independently of
        // the other.
        getCityData();
        getCategoryData();
}
    /**
     * Each backing list is cleared and nulled, and each popup is dismissed and nulled, before the
     * base class teardown. The null checks in the click handlers and onClick test for exactly this
     * state.
     */
    @Override
    protected void onDestroy() {
        if (data != null) {
            data.clear();
            data = null;
        }
        if (categoryData != null) {
            categoryData.clear();
            categoryData = null;
        }
        if (categoryListData != null) {
            categoryListData.clear();
            categoryListData = null;
        }
        if (cityData != null) {
            cityData.clear();
            cityData = null;
        }
        if (areaData != null) {
            areaData.clear();
            areaData = null;
        }
        if (categoryPopupWindow != null) {
            categoryPopupWindow.dismiss();
            categoryPopupWindow = null;
        }
        if (cityPopupWindow != null) {
            cityPopupWindow.dismiss();
            cityPopupWindow = null;
        }
        if (sortPopupWindow != null) {
            sortPopupWindow.dismiss();
            sortPopupWindow = null;
        }
        super.onDestroy();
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
            // REFRESH hands the accumulated list to the adapter and ends both the pull-refresh and
            // the load-more states.
            case Common.REFRESH:
                adapter.setData(data);
                adapter.notifyDataSetChanged();
                lv.onRefreshComplete();
                lv.onMoreloadComplete();
                break;
            // HIDEMORE only hides the load-more footer and leaves the rows unchanged.
            case Common.HIDEMORE:
                lv.hideMoreload();
                break;
            // LVCANCEL ends the refresh and load-more states without touching the adapter, for
            // failed or rejected requests.
            case Common.LVCANCEL:
                lv.onRefreshComplete();
                lv.onMoreloadComplete();
                break;
            default:
                break;
        }
    }

    /**
     * Requests one page using the current filter fields. descOrder + "" gives "true" or "false",
     * and the last three string arguments are always empty. The outcome reaches the list only
     * through handler messages.
     */
    private void getData() {
        AppApplication.dataProvider.getShoppingInfo(pageNo, pageSize, catid,
                subcatid, cityid, districtid, title, sort, descOrder + "", "",
                "", "", new AjaxCallBack<Object>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        handler.sendEmptyMessage(Common.SHOWPROGRESS);
                    }

                    @Override
                    public void onSuccess(Object t) {
                        handler.sendEmptyMessage(Common.HIDEPROGRESS);
                        Logger.i(TAG, "-----getData():" + t.toString());
                        try {
                            ResultBaseBean result = GsonUtil.getResult(t.toString());
                            // "00000" is the only code treated as success. Any other code, or an
                            // unparsable body, stops the spinners and posts ERROR with the server
                            // message or "查询失败".
                            if (result != null && "00000".equals(result.getCode())) {
                                if (result.getData() != null) {
                                    // The data object is serialized back to JSON and then parsed
                                    // as a ShoppingBean, whose rows are the deals for this page.
                                    ShoppingBean shop = (ShoppingBean) GsonUtil.getObject(GsonUtil.getJson(result.getData()).toString(), ShoppingBean.class);
                                    ArrayList<RowsBean> tempdata = shop.getRows();
                                    // Example: on page 2 with pageSize 10, a reply of 4 rows posts
                                    // HIDEMORE first, then appends the 4 rows and posts REFRESH,
                                    // so the footer hides and the rows still show.
                                    if (tempdata == null
                                            || tempdata.size() < pageSize) {
                                        handler.sendEmptyMessage(Common.HIDEMORE);
                                    }
                                    if (tempdata != null) {
                                        // Page 1 means a refresh, so the old rows are dropped and
                                        // the new page replaces them instead of being appended.
                                        if (pageNo == 1) {
                                            data.clear();
                                        }
                                        data.addAll(tempdata);
                                        handler.sendEmptyMessage(Common.REFRESH);
                                    } else {
                                        // A null row list counts as an empty page. The page number
                                        // steps back so the next load-more asks for the same page
                                        // again, and REFRESH still ends the spinners.
                                        if (pageNo > 1) {
                                            pageNo--;
                                        }
                                        handler.sendEmptyMessage(Common.REFRESH);
                                    }
                                } else {
                                    // With no data object the reply is handled like an empty last
                                    // page: the footer hides, pageNo steps back, and REFRESH
                                    // redraws the existing rows.
                                    Logger.e(TAG, "result.getObj() == null");
                                    handler.sendEmptyMessage(Common.HIDEMORE);
                                    if (pageNo > 1) {
                                        pageNo--;
                                    }
                                    handler.sendEmptyMessage(Common.REFRESH);
                                }
                            } else {
                                Message msg = new Message();
                                // LVCANCEL goes out before ERROR. Both use the same handler queue,
                                // so the list states end before the error message is handled.
                                handler.sendEmptyMessage(Common.LVCANCEL);
                                if (pageNo > 1) {
                                    pageNo--;
                                }
                                msg.what = Common.ERROR;
                                msg.obj = result == null ? "查询失败" : result.getMsg();
                                handler.sendMessage(msg);
                            }
                        } catch (Exception e) {
                            // Any exception during parsing or casting ends the list states and
                            // posts the fixed "查询失败" text.
                            e.printStackTrace();
                            handler.sendEmptyMessage(Common.LVCANCEL);
                            Message msg = new Message();
                            msg.what = Common.ERROR;
                            msg.obj = "查询失败";
                            handler.sendMessage(msg);
                        }
                    }

                    @Override
                    public void onFailure(Throwable t, int errorNo,
                                          String strMsg) {
                        Logger.e(TAG, "" + t.toString());
                        handler.sendEmptyMessage(Common.HIDEPROGRESS);
                        handler.sendEmptyMessage(Common.LVCANCEL);
                        if (pageNo > 1) {
                            pageNo--;
                        }
                        Logger.i(TAG, "-----------------------------onfailure");
                        Message msg = handler.obtainMessage();
                        msg.what = Common.ERROR;
                        msg.obj = "查询失败";
                        handler.sendMessage(msg);
                    }
                });
    }

    /**
     * Loads the top-level categories into the category popup's left column, then clicks the row
     * whose id equals catid. That click fills the right column and selects its first subcategory.
     * Parse failures only print a stack trace, and a non-success code posts nothing.
     */
    private void getCategoryData() {
        AppApplication.dataProvider.getShopList(new AjaxCallBack<Object>() {
            @Override
            public void onStart() {
                super.onStart();
                handler.sendEmptyMessage(Common.SHOWPROGRESS);
            }

            @Override
            public void onSuccess(Object t) {
                // HIDEPROGRESS balances the SHOWPROGRESS from onStart before any parsing that
                // might throw.
                handler.sendEmptyMessage(Common.HIDEPROGRESS);
                Logger.i(TAG, "----getCategoryData():" + t.toString());
                Message msg = handler.obtainMessage();
                try {
                    ResultBaseBean result = GsonUtil.getResult(t.toString());
                    if (result != null && "00000".equals(result.getCode())) {
                        Type dataType = new TypeToken<ArrayList<ShopListBean>>() {}.getType();
                        if (result.getData() != null) {
                            // The reply's data is re-serialized and parsed with the list TypeToken
                            // above, which keeps the ShopListBean element type that a raw
                            // ArrayList would lose.
                            ArrayList<ShopListBean> tempData = GsonUtil.getGson().fromJson(GsonUtil.getJson(result.getData()), dataType);
                            categoryData.clear();
                            categoryData.addAll(tempData);
                        }
                        if (categoryData != null && categoryData.size() > 0) {
                            adapter_left_category.clear();
                            for (int i = 0; i < categoryData.size(); i++) {
                                adapter_left_category.add(categoryData.get(i).getName());
                            }
                            adapter_left_category.notifyDataSetChanged();
                            // Falls back to row 0 when catid matches no category. Example: if
                            // catid equals the id at position 2, index becomes 2 and the loop
                            // stops there.
                            int index = 0;
                            for (int i = 0; i < categoryData.size(); i++) {
                                // Only positions the ListView already reports as rows are
                                // considered, so the click below never targets a row beyond the
                                // adapter's count.
                                if (i < lv_left_category.getCount()) {
                                    if (catid.equals(categoryData.get(i).getId())) {
                                        index = i;
                                        break;
                                    }
                                }
                            }
                            if (index < lv_left_category.getCount()) {
                                // performItemClick runs the left-category listener as if the row
                                // were tapped. That listener does not dismiss the popup, so this
                                // preselection stays invisible until the tab is opened.
                                lv_left_category.performItemClick(lv_left_category.getChildAt(index), index, lv_left_category.getItemIdAtPosition(index));
                                lv_left_category.smoothScrollToPositionFromTop(index, 1);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                Logger.e(TAG, strMsg);
                handler.sendEmptyMessage(Common.HIDEPROGRESS);
            }
        });
    }

    /**
     * Loads the cities into the city popup's left column, sorted ascending by getSort(), then
     * clicks the row matching the stored cityid. That click sets cityStr and calls getAreaData,
     * which fills and preselects the districts.
     */
    private void getCityData() {
        AppApplication.dataProvider.getCityList(new AjaxCallBack<Object>() {
            @Override
            public void onStart() {
                super.onStart();
                handler.sendEmptyMessage(Common.SHOWPROGRESS);
            }

            @Override
            public void onSuccess(Object t) {
                Logger.e(TAG, "----getCityData():" + t.toString());
                Message msg = handler.obtainMessage();
                try {
                    handler.sendEmptyMessage(Common.HIDEPROGRESS);
                    ResultBaseBean result = GsonUtil.getResult(t.toString());
                    if (result != null && "00000".equals(result.getCode())) {
                        Type dataType = new TypeToken<ArrayList<cityPopupListBean>>() {
                        }.getType();
                        if (result.getData() != null) {
                            ArrayList<cityPopupListBean> tempData = GsonUtil.getGson().fromJson(GsonUtil.getJson(result.getData()), dataType);
                            cityData.clear();
                            if (tempData != null) {
                                Comparator<cityPopupListBean> comparator = new Comparator<cityPopupListBean>() {
                                    public int compare(cityPopupListBean l, cityPopupListBean r) {
                                        // Ascending order by the sort value. Example: sort values
                                        // 3, 1, 2 come out as 1, 2, 3.
                                        return l.getSort() - r.getSort();
                                    }
                                };
                                Collections.sort(tempData, comparator);
                            }
                            cityData.addAll(tempData);
                        }
                        if (cityData != null && cityData.size() > 0) {
                            adapter_left_city.clear();
                            for (int i = 0; i < cityData.size(); i++) {
                                adapter_left_city.add(cityData.get(i).getAreaName());
                            }
                            adapter_left_city.notifyDataSetChanged();
                            // Falls back to the first row when cityid matches no city's area
                            // number.
                            int index = 0;
                            for (int i = 0; i < cityData.size(); i++) {
                                if (i < lv_left_city.getCount()) {
                                    if (cityid.equals(cityData.get(i).getAreaNo())) {
                                        index = i;
                                        break;
                                    }
                                }
                            }
                            if (index < lv_left_city.getCount()) {
                                // This click sets cityid and cityStr from the chosen row and
                                // starts getAreaData for it.
                                lv_left_city.performItemClick(lv_left_city.getChildAt(index), index, lv_left_city.getItemIdAtPosition(index));
                                lv_left_city.smoothScrollToPositionFromTop(index, 1);
                            }
                        }
                    } else {
                        // Any code other than "00000" posts ERROR with the server's message, or
                        // "查询失败" when nothing could be parsed.
                        msg.what = Common.ERROR;
                        msg.obj = result == null ? "查询失败" : result.getMsg();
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
                Logger.e(TAG, strMsg);
                handler.sendEmptyMessage(Common.HIDEPROGRESS);
                Message msg = new Message();
                msg.what = Common.ERROR;
                msg.obj = strMsg;
                handler.sendMessage(msg);
            }
        });
    }

    /**
     * Loads the districts of citycode into the city popup's right column, then clicks row 0, the
     * blank entry, with autoSelect set. It runs both after the city list first arrives and
     * whenever the user picks a city.
     */
    private void getAreaData(String citycode) {
        AppApplication.dataProvider.getAreaNoList(citycode,
                new AjaxCallBack<Object>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        handler.sendEmptyMessage(Common.SHOWPROGRESS);
                    }

                    @Override
                    public void onSuccess(Object t) {
                    	Logger.e(TAG, ""+t.toString());
                        Message msg = handler.obtainMessage();
                        try {
                        	handler.sendEmptyMessage(Common.HIDEPROGRESS);
                            ResultBaseBean result = GsonUtil.getResult(t.toString());
                            if (result != null && "00000".equals(result.getCode())) {
                                Type dataType = new TypeToken<ArrayList<AreaNoList>>() {}.getType();
                                if (result.getData() != null) {
                                    ArrayList<AreaNoList> tempData = GsonUtil.getGson().fromJson(GsonUtil.getJson(result.getData()), dataType);
                                    areaData.clear();
                                    // This blank entry is always row 0, so the server's districts
                                    // start at row 1. Example: 5 districts from the server give 6
                                    // rows, and row 3 is the server's third district.
                                    AreaNoList tempArea = new AreaNoList();
                                    areaData.add(tempArea);
                                    areaData.addAll(tempData);
                                }
                                if (areaData != null && areaData.size() > 0) {
                                    adapter_right_city.clear();
                                    for (int i = 0; i < areaData.size(); i++) {
                                        adapter_right_city.add(areaData.get(i).getAreaName());
                                    }
                                    adapter_right_city.notifyDataSetChanged();
                                    if (lv_right_city.getCount() > 0) {
                                        // autoSelect is set only for the length of this click, so
                                        // the right-hand listener updates districtid and the label
                                        // without dismissing the popup. When the user has just
                                        // picked a city, the popup stays open for a district
                                        // choice.
                                        autoSelect = true;
                                        lv_right_city.performItemClick(lv_right_city.getChildAt(0), 0, lv_right_city.getItemIdAtPosition(0));
                                        autoSelect = false;
                                        lv_right_city.smoothScrollToPositionFromTop(0, 1);
                                    }
                                }
                            } else {
                                msg.what = Common.ERROR;
                                msg.obj = result == null ? "查询失败" : result.getMsg();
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
                        Logger.e(TAG, ""+t.toString());
                        handler.sendEmptyMessage(Common.HIDEPROGRESS);
                        Message msg = new Message();
                        msg.what = Common.ERROR;
                        msg.obj = strMsg;
                        handler.sendMessage(msg);
                    }
                });
    }

    /** 初始化商品品类栏 */
    private void initCategoryPopupWindow() {
        // The window is built only once. Later calls keep the existing popup and its adapters.
        if (categoryPopupWindow == null) {
            View view = LayoutInflater.from(context).inflate(
                    R.layout.popupswindow, null);
            // Example: on a 1080×1920 display the left column is 432 wide and the right 648, both
            // 768 high, so the two columns share the full width 2 : 3.
            int height = getWindowManager().getDefaultDisplay().getHeight();
            int width = getWindowManager().getDefaultDisplay().getWidth();
            lv_left_category = (ListView) view.findViewById(R.id.lv_left);
            ViewGroup.LayoutParams lp_left = lv_left_category
                    .getLayoutParams();
            lp_left.width = width * 2 / 5;
            lp_left.height = height * 2 / 5;
            lv_left_category.setLayoutParams(lp_left);
            lv_right_category = (ListView) view.findViewById(R.id.lv_right);
            ViewGroup.LayoutParams lp_right = lv_right_category
                    .getLayoutParams();
            lp_right.width = width * 3 / 5;
            lp_right.height = height * 2 / 5;
            lv_right_category.setLayoutParams(lp_right);
            // The popup spans the whole screen and is focusable. Only the two lists take their own
            // size.
            categoryPopupWindow = new PopupWindow(view,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT, true);
            categoryPopupWindow.setTouchable(true);
            categoryPopupWindow.setTouchInterceptor(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return false;
                    // 这里如果返回true的话，touch事件将被拦截
                    // 拦截后 PopupWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss
                }
            });
            // Taps on the container around the two lists close the popup.
            view.findViewById(R.id.ll_container).setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View arg0) {
                            categoryPopupWindow.dismiss();
                        }
                    });
            // Alpha 0 makes the popup's background fully transparent.
            ColorDrawable cd = new ColorDrawable(0x00ffffff);
            categoryPopupWindow.setBackgroundDrawable(cd);
            // Every dismissal outside an autoSelect click reloads the list with the current
            // filters, even when no selection changed, and clears the tab's selected look.
            categoryPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

                @Override
                public void onDismiss() {
                    if (!autoSelect) {
                        lv.onManualRefresh();
                    }
                    tv_catagory.setSelected(false);
                }
            });
            adapter_left_category = new ArrayAdapter<String>(context,
                    R.layout.item_popupwindow_left_shopping);
            adapter_right_category = new ArrayAdapter<String>(context,
                    R.layout.item_popupwindow_right_shopping);
            lv_left_category.setAdapter(adapter_left_category);
            lv_right_category.setAdapter(adapter_right_category);
            // Choosing a top-level category sets catid, copies its subcategories into the right
            // column and selects the first one in code. When there are no subcategories, the right
            // column is hidden instead.
            lv_left_category.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view,
                                        int position, long id) {
                    if (categoryData != null) {
                        if (position < categoryData.size()) {
                            catid = categoryData.get(position).getId();
                            categoryListData.clear();
                            categoryListData.addAll(categoryData.get(position).getCategoryList());
                            if (categoryListData != null && categoryListData.size() > 0) {
                                lv_right_category.setVisibility(View.VISIBLE);
                                adapter_right_category.clear();
                                for (int i = 0; i < categoryListData.size(); i++) {
                                    adapter_right_category.add(categoryListData.get(i).getName());
                                }
                                adapter_right_category.notifyDataSetChanged();
                                // The right-hand click below runs with autoSelect true, so it sets
                                // subcatid and the tab label but leaves the popup open.
                                if (lv_right_category.getCount() > 0) {
                                    autoSelect = true;
                                    lv_right_category.performItemClick(lv_right_category.getChildAt(0), 0, lv_right_category.getItemIdAtPosition(0));
                                    autoSelect = false;
                                    lv_right_category.smoothScrollToPositionFromTop(0, 1);
                                }
                            } else {
                                lv_right_category.setVisibility(View.GONE);
                            }
                        }
                    }

                }
            });
            lv_right_category.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view,
                                        int position, long id) {
                    if (categoryListData != null) {
                        if (position < categoryListData.size()) {
                            // A row whose getFatherId() is "0" clears subcatid, so the request is
                            // filtered by catid alone. Any other row sends its own id as subcatid.
                            if (categoryListData.get(position).getFatherId().equals("0")) {
                                subcatid = "";
                            } else {
                                subcatid = categoryListData.get(position).getId();
                            }
                            tv_catagory.setText(categoryListData.get(position).getName());
                        }
                    }
                    // Only a user tap closes the popup, and its dismiss listener then reloads the
                    // list.
                    if (!autoSelect)
                        categoryPopupWindow.dismiss();
                }
            });
        }
    }

    /** 初始化区域菜单 */
    private void initCityPopupWindow() {
        // Same two-column layout and dismissal setup as the category popup. Here the left column
        // holds cities and the right column holds districts of the chosen city.
        if (cityPopupWindow == null) {
            View view = LayoutInflater.from(context).inflate(
                    R.layout.popupswindow, null);
            int height = getWindowManager().getDefaultDisplay().getHeight();
            int width = getWindowManager().getDefaultDisplay().getWidth();
            lv_left_city = (ListView) view.findViewById(R.id.lv_left);
            ViewGroup.LayoutParams lp_left = lv_left_city
                    .getLayoutParams();
            lp_left.width = width * 2 / 5;
            lp_left.height = height * 2 / 5;
            lv_left_city.setLayoutParams(lp_left);
            lv_right_city = (ListView) view.findViewById(R.id.lv_right);
            ViewGroup.LayoutParams lp_right = lv_right_city
                    .getLayoutParams();
            lp_right.width = width * 3 / 5;
            lp_right.height = height * 2 / 5;
            lv_right_city.setLayoutParams(lp_right);
            cityPopupWindow = new PopupWindow(view,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT, true);
            cityPopupWindow.setTouchable(true);
            cityPopupWindow.setTouchInterceptor(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return false;
                    // 这里如果返回true的话，touch事件将被拦截
                    // 拦截后 PopupWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss
                }
            });
            view.findViewById(R.id.ll_container).setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View arg0) {
                            cityPopupWindow.dismiss();
                        }
                    });
            ColorDrawable cd = new ColorDrawable(0x00ffffff);
            cityPopupWindow.setBackgroundDrawable(cd);
            cityPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

                @Override
                public void onDismiss() {
                    if (!autoSelect) {
                        lv.onManualRefresh();
                    }
                    tv_city.setSelected(false);
                }
            });
            adapter_left_city = new ArrayAdapter<String>(context,
                    R.layout.item_popupwindow_left_shopping);
            adapter_right_city = new ArrayAdapter<String>(context,
                    R.layout.item_popupwindow_right_shopping);
            lv_left_city.setAdapter(adapter_left_city);
            lv_right_city.setAdapter(adapter_right_city);
            lv_left_city.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view,
                                        int position, long id) {
                    if (cityData != null) {
                        if (position < cityData.size()) {
                            // A city tap sets cityid and cityStr at once, but the list reloads
                            // only when the popup is dismissed. By then getAreaData has normally
                            // replaced districtid through its auto-selected first row.
                            cityid = cityData.get(position).getAreaNo();
                            cityStr = cityData.get(position).getAreaName();
                            getAreaData(cityid);
                        }
                    }

                }
            });
            lv_right_city.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view,
                                        int position, long id) {
                    if (areaData != null) {
                        if (position < areaData.size()) {
                            districtid = areaData.get(position).getAreaNo();
                            areaStr = areaData.get(position).getAreaName();
                            tv_city.setText(cityStr + "·" + areaStr);
                            // Distances are shown only when both names are non-empty and the
                            // chosen city name equals the stored location city. An empty or
                            // differing name hides them.
                            String locCity = AppApplication.preferenceProvider.getLocationCity();
                            if (StringUtil.isNullOrEmpty(cityStr) || StringUtil.isNullOrEmpty(locCity)) {
                                adapter.setShowDistance(false);
                            } else {
                                if (cityStr.equals(locCity)) {
                                    adapter.setShowDistance(true);
                                } else {
                                    adapter.setShowDistance(false);
                                }
                            }
                        }
                    }
                    if (!autoSelect)
                        cityPopupWindow.dismiss();
                }
            });
        }
    }

    /** 初始化排序菜单 */
    private void initSortPopupWindow() {
        // A single full-width column. The right list is hidden because sorting has only one level.
        if (sortPopupWindow == null) {
            View view = LayoutInflater.from(context).inflate(
                    R.layout.popupswindow, null);
            int height = getWindowManager().getDefaultDisplay().getHeight();
            ListView lv_left = (ListView) view.findViewById(R.id.lv_left);
            ViewGroup.LayoutParams lp_left = lv_left.getLayoutParams();
            lp_left.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp_left.height = height * 2 / 5;
            lv_left.setLayoutParams(lp_left);
            ((ListView) view.findViewById(R.id.lv_right)).setVisibility(View.GONE);
            sortPopupWindow = new PopupWindow(view,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT, true);
            sortPopupWindow.setTouchable(true);
            sortPopupWindow.setTouchInterceptor(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return false;
                    // 这里如果返回true的话，touch事件将被拦截
                    // 拦截后 PopupWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss
                }
            });
            view.findViewById(R.id.ll_container).setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View arg0) {
                            sortPopupWindow.dismiss();
                        }
                    });
            ColorDrawable cd = new ColorDrawable(0x00ffffff);
            sortPopupWindow.setBackgroundDrawable(cd);
            sortPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

                @Override
                public void onDismiss() {
                    tv_sort.setSelected(false);
                }
            });
            // This local adapter shadows the deal list's adapter field inside this method only.
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(context,
                    R.layout.item_popupwindow_left_shopping);
            for (int i = 0; i < sortData.length; i++) {
                adapter.add(sortData[i]);
            }
            lv_left.setAdapter(adapter);
            int index = 0;
            for (int i = 0; i < sortValue.length; i++) {
                if (i < lv_left.getCount()) {
                    if (sort.equals(sortValue[i])) {
                        index = i;
                        lv_left.performItemClick(lv_left.getChildAt(index), index, lv_left.getItemIdAtPosition(index));
                    } else {
                        index = 0;
                        lv_left.performItemClick(lv_left.getChildAt(index), index, lv_left.getItemIdAtPosition(index));
                    }
                }
            }
            // Unlike the other popups, a sort choice reloads the list right here, and its dismiss
            // listener only resets the tab.
            lv_left.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view,
                                        int position, long id) {
                    // The bounds check covers all three parallel arrays. An out-of-range position
                    // changes nothing but still closes the popup.
                    if (position < sortValue.length && position < descOrderValue.length && position < sortData.length) {
                        tv_sort.setText(sortData[position]);
                        sort = sortValue[position];
                        descOrder = descOrderValue[position];
                        lv.onManualRefresh();
                    }
                    sortPopupWindow.dismiss();
                }
            });
        }
    }

    @Override
    public void onCancel() {
        lv.onRefreshComplete();
        lv.onMoreloadComplete();
    }

    @Override
    public void onMore() {
        // pageNo is raised before the request. getData lowers it back if that page comes back
        // empty or fails.
        pageNo++;
        getData();
    }

    @Override
    public void onRefresh() {
        // Page 1 makes getData replace the rows instead of appending them.
        pageNo = 1;
        getData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_city:
                // An empty city list means the earlier request returned nothing, so it is
                // requested again. The popup opens at once and fills when the reply arrives.
                if (cityData != null && cityData.size() == 0) {
                    getCityData();
                }
                if (cityPopupWindow == null) {
                    initCityPopupWindow();
                }
                // cityData is null only after onDestroy, so in that case the popup is not shown.
                if (cityData != null) {
                    cityPopupWindow.showAsDropDown(tv_city);
                    tv_city.setSelected(true);
                }
                break;
            case R.id.tv_catagory:
                if (categoryData != null && categoryData.size() == 0) {
                    getCategoryData();
                }
                if (categoryPopupWindow == null) {
                    initCategoryPopupWindow();
                }
                if (categoryData != null) {
                    categoryPopupWindow.showAsDropDown(tv_catagory);
                    tv_catagory.setSelected(true);
                }
                break;
            case R.id.tv_sort:
                if (sortPopupWindow == null) {
                    initSortPopupWindow();
                }
                // The sort popup's rows come from fixed arrays, so it needs no loading and always
                // opens.
                sortPopupWindow.showAsDropDown(tv_sort);
                tv_sort.setSelected(true);
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
        Intent intent = new Intent(this, ClusterShopDetal.class);
        intent.putExtra("dealurl", data.get(arg2 - lv.getHeaderViewsCount()).getDealurl());
        intent.putExtra("dealmurl", data.get(arg2 - lv.getHeaderViewsCount()).getDealmurl());
        intent.putExtra("title",data.get(arg2 - lv.getHeaderViewsCount()).getTitle());
        startActivity(intent);
    }


}
