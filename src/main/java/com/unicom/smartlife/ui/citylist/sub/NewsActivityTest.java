/*
 * Shows news categories as a tab strip above a ViewPager of fragments, one page per category.
 * onCreate wires four fixed header tabs and sets the indicator image's start position, then
 * initData asks the data provider for the city's categories. The network callback stores the list
 * in newTypeList, prepends two fixed categories through initTopNews and posts Common.REFRESH.
 * handleMsg then builds the pager and rebuilds the tab strip from that same list, so page i, tab i
 * and newTypeList index i always match. Page changes move the indicator image, mark the matching
 * tab selected and scroll it into view.
 */
package com.unicom.smartlife.ui.citylist.sub;

import android.content.res.ColorStateList;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.unicom.smartlife.AppApplication;
import com.unicom.smartlife.MyBaseActivity;
import com.unicom.smartlife.R;
import com.unicom.smartlife.bean.NewsTyepBean;
import com.unicom.smartlife.bean.ResultBaseBean;
import com.unicom.smartlife.utils.Common;
import com.unicom.smartlife.utils.GsonUtil;
import com.unicom.smartlife.utils.ImageUtil;
import com.unicom.smartlife.utils.Logger;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;

public class NewsActivityTest extends MyBaseActivity {
    private ArrayList<Fragment> fragmentList;
    private final String TAG = "NewsActivityTest";
    private ImageView image;
    /**
     * Index of the page selected last; the next indicator animation starts from it.
     */
    private int currIndex;
    private int bmpW;// 动画图片宽度
    private int offset;// 动画图片偏移量
    private ViewPager mPager;// 页卡内容
    private TextView news_sort_tv1, news_sort_tv2, news_sort_tv3, news_sort_tv4;
    private LinearLayout ll_sort;
    private ArrayList<NewsTyepBean> newTypeList;
    private HorizontalScrollView horizontalScrollView;

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        setContentView(R.layout.activity_news1);
        initTitle();
        setTitleMid("生活资讯");
        InitTextView();
        InitImage();
        initData();
    }

    /**
     * 初始化头标
     */
    public void InitTextView() {
        ll_sort = (LinearLayout) findViewById(R.id.ll_sort);
        ll_sort.setVisibility(View.VISIBLE);
        horizontalScrollView = (HorizontalScrollView) findViewById(R.id.horizontalScrollView);
        news_sort_tv1 = (TextView) findViewById(R.id.news_sort_tv1);
        news_sort_tv2 = (TextView) findViewById(R.id.news_sort_tv2);
        news_sort_tv3 = (TextView) findViewById(R.id.news_sort_tv3);
        news_sort_tv4 = (TextView) findViewById(R.id.news_sort_tv4);

        // These fixed tabs map to pages 0 to 3 and do nothing until InitViewPager has created
        // mPager after the categories arrive.
        news_sort_tv1.setOnClickListener(new txListener(0));
        news_sort_tv2.setOnClickListener(new txListener(1));
        news_sort_tv3.setOnClickListener(new txListener(2));
        news_sort_tv4.setOnClickListener(new txListener(3));
    }

    /**
     * Each listener keeps one fixed page index; the null check below covers clicks made before the
     * pager exists.
     */
    public class txListener implements View.OnClickListener {
        private int index = 0;

        public txListener(int i) {
            index = i;
        }

        @Override
        public void onClick(View v) {
            if (mPager != null) {
                mPager.setCurrentItem(index);
            }

        }
    }

    /**
     * 初始化动画
     */
    public void InitImage() {
        image = (ImageView) findViewById(R.id.imageView5);
        // The pixel width of the launcher bitmap serves as the indicator width in the offset and
        // step maths.
        bmpW = BitmapFactory
                .decodeResource(getResources(), R.drawable.ic_launcher)
                .getWidth();// 获取图片宽度
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenW = dm.widthPixels;// 获取分辨率宽度
        // Centres the indicator in the first quarter of the screen, e.g. screenW 1080 and bmpW 144
        // give (270 - 144) / 2 = 63; a bitmap wider than a quarter gives a negative offset.
        offset = (screenW / 4 - bmpW) / 2;// 计算偏移量
        Matrix matrix = new Matrix();
        matrix.postTranslate(offset, 0);
        image.setImageMatrix(matrix);// 设置动画初始位置
    }

    /**
     * 初始化Fragment
     */
    public void InitViewPager() {
        mPager = (ViewPager) findViewById(R.id.vPager);
        fragmentList = new ArrayList<Fragment>();
        Fragment firstFragment = null;
        // One fragment per category. Index 1 is the city headline entry inserted by initTopNews,
        // so it alone gets a TopNewsFragment. Each fragment takes its category's class code, which
        // is empty for the two inserted entries.
        for (int i = 0; i < newTypeList.size(); i++) {
            if (i == 1) {
                firstFragment = TopNewsFragment
                        .newInstance("this is 头条 fragment");
                fragmentList.add(firstFragment);
                ((TopNewsFragment) firstFragment).setClassCode(newTypeList
                        .get(i).getClassCode());
            } else {
                firstFragment = NewsFragmentTest.newInstance("this is " + i
                        + "fragment");
                fragmentList.add(firstFragment);
                ((NewsFragmentTest) firstFragment).setClassCode(newTypeList
                        .get(i).getClassCode());
            }
        }

        // The adapter holds fragmentList itself, so page positions follow newTypeList order.
        mPager.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(),fragmentList));
        mPager.setCurrentItem(0);

        // The listener computes its step width when it is constructed, so InitImage must already
        // have set bmpW and offset.
        mPager.setOnPageChangeListener(new MyOnPageChangeListener());
    }

    @Override
    public void onDestroy() {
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

        // Each REFRESH rebuilds the pager before the tab strip, because the tabs' click handlers
        // call mPager.
        switch (msg.what) {
        case Common.REFRESH:
            InitViewPager();
            refreshTypeView() ;
            break;

        default:
            break;
        }
    }
    
    private void refreshTypeView() {
        // Clears the strip, then adds one 75x35 dp tab per category, so the child count equals
        // newTypeList.size().
        ll_sort.removeAllViews();
        for (int i = 0; i < newTypeList.size(); i++) {
            TextView tv = new TextView(context);
            tv.setGravity(Gravity.CENTER);

            // A colour state list lets the text colour follow the selected state that is set below
            // and in onPageSelected.
            ColorStateList csl = (ColorStateList) getBaseContext ().getResources ().getColorStateList (R.color.button_text);
            // The style is applied before setTextColor so that the state list overrides any colour
            // the style sets.
            tv.setTextAppearance(context, R.style.HouseAccStyle);
            tv.setTextColor (csl);
            tv.setText(newTypeList.get(i).getClassName());
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ImageUtil.dip2px(context, 75),ImageUtil.dip2px(context, 35));
            tv.setLayoutParams(lp);
            // The tag stores the tab's position, which the click handler reads back to choose the
            // page.
            tv.setTag(Integer.valueOf(i));
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = (Integer) v.getTag();
                    mPager.setCurrentItem(position);

                }
            });
            ll_sort.addView(tv);
        }
        // Matches setCurrentItem(0). initTopNews runs before every REFRESH, so the list has at
        // least two entries and child 0 exists.
        ll_sort.getChildAt(0).setSelected(true);
    }

    /**
     * ViewPager适配器
     */
    public class MyFragmentPagerAdapter extends FragmentPagerAdapter {
        ArrayList<Fragment> list;

        public MyFragmentPagerAdapter(FragmentManager fm,
                ArrayList<Fragment> list) {
            super(fm);
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Fragment getItem(int arg0) {
            return list.get(arg0);
        }
    }

    /**
     * 页卡切换监听
     */
    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        /**
         * Distance between two adjacent indicator positions, e.g. 63 * 2 + 144 = 270, one quarter
         * of a 1080 px screen.
         */
        private int one = offset * 2 + bmpW;// 页卡1 -> 页卡2 偏移量

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageSelected(int arg0) {
            // Builds the animation from the old position before currIndex is overwritten, e.g.
            // going from page 0 to page 2 with one = 270 moves the image from 0 to 540.
            Animation animation = new TranslateAnimation(currIndex * one, one
                    * arg0, 0, 0);
            currIndex = arg0;
            animation.setFillAfter(true);// True:图片停在动画结束位置
            animation.setDuration(200);
            image.startAnimation(animation);

            int nextIndex = currIndex + 1;
            // Selects only the tab at the new position and clears the rest; this relies on the
            // strip having one child per category.
            for (int i = 0; i < newTypeList.size(); i++) {
                if (i == arg0) {
                    ll_sort.getChildAt(i).setSelected(true);
                    // Scrolls so that one tab width stays visible to the left of the selected tab,
                    // e.g. a tab at x = 3w scrolls to 2w; for the first tab the negative target
                    // clamps to the start.
                    horizontalScrollView.smoothScrollTo(
                            (int) ll_sort.getChildAt(i).getX() - ll_sort.getChildAt(i).getWidth(), 0);
                } else {
                    ll_sort.getChildAt(i).setSelected(false);
                }
            }
        }

    }

    public void initData() {
        // Fetches categories for the stored city code with channel "0"; the callbacks reach the UI
        // only through handler messages.
        AppApplication.dataProvider.getNewsType(
                AppApplication.preferenceProvider.getCityCode(), "0",
                new AjaxCallBack<Object>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        // The progress indicator is hidden on success; on failure and on a parse
                        // exception LVCANCEL is sent instead.
                        handler.sendEmptyMessage(Common.SHOWPROGRESS);
                    }

                    @Override
                    public void onSuccess(Object t) {
                        super.onSuccess(t);
                        handler.sendEmptyMessage(Common.HIDEPROGRESS);
                        Logger.e(TAG, "" + t.toString());
                        try {
                            ResultBaseBean result = GsonUtil.getResult(t
                                    .toString());

                            // The server list is used only when the code is "00000", data is
                            // non-null and the parsed list is non-empty; every other case falls
                            // through to the empty-list path below.
                            if (null != result
                                    && "00000".equals(result.getCode())) {
                                // The TypeToken keeps the generic type so that Gson builds a list
                                // of NewsTyepBean after the data is serialised back to JSON by
                                // GsonUtil.getJson.
                                Type dataType = new TypeToken<List<NewsTyepBean>>() {
                                }.getType();
                                Logger.i(
                                        TAG,
                                        result.getData() == null ? "result.getData()==null"
                                                : result.getData().toString());
                                if (result.getData() != null) {
                                    ArrayList<NewsTyepBean> tempdata = GsonUtil
                                            .getGson().fromJson(
                                                    GsonUtil.getJson(result
                                                            .getData()),
                                                    dataType);
                                    NewsTyepBean totalBean = new NewsTyepBean();
                                    totalBean.setClassCode("");
                                    totalBean.setChannel("0");
                                    totalBean
                                            .setAreaCode(AppApplication.preferenceProvider
                                                    .getCityCode());
                                    totalBean.setClassName("全部");
                                    NewsTyepBean topBean = new NewsTyepBean();
                                    topBean.setClassCode("");
                                    topBean.setChannel("0");
                                    topBean.setAreaCode(AppApplication.preferenceProvider
                                            .getCityCode());
                                    topBean.setClassName("城市头条");
                                    if(tempdata.size()>0){
                                        newTypeList = tempdata;
                                        initTopNews(newTypeList);
                                        handler.sendEmptyMessage(Common.REFRESH);
                                        // Returning here skips the empty-list fallback after the
                                        // try's inner branches.
                                        return ;
                                    }
                                }
                            } 
                            // An empty list still gets the two inserted categories, so the pager
                            // always shows at least those two pages.
                            newTypeList = new ArrayList<NewsTyepBean>();
                            initTopNews(newTypeList);
                            handler.sendEmptyMessage(Common.REFRESH);
                        } catch (Exception e) {
                            e.printStackTrace();
                            handler.sendEmptyMessage(Common.LVCANCEL);
                            Message msg = new Message();
                            msg.what = Common.ERROR;
                            msg.obj = "获取咨询分类失败";
                            handler.sendMessage(msg);
                        }
                    };

                    @Override
                    public void onFailure(Throwable t, int errorNo,
                            String strMsg) {
                        super.onFailure(t, errorNo, strMsg);
                        // The failure path forwards the library's error text as the ERROR message
                        // object.
                        handler.sendEmptyMessage(Common.LVCANCEL);

                        Logger.e(TAG, "" + t.toString());
                        Message msg = new Message();
                        msg.what = Common.ERROR;
                        msg.obj = strMsg;
                        handler.sendMessage(msg);

                    };
                });

    }

    // 在分类列表前插入"全部"和"城市头条"两个分类
    private void initTopNews(ArrayList<NewsTyepBean> newTypeList){
        NewsTyepBean totalBean = new NewsTyepBean();
        totalBean.setClassCode("");
        totalBean.setChannel("0");
        totalBean.setAreaCode(AppApplication.preferenceProvider.getCityCode());
        totalBean.setClassName("全部");
        NewsTyepBean topBean = new NewsTyepBean();
        topBean.setClassCode("");
        topBean.setChannel("0");
        topBean.setAreaCode(AppApplication.preferenceProvider.getCityCode());
        topBean.setClassName("城市头条");
    
        // Mutates the list it is given, which is the same object as the newTypeList field.
        // Inserting at 0 and then at 1 keeps the order, e.g. [A, B] becomes [全部, 城市头条, A, B].
        newTypeList.add(0, totalBean);
        newTypeList.add(1, topBean);
    }
}
