/*
 * Hosts the three-tab home screen: a pager of left, middle and right fragments whose tab icons,
 * title text and pager position refreshContentFragment keeps in step, whether the change comes
 * from a tab click or a page change. The left fragment's scroll position fades the title bar, but
 * only while isCanSetAlpha is set; the left tab sets it and the other tabs clear it. The middle
 * tab also works as a push-to-talk button. Its touches start and stop SpeechSearchUtil, whose
 * recognizer results are gathered in mIatResults and then turned into a screen to open. On resume,
 * a changed city selection reloads the left fragment and is reported to the server through
 * setCityNotify.
 */
package com.unicom.smartlife;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.baidu.android.pushservice.PushManager;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.ui.RecognizerDialogListener;
import com.unicom.smartlife.adapter.MyFragmentPagerAdapter;
import com.unicom.smartlife.bean.ResultBaseBean;
import com.unicom.smartlife.ui.FragmentTabLeft;
import com.unicom.smartlife.ui.FragmentTabMid;
import com.unicom.smartlife.ui.FragmentTabRight;
import com.unicom.smartlife.ui.LoginActivity;
import com.unicom.smartlife.ui.SearchActivity;
import com.unicom.smartlife.ui.SystemConfig;
import com.unicom.smartlife.ui.citylist.CityListActivity;
import com.unicom.smartlife.ui.citylist.sub.MobileSearchActivity;
import com.unicom.smartlife.ui.citylist.sub.NewsActivityTest;
import com.unicom.smartlife.ui.citylist.sub.OilSearchActivity;
import com.unicom.smartlife.ui.citylist.sub.PersonIdSearchActivity;
import com.unicom.smartlife.ui.search.SearchResultActivity;
import com.unicom.smartlife.utils.Common;
import com.unicom.smartlife.utils.GsonUtil;
import com.unicom.smartlife.utils.JsonParser;
import com.unicom.smartlife.utils.Logger;
import com.unicom.smartlife.utils.SpeechSearchUtil;
import com.unicom.smartlife.utils.StringUtil;
import com.unicom.smartlife.utils.UpdateManager;
import com.unicom.smartlife.view.NoMoveViewPager;
import com.unicom.smartlife.view.PagerRoundTabStrip;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity2 extends MyBaseActivity implements View.OnClickListener, View.OnTouchListener, ViewPager.OnPageChangeListener {

    private final String TAG = "MainActivity2";

    private Context context;

    private RelativeLayout title;
    private LinearLayout ll_city;

    private TextView tv_city;

    private Intent intent;

    public NoMoveViewPager viewpager;
    private ArrayList<Fragment> fragmentList;
    private ImageView tab_left;
    private ImageView tab_right;
    private ImageView tab_mid;
    private int beforeposition = 0;
    // 首页Fragment
    private FragmentTabLeft fragment_left;
    private FragmentTabMid fragment_mid;
    private FragmentTabRight fragment_right;

    private PagerRoundTabStrip tab;

    private TextView tv_title_mid;
    /**
     * Starting tab. onCreate sets it to 1, so the screen opens on the middle page.
     */
    private int selectedPos = 0;

    // 语音听写对象
    private SpeechSearchUtil mSpeechUtil;

    /**
     * When true, the left fragment's scroll listener may change the title bar; the middle and
     * right tabs clear it so the title stays opaque there.
     */
    private boolean isCanSetAlpha;
    /**
     * Last title background alpha, from 0 (hidden) to 255 (opaque). The scroll listener keeps it
     * up to date, so returning to the left tab restores the faded state it had.
     */
    private int alpha;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);
        context = this;
        initTitle();
        title = (RelativeLayout) findViewById(R.id.main_title);
        intent = getIntent();

        viewpager = (NoMoveViewPager) findViewById(R.id.vp_pager);

        fragmentList = new ArrayList<Fragment>();
        tab_left = (ImageView) findViewById(R.id.iv_tableft);
        tab_right = (ImageView) findViewById(R.id.iv_tabright);
        tab_mid = (ImageView) findViewById(R.id.iv_record);

        tab_left.setOnClickListener(this);
        tab_right.setOnClickListener(this);
        tab_mid.setOnClickListener(this);

        //title  透明度默认
        isCanSetAlpha = true;
        // The title starts fully opaque until the left fragment is scrolled.
        alpha = 255;
        title.getBackground().setAlpha(alpha);


        //首页
        fragment_left = new FragmentTabLeft();
        fragment_left.setOnScrollListener(new FragmentTabLeft.scrollListener() {

            @Override
            public void onScrollChanged(ScrollView who, int l, int t, int oldl,
                                        int oldt) {
                //根据scroll变量 控制 title 色差变化
                View v = who.getChildAt(0).findViewById(R.id.ll_scrollsize);
                // The measured height of ll_scrollsize is the scroll distance over which the title
                // fades from opaque to hidden.
                int scHeight = v.getMeasuredHeight();

                if (t < scHeight) {
                    // Fade is linear in scroll offset: with scHeight 400 and t 100, progress is
                    // 100/400*255 = 63.75, truncated to 63, so alpha becomes 192.
                    int progress = (int) (new Float(t) / new Float(scHeight) * 255);
                    alpha = 255 - progress;
                    if (isCanSetAlpha) {
                        title.setVisibility(View.VISIBLE);
                        title.getBackground().setAlpha(alpha);
                    }
                } else {
                    // Once scrolled past the full height (or when the height is 0), the title is
                    // fully transparent and removed from layout.
                    alpha = 0;
                    if (isCanSetAlpha) {
                        title.setVisibility(View.GONE);
                        title.getBackground().setAlpha(alpha);
                    }
                }

            }
        });
        fragment_mid = new FragmentTabMid();
        fragment_right = new FragmentTabRight();

        tv_title_mid = ((TextView) findViewById(R.id.common_title_middle));

        ll_city = (LinearLayout) findViewById(R.id.common_title_left_ll);
        tv_city = (TextView) ll_city.findViewById(R.id.common_title_left);
        ll_city.setOnClickListener(this);
        tv_city.setOnClickListener(this);
        findViewById(R.id.et_main_title_search).setOnClickListener(this);

        tv_city.setText(AppApplication.preferenceProvider.getCitySelected());
        // The pager is first set to item 0 below, then refreshContentFragment(1) moves it to the
        // middle page, because 1 differs from the current item.
        selectedPos = 1;
        fragmentList.add(fragment_left);
        fragmentList.add(fragment_mid);
        fragmentList.add(fragment_right);
        viewpager.setAdapter(new MyFragmentPagerAdapter(
                this.getSupportFragmentManager(), fragmentList));
        viewpager.setOnPageChangeListener(this);
        viewpager.setCurrentItem(0);
        // With three pages, a limit of 3 keeps the other fragments loaded instead of recreating
        // them on each switch.
        viewpager.setOffscreenPageLimit(3);

        //刷新内容
        refreshContentFragment(selectedPos);

        // 初始化语音听写对象
        mSpeechUtil = new SpeechSearchUtil(context);
        // Recognizer results go to mRecognizerDialogListener, which collects them and opens a
        // screen for the spoken keyword.
        mSpeechUtil.setListener(mRecognizerDialogListener);


        UpdateManager mUpdateManager = new UpdateManager(this);
        // Update-check failures are only logged, so start-up continues past them.
        try {
            Logger.i("---------", "---更新-22---");
            mUpdateManager.updateVersion();
        } catch (Exception e) {
            Logger.i("qz", e.toString());
        }

        PushManager.startWork(getApplicationContext(),
                0, "YOUR_BAIDU_PUSH_API_KEY");

        // Currently a no-op; see setCustomPush.
        setCustomPush();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The title text differs from the saved city only after another screen, such as
        // CityListActivity, has stored a new one; only then are the left fragment's data and the
        // server's city notification refreshed.
        if (tv_city != null && !StringUtil.isNullOrEmpty(AppApplication.preferenceProvider.getCitySelected())
                && !tv_city.getText().equals(AppApplication.preferenceProvider.getCitySelected())) {
            tv_city.setText(AppApplication.preferenceProvider.getCitySelected());
            fragment_left.initDate();
            setCityNotify();
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the speech recognizer before the base class tears the activity down.
        mSpeechUtil.destroy();
        super.onDestroy();
    }

    @Override
    protected void onLeftClick(View v) {
    }

    @Override
    protected void onRightClick(View v) {
        // A false getStatus sends the user to log in; otherwise the settings screen opens.
        if (!AppApplication.preferenceProvider.getStatus()) {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, SystemConfig.class);
            startActivity(intent);
        }
    }

    @Override
    protected void handleMsg(Message msg) {
        int what = msg.what;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_title_left_ll:
            case R.id.common_title_left:
                // Stores the shown city before opening the list, so onResume can later tell
                // whether the user picked a different one.
                AppApplication.preferenceProvider.setCitySelected(tv_city.getText().toString());
                Intent intent = new Intent(context, CityListActivity.class);
                startActivity(intent);
                break;
            case R.id.et_main_title_search:
                Intent i = new Intent(context, SearchActivity.class);
                startActivity(i);
                break;
            case R.id.iv_tableft:
                // The left tab re-enables scroll fading and restores the title from the last
                // alpha, hiding it if it had faded to 0.
                isCanSetAlpha = true;
                if (alpha != 0) {
                    title.setVisibility(View.VISIBLE);

                    title.getBackground().setAlpha(alpha);
                } else {
                    title.setVisibility(View.GONE);
                    title.getBackground().setAlpha(alpha);
                }
                refreshContentFragment(0);
                break;
            case R.id.iv_tabright:
                // The right tab stops scroll fading and forces the title fully opaque.
                isCanSetAlpha = false;
                refreshContentFragment(2);
                title.setVisibility(View.VISIBLE);
                title.getBackground().setAlpha(255);
                break;
            case R.id.iv_record:
                // The middle tab does the same, and refreshContentFragment(1) also attaches the
                // push-to-talk touch listener.
                isCanSetAlpha = false;
                refreshContentFragment(1);
                title.setVisibility(View.VISIBLE);
                title.getBackground().setAlpha(255);
                break;
            default:
                break;
        }

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returns true only for the middle tab, consuming its touches, so its click listener does
        // not fire while this touch listener is attached; other views return false.
        boolean canBack = false;
        if (v.getId() == R.id.iv_record) {
            canBack = true;
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    tab_mid.setPressed(true);
                    // Recording lasts for as long as the tab is held down.
                    mSpeechUtil.start();
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    tab_mid.setPressed(false);
                    //停止录音并开始转换文本
                    mSpeechUtil.stop();
                    break;
            }

        }
        return canBack;
    }

    private void printResult(String keyword) {
        // A keyword that matches a look-up screen's title opens that screen directly. Any other
        // keyword, including an empty one, opens SearchResultActivity with it passed under the
        // "keyword" extra.
        Class<?> cls = getResultClassByKey(keyword);
        if (cls != null) {
            Intent intent = new Intent(context, cls);
            startActivity(intent);
        } else {
            Intent intent = new Intent(context, SearchResultActivity.class);
            intent.putExtra("keyword", keyword);
            startActivity(intent);
        }
    }

    /**
     * A keyword that names one of the app's look-up screens (its title on the home grid) opens
     * that screen; any other keyword gives null.
     */
    private Class<?> getResultClassByKey(String keyword) {
        // Parallel arrays: titles[i] maps to screens[i], so both must keep the same length and
        // order. The first exact string match wins.
        int[] titles = {R.string.app_title_news, R.string.app_title_phone_loc,
                R.string.app_title_oilprice, R.string.app_title_idcard};
        Class<?>[] screens = {NewsActivityTest.class, MobileSearchActivity.class,
                OilSearchActivity.class, PersonIdSearchActivity.class};
        for (int i = 0; i < titles.length; i++) {
            if (getString(titles[i]).equals(keyword)) {
                return screens[i];
            }
        }
        return null;
    }

    /**
     * Partial recognizer results keyed by their "sn" field. LinkedHashMap keeps them in arrival
     * order for joining, and a repeated sn overwrites the earlier piece.
     */
    private HashMap<String, String> mIatResults = new LinkedHashMap<String, String>();

    private RecognizerDialogListener mRecognizerDialogListener = new RecognizerDialogListener() {

        @Override
        public void onResult(RecognizerResult results, boolean isLast) {
            String text = JsonParser.parseIatResult(results.getResultString());

            String sn = null;
            // 读取json结果中的sn字段
            boolean ls = false;
            try {
                JSONObject resultJson = new JSONObject(results.getResultString());
                // optString and optBoolean give "" and false when a key is absent. If parsing
                // fails, sn stays null and ls false, so the piece is stored under a null key and
                // the utterance is not yet finished.
                sn = resultJson.optString("sn");
                ls = resultJson.optBoolean("ls");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            mIatResults.put(sn, text);

            // On the last piece, the texts are joined in arrival order: pieces "A" then "B" with
            // ls true on the second give keyword "AB".
            if (ls) {
                StringBuffer resultBuffer = new StringBuffer();
                for (String key : mIatResults.keySet()) {
                    resultBuffer.append(mIatResults.get(key));
                }
                String keyword = resultBuffer.toString();
                // Cleared before dispatching so the next utterance starts with no leftover pieces.
                mIatResults.clear();
                printResult(keyword);
            }
        }

        @Override
        public void onError(SpeechError error) {
            // A recognition error drops any partial pieces gathered so far.
            mIatResults.clear();

        }
    };
    /**
     * 语音识别初始化监听器。
     */
    private InitListener mInitListener = new InitListener() {
        @Override
        public void onInit(int code) {
            Logger.d(TAG, "SpeechRecognizer init() code = " + code);
            // A non-zero init code means the recognizer failed to initialise and is logged as an
            // error.
            if (code != 0) {
                Logger.e(TAG, "Failed code = " + code);
            }
        }
    };


    /**
     * Marks only the tab at pos as selected, sets the title text and moves the pager there.
     * Positions outside 0 to 2 change no tab state but still move the pager.
     */
    public void refreshContentFragment(int pos) {
        switch (pos) {
            case 0:
                tab_left.setSelected(true);
                tab_mid.setSelected(false);
                tab_right.setSelected(false);
                tv_title_mid.setText("城市频道");
                // The touch listener is attached only while the middle tab is selected, so
                // push-to-talk works only on that page.
                tab_mid.setOnTouchListener(null);
                break;
            case 1:
                tab_left.setSelected(false);
                tab_mid.setSelected(true);
                tab_right.setSelected(false);
                tv_title_mid.setText("综合查询");
                tab_mid.setOnTouchListener(this);
                break;
            case 2:
                tab_left.setSelected(false);
                tab_mid.setSelected(false);
                tab_right.setSelected(true);
                tv_title_mid.setText("智慧生活");
                tab_mid.setOnTouchListener(null);
                break;
            default:
                break;
        }
        // setCurrentItem fires onPageSelected, which calls back here. Because the position then
        // equals the current item, the guard stops the recursion.
        if (pos != viewpager.getCurrentItem()) {
            viewpager.setCurrentItem(pos);
        }
    }


    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Swiping between pages keeps the tab icons and the title in step with the page shown.
        refreshContentFragment(position);

    }

    /**
     * 提交城市更改
     */
    private void setCityNotify() {
        String channel = AppApplication.preferenceProvider.getChannelId();
        // Skipped when no push channel id is stored, since the server update is keyed by that
        // channel.
        if (channel != null && !channel.equals("")) {
            AppApplication.dataProvider.updateCityNotify(AppApplication.preferenceProvider.getChannelId(),
                    AppApplication.preferenceProvider.getCityCode(), new AjaxCallBack<Object>() {
                        @Override
                        public void onStart() {
                            // The handler comes from the base activity; these messages show and
                            // hide its progress display.
                            handler.sendEmptyMessage(Common.SHOWPROGRESS);
                        }

                        @Override
                        public void onSuccess(Object t) {
                            handler.sendEmptyMessage(Common.HIDEPROGRESS);
                            try {
                                Logger.v(TAG, "-----updateNews" + t.toString());
                                ResultBaseBean result = GsonUtil.getResult(t.toString());
                                // The update counts as successful only when the response parses
                                // and its code equals "00000"; any other code is reported as an
                                // unknown error.
                                if (result != null && "00000".equals(result.getCode())) {
                                    handler.sendEmptyMessage(Common.SUCCESS);
                                    Logger.v(TAG, "updateCityNotify success");
                                } else {
                                    Message msg = new Message();
                                    msg.what = Common.ERROR;
                                    msg.obj = "未知错误";
                                    handler.sendMessage(msg);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                // A failure to parse the response is reported as a failed
                                // push-settings change rather than a network error.
                                Message msg = new Message();
                                msg.what = Common.ERROR;
                                msg.obj = "修改推送失败";
                                handler.sendMessage(msg);
                            }
                        }

                        @Override
                        public void onFailure(Throwable t, int errorNo, String strMsg) {
                            // The progress display is hidden first, then the error is reported as
                            // no server connection.
                            handler.sendEmptyMessage(Common.HIDEPROGRESS);
                            Message msg = new Message();
                            msg.what = Common.ERROR;
                            msg.obj = "无法连接到服务器";
                            handler.sendMessage(msg);
                        }
                    });
        }
    }

    /**
     * 自定义推送内容
     */
    public void setCustomPush() {
    }
}
