/*
 * Checks the app's start screen against the backend. launch starts the screen and waits until it
 * has started its next screen. Each test then reads what was stored in the preferences and which
 * screen was opened.
 */
package com.unicom.smartlife;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;

import com.unicom.smartlife.ui.xuchang.MainXuChangActivity;

import org.junit.Test;

public class AppStartTest extends AppTestBase {

    private static InitActivity launch() {
        InitActivity init = start(InitActivity.class);
        // peek leaves the started intent on record, so next and getNextStartedActivity can still
        // take it later.
        waitFor("the main screen", () -> shadowOf(init).peekNextStartedActivity() != null);
        return init;
    }

    @Test
    public void firstStartStoresTheCityListTakesAFixAndOpensTheMainScreenWithItsFourPages() {
        InitActivity init = launch();
        assertTrue(AppApplication.preferenceProvider.getCityList().contains("鹤壁市"));
        assertEquals("鹤壁市", AppApplication.preferenceProvider.getLocationCity());
        assertEquals("root-32-7", AppApplication.preferenceProvider.getLocationCode());

        MainXuChangActivity main = next(init, MainXuChangActivity.class);
        ViewPager pager = (ViewPager) main.findViewById(R.id.vp_xuchang);
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals("鹤壁市", text(main, R.id.common_title_left));
        int[] tabs = {R.id.iv_main_xu_chang_index1, R.id.iv_main_xu_chang_index2,
                R.id.iv_main_xu_chang_index3, R.id.iv_main_xu_chang_index4};
        String[] titles = {"首页", "城市生活", "综合查询", "我的"};
        // Going from the last tab down to the first means each click lands on a page other than
        // the one the previous click showed.
        for (int i = tabs.length - 1; i >= 0; i--) {
            main.findViewById(tabs[i]).performClick();
            settle();
            assertEquals(i, pager.getCurrentItem());
            assertEquals(titles[i], text(main, R.id.common_title_middle));
            assertTrue(main.findViewById(tabs[i]).isSelected());
        }
    }

    @Test
    public void secondStartTakesTheCachedCityList() {
        launch();
        // The backend is fresh for each test, so its count starts at zero. The second launch must
        // use the stored list and leave the count at 1.
        assertEquals(1, backend.calls("main/getarea.do"));
        launch();
        assertEquals(1, backend.calls("main/getarea.do"));
    }

    @Test
    public void failedCityListFetchShowsTheMessageAndStillMovesOn() {
        // With the backend stopped the city-list request fails. The start screen still stores an
        // empty list, read back as "[]", and opens the main screen.
        backend.stop();
        InitActivity init = launch();
        assertEquals("网络异常，请检查网络", lastToast());
        assertEquals("[]", AppApplication.preferenceProvider.getCityList());
        assertEquals(MainXuChangActivity.class.getName(),
                shadowOf(init).getNextStartedActivity().getComponent().getClassName());
    }
}
