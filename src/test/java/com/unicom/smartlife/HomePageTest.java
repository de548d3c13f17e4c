/*
 * Drives the Xuchang home screen through Robolectric. Each test first stores an app order in the
 * preference provider, then opens MainXuChangActivity and reads or taps the app grid on the
 * pager's first page. Every view helper goes through the main field, so openMain must run before
 * them, and a later openMain makes them read the new activity. gridIds and tapApp skip the header
 * cells, so their indexes line up with app items. started takes one queued intent per call, so
 * each tap is checked straight after it happens.
 */
package com.unicom.smartlife;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListAdapter;

import com.unicom.smartlife.adapter.MyFragmentPagerAdapter;
import com.unicom.smartlife.bean.AppInfoBean;
import com.unicom.smartlife.ui.xuchang.Main1Fragment;
import com.unicom.smartlife.ui.xuchang.MainXuChangActivity;
import com.unicom.smartlife.view.DragGridView;

import org.junit.Test;

import android.content.Intent;
import android.view.MotionEvent;
import android.widget.AdapterView;

import com.unicom.smartlife.ui.DetailActivity;
import com.unicom.smartlife.ui.LoginActivity;
import com.unicom.smartlife.ui.citylist.sub.MobileSearchActivity;
import com.unicom.smartlife.ui.citylist.sub.NewsActivityTest;
import com.unicom.smartlife.ui.citylist.sub.OilSearchActivity;
import com.unicom.smartlife.ui.citylist.sub.PersonIdSearchActivity;
import com.unicom.smartlife.ui.citylist.sub.HighWayActivity;
import com.unicom.smartlife.ui.other.XuChangMoreActivity;
import com.unicom.smartlife.ui.search.SearchResultActivity;
import com.unicom.smartlife.ui.search.route.TransitRouteLineActivity;
import com.unicom.smartlife.ui.DetailDulesActivity;

public class HomePageTest extends AppTestBase {

    /**
     * Set by openMain and read by every helper below, so it always refers to the most recently
     * started activity.
     */
    private MainXuChangActivity main;

    private MainXuChangActivity openMain() {
        main = start(MainXuChangActivity.class);
        return main;
    }

    private View page(int index) {
        // Index 0 holds the app grid, the banner button and the headline list, and page 2 is where
        // app 002 moves the pager.
        ViewPager pager = (ViewPager) main.findViewById(R.id.vp_xuchang);
        return ((MyFragmentPagerAdapter) pager.getAdapter()).getItem(index).getView();
    }

    private DragGridView grid() {
        return (DragGridView) page(0).findViewById(R.id.drag_grid_view);
    }

    /** The ids of the apps the grid shows, in order (after the header row). */
    private String gridIds() {
        DragGridView grid = grid();
        ListAdapter adapter = grid.getAdapter();
        StringBuilder ids = new StringBuilder();
        // Header cells take up headerCount times numColumns adapter positions. For example, one
        // header row in a four-column grid makes 4 the first app position.
        for (int i = grid.getHeaderViewCount() * grid.getNumColumns(); i < adapter.getCount(); i++) {
            // Joins ids with commas and no leading comma, the same format setAppInfoIndex takes,
            // so a stored order and a grid order compare as plain strings.
            ids.append(ids.length() > 0 ? "," : "").append(((AppInfoBean) adapter.getItem(i)).getId());
        }
        return ids.toString();
    }

    @Test
    public void homePageShowsTheStoredAppOrderTheHeadEventAndTheCityHeadlines() {
        // Stored before the activity starts, so the grid is built from this order.
        AppApplication.preferenceProvider.setAppInfoIndex("009,001,010,000");
        openMain();
        // Both requests must have been made before anything is checked; settle then lets their
        // results reach the views.
        waitFor("the headlines", () -> backend.calls("lifenews/getnewslist.do") > 0 && backend.calls("index/getheadlines.do") > 0);
        settle();
        // The grid keeps the stored order as given; it isn't sorted.
        assertEquals("009,001,010,000", gridIds());
        assertEquals(View.VISIBLE, page(0).findViewById(R.id.btn_img_banner).getVisibility());
        android.widget.ListView headlines = (android.widget.ListView) page(0).findViewById(R.id.ll_scroll);
        assertTrue(headlines.getAdapter().getCount() > 0);
    }

    /** Taps the grid's app with that id, as the user does. */
    private void tapApp(String id) {
        DragGridView grid = grid();
        // Starts after the header cells, like gridIds, so a header cell never matches an id.
        for (int i = grid.getHeaderViewCount() * grid.getNumColumns(); i < grid.getAdapter().getCount(); i++) {
            if (((AppInfoBean) grid.getAdapter().getItem(i)).getId().equals(id)) {
                // Passes the adapter position as both position and id, with no child view, so the
                // grid's item-click handling runs as for a real tap.
                grid.performItemClick(null, i, i);
                settle();
                return;
            }
        }
        // An id that isn't in the grid fails the test instead of being skipped.
        throw new AssertionError("no app " + id);
    }

    private String started() {
        // Each call removes one intent from the queue, so a call after a tap that started nothing
        // returns null.
        Intent intent = shadowOf(main).getNextStartedActivity();
        // Strips everything up to the last dot to leave the simple class name, then adds a colon
        // and the title extra if there is one. For example, DetailActivity with the title 彩票 gives
        // DetailActivity:彩票.
        return intent == null ? null : intent.getComponent().getShortClassName().replaceAll(".*\\.", "")
                + (intent.hasExtra("title") ? ":" + intent.getStringExtra("title") : "");
    }

    @Test
    public void eachAppOfTheGridOpensItsScreen() {
        // Stores every id the loop taps, plus 002 and 022, so each one is in the grid.
        AppApplication.preferenceProvider.setAppInfoIndex("001,002,003,005,006,007,008,009,010,011,012,014,015,016,022,023,024,025,000");
        openMain();
        String[][] expected = {{"001", "NewsActivityTest"}, {"003", "SearchResultActivity"}, {"005", "DetailActivity:求职招聘"},
                {"006", "DetailActivity:酒店查询"}, {"007", "DetailActivity:机票查询"}, {"008", "MobileSearchActivity"},
                {"009", "OilSearchActivity"}, {"010", "PersonIdSearchActivity"}, {"011", "DetailActivity:彩票"},
                {"012", "DetailActivity:火车票查询"}, {"014", "DetailActivity:河南视界"}, {"015", "DetailActivity:我视界"},
                {"016", "DetailActivity:掌中娱乐"}, {"022", "LoginActivity"}, {"023", "DetailActivity:沃知道"},
                {"024", "HighWayActivity:高速信息"}, {"025", "TransitRouteLineActivity"}, {"000", "XuChangMoreActivity"}};
        for (String[] app : expected) {
            tapApp(app[0]);
            // The app id is the failure message, so a wrong screen names the app that opened it.
            assertEquals(app[0], app[1], started());
        }
        // App 002 starts no activity; it switches the pager to page 2.
        tapApp("002");
        assertEquals(null, started());
        assertEquals(2, ((ViewPager) main.findViewById(R.id.vp_xuchang)).getCurrentItem());

        // Logged out, 022 opened LoginActivity; after login the same tap opens
        // DetailDulesActivity.
        login("13800000001", "abc12345");
        tapApp("022");
        assertEquals("DetailDulesActivity", started());
    }

    @Test
    public void dragMovesAnAppDeleteRemovesOneAndTheOrderIsKeptAfterTheEditAndARestart() {
        AppApplication.preferenceProvider.setAppInfoIndex("001,008,009,010,000");
        openMain();
        DragGridView grid = grid();
        // Adapter position of the first app, after the header cells.
        int first = grid.getHeaderViewCount() * grid.getNumColumns();
        AdapterView.OnItemLongClickListener longPress = grid.getOnItemLongClickListener();
        // The first long press opens edit mode and shows the confirm popup.
        longPress.onItemLongClick(grid, grid.getChildAt(first), first, first);
        settle();
        assertEquals(View.VISIBLE, main.findViewById(R.id.popup_confirm).getVisibility());

        // a second long press lifts the app, a move over the third app drops it there
        View from = grid.getChildAt(first), to = grid.getChildAt(first + 2);
        // Touches land 5 px inside each cell so each event hits that child. Event times 0, 10 and
        // 20 keep down, move and up in order.
        grid.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, from.getLeft() + 5, from.getTop() + 5, 0));
        grid.getOnItemLongClickListener().onItemLongClick(grid, from, first, first);
        grid.onTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, to.getLeft() + 5, to.getTop() + 5, 0));
        grid.onTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, to.getLeft() + 5, to.getTop() + 5, 0));
        settle();
        // Dropping 001 on the third cell moves 008 and 009 up one place: 001,008,009 becomes
        // 008,009,001.
        assertEquals("008,009,001,010,000", gridIds());

        // delete the second app with its delete button
        grid.getChildAt(first + 1).findViewById(R.id.btn_delete).performClick();
        settle();
        assertEquals("008,001,010,000", gridIds());

        main.findViewById(R.id.btn_drag_confirm).performClick();
        settle();
        // The confirm button writes the edited order back to the preference provider.
        assertEquals("008,001,010,000", AppApplication.preferenceProvider.getAppInfoIndex());
        // A fresh activity builds its grid from the stored order, so the edit has to outlast a
        // restart.
        openMain();
        assertEquals("008,001,010,000", gridIds());
    }
}
