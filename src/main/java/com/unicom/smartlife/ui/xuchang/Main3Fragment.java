/*
 * Runs a home screen with a banner carousel, a special-recommendation grid, a hot-category grid
 * and a recent-footprint grid, plus entry points for text and voice search. Each network parser
 * gets a request code and the shared handler, and its result comes back through
 * handleSuccessMessage, which fills the matching adapter. onCreateView builds the view hierarchy
 * once and requests special recommendations. onResume reloads footprints from the local database
 * and requests banners and hot categories. Clicking a category first records it as a footprint,
 * then opens search results. Holding the voice button in a popup streams speech into a keyword
 * that opens a search.
 */
package com.unicom.smartlife.ui.xuchang;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.allthelucky.common.view.ImageIndicatorView;
import com.allthelucky.common.view.network.NetworkImageIndicatorView;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.ui.RecognizerDialogListener;
import com.unicom.smartlife.AppApplication;
import com.unicom.smartlife.R;
import com.unicom.smartlife.adapter.MainMidBottomGridViewAdapter;
import com.unicom.smartlife.adapter.MainMidFootGridViewAdapter;
import com.unicom.smartlife.adapter.MainMidTopGridViewAdapter;
import com.unicom.smartlife.bean.BannerBean;
import com.unicom.smartlife.bean.TabMidGradeBottomBean;
import com.unicom.smartlife.bean.TabMidGradeTopBean;
import com.unicom.smartlife.db.MyFootDBUtils;
import com.unicom.smartlife.provider.parse.city.GetBannerParse;
import com.unicom.smartlife.provider.parse.search.HotShopTypesParse;
import com.unicom.smartlife.provider.parse.search.SpecialFatherTypesParse;
import com.unicom.smartlife.ui.AppFragment;
import com.unicom.smartlife.ui.CatagoryActivity;
import com.unicom.smartlife.ui.DetailActivity;
import com.unicom.smartlife.ui.LoginActivity;
import com.unicom.smartlife.ui.SearchActivity;
import com.unicom.smartlife.ui.citylist.AddInformationActivity;
import com.unicom.smartlife.ui.life.collection.CollectionActivity;
import com.unicom.smartlife.ui.search.SearchResultActivity;
import com.unicom.smartlife.ui.search.ShizhengSearchActivity;
import com.unicom.smartlife.utils.DensityUtils;
import com.unicom.smartlife.utils.JsonParser;
import com.unicom.smartlife.utils.SpeechSearchUtil;
import com.unicom.smartlife.utils.StringUtil;
import com.unicom.smartlife.view.MyGridViewWithoutScroll;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A single instance serves as click, item-click and touch listener for all of its views, so each
 * callback branches on the id of the view that fired it.
 */
public class Main3Fragment extends AppFragment implements View.OnClickListener, AdapterView.OnItemClickListener,View.OnTouchListener {

    private View mView;
    private ImageView btn_authentication;
    private ImageView iv_show_voice_search;
    /**
     * The three grids share onItemClick; the parent's id decides whether data_top, data_foot or
     * data_bottom is indexed by the clicked position.
     */
    private MyGridViewWithoutScroll gv_mainmid_top, gv_mainmid_bottom, gv_mainmid_foot;
    private MainMidBottomGridViewAdapter adapter_bottom;
    private MainMidFootGridViewAdapter adapter_foot;
    private MainMidTopGridViewAdapter adapter_top;
    private TextView tv_mainmid_more_bottom;
    /**
     * Hot categories; the list is created once in onCreateView and refilled in place on each
     * successful response.
     */
    private ArrayList<TabMidGradeBottomBean> data_bottom;
    /**
     * Special recommendations followed by one synthetic "my collection" entry, which onItemClick
     * recognises by its last position.
     */
    private ArrayList<TabMidGradeTopBean> data_top;
    /**
     * Full footprint list as loaded and reversed in onResume; onItemClick and isQueay index and
     * scan it, even when the grid shows only its first four entries.
     */
    private ArrayList<TabMidGradeBottomBean> data_foot;
    //轮播图
    private NetworkImageIndicatorView a_netimg;
    private HotShopTypesParse hotShopTypesParse;
    private SpecialFatherTypesParse specialFatherTypesParse;
    /**
     * Each request code is handed to one parser and returned as requestCode in
     * handleSuccessMessage, so the three values must stay distinct.
     */
    private final int GET_HOTSHOPTYPE_SUCCESS = 123122;
    private final int GET_SPECIAL_SUCCESS = 123121;
    private final int GET_BANNER_SUCCESS = 123120;
    private GetBannerParse getBannerParse;
    /**
     * Absolute image addresses built from the banner list, one per banner, in the same order.
     */
    private String[] imgurl;
    private LinearLayout llayout_main_title_search;
    /**
     * Kept as a field because the carousel click listener looks up banners by position long after
     * the response was handled.
     */
    private ArrayList<BannerBean> tempBanners;

    /**
     * Same order and length as tempBanners, including the duplicated entry added for a single
     * banner.
     */
    private ArrayList<String> tempurls;

    /** 语音提示PopView */
    private PopupWindow popupWindowShowVoiceBtn;

    private LinearLayout llayoutBtnVoiceSearch;

    private SpeechSearchUtil mSpeechUtil;

    private LinearLayout ll_main3_special_recommend, ll_main3_mytrack, ll_main3_hot_sort, ll_main3_foot, ll_main3_banner;

    private MyFootDBUtils myFootDBUtils;

    /**
     * Raw messages are ignored here; this screen reacts only to results delivered through
     * handleSuccessMessage.
     */
    @Override
    protected void handleMsg(Message msg) {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created once per fragment instance, before onResume reads footprints and before add_foot
        // writes them.
        myFootDBUtils = new MyFootDBUtils(mContext);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is cached, so views, adapters, parsers and the speech helper are built
        // only on the first call and reused when the view is requested again.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_main3, container, false);
            llayout_main_title_search = (LinearLayout) mView.findViewById(R.id.llayout_main_title_search);
            llayout_main_title_search.setOnClickListener(this);

            gv_mainmid_bottom = (MyGridViewWithoutScroll) mView.findViewById(R.id.gv_mainmid_bottom);
            adapter_bottom = new MainMidBottomGridViewAdapter(mContext);
            gv_mainmid_bottom.setAdapter(adapter_bottom);
            gv_mainmid_bottom.setOnItemClickListener(this);
            gv_mainmid_bottom.setFocusable(false);

            gv_mainmid_top = (MyGridViewWithoutScroll) mView.findViewById(R.id.gv_mainmid_top);
            adapter_top = new MainMidTopGridViewAdapter(mContext);
            gv_mainmid_top.setAdapter(adapter_top);
            gv_mainmid_top.setOnItemClickListener(this);
            gv_mainmid_top.setFocusable(false);

            gv_mainmid_foot = (MyGridViewWithoutScroll) mView.findViewById(R.id.gv_mainmid_foot);
            adapter_foot = new MainMidFootGridViewAdapter(mContext);
            gv_mainmid_foot.setAdapter(adapter_foot);
            gv_mainmid_foot.setOnItemClickListener(this);
            gv_mainmid_foot.setFocusable(false);

            tv_mainmid_more_bottom = (TextView) mView.findViewById(R.id.tv_mainmid_more_bottom);
            tv_mainmid_more_bottom.setOnClickListener(this);

            a_netimg = (NetworkImageIndicatorView) mView.findViewById(R.id.a_netimg);
            // Parsers report asynchronously through the shared handler, tagged with the request
            // code given here.
            specialFatherTypesParse = new SpecialFatherTypesParse(mContext, GET_SPECIAL_SUCCESS, handler);
            hotShopTypesParse = new HotShopTypesParse(mContext, GET_HOTSHOPTYPE_SUCCESS, handler);
            getBannerParse = new GetBannerParse(mContext,GET_BANNER_SUCCESS,handler);
            btn_authentication = (ImageView) mView.findViewById(R.id.iv_authentication);
            btn_authentication.setOnClickListener(this);
            iv_show_voice_search = (ImageView) mView.findViewById(R.id.iv_show_voice_search);
            iv_show_voice_search.setOnClickListener(this);

            // 语音搜索
            mSpeechUtil = new SpeechSearchUtil(mContext);
            mSpeechUtil.setListener(mRecognizerDialogListener);//回调结果处理
            ll_main3_special_recommend = (LinearLayout) mView.findViewById(R.id.ll_main3_special_recommend);
            ll_main3_mytrack = (LinearLayout) mView.findViewById(R.id.ll_main3_mytrack);
            ll_main3_hot_sort = (LinearLayout) mView.findViewById(R.id.ll_main3_hot_sort);
            ll_main3_foot = (LinearLayout) mView.findViewById(R.id.ll_main3_foot);
            ll_main3_banner = (LinearLayout) mView.findViewById(R.id.ll_main3_banner);

            // These section labels are also passed to checkVisible in initData and onResume, which
            // skip the network request of a hidden section, so the strings must match exactly.
            AppApplication.checkAndSetVisible(ll_main3_special_recommend, "特别推荐");
            AppApplication.checkAndSetVisible(ll_main3_mytrack, "我的足迹");
            AppApplication.checkAndSetVisible(ll_main3_hot_sort, "热门分类");
            AppApplication.checkAndSetVisible(ll_main3_foot, "添加商家");
            AppApplication.checkAndSetVisible(ll_main3_banner, "综合查询Banner");
        }
        //缓存的rootView需要判断是否已经被加过parent，如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误。
        ViewGroup parent = (ViewGroup) mView.getParent();
        if (parent != null) {
            parent.removeView(mView);
        }
        // The backing lists are created on the first view creation. They are handed to the adapters
        // when results arrive in handleSuccessMessage.
        if (data_bottom == null) {
            data_bottom = new ArrayList<>();
        }
        if (data_top == null) {
            data_top = new ArrayList<>();
        }
        // Runs on every onCreateView, so special recommendations are re-requested whenever the
        // view is recreated, while banners and hot categories are refreshed on every resume
        // instead.
        initData();
        return mView;
    }




    @Override
    public void onResume() {
        super.onResume();
        // Reloaded on each resume so categories recorded by add_foot while another screen was open
        // appear on return.
        data_foot = myFootDBUtils.getAllFoot();
        if (data_foot != null && data_foot.size() >= 0) {
            // Reversed in place; because data_foot keeps this order, position n in the foot grid
            // is data_foot.get(n).
            Collections.reverse(data_foot);
            // Up to four records are shown as they are; from five up, only the first four are
            // copied. Example: seven records give indexes 0 to 3, and the rest stay reachable only
            // through data_foot.
            if (data_foot.size()< 5) {
                adapter_foot.setDatas(data_foot);
                adapter_foot.notifyDataSetChanged();
            }else {
                ArrayList<TabMidGradeBottomBean> data_foot_more = new ArrayList<>();
                for (int i = 0; i < 4 ; i++) {
                    data_foot_more.add(data_foot.get(i));
                }
                adapter_foot.setDatas(data_foot_more);
                adapter_foot.notifyDataSetChanged();
            }
        }
        if (AppApplication.checkVisible("综合查询Banner")) {
            // Requests banners for the stored city code with the fixed second argument "1".
            getBannerParse.start(AppApplication.preferenceProvider.getCityCode(),"1");
        }
        if (AppApplication.checkVisible("热门分类")) {
            hotShopTypesParse.start(AppApplication.preferenceProvider.getCityCode());
        }
    }

    @Override
    public void onPause() {
        // The carousel is stopped while paused and restarted only when a later banner response
        // calls startRun.
        if (a_netimg != null)
            a_netimg.stopRun();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        mSpeechUtil.destroy();
        a_netimg.stopRun();
        super.onDestroy();
    }

    private void initData() {
        if (AppApplication.checkVisible("特别推荐")) {
            specialFatherTypesParse.start();
        }
    }

    /**
     * LinkedHashMap keeps insertion order, so partial recognition results join in the order they
     * arrived, keyed by their sn value.
     */
    private HashMap<String, String> mIatResults = new LinkedHashMap<String, String>();

    /**
     * 开始语音搜索结果监听器
     */
    private RecognizerDialogListener mRecognizerDialogListener = new RecognizerDialogListener() {
        @Override
        public void onResult(RecognizerResult results, boolean isLast) {
            // 将语音输入转换成文字
            String text = JsonParser.parseIatResult(results.getResultString());
            // If the result JSON fails to parse, sn stays null and ls stays false: the text is
            // stored under the null key and no search starts on this call.
            String sn = null;
            boolean ls = false;
            try {
                JSONObject resultJson = new JSONObject(results.getResultString());
                sn = resultJson.optString("sn");
                ls = resultJson.optBoolean("ls");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // A repeated sn replaces the earlier text for that segment instead of adding another.
            mIatResults.put(sn, text);

            // 如果是输入结束
            if (ls) {
                // 保存输入的完整语句
                StringBuffer resultBuffer = new StringBuffer();
                // 遍历保存好的HashMap
                for (String key : mIatResults.keySet()) {
                    // 将完整语句放到resultBuffer中
                    resultBuffer.append(mIatResults.get(key));
                }
                // On the last segment all stored parts are joined in order; for example sn 1 "ab"
                // and sn 2 "cd" give "abcd".
                String keyword = resultBuffer.toString();
                // Cleared so the next utterance starts from an empty map.
                mIatResults.clear();

                // 按关键字搜索
                setInputText(keyword);
            }

        }

        // Errors are ignored, so partial text stays in mIatResults until a later final result
        // joins it and clears the map.
        @Override
        public void onError(SpeechError error) {
        }
    };

    @Override
    protected void handleSuccessMessage(int requestCode, Object result) {
        // The base class gets the result first; this switch then updates only the section matching
        // the request code.
        super.handleSuccessMessage(requestCode, result);
        switch (requestCode) {
            case GET_HOTSHOPTYPE_SUCCESS:
                ArrayList<TabMidGradeBottomBean> tempData = (ArrayList<TabMidGradeBottomBean>) result;
                // On a null or empty result the old list is kept and simply rebound, so a failed
                // refresh leaves the previous categories visible.
                if (tempData != null && tempData.size() > 0) {
                    data_bottom.clear();
                    data_bottom.addAll(tempData);
                    // The parsed list is emptied after its elements are copied into data_bottom,
                    // which keeps its own references.
                    tempData.clear();
                }
                adapter_bottom.setDatas(data_bottom);
                adapter_bottom.notifyDataSetChanged();
                break;
            case GET_SPECIAL_SUCCESS:
                ArrayList<TabMidGradeTopBean> tempData2 = (ArrayList<TabMidGradeTopBean>) result;
                if (tempData2 != null && tempData2.size() > 0) {
                    data_top.clear();
                    data_top.addAll(tempData2);
                    // The nameless favorite entry is appended last, which is what makes position
                    // size()-1 open the collection in onItemClick.
                    TabMidGradeTopBean favorite = new TabMidGradeTopBean();
                    favorite.setName("我的收藏");
                    data_top.add(favorite);
                    tempData2.clear();
                    handler.sendEmptyMessage(GET_SPECIAL_SUCCESS);
                }
                adapter_top.setDatas(data_top);
                adapter_top.notifyDataSetChanged();
                break;

            case GET_BANNER_SUCCESS:
                tempBanners = (ArrayList<BannerBean>) result;
                if (tempBanners != null && tempBanners.size() > 0) {
                    ll_main3_banner.setVisibility(View.VISIBLE);
                    // Each banner's relative image path is prefixed with the fixed server base to
                    // form the address the carousel loads.
                    imgurl = new String[tempBanners.size()];
                    int i;
                    for (i = 0; i < tempBanners.size(); i++) {
                        imgurl[i] = "http://203.0.113.1:80" + tempBanners.get(i).getBannerImg();
                    }
                    tempurls = new ArrayList<>();
                    for (i = 0; i < tempBanners.size(); i++) {
                        tempurls.add(imgurl[i]);
                    }
                    // A single banner is duplicated in both lists so the carousel gets two pages,
                    // and tempBanners grows with it so positions 0 and 1 resolve to the same
                    // banner.
                    if (tempBanners.size() == 1){
                        tempurls.add(tempurls.get(0));
                        tempBanners.add(tempBanners.get(0));
                    }


                    a_netimg.setupLayoutByImageUrl(tempurls);
                    a_netimg.show();
                    a_netimg.setOnItemClickListener(new ImageIndicatorView.OnItemClickListener() {
                        @Override
                        public void OnItemClick(View view, int position) {
                            // Position indexes tempBanners, which matches tempurls because both
                            // were built in the same order and padded together; a banner with no
                            // link does nothing.
                            String url = tempBanners.get(position).getBannerUrl();
                            if (url != null) {
                                Intent intent = new Intent(mContext, DetailActivity.class);
                                intent.putExtra("title", "头条广告");
                                intent.putExtra("path", url);
                                startActivity(intent);

                            }

                        }
                    });
                    a_netimg.startRun();
                } else {
                    // An empty or null response hides the whole banner section and stops rotation.
                    ll_main3_banner.setVisibility(View.GONE);
                    a_netimg.stopRun();
                }

                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.iv_authentication:
                // A logged-in user goes to the add-information screen; otherwise the login screen
                // opens instead.
                if (AppApplication.preferenceProvider.getStatus()) {
                    Intent intent = new Intent(mContext, AddInformationActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.iv_show_voice_search:
                showPopupwindows(llayout_main_title_search);
                break;
            case R.id.llayout_main_title_search:
                // 立即搜索
                Intent i = new Intent(mContext, SearchActivity.class);
                startActivity(i);
                break;
            case R.id.tv_mainmid_more_bottom:
                Intent hotShopIntent = new Intent(mContext, CatagoryActivity.class);
                startActivity(hotShopIntent);
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (parent.getId()) {
            case R.id.gv_mainmid_top:
                // Last position is the synthetic favorite entry: logged-in users open their
                // collection, others are sent to login.
                if (position == data_top.size() - 1) {
                    if (AppApplication.preferenceProvider.getStatus()) {
                        Intent intent = new Intent(mContext, CollectionActivity.class);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(mContext, LoginActivity.class);
                        startActivity(intent);
                    }
                } else {
                    //特别推荐
                    Intent intent = new Intent(mContext, ShizhengSearchActivity.class);
                    intent.putExtra("id", data_top.get(position).getId());
                    intent.putExtra("title", data_top.get(position).getName());
                    startActivity(intent);
                }
                break;
            case R.id.gv_mainmid_foot:
                // The footprint is recorded before navigating; the position is valid for data_foot
                // because the grid shows a prefix of that list.
                add_foot(data_foot.get(position));
                //我的足迹
                Intent intent = new Intent(mContext, SearchResultActivity.class);
                intent.putExtra("title", data_foot.get(position).getType());
                // Only the string "1" marks a parent category, sent as shopTypeFather; any other
                // value, including null, sends the id as shopType.
                if ("1".equals(data_foot.get(position).getIsFather())) {
                    intent.putExtra("shopTypeFather", data_foot.get(position).getId());
                } else {
                    intent.putExtra("shopType", data_foot.get(position).getId());
                }
                mContext.startActivity(intent);
                break;
            case R.id.gv_mainmid_bottom:
                add_foot(data_bottom.get(position));
                //底部热门分类
                intent = new Intent(mContext, SearchResultActivity.class);
                intent.putExtra("title", data_bottom.get(position).getType());
                if ("1".equals(data_bottom.get(position).getIsFather())) {
                    intent.putExtra("shopTypeFather", data_bottom.get(position).getId());
                } else {
                    intent.putExtra("shopType", data_bottom.get(position).getId());
                }
                mContext.startActivity(intent);
                break;
        }
    }

    /**
     * An existing record with the same id is deleted before createOrUpdate stores the bean again,
     * so a repeated visit is written anew instead of being skipped.
     */
    private void add_foot(TabMidGradeBottomBean tabMidGradeBottomBean) {
        if (isQueay(tabMidGradeBottomBean)) {
            myFootDBUtils.deleteFoot(tabMidGradeBottomBean);
        }
        myFootDBUtils.createOrUpdate(tabMidGradeBottomBean);
    }

    /**
     * Scans data_foot as loaded at the last onResume, comparing ids with equals, so categories
     * recorded since then are not seen here and each stored element needs a non-null id.
     */
    private boolean isQueay(TabMidGradeBottomBean bean) {
        boolean isYou = false;
        for (TabMidGradeBottomBean be : data_foot) {
            if (be.getId().equals(bean.getId())) {
                isYou = true;
                break;
            }
        }
        return isYou;
    }


    /**
     * 显示语音搜索的pop
     */
    public void showPopupwindows(View view) {

        // The popup is built lazily on first use and reused for every later tap.
        if (popupWindowShowVoiceBtn == null) {

            View contentView = LayoutInflater.from(mContext).inflate(R.layout.popupwindow_voice_search, null);
            // 设置弹出窗体的View
            int height = DensityUtils.dp2px(mContext, 200);
            // Full width, 200 dp high and focusable, so it takes key and touch focus while shown.
            popupWindowShowVoiceBtn = new PopupWindow(contentView, LinearLayout.LayoutParams.MATCH_PARENT, height, true);
            llayoutBtnVoiceSearch = (LinearLayout) contentView.findViewById(R.id.ll_btn_voice_search);
            llayoutBtnVoiceSearch.setOnTouchListener(this);
            // 设置弹出窗体可点击
            popupWindowShowVoiceBtn.setTouchable(true);
            // 设置弹出窗体的背景
            popupWindowShowVoiceBtn.setBackgroundDrawable(new BitmapDrawable());
        }

        // Anchored to the bottom of the window and raised 56 dp from the bottom edge.
        int locY = DensityUtils.dp2px(mContext, 56);
        //show window.
        popupWindowShowVoiceBtn.showAtLocation(view, Gravity.BOTTOM, 0, locY);
    }

    /*
    PopupWindow 触发事件
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returns true only for the voice button while mSpeechUtil exists; consuming the down
        // event is what lets the matching up or cancel event arrive.
        boolean isTouched = false;
        switch (v.getId()) {
            case R.id.ll_btn_voice_search:
                if (mSpeechUtil != null) {
                    isTouched = true;
                    switch (event.getAction()) {
                        // Press-to-talk: down starts recognition and up or cancel stops it. The
                        // pressed look is set by hand because the event is consumed here.
                        case MotionEvent.ACTION_DOWN:
                            if (llayoutBtnVoiceSearch != null) {
                                llayoutBtnVoiceSearch.setPressed(true);
                            }
                            // 语音搜索开始
                            mSpeechUtil.start();
                            break;
                        case MotionEvent.ACTION_UP:
                        case MotionEvent.ACTION_CANCEL:
                            if (llayoutBtnVoiceSearch != null) {
                                llayoutBtnVoiceSearch.setPressed(false);
                            }
                            // 语音搜索结束
                            mSpeechUtil.stop();
                            break;
                    }
                }
                break;
        }
        return isTouched;
    }

    /**
     * 用输入的文字打开搜索结果
     *
     * @param input 输入文字
     */
    private void setInputText(String input) {
        // 如果搜索的文本不为null
        if (!StringUtil.isNullOrEmpty(input)) {
            // Only a non-empty keyword opens search results; an empty result from recognition
            // shows a toast instead.
            Intent intent = new Intent(mContext, SearchResultActivity.class);
            intent.putExtra("keyword", input);
            startActivity(intent);
        } else { // 搜索文本为空
            // 提示关键字不能为空
            String error = "关键字不能为空";
            showCustomToast(error);
        }
    }
}
