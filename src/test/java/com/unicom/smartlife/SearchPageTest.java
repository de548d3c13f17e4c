/*
 * Checks the main screen's search page and the screens reached from it: keyword and voice search,
 * filters and sorting, search history, the yellow pages, shop details, hotlines and favourite
 * shops. searchPage keeps the main activity's controller in a field so tests can read its started
 * intents and pause and resume it, which refreshes the recently opened categories. Helpers such as
 * names, tap and results turn list rows into strings, clicks and started screens. Results come
 * from started intents, toasts, list rows and backend call counts. The voice test sets a system
 * property that the After method clears.
 */
package com.unicom.smartlife;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListView;

import com.unicom.smartlife.adapter.MyFragmentPagerAdapter;
import com.unicom.smartlife.bean.SearchResultBean;
import com.unicom.smartlife.ui.CatagoryActivity;
import com.unicom.smartlife.ui.DetailActivity;
import com.unicom.smartlife.ui.LoginActivity;
import com.unicom.smartlife.ui.SearchActivity;
import com.unicom.smartlife.ui.life.collection.CollectionActivity;
import com.unicom.smartlife.ui.search.MidDetailActivity;
import com.unicom.smartlife.ui.search.SearchResultActivity;
import com.unicom.smartlife.ui.search.ShizhengSearchActivity;
import com.unicom.smartlife.ui.search.ShizhengSearchSubActivity;
import com.unicom.smartlife.ui.search.ShopIntroduction;
import com.unicom.smartlife.ui.xuchang.MainXuChangActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class SearchPageTest extends AppTestBase {

    /**
     * Set only by searchPage; tests that call controller.get() must call searchPage first.
     */
    private ActivityController<MainXuChangActivity> controller;

    @After
    public void forgetTheVoice() {
        // Clears the property the voice test sets, so its value cannot reach later tests in the
        // same JVM.
        System.clearProperty("iflytek.heard");
    }

    /** The search page of the main screen, once its banner, specials and hot categories are in. */
    private View searchPage() {
        // setup() runs the activity through create, start and resume; the controller is kept so
        // tests can call pause().resume() later.
        controller = Robolectric.buildActivity(MainXuChangActivity.class).setup();
        ViewPager pager = (ViewPager) controller.get().findViewById(R.id.vp_xuchang);
        pager.setCurrentItem(2);
        // Waits until the specials, hot categories and banner endpoints have been hit; the banner
        // endpoint must have been called at least twice.
        waitFor("the search page", () -> backend.calls("query/specialFatherTypes.do") > 0
                && backend.calls("query/gethotshoptypebyarea.do") > 0 && backend.calls("index/getindexbanner.do") > 1);
        settle();
        return ((MyFragmentPagerAdapter) pager.getAdapter()).getItem(2).getView();
    }

    /**
     * Same row bounds and "|" joining as a title list, but reading SearchResultBean shop names.
     */
    private static String names(ListView lv) {
        StringBuilder out = new StringBuilder();
        for (int i = lv.getHeaderViewsCount(); i < lv.getAdapter().getCount() - lv.getFooterViewsCount(); i++) {
            out.append(out.length() > 0 ? "|" : "").append(((SearchResultBean) lv.getAdapter().getItem(i)).getShopName());
        }
        return out.toString();
    }

    /**
     * Settles after the results screen starts so its first page of rows is in place.
     */
    private static SearchResultActivity results(Activity from) {
        SearchResultActivity results = next(from, SearchResultActivity.class);
        settle();
        return results;
    }

    /**
     * Uses position as the child index, which holds only while the grid is unscrolled.
     */
    private static void tap(AbsListView grid, int position) {
        grid.performItemClick(grid.getChildAt(position), position, position);
    }

    @Test
    public void theSearchPageShowsItsBannerSpecialsHotCategoriesAndTheCategoriesOpenedLast() {
        View page = searchPage();
        // The banner view holds two images.
        assertEquals(2, ((ViewGroup) page.findViewById(R.id.a_netimg)).getChildCount());
        GridView specials = (GridView) page.findViewById(R.id.gv_mainmid_top);
        assertEquals("市政热线", text(specials.getChildAt(0), R.id.tv_title));
        assertEquals("我的收藏", text(specials.getChildAt(2), R.id.tv_title));
        GridView hot = (GridView) page.findViewById(R.id.gv_mainmid_bottom);
        assertEquals(4, hot.getAdapter().getCount());
        GridView footprints = (GridView) page.findViewById(R.id.gv_mainmid_foot);
        // No category has been opened yet, so the recent-categories grid starts empty.
        assertEquals(0, footprints.getAdapter().getCount());

        // Hot category 1 opens the food results, titled with that category.
        tap(hot, 1);
        SearchResultActivity food = results(controller.get());
        assertEquals("餐饮美食", text(food, R.id.common_title_middle));
        assertEquals("淇河人家餐厅|老城火锅|街角小吃", names((ListView) food.findViewById(R.id.lv)));
        tap(hot, 0);
        // next() takes the started intent so it does not get in the way of later checks.
        next(controller.get(), SearchResultActivity.class);
        // Pausing and resuming the main screen makes it reread the recently opened categories.
        controller.pause().resume();
        settle();
        // Food then housekeeping were opened, and the grid lists housekeeping first, so the most
        // recent comes first.
        assertEquals("家政服务,餐饮美食", footprintNames(footprints));

        tap(footprints, 1);
        // Recent item 1 (food) reopens with its father type id.
        assertEquals("11000000", shadowOf(controller.get()).getNextStartedActivity().getStringExtra("shopTypeFather"));
        settle();
        controller.pause().resume();
        settle();
        // Reopening food moves it to the front: the order becomes food, housekeeping.
        assertEquals("餐饮美食,家政服务", footprintNames(footprints));
    }

    /**
     * Reads every adapter item; a GridView has no header or footer rows to skip.
     */
    private static String footprintNames(GridView grid) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            out.append(out.length() > 0 ? "," : "")
                    .append(((com.unicom.smartlife.bean.TabMidGradeBottomBean) grid.getAdapter().getItem(i)).getType());
        }
        return out.toString();
    }

    private static void type(Activity a, int id, String text) {
        EditText box = (EditText) a.findViewById(id);
        box.setText(text);
        // Sends only the key-up of Enter, which is enough here to trigger the search.
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
    }

    @Test
    public void aKeywordSearchPagesFiltersSortsAndIsKeptInTheHistory() {
        SearchActivity search = start(SearchActivity.class);
        // An empty keyword toasts a refusal and starts no search.
        type(search, R.id.et_main_title_search, "");
        assertEquals("关键字不能为空", lastToast());
        type(search, R.id.et_main_title_search, "区");
        SearchResultActivity results = results(search);
        ListView lv = (ListView) results.findViewById(R.id.lv);
        // The keyword matches 12 shops: 10 on the first page and 2 more after the footer click.
        assertEquals(10, rows(lv));
        lv.findViewById(R.id.refreshing_footer_layout_container).performClick();
        settle();
        assertEquals(12, rows(lv));

        results.findViewById(R.id.tv_catagory).performClick();
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((ListView) popup.findViewById(R.id.lv_left)).performItemClick(null, 1, 1);
        ((ListView) popup.findViewById(R.id.lv_right)).performItemClick(null, 2, 2);
        settle();
        assertEquals("火锅", text(results, R.id.tv_catagory));
        assertEquals("老城火锅", names(lv));

        results.findViewById(R.id.tv_catagory).performClick();
        ((ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.lv_right)).performItemClick(null, 0, 0);
        settle();
        results.findViewById(R.id.tv_city).performClick();
        ListView districts = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.lv_right);
        districts.performItemClick(null, 2, 2);
        settle();
        // District row 2 labels the filter as city·district, and the single shop still matches.
        assertEquals("鹤壁市·山城区", text(results, R.id.tv_city));
        assertEquals("老城火锅", names(lv));
        results.findViewById(R.id.tv_sort).performClick();
        ((ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.lv_left)).performItemClick(null, 1, 1);
        settle();
        assertEquals("评分优先", text(results, R.id.tv_sort));

        ((EditText) results.findViewById(R.id.et_keyword)).setText("飞机场");
        results.findViewById(R.id.btn_search).performClick();
        settle();
        // A keyword with no match empties the list and shows the not-found image.
        assertEquals(0, rows(lv));
        assertEquals(View.VISIBLE, results.findViewById(R.id.img_tip_not_found).getVisibility());

        ActivityController<SearchActivity> again = Robolectric.buildActivity(SearchActivity.class).setup();
        ListView history = (ListView) again.get().findViewById(R.id.lv);
        // Only "区", typed in the search screen, is kept in the history; the keyword typed in the
        // results screen is not.
        assertEquals(1, history.getAdapter().getCount());
        history.performItemClick(history.getChildAt(0), 0, 0);
        assertEquals("区", shadowOf(again.get()).getNextStartedActivity().getStringExtra("keyword"));
        again.get().findViewById(R.id.tv_clearhistory).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        // Clearing needs confirmation and empties the same adapter the list shows.
        assertEquals(0, history.getAdapter().getCount());
    }

    @Test
    public void aSpokenKeywordIsSearchedFromEachMic() {
        // Set before searchPage so every microphone below hears the same word.
        System.setProperty("iflytek.heard", "火锅");
        View page = searchPage();
        page.findViewById(R.id.iv_show_voice_search).performClick();
        holdToSpeak(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.ll_btn_voice_search));
        // The main screen's microphone opens a results screen that holds only the matching shop.
        assertEquals("老城火锅", names((ListView) results(controller.get()).findViewById(R.id.lv)));

        SearchActivity search = start(SearchActivity.class);
        search.findViewById(R.id.iv_show_voice_search).performClick();
        holdToSpeak(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.ll_btn_voice_search));
        // In the search screen the heard word fills the box and is also searched.
        assertEquals("火锅", text(search, R.id.et_main_title_search));
        assertEquals("火锅", shadowOf(search).getNextStartedActivity().getStringExtra("keyword"));

        CatagoryActivity yellowPages = start(CatagoryActivity.class);
        yellowPages.findViewById(R.id.iv_search_voice_keyboard).performClick();
        // The yellow pages switch from keyboard to a speak button in place, with no popup.
        holdToSpeak(yellowPages.findViewById(R.id.btn_search_speak));
        assertEquals("火锅", shadowOf(yellowPages).getNextStartedActivity().getStringExtra("keyword"));
    }

    @Test
    public void aKeywordTypedWithEnterIsSearched() {
        SearchActivity search = start(SearchActivity.class);
        android.widget.EditText box = (android.widget.EditText) search.findViewById(R.id.et_main_title_search);
        box.setText("火锅");
        box.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_ENTER));
        // A full Enter press, down then up, starts a single search.
        box.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_ENTER));
        assertEquals("火锅", shadowOf(search).getNextStartedActivity().getStringExtra("keyword"));
    }

    @Test
    public void theYellowPagesSearchAQuickWordOrACategory() {
        CatagoryActivity yellowPages = start(CatagoryActivity.class);
        // The hotel quick word gives two hotels.
        yellowPages.findViewById(R.id.ll_hotal).performClick();
        assertEquals("便捷酒店(九州路店)|淇滨大酒店", names((ListView) results(yellowPages).findViewById(R.id.lv)));

        ExpandableListView categories = (ExpandableListView) yellowPages.findViewById(R.id.ELV);
        assertEquals("生活服务", text(categories.getChildAt(0), R.id.text));
        categories.expandGroup(1);
        settle();
        // With group 1 expanded and group 0 collapsed, flat positions run group 0, group 1, then
        // group 1's children from 2, so 3 is its second child.
        categories.performItemClick(null, 3, 3);
        SearchResultActivity hotpot = results(yellowPages);
        assertEquals("餐饮美食-火锅", text(hotpot, R.id.common_title_middle));
        assertEquals("老城火锅", names((ListView) hotpot.findViewById(R.id.lv)));
    }

    private static SearchResultActivity search(String keyword) {
        // Opens the results screen straight from a keyword extra, skipping the search screen.
        return start(new Intent(RuntimeEnvironment.getApplication(), SearchResultActivity.class).putExtra("keyword", keyword),
                SearchResultActivity.class);
    }

    @Test
    public void aResultOpensTheShopWithItsPhoneImageDialsItAndOpensItsIntroduction() {
        SearchResultActivity results = search("淇河");
        ListView lv = (ListView) results.findViewById(R.id.lv);
        lv.performItemClick(null, lv.getHeaderViewsCount(), 0);
        MidDetailActivity shop = next(results, MidDetailActivity.class);
        waitFor("the shop", () -> text(shop, R.id.tv_name).length() > 0);
        assertEquals("淇河人家餐厅", text(shop, R.id.tv_name));
        assertEquals("淇滨区淇河路66号", text(shop, R.id.tv_shop_address));
        // This shop shows the VIP marker.
        assertEquals(View.VISIBLE, shop.findViewById(R.id.iv_detail_vip).getVisibility());
        // The phone image's tag holds the image URL it was asked to load.
        assertEquals("http://203.0.113.10:80/upload/tel/s103.png", shop.findViewById(R.id.iv_phone).getTag());
        shop.findViewById(R.id.iv_phone_call).performClick();
        // The dialer starts only after a step that is not immediate, hence the wait.
        waitFor("the dialer", () -> shadowOf(shop).peekNextStartedActivity() != null);
        Intent dial = shadowOf(shop).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:63311003", dial.getDataString());
        shop.findViewById(R.id.ll_shop_introduce).performClick();
        assertEquals("t2", text(next(shop, ShopIntroduction.class), R.id.tv_intorduction));

        SearchResultActivity hotel = search("淇滨大酒店");
        ListView hotels = (ListView) hotel.findViewById(R.id.lv);
        hotels.performItemClick(null, hotels.getHeaderViewsCount(), 0);
        MidDetailActivity portal = next(hotel, MidDetailActivity.class);
        // A shop that has its own page forwards to a web page screen and finishes its own screen.
        DetailActivity page = next(portal, DetailActivity.class);
        assertEquals("http://203.0.113.10/mobile/shop/s109.html", shadowOf((WebView) page.findViewById(R.id.wv)).getLastLoadedUrl());
        assertTrue(portal.isFinishing());
    }

    @Test
    public void hotlinesListTheirGroupsAndDialANumber() {
        View page = searchPage();
        tap((GridView) page.findViewById(R.id.gv_mainmid_top), 0);
        ShizhengSearchActivity groups = next(controller.get(), ShizhengSearchActivity.class);
        ListView lv = (ListView) groups.findViewById(R.id.lv);
        // Two groups of hotlines; the second number in the first group is dialled below.
        waitFor("the groups", () -> rows(lv) == 2);
        lv.performItemClick(null, lv.getHeaderViewsCount(), 0);
        ShizhengSearchSubActivity numbers = next(groups, ShizhengSearchSubActivity.class);
        ListView sub = (ListView) numbers.findViewById(R.id.lv);
        waitFor("the numbers", () -> rows(sub) == 3);
        // Header count plus one is the second data row.
        sub.performItemClick(null, sub.getHeaderViewsCount() + 1, 0);
        assertEquals("tel:95598", shadowOf(numbers).getNextStartedActivity().getDataString());
    }

    @Test
    public void aMemberKeepsAndRemovesFavouriteShops() {
        SearchResultActivity results = search("淇河");
        ListView lv = (ListView) results.findViewById(R.id.lv);
        lv.getChildAt(lv.getHeaderViewsCount()).findViewById(R.id.iv_collection).performClick();
        // A visitor tapping the star is sent to the login screen.
        assertEquals(LoginActivity.class.getName(), shadowOf(results).getNextStartedActivity().getComponent().getClassName());

        login("13800000001", "abc12345");
        lv.getChildAt(lv.getHeaderViewsCount()).findViewById(R.id.iv_collection).performClick();
        waitFor("the favourite", () -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        lv.getChildAt(lv.getHeaderViewsCount()).findViewById(R.id.iv_collection).performClick();
        // Favouriting the same shop twice is refused.
        waitFor("the refusal", () -> "已收藏，不能重复收藏".equals(ShadowToast.getTextOfLatestToast()));

        // Rebuilds the main screen and its controller for the favourites entry.
        View page = searchPage();
        GridView specials = (GridView) page.findViewById(R.id.gv_mainmid_top);
        // The favourites entry is the last of the specials.
        tap(specials, specials.getAdapter().getCount() - 1);
        CollectionActivity mine = next(controller.get(), CollectionActivity.class);
        ViewPager pager = (ViewPager) mine.findViewById(R.id.pager);
        // Pager page 0 lists favourite shops.
        ListView shops = (ListView) ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(0).getView().findViewById(R.id.lv);
        waitFor("my shops", () -> rows(shops) == 1);
        shops.performItemClick(null, shops.getHeaderViewsCount(), 0);
        assertEquals("s103", shadowOf(mine).getNextStartedActivity().getStringExtra("id"));
        // The long click is fired through the listener with a null view; confirming removes the
        // shop, and the wait lasts until the list is empty.
        shops.getOnItemLongClickListener().onItemLongClick(shops, null, shops.getHeaderViewsCount(), 0);
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("the removal", () -> rows(shops) == 0);
    }
}
