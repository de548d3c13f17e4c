/*
 * Middle home tab fragment that shows a banner carousel, a top grid of city feature categories, a
 * bottom grid of hot shop types and a footprint grid of recently opened categories read from a
 * local database. Creating the view starts a chained load: the end message of the feature request
 * triggers the hot-shop request. Each success copies the parsed beans into a field list and posts
 * a message, so that handleMsg refreshes the matching adapter. onResume reloads the footprint
 * grid. Clicks in the foot or bottom grids record the clicked bean as a footprint before opening
 * search results. Progress is shown when the first request starts and hidden when the second one
 * finishes or fails.
 */
package com.unicom.smartlife.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.allthelucky.common.view.network.NetworkImageIndicatorView;
import com.google.gson.reflect.TypeToken;
import com.unicom.smartlife.AppApplication;
import com.unicom.smartlife.MyBaseFragment;
import com.unicom.smartlife.R;
import com.unicom.smartlife.adapter.MainMidBottomGridViewAdapter;
import com.unicom.smartlife.adapter.MainMidFootGridViewAdapter;
import com.unicom.smartlife.adapter.MainMidTopGridViewAdapter;
import com.unicom.smartlife.bean.ResultBaseBean;
import com.unicom.smartlife.bean.TabMidGradeBottomBean;
import com.unicom.smartlife.bean.TabMidGradeTopBean;
import com.unicom.smartlife.db.MyFootDBUtils;
import com.unicom.smartlife.ui.citylist.MerchantAuthentication;
import com.unicom.smartlife.ui.search.SearchResultActivity;
import com.unicom.smartlife.ui.search.ShizhengSearchActivity;
import com.unicom.smartlife.utils.Common;
import com.unicom.smartlife.utils.GsonUtil;
import com.unicom.smartlife.utils.Logger;
import com.unicom.smartlife.utils.ScreenUtils;
import com.unicom.smartlife.utils.StringUtil;
import com.unicom.smartlife.view.MyGridViewWithoutScroll;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;

import net.tsz.afinal.http.AjaxCallBack;

public class FragmentTabMid extends MyBaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener {
    private final String TAG = "FragmentTabMid";
    private View mView;
    private NetworkImageIndicatorView netimg;
    private EditText et_main_title_search;
    private MyGridViewWithoutScroll gv_mainmid_bottom, gv_mainmid_foot, gv_mainmid_top;
    /**
     * Banner image addresses, copied into tempurls in onCreateView; the indicator view loads them
     * over the network and pages through them in this order.
     */
    private String[] imgurl = {"http://203.0.113.10:8090/QthProject/Scienic/1447897026067.jpg",
            "http://203.0.113.10:8090/QthProject/Scienic/1447814873959.jpg", "http://203.0.113.10:8090/QthProject/Scienic/1447815255256.jpg"};


    private MainMidTopGridViewAdapter adapter_top;
    private MainMidFootGridViewAdapter adapter_foot;
    private MainMidBottomGridViewAdapter adapter_bottom;
    /**
     * Parsed response lists. data_top and data_bottom are created once in onCreateView and then
     * filled in place, so click positions in onItemClick index into the same objects that
     * handleMsg hands to the adapters.
     */
    ArrayList<TabMidGradeTopBean> data_top;
    /**
     * Footprint list as loaded and reversed in onResume. It holds every stored record even though
     * the grid shows at most four, and isQueay checks membership against it.
     */
    ArrayList<TabMidGradeBottomBean> data_foot;
    ArrayList<TabMidGradeBottomBean> data_bottom;
    private ArrayList<String> tempurls;

    private RelativeLayout rl_mainmid_top;
    private RelativeLayout rl_mainmid_bottom;

    private ImageView btn_authentication;

    private TextView tv_mainmid_more_top;
    private TextView tv_mainmid_more_bottom;

    private Context context;
    private MyFootDBUtils myFootDBUtils;

    /**
     * Handler what-codes passed between the request callbacks and handleMsg; they only need to
     * differ from each other and from the Common codes sent on the same handler.
     */
    final private int GET_HOTSHOPTYPE_SUCCESS = 123122;
    final private int GET_SPECIAL_SUCCESS = 123121;
    final private int GET_SPECIAL_END = 123120;


    public FragmentTabMid() {
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        Logger.v(TAG, "onCreate");
        super.onCreate(savedInstanceState);
        // The hosting activity is kept as the context for the adapters, the intents and the
        // footprint database helper, so onCreate must run before onCreateView and onResume use it.
        context = getActivity();
        myFootDBUtils = new MyFootDBUtils(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view and its wiring are built only the first time; later calls reuse the
        // cached mView and its adapters.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_maintab_mid2, container, false);
            et_main_title_search = (EditText) mView.findViewById(R.id.et_main_title_search);
            et_main_title_search.setOnClickListener(this);
            gv_mainmid_bottom = (MyGridViewWithoutScroll) mView.findViewById(R.id.gv_mainmid_bottom);
            adapter_bottom = new MainMidBottomGridViewAdapter(context);
            gv_mainmid_bottom.setAdapter(adapter_bottom);
            gv_mainmid_bottom.setOnItemClickListener(this);
            gv_mainmid_bottom.setFocusable(false);

            gv_mainmid_top = (MyGridViewWithoutScroll) mView.findViewById(R.id.gv_mainmid_top);
            adapter_top = new MainMidTopGridViewAdapter(context);
            gv_mainmid_top.setAdapter(adapter_top);
            gv_mainmid_top.setOnItemClickListener(this);
            gv_mainmid_top.setFocusable(false);

            gv_mainmid_foot = (MyGridViewWithoutScroll) mView.findViewById(R.id.gv_mainmid_foot);
            adapter_foot = new MainMidFootGridViewAdapter(context);
            gv_mainmid_foot.setAdapter(adapter_foot);
            gv_mainmid_foot.setOnItemClickListener(this);
            gv_mainmid_foot.setFocusable(false);
            // 网络请求一个图片指示器
            netimg = (NetworkImageIndicatorView) mView.findViewById(R.id.a_netimg);
            tempurls = new ArrayList<String>();
            for (int i = 0; i < imgurl.length; i++) {
                tempurls.add(imgurl[i]);
            }
            netimg.setupLayoutByImageUrl(tempurls);
            // 开始自动翻页
            netimg.show();

            tv_mainmid_more_bottom = (TextView) mView.findViewById(R.id.tv_mainmid_more_bottom);
            tv_mainmid_more_bottom.setOnClickListener(this);

            btn_authentication = (ImageView) mView.findViewById(R.id.iv_authentication);

            int ScreenWidth = ScreenUtils.getScreenWidth(context);

            ViewGroup.LayoutParams lp = btn_authentication.getLayoutParams();

            // The drawable is decoded only to read its pixel dimensions for the aspect-ratio
            // calculation below.
            Bitmap mBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.toauthentication);
            int width = mBitmap.getWidth();
            int height = mBitmap.getHeight();

            // The authentication image is stretched to full screen width, and its height is scaled
            // by the drawable's aspect ratio using integer math; for a 1080-pixel screen and a
            // 640x200 bitmap, 1080*200/640 gives a height of 337.
            lp.width = ScreenWidth;
            lp.height = ScreenWidth * height / width;
            btn_authentication.setLayoutParams(lp);
            btn_authentication.setOnClickListener(this);

        }
        // A cached view may still be attached to the container from an earlier creation; Android
        // rejects adding a view that already has a parent, so it is removed from that parent
        // first.
        ViewGroup parent = (ViewGroup) mView.getParent();
        if (parent != null) {
            parent.removeView(mView);
        }
        // The lists are created once and both requests run again on every view creation. The
        // adapters keep the current contents until the success messages refresh them.
        if (data_bottom == null) {
            data_bottom = new ArrayList<TabMidGradeBottomBean>();
        }
        if (data_top == null) {
            data_top = new ArrayList<TabMidGradeTopBean>();
        }
        // Starts the request chain; the hot-shop request follows from handleMsg once the feature
        // request ends.
        initData();
        return mView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Footprints are reloaded on every resume, so visits recorded by onItemClick appear when
        // the user returns to this tab.
        data_foot = myFootDBUtils.getAllFoot();
        if (data_foot != null && data_foot.size() >= 0) {
            // The database order is reversed before display, so the records the helper returns
            // last are shown first.
            Collections.reverse(data_foot);
            // At most four footprints are shown: with 3 records all three go to the adapter, and
            // with 6 only the first four after reversal do. Because the shown items are always a
            // prefix of data_foot, grid positions in onItemClick index data_foot directly.
            if (data_foot.size() < 5) {
                adapter_foot.setDatas(data_foot);
                adapter_foot.notifyDataSetChanged();
            } else {
                ArrayList<TabMidGradeBottomBean> data_foot_more = new ArrayList<TabMidGradeBottomBean>();
                for (int i = 0; i < 4; i++) {
                    data_foot_more.add(data_foot.get(i));
                }

                adapter_foot.setDatas(data_foot_more);
                adapter_foot.notifyDataSetChanged();
            }

        }
    }

    private void initData() {
        getSpecialFatherTypes();
    }

    // 城市特色接口，获取顶部网格数据
    private void getSpecialFatherTypes() {
        // The callbacks post to the handler instead of touching views, so adapter updates happen
        // in handleMsg.
        AppApplication.dataProvider.getSpecialFatherTypes(new AjaxCallBack<Object>() {
            @Override
            public void onStart() {
                super.onStart();

                // Progress stays visible across both requests; only the hot-shop callbacks hide
                // it.
                handler.sendEmptyMessage(Common.SHOWPROGRESS);

            }

            ;

            @Override
            public void onSuccess(Object t) {
                super.onSuccess(t);
                Logger.i(TAG, "-----getSpecialFatherTypes():" + t.toString());

                // The end message is sent before parsing, on success and on failure alike, so the
                // hot-shop request runs whatever this response contains.
                handler.sendEmptyMessage(GET_SPECIAL_END);

                try {
                    ResultBaseBean result = GsonUtil.getResult(t.toString());
                    // Only the code "00000" counts as success. A non-empty parsed list replaces
                    // the contents of data_top in place, while an empty or missing list leaves the
                    // previous grid contents untouched.
                    if (result != null && "00000".equals(result.getCode())) {
                        Type dataType = new TypeToken<ArrayList<TabMidGradeTopBean>>() {
                        }.getType();
                        if (result.getData() != null) {
                            // The data object is serialized back to JSON and parsed again with a
                            // TypeToken, so that Gson produces TabMidGradeTopBean elements for the
                            // generic list type.
                            ArrayList<TabMidGradeTopBean> tempdata = (ArrayList<TabMidGradeTopBean>) GsonUtil.getGson().fromJson(GsonUtil.getJson(result.getData()).toString(), dataType);
                            if (tempdata != null && tempdata.size() > 0) {
                                data_top.clear();
                                for (int i = 0; i < tempdata.size(); i++) {
                                    data_top.add(tempdata.get(i));
                                }
                                tempdata.clear();

                                handler.sendEmptyMessage(GET_SPECIAL_SUCCESS);
                            }

                        }
                    } else {
                        Logger.i(TAG, "-----getSpecialFatherTypes():未知错误码:" + result.getCode());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Logger.i(TAG, "-----getSpecialFatherTypes():数据解析错误");
                }
            }

            ;

            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                super.onFailure(t, errorNo, strMsg);
                handler.sendEmptyMessage(GET_SPECIAL_END);
                Logger.i(TAG, "-----getSpecialFatherTypes():服务器出了点儿问题");
            }

            ;
        });
    }

    private void getHotShopType() {
        // Called only from handleMsg after GET_SPECIAL_END, so it starts after the feature request
        // begun by the same initData call has ended.
        AppApplication.dataProvider.getHotShopType("root-32-1", new AjaxCallBack<Object>() {
            @Override
            public void onStart() {
                super.onStart();
            }

            ;

            @Override
            public void onSuccess(Object t) {
                super.onSuccess(t);
                Logger.i(TAG, "-----getHotShopType():" + t.toString());

                // Hides the progress shown by the feature request's onStart; this happens before
                // parsing, so an unreadable body still hides it.
                handler.sendEmptyMessage(Common.HIDEPROGRESS);

                try {
                    ResultBaseBean result = GsonUtil.getResult(t.toString());
                    if (result != null && "00000".equals(result.getCode())) {
                        Type dataType = new TypeToken<ArrayList<TabMidGradeBottomBean>>() {
                        }.getType();
                        if (result.getData() != null) {
                            ArrayList<TabMidGradeBottomBean> tempdata = (ArrayList<TabMidGradeBottomBean>) GsonUtil.getGson().fromJson(GsonUtil.getJson(result.getData()).toString(), dataType);
                            // Same success rule as the top grid: a non-empty list replaces the
                            // contents of data_bottom, and then GET_HOTSHOPTYPE_SUCCESS refreshes
                            // the bottom adapter.
                            if (tempdata != null && tempdata.size() > 0) {
                                data_bottom.clear();
                                data_bottom.addAll(tempdata);
                                tempdata.clear();
                                handler.sendEmptyMessage(GET_HOTSHOPTYPE_SUCCESS);
                            }
                        }
                    } else {
                        Logger.i(TAG, "-----getHotShopType():未知错误码" + result.getCode());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Logger.i(TAG, "-----getHotShopType():数据解析错误");
                }
            }

            ;

            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                super.onFailure(t, errorNo, strMsg);
                handler.sendEmptyMessage(Common.HIDEPROGRESS);
                Logger.i(TAG, "getHotShopType():服务器出了点儿问题");
            }

            ;
        });
    }

    /**
     * 模糊查询
     *
     * @param txt
     */
    public void setInputTxt(String txt) {
        // A null or empty keyword does nothing; any other text opens the search results screen
        // with that text as the keyword extra.
        if (StringUtil.isNullOrEmpty(txt)) {
            //未输入查询关键字，无需处理
        } else {
            Intent intent = new Intent(context, SearchResultActivity.class);
            intent.putExtra("keyword", txt);
            startActivity(intent);
        }
    }

    @Override
    protected void handleMsg(Message msg) {
        // Runs on the handler's thread, so the adapter refreshes happen here rather than in the
        // network callbacks. GET_SPECIAL_END is the link that starts the second request.
        switch (msg.what) {
            case GET_HOTSHOPTYPE_SUCCESS:
                //更新底部网格
                adapter_bottom.setDatas(data_bottom);
                adapter_bottom.notifyDataSetChanged();
                break;
            case GET_SPECIAL_SUCCESS:
                //更新本地特色网格
                adapter_top.setDatas(data_top);
                adapter_top.notifyDataSetChanged();
                break;

            case GET_SPECIAL_END:
                getHotShopType();
                break;

            default:
                break;
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_authentication:
                //跳转到商户认证页面
                if (AppApplication.preferenceProvider.getStatus()) {
                    Intent intent = new Intent(context, MerchantAuthentication.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(context, LoginActivity.class);
                    startActivity(intent);
                }

                break;
            case R.id.et_main_title_search:
                Intent i = new Intent(context, SearchActivity.class);
                startActivity(i);

                break;
            case R.id.tv_mainmid_more_bottom:
                Intent hotShopIntent = new Intent(context, CatagoryActivity.class);
                startActivity(hotShopIntent);
                break;
            default:
                break;
        }
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (parent.getId()) {
            // Top grid items open the feature search with the clicked bean's id and name.
            case R.id.gv_mainmid_top:
                Intent intent = new Intent(context, ShizhengSearchActivity.class);
                intent.putExtra("id", data_top.get(position).getId());
                intent.putExtra("title", data_top.get(position).getName());
                startActivity(intent);
                break;
            case R.id.gv_mainmid_foot:
                // The click is recorded as a footprint before navigating; the foot list itself is
                // not reloaded until the next onResume.
                add_foot(data_foot.get(position));
                Intent intent1 = new Intent(context, SearchResultActivity.class);
                intent1.putExtra("title", data_foot.get(position).getType());
                // An isFather value of "1" sends the id as shopTypeFather, and anything else,
                // including null, sends it as shopType; the two keys are never both set.
                if ("1".equals(data_foot.get(position).getIsFather())) {
                    intent1.putExtra("shopTypeFather", data_foot.get(position).getId());
                } else {
                    intent1.putExtra("shopType", data_foot.get(position).getId());
                }
                context.startActivity(intent1);
                break;
            case R.id.gv_mainmid_bottom:
                add_foot(data_bottom.get(position));
                Intent intent2 = new Intent(context, SearchResultActivity.class);
                intent2.putExtra("title", data_bottom.get(position).getType());
                if ("1".equals(data_bottom.get(position).getIsFather())) {
                    intent2.putExtra("shopTypeFather", data_bottom.get(position).getId());
                } else {
                    intent2.putExtra("shopType", data_bottom.get(position).getId());
                }
                context.startActivity(intent2);
                break;
            default:
                break;
        }
    }

    /**
     * If isQueay finds an existing record with the same id in data_foot, that row is deleted
     * before createOrUpdate writes the bean again.
     */
    private void add_foot(TabMidGradeBottomBean tabMidGradeBottomBean) {
        if (isQueay(tabMidGradeBottomBean)) {
            myFootDBUtils.deleteFoot(tabMidGradeBottomBean);
        }
        myFootDBUtils.createOrUpdate(tabMidGradeBottomBean);
    }

    /**
     * Linear scan of data_foot comparing ids with equals; it reflects the list loaded at the last
     * onResume, not rows added since then.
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
}
