/*
 * Exercises the app's main screens through Robolectric: MainActivity2 with its three-page
 * ViewPager, MainActivity with a single fragment container, and the welcome and share screens.
 * Tests click tabs, tiles and title buttons, then check the page index, the title text or the
 * class of the next started activity. Content that comes from the network is awaited by polling
 * the backend's call count for each path with waitFor, followed by settle. A login partway through
 * a test changes what the same buttons open, so checks come in before-and-after pairs. The
 * spoken-search test sets the heard words in the iflytek.heard system property, and quiet clears
 * it.
 */
package com.unicom.smartlife;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.ScrollView;

import com.unicom.smartlife.adapter.MyFragmentPagerAdapter;
import com.unicom.smartlife.ui.CatagoryActivity;
import com.unicom.smartlife.ui.DetailActivity;
import com.unicom.smartlife.ui.FragmentTabLeft;
import com.unicom.smartlife.ui.FragmentTabMid;
import com.unicom.smartlife.ui.FragmentTabRight;
import com.unicom.smartlife.ui.LoginActivity;
import com.unicom.smartlife.ui.SearchActivity;
import com.unicom.smartlife.ui.SystemConfig;
import com.unicom.smartlife.ui.citylist.CityListActivity;
import com.unicom.smartlife.ui.citylist.MerchantAuthentication;
import com.unicom.smartlife.ui.citylist.sub.BanshiActivity;
import com.unicom.smartlife.ui.citylist.sub.NewsActivity;
import com.unicom.smartlife.ui.citylist.sub.NewsActivityTest;
import com.unicom.smartlife.ui.citylist.sub.OilSearchActivity;
import com.unicom.smartlife.ui.other.MoreActivity;
import com.unicom.smartlife.ui.search.SearchResultActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class MainScreensTest extends AppTestBase {

    /**
     * Runs after every test so heard words set by one test can't carry over into the next test in
     * the same JVM.
     */
    @After
    public void quiet() {
        System.clearProperty("iflytek.heard");
    }

    /**
     * Gets the fragment at index from vp_pager's adapter and returns its view. The tests use 0 for
     * the city channel, 1 for the search tab and 2 for the smart-life tab.
     */
    private static View page(MainActivity2 main, int index) {
        ViewPager pager = (ViewPager) main.findViewById(R.id.vp_pager);
        return ((MyFragmentPagerAdapter) pager.getAdapter()).getItem(index).getView();
    }

    /**
     * Takes the next started intent and returns its full class name. It dereferences the intent,
     * so call it only after an action that must start an activity.
     */
    private static String started(Activity from) {
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void theThreePageScreenSwitchesTabsAndItsTitleFollowsCityLoginAndScroll() {
        // Stored before the activity is built, so it is in place from the first launch.
        AppApplication.preferenceProvider.setChannelId("channel-1");
        // A controller rather than start, so the same activity can be paused and resumed later to
        // make it reload.
        ActivityController<MainActivity2> controller = Robolectric.buildActivity(MainActivity2.class).setup();
        MainActivity2 main = controller.get();
        settle();
        ViewPager pager = (ViewPager) main.findViewById(R.id.vp_pager);
        // The screen opens on the middle page, index 1.
        assertEquals(1, pager.getCurrentItem());
        main.findViewById(R.id.iv_tableft).performClick();
        assertEquals(0, pager.getCurrentItem());
        // The title follows the tab: the left tab shows 城市频道 and the right tab shows 智慧生活.
        assertEquals("城市频道", text(main, R.id.common_title_middle));
        main.findViewById(R.id.iv_tabright).performClick();
        assertEquals("智慧生活", text(main, R.id.common_title_middle));

        main.findViewById(R.id.et_main_title_search).performClick();
        assertEquals(SearchActivity.class.getName(), started(main));
        main.findViewById(R.id.common_title_right).performClick();
        // Logged out, the right title button opens LoginActivity; after login the same button
        // opens SystemConfig.
        assertEquals(LoginActivity.class.getName(), started(main));
        login("13800000001", "abc12345");
        main.findViewById(R.id.common_title_right).performClick();
        assertEquals(SystemConfig.class.getName(), started(main));

        assertEquals("鹤壁市", text(main, R.id.common_title_left));
        main.findViewById(R.id.common_title_left_ll).performClick();
        CityListActivity cities = next(main, CityListActivity.class);
        GridView grid = (GridView) cities.findViewById(R.id.gv_city);
        // Picks the first city in the grid; the check below expects it to be 郑州市.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        // Records the count first, so the wait needs a request made after the resume and not one
        // from startup.
        int homeRequests = backend.calls("index/getindexinfo.do");
        // Pausing and resuming makes the screen load the page again for the newly chosen city.
        controller.pause().resume();
        waitFor("the city page reloaded", () -> backend.calls("index/getindexinfo.do") > homeRequests);
        assertEquals("郑州市", text(main, R.id.common_title_left));
        // The wait holds only when exactly one area update has been sent.
        waitFor("the push server told", () -> backend.calls("push/updateArea.do") == 1);

        main.findViewById(R.id.iv_tableft).performClick();
        settle();
        ScrollView scroll = (ScrollView) page(main, 0).findViewById(R.id.scrollview);
        // Scrolling 20 px down lowers the title bar background's alpha below the full 255.
        scroll.scrollTo(0, 20);
        settle();
        assertTrue(main.findViewById(R.id.main_title).getBackground().getAlpha() < 255);
    }

    /**
     * The fragment now in the framecontent container, or null if there is none.
     */
    private static Fragment shown(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.framecontent);
    }

    @Test
    public void theOneContainerScreenSwitchesItsFragments() {
        MainActivity main = start(MainActivity.class);
        assertTrue(shown(main) instanceof FragmentTabLeft);
        assertEquals("城市频道", text(main, R.id.common_title_middle));
        main.findViewById(R.id.iv_tabright).performClick();
        settle();
        assertTrue(shown(main) instanceof FragmentTabRight);
        main.findViewById(R.id.iv_tableft).performClick();
        settle();
        // The submenu1 tile on the left fragment swaps the container to the middle fragment and
        // sets its title.
        shown(main).getView().findViewById(R.id.ll_main_submenu1).performClick();
        settle();
        assertTrue(shown(main) instanceof FragmentTabMid);
        assertEquals("综合搜索", text(main, R.id.common_title_middle));
    }

    @Test
    public void aSpokenSearchOpensItsResultsOnceOnTheLastPieceWithItsOwnWordsOnly() {
        // The heard words contain a space, and the keyword must join them without it.
        System.setProperty("iflytek.heard", "老城 火锅");
        MainActivity main = start(MainActivity.class);
        // A plain click comes first; the hold gesture is what produces the search.
        main.findViewById(R.id.iv_record).performClick();
        settle();
        holdToSpeak(main.findViewById(R.id.iv_record));
        Intent results = shadowOf(main).getNextStartedActivity();
        assertEquals(SearchResultActivity.class.getName(), results.getComponent().getClassName());
        assertEquals("老城火锅", results.getStringExtra("keyword"));
        // No second intent may be queued, so one utterance opens its results only once.
        assertNull(shadowOf(main).getNextStartedActivity());

        // The second screen must produce the same keyword from the same heard words.
        MainActivity2 main2 = start(MainActivity2.class);
        holdToSpeak(main2.findViewById(R.id.iv_record));
        assertEquals("老城火锅", shadowOf(main2).getNextStartedActivity().getStringExtra("keyword"));
        assertNull(shadowOf(main2).getNextStartedActivity());
        // Words that name a service open that service's screen instead of search results.
        System.setProperty("iflytek.heard", "油价查询");
        holdToSpeak(main2.findViewById(R.id.iv_record));
        assertEquals(OilSearchActivity.class.getName(), started(main2));
    }

    @Test
    public void theCityChannelShowsWeatherHeadlinesPostersTilesAndCards() {
        MainActivity2 main = start(MainActivity2.class);
        main.findViewById(R.id.iv_tableft).performClick();
        // All four city-page requests must have been made before any view is read.
        waitFor("the city page", () -> backend.calls("query/weather.do") > 0 && backend.calls("index/getindexinfo.do") > 0
                && backend.calls("index/getposterinfo.do") > 0 && backend.calls("lifenews/getnewslist.do") > 0);
        settle();
        View left = page(main, 0);
        assertEquals("晴", text(left, R.id.tv_weather_description));
        left.findViewById(R.id.ll_weather).performClick();
        // The weather panel passes the page it opens as the path extra.
        assertEquals("http://203.0.113.10:80/platform/weather_root-32-7.html", shadowOf(main).getNextStartedActivity().getStringExtra("path"));
        assertTrue(((ListView) left.findViewById(R.id.ll_scroll)).getAdapter().getCount() > 0);
        left.findViewById(R.id.iv_city_news).performClick();
        assertEquals(NewsActivity.class.getName(), started(main));
        left.findViewById(R.id.iv_one_img).performClick();
        assertEquals("http://203.0.113.20:80/mobile/poster/hb-1.html", shadowOf(main).getNextStartedActivity().getStringExtra("path"));

        // tiles and screens are parallel arrays: tapping tiles[i] must start screens[i].
        int[] tiles = {R.id.ll_main_submenu0, R.id.ll_main_submenu2, R.id.ll_main_submenu3, R.id.ll_main_submenu4,
                R.id.ll_main_submenu5, R.id.ll_main_submenu6, R.id.ll_main_submenu7};
        Class<?>[] screens = {NewsActivityTest.class, SearchResultActivity.class, BanshiActivity.class, DetailActivity.class,
                DetailActivity.class, DetailActivity.class, MoreActivity.class};
        for (int i = 0; i < tiles.length; i++) {
            left.findViewById(tiles[i]).performClick();
            assertEquals(screens[i].getName(), started(main));
        }
        // submenu1 starts no activity; it moves the pager to the search page.
        left.findViewById(R.id.ll_main_submenu1).performClick();
        assertEquals(1, ((ViewPager) main.findViewById(R.id.vp_pager)).getCurrentItem());

        // Each card view is looked up inside its own container, because child ids repeat between
        // cards.
        assertEquals("冬日暖阳", text(left.findViewById(R.id.ml_film), R.id.tv_title0));
        assertEquals("双色球", text(left.findViewById(R.id.ml_lottery), R.id.tv_type1));
        assertTrue(((ListView) left.findViewById(R.id.ml_shopping).findViewById(R.id.lv_listView_shop)).getAdapter().getCount() > 0);
        assertEquals("新款紧凑型SUV上市 售价10万起", text(left.findViewById(R.id.ml_car), R.id.tv_score3));
    }

    @Test
    public void theSearchTabOffersSearchBannerCategoriesAndAuthentication() {
        MainActivity2 main = start(MainActivity2.class);
        waitFor("the search tab", () -> backend.calls("query/specialFatherTypes.do") > 0 && backend.calls("query/gethotshoptypebyarea.do") > 0);
        settle();
        View mid = page(main, 1);
        assertTrue(((GridView) mid.findViewById(R.id.gv_mainmid_bottom)).getAdapter().getCount() > 0);
        assertTrue(((GridView) mid.findViewById(R.id.gv_mainmid_top)).getAdapter().getCount() > 0);
        mid.findViewById(R.id.et_main_title_search).performClick();
        assertEquals(SearchActivity.class.getName(), started(main));
        mid.findViewById(R.id.tv_mainmid_more_bottom).performClick();
        assertEquals(CatagoryActivity.class.getName(), started(main));
        mid.findViewById(R.id.iv_authentication).performClick();
        assertEquals(LoginActivity.class.getName(), started(main));
        login("13800000001", "abc12345");
        mid.findViewById(R.id.iv_authentication).performClick();
        assertEquals(MerchantAuthentication.class.getName(), started(main));
    }

    @Test
    public void theSmartLifeTabShowsLoginOrTheMembersCards() {
        // A controller, so a resume after login can make the page reload.
        ActivityController<MainActivity2> controller = Robolectric.buildActivity(MainActivity2.class).setup();
        settle();
        View right = page(controller.get(), 2);
        // Logged out, the smart-life page shows its login prompt block.
        assertEquals(View.VISIBLE, right.findViewById(R.id.ll_no_login).getVisibility());
        login("13800000001", "abc12345");
        // The resume after login makes the page request the bills summary, which fills the
        // member's block.
        controller.pause().resume();
        waitFor("the bills summary", () -> backend.calls("lifeservice/toindex.do") > 0);
        settle();
        assertEquals(View.VISIBLE, right.findViewById(R.id.ll_have_loginin).getVisibility());
        assertEquals("小王", text(right, R.id.tv_name));
    }

    @Test
    public void theWelcomeAndShareScreensStartAndFinish() {
        // Checks only that each screen gets through its whole lifecycle without throwing: finish,
        // then pause, stop and destroy in that order.
        ActivityController<WelcomActivity> welcome = Robolectric.buildActivity(WelcomActivity.class).setup();
        welcome.get().finish();
        welcome.pause().stop().destroy();
        ActivityController<WBShareActivity> share = Robolectric.buildActivity(WBShareActivity.class).setup();
        share.get().finish();
        share.pause().stop().destroy();
    }
}
