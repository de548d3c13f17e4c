/*
 * Drives the main screen's city-life page and the screens it opens against a stubbed backend,
 * under Robolectric. cityPage builds the main activity once per test through the controller field.
 * It waits until six module endpoints have each been called before it hands back the pager's
 * second page, and tests that read that page start there. assertOpensPage checks that the last
 * click started a detail page with the expected title and web address. Other tests filter
 * group-buy deals through popup lists, read through popup and titles, and check the custom-tag
 * list, the red and black lists, the highway bulletin and the joke card.
 */
package com.unicom.smartlife;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListView;

import com.unicom.smartlife.adapter.MyFragmentPagerAdapter;
import com.unicom.smartlife.bean.RowsBean;
import com.unicom.smartlife.bean.SearchResultBean;
import com.unicom.smartlife.ui.DetailActivity;
import com.unicom.smartlife.ui.DetailDulesActivity;
import com.unicom.smartlife.ui.FragmentTabLeft;
import com.unicom.smartlife.ui.LoginActivity;
import com.unicom.smartlife.ui.citylist.CityListActivity;
import com.unicom.smartlife.ui.citylist.ClusterShopDetal;
import com.unicom.smartlife.ui.citylist.ClustorShopping;
import com.unicom.smartlife.ui.citylist.sub.MoveCarList;
import com.unicom.smartlife.ui.citylist.sub.HighWayActivity;
import com.unicom.smartlife.ui.citylist.sub.XinchezixunActivity;
import com.unicom.smartlife.ui.other.hotblacklist.HotOrBlackListActivity;
import com.unicom.smartlife.ui.search.CustomTagActivity;
import com.unicom.smartlife.ui.xuchang.MainXuChangActivity;
import com.unicom.smartlife.view.MoMoRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class CityLifeTest extends AppTestBase {

    /**
     * Null until cityPage first runs; after that, later calls in the same test reuse this activity
     * and its page. JUnit makes a new test instance for each test method, so every test starts
     * with null and builds its own activity.
     */
    private ActivityController<MainXuChangActivity> controller;

    /** The city-life page of the main screen, once its module requests have all been answered. */
    private View cityPage() {
        if (controller == null) {
            controller = Robolectric.buildActivity(MainXuChangActivity.class).setup();
        }
        // All six module requests must have been seen at least once. Waiting on one alone would
        // let a test read a page whose other cards are still unbound.
        waitFor("the city page", () -> backend.calls("index/getindexshoptag.do") > 0 && backend.calls("category/getcomlist.do") > 0
                && backend.calls("index/getindexbanner.do") > 0 && backend.calls("index/getposterinfo.do") > 0
                && backend.calls("index/getphoneinfo.do") > 0 && backend.calls("index/getindexinfo.do") > 0);
        // Seeing a request counted does not mean its reply has reached the views, so settle runs
        // before anything on the page is read.
        settle();
        ViewPager pager = (ViewPager) controller.get().findViewById(R.id.vp_xuchang);
        // Pager position 1 holds the city-life fragment. Its view is read straight from the
        // adapter's fragment, so that fragment must already have a view once setup and settle have
        // run.
        return ((MyFragmentPagerAdapter) pager.getAdapter()).getItem(1).getView();
    }

    /**
     * Uses next to take the activity the last click started from from, then compares its title bar
     * with title and its WebView's last loaded address with path.
     */
    private static void assertOpensPage(Activity from, String title, String path) {
        DetailActivity page = next(from, DetailActivity.class);
        assertEquals(title, text(page, R.id.common_title_middle));
        assertEquals(path, shadowOf((WebView) page.findViewById(R.id.wv)).getLastLoadedUrl());
    }

    @Test
    public void theCityPageShowsTheCitysModulesAndReloadsForAnotherCity() {
        View page = cityPage();
        // a_netimg holds one child view per banner, so 2 means both of the default city's banners
        // were bound.
        assertEquals(2, ((ViewGroup) page.findViewById(R.id.a_netimg)).getChildCount());
        View tags = page.findViewById(R.id.ml_custom_tag);
        assertEquals(View.VISIBLE, tags.getVisibility());
        assertEquals("鹤壁好去处", text(tags, R.id.tv_title));
        // Counts the shop rows the default city's tag reply binds: three here, and one after
        // switching city.
        assertEquals(3, rows((ListView) page.findViewById(R.id.lv_listView_shop)));
        assertEquals("冬日暖阳", text(page.findViewById(R.id.ml_film), R.id.tv_title0));
        assertEquals("新款紧凑型SUV上市 售价10万起", text(page.findViewById(R.id.ml_car), R.id.tv_score3));

        MainXuChangActivity main = controller.get();
        // The title bar's left control opens the city picker. Tapping grid position 0 chooses the
        // other city.
        main.findViewById(R.id.common_title_left_ll).performClick();
        CityListActivity cities = next(main, CityListActivity.class);
        GridView grid = (GridView) cities.findViewById(R.id.gv_city);
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        // The page reloads for the chosen city only when the main activity is paused and resumed.
        // The tag title is then awaited because the new replies arrive asynchronously.
        controller.pause().resume();
        // tags is the same view found before the switch, so this also shows that the card is
        // rebound in place rather than replaced.
        waitFor("郑州's tags", () -> "郑州好去处".equals(text(tags, R.id.tv_title)));
        settle();
        assertEquals(1, rows((ListView) page.findViewById(R.id.lv_listView_shop)));
        assertEquals("星际归途", text(page.findViewById(R.id.ml_film), R.id.tv_title0));
        assertEquals("少年远行", text(page.findViewById(R.id.ml_film), R.id.tv_title4));
        tags.findViewById(R.id.ll_custom3).performClick();
        // The third tile's customTag extra comes from the new city's reply. This proves the tiles
        // were rebound and not just the card title.
        assertEquals("t8", shadowOf(main).getNextStartedActivity().getStringExtra("customTag"));
        page.findViewById(R.id.iv_phone4).performClick();
        // The phone promo and the first banner now point at the new city's pages rather than the
        // default city's.
        assertOpensPage(main, "新潮数码", "http://203.0.113.10:80/mobile/mall/zz5.html");
        ((ViewGroup) page.findViewById(R.id.a_netimg)).getChildAt(0).performClick();
        assertOpensPage(main, "头条广告", "http://203.0.113.20:80/mobile/banner/zz-life-1.html");
    }

    @Test
    public void bannersPostersFilmsAndPhonePromosOpenAsWebPages() {
        View page = cityPage();
        Activity main = controller.get();
        ((ViewGroup) page.findViewById(R.id.a_netimg)).getChildAt(1).performClick();
        assertOpensPage(main, "头条广告", "http://203.0.113.20:80/mobile/banner/hb-life-2.html");
        page.findViewById(R.id.iv_one_img).performClick();
        assertOpensPage(main, "我的城市", "http://203.0.113.20:80/mobile/poster/hb-1.html");
        page.findViewById(R.id.iv_two_img).performClick();
        assertOpensPage(main, "冬季送温暖", "http://203.0.113.20:80/mobile/poster/hb-2.html");
        ((ViewGroup) page.findViewById(R.id.ml_film)).getChildAt(1).performClick();
        assertOpensPage(main, "影讯", "http://m.mtime.cn");
        page.findViewById(R.id.iv_phone0).performClick();
        assertOpensPage(main, "新潮数码", "http://203.0.113.10:80/mobile/mall/phone1.html");
        // ll_title inside ml_phone is the card header. It opens the mall's index page rather than
        // a single promo.
        page.findViewById(R.id.ml_phone).findViewById(R.id.ll_title).performClick();
        assertOpensPage(main, "新潮数码", "http://203.0.113.10:80/mobile/mall/index.html");
    }

    @Test
    public void carRowsAskAVisitorToLogInAndOpenMaintenanceAndPagedNewCarNews() {
        View car = cityPage().findViewById(R.id.ml_car);
        Activity main = controller.get();
        car.findViewById(R.id.ll_car0).performClick();
        // getNextStartedActivity removes the intent it returns from the shadow's queue. That is
        // why every click here is checked before the next one.
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // Logged out, rows 0 and 2 of the car card both send the visitor to the login screen,
        // while row 1 opens the maintenance web page directly.
        car.findViewById(R.id.ll_car2).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        car.findViewById(R.id.ll_car1).performClick();
        assertOpensPage(main, "汽车保养", "http://www.cheguchina.com:8086/WeiXin/maintain/maintainsearch.html");

        // After login, the same two rows open their own screens instead of login.
        login("13800000001", "abc12345");
        car.findViewById(R.id.ll_car0).performClick();
        assertEquals(MoveCarList.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        car.findViewById(R.id.ll_car2).performClick();
        assertEquals(DetailDulesActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        car.findViewById(R.id.ll_car3).performClick();
        XinchezixunActivity news = next(main, XinchezixunActivity.class);
        MoMoRefreshListView lv = (MoMoRefreshListView) news.findViewById(R.id.lv);
        // The news list shows 10 rows first. Tapping the refresh footer loads a second page that
        // adds 2, so the count reaches 12.
        waitFor("the first page", () -> rows(lv) == 10);
        lv.findViewById(R.id.refreshing_footer_layout_container).performClick();
        waitFor("the second page", () -> rows(lv) == 12);
        // The header count is added because list positions include headers, so this is the third
        // news row. performItemClick with a null view still fires the list's click listener.
        lv.performItemClick(null, lv.getHeaderViewsCount() + 2, 0);
        assertOpensPage(news, "本地车展周末开幕", "http://203.0.113.1:80/mobile/news/2026/12/12/c3003.html");
    }

    @Test
    public void groupBuyDealsFilterByCategoryDistrictAndSortAndOpenTheirDetail() {
        View page = cityPage();
        // The shopping card header opens the deals screen. It starts on the default city's whole
        // area and the all-food category, with three deals.
        page.findViewById(R.id.ml_shopping).findViewById(R.id.ll_title).performClick();
        ClustorShopping deals = next(controller.get(), ClustorShopping.class);
        MoMoRefreshListView lv = (MoMoRefreshListView) deals.findViewById(R.id.lv);
        assertEquals("鹤壁市·全城", text(deals, R.id.tv_city));
        assertEquals("全部美食", text(deals, R.id.tv_catagory));
        assertEquals(3, rows(lv));

        deals.findViewById(R.id.tv_catagory).performClick();
        // popup returns the most recent PopupWindow known to the application shadow, so it is read
        // right after the click that shows it.
        View popup = popup().getContentView();
        ListView right = (ListView) popup.findViewById(R.id.lv_right);
        // Right-list position 1 picks the hot-pot subcategory, leaving only the two hot-pot deals.
        right.performItemClick(null, 1, 1);
        settle();
        assertEquals("火锅", text(deals, R.id.tv_catagory));
        assertEquals("老城火锅双人套餐|淇河人家四人餐", titles(lv));

        deals.findViewById(R.id.tv_city).performClick();
        popup = popup().getContentView();
        ListView districts = (ListView) popup.findViewById(R.id.lv_right);
        // The district's position is found by its text rather than assumed. If no item matches,
        // qibin stays -1.
        int qibin = -1;
        for (int i = 0; i < districts.getCount(); i++) {
            if ("淇滨区".equals(districts.getItemAtPosition(i))) {
                qibin = i;
            }
        }
        districts.performItemClick(null, qibin, qibin);
        settle();
        assertEquals("鹤壁市·淇滨区", text(deals, R.id.tv_city));
        // District and category filters combine: of the two hot-pot deals, only one is in that
        // district.
        assertEquals("淇河人家四人餐", titles(lv));

        deals.findViewById(R.id.tv_catagory).performClick();
        ((ListView) popup().getContentView().findViewById(R.id.lv_right)).performItemClick(null, 0, 0);
        settle();
        deals.findViewById(R.id.tv_sort).performClick();
        ((ListView) popup().getContentView().findViewById(R.id.lv_left)).performItemClick(null, 3, 3);
        settle();
        assertEquals("价格从低到高", text(deals, R.id.tv_sort));
        assertEquals("街角小吃代金券|淇河人家四人餐", titles(lv));

        // Data row 1 under that sort is the four-person meal, and its detail screen must show its
        // title and deal page.
        lv.performItemClick(null, lv.getHeaderViewsCount() + 1, 0);
        ClusterShopDetal detail = next(deals, ClusterShopDetal.class);
        assertEquals("淇河人家四人餐", text(detail, R.id.common_title_middle));
        assertEquals("http://203.0.113.10:80/mobile/deal/d3-m.html",
                shadowOf((WebView) detail.findViewById(R.id.wv)).getLastLoadedUrl());
    }

    private static android.widget.PopupWindow popup() {
        return shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /**
     * Joins the titles of the adapter's data items with a bar, skipping header and footer
     * positions. Two deals give "first|second". Every data item must be a RowsBean, or the cast
     * throws.
     */
    private static String titles(ListView lv) {
        StringBuilder out = new StringBuilder();
        for (int i = lv.getHeaderViewsCount(); i < lv.getAdapter().getCount() - lv.getFooterViewsCount(); i++) {
            // The bar is added only once something has been written, so the result never starts
            // with a separator.
            out.append(out.length() > 0 ? "|" : "").append(((RowsBean) lv.getAdapter().getItem(i)).getTitle());
        }
        return out.toString();
    }

    @Test
    public void aCustomTagTileListsTheShopsOfThatTag() {
        View tags = cityPage().findViewById(R.id.ml_custom_tag);
        // Custom tile 1 opens the tag's shop list, titled with the tag name. It holds one shop
        // once its request is answered.
        tags.findViewById(R.id.ll_custom1).performClick();
        CustomTagActivity list = next(controller.get(), CustomTagActivity.class);
        assertEquals("本地美食", text(list, R.id.common_title_middle));
        ListView lv = (ListView) list.findViewById(R.id.lv);
        waitFor("the tag's shops", () -> rows(lv) == 1);
        assertEquals("淇河人家餐厅", ((SearchResultBean) lv.getAdapter().getItem(lv.getHeaderViewsCount())).getShopName());
    }

    @Test
    public void theRedListShowsRecommendedShopsAndTheBlackListWhyAShopIsListed() {
        MainActivity2 main = start(MainActivity2.class);
        FragmentTabLeft left = (FragmentTabLeft) ((MyFragmentPagerAdapter) ((ViewPager) main.findViewById(R.id.vp_pager)).getAdapter()).getItem(0);
        // Row ll_car1 of the left tab's ml_delicious card opens the screen holding the red and
        // black lists.
        left.getView().findViewById(R.id.ml_delicious).findViewById(R.id.ll_car1).performClick();
        HotOrBlackListActivity lists = next(main, HotOrBlackListActivity.class);
        ViewPager pager = (ViewPager) lists.findViewById(R.id.pager);
        MyFragmentPagerAdapter pages = (MyFragmentPagerAdapter) pager.getAdapter();
        ListView hot = (ListView) pages.getItem(0).getView().findViewById(R.id.lv);
        // Page 0 is the red list with 4 shops. The pager then moves to page 1, whose black list
        // has 3.
        waitFor("the red list", () -> rows(hot) == 4);
        pager.setCurrentItem(1);
        ListView black = (ListView) pages.getItem(1).getView().findViewById(R.id.lv);
        waitFor("the black list", () -> rows(black) == 3);
        settle();
        // row is the first data row's view. Its shop name is read because the test does not fix
        // which listed shop comes first, and the name picks the expected reason from the map
        // below.
        View row = black.getChildAt(black.getHeaderViewsCount());
        String name = ((SearchResultBean) black.getAdapter().getItem(black.getHeaderViewsCount())).getShopName();
        black.performItemClick(row, black.getHeaderViewsCount(), 0);
        // The reason area opens after the click, so the test waits for it to become visible before
        // reading it.
        waitFor("the reason", () -> row.findViewById(R.id.llayout_reason).getVisibility() == View.VISIBLE);
        assertEquals(java.util.Map.of("老城火锅", "卫生检查不合格，限期整改", "快修家电", "多次价格欺诈投诉",
                "二七火锅城", "食材来源不明，已被查处").get(name), text(row, R.id.tv_reason));
        // A second click on the same row hides the reason again, so each click toggles it.
        black.performItemClick(row, black.getHeaderViewsCount(), 0);
        assertEquals(View.GONE, row.findViewById(R.id.llayout_reason).getVisibility());
    }

    @Test
    public void theHighwayBulletinShowsTheServedText() {
        // The screen is started from an Intent so that the title extra reaches it and appears in
        // the title bar.
        HighWayActivity highway = start(new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(),
                HighWayActivity.class).putExtra("title", "高速路况"), HighWayActivity.class);
        assertEquals("高速路况", text(highway, R.id.common_title_middle));
        // The bulletin is shown with loadDataWithBaseURL rather than a URL, so the shadow's last
        // data record is awaited and its text searched.
        waitFor("the bulletin", () -> shadowOf((WebView) highway.findViewById(R.id.wb_highway_msg)).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf((WebView) highway.findViewById(R.id.wb_highway_msg)).getLastLoadDataWithBaseURL().data.contains("大广高速因雾临时管制"));
    }

    @Test
    public void theCardsShowWhatTheHomeReplyHandsThemAndTheJokeChanges() {
        MainActivity2 main = start(MainActivity2.class);
        View left = ((MyFragmentPagerAdapter) ((ViewPager) main.findViewById(R.id.vp_pager)).getAdapter()).getItem(0).getView();
        // Waits for the home request, not for any card text, then settles before the cards bound
        // from that reply are read.
        waitFor("the home reply", () -> backend.calls("index/getindexinfo.do") > 0);
        settle();
        View joke = left.findViewById(R.id.ml_joke);
        assertEquals("老师：用“果然”造句。小明：先喝果汁，然后喝汽水。", text(joke, R.id.tv_content));
        assertEquals("双色球", text(left.findViewById(R.id.ml_lottery), R.id.tv_type1));
        assertEquals(2, ((ListView) left.findViewById(R.id.ml_history).findViewById(R.id.listView)).getAdapter().getCount());
        java.util.List<String> jokes = java.util.Arrays.asList("老师：用“果然”造句。小明：先喝果汁，然后喝汽水。",
                "医生：你要多运动。病人：我每天都在运动——搬砖。", "儿子：爸爸，我是不是傻孩子？爸爸：傻孩子，你怎么会是傻孩子呢。");
        joke.findViewById(R.id.ll_change).performClick();
        // The first change tap fetches the joke list. The shown joke may be any of the three
        // served, so membership is checked rather than order.
        waitFor("the jokes", () -> backend.calls("other/jokelist.do") == 1);
        settle();
        assertTrue(jokes.contains(text(joke, R.id.tv_content)));
        joke.findViewById(R.id.ll_change).performClick();
        settle();
        // The second tap is answered from the list already fetched, so the request count stays at
        // 1.
        assertEquals("the jokes fetched once are kept", 1, backend.calls("other/jokelist.do"));
    }
}
