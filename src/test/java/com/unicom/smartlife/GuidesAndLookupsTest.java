/*
 * Drives the guide lists, the number and price lookups, the more-services menu with its JavaScript
 * bridge page, and the housekeeping, bus and property screens against the stub backend. Most tests
 * start one screen, wait for a row count or a text, then click and check the intent started next.
 * The guide test moves through both tabs of a pager held by the fragment tagged "guides", a
 * category spinner, and a paged list with footer loading and manual refresh. search fills the
 * keyword field and taps search.
 */
package com.unicom.smartlife;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.unicom.smartlife.bean.BanshiBean;
import com.unicom.smartlife.ui.DetailActivity;
import com.unicom.smartlife.ui.DetailJSActivity;
import com.unicom.smartlife.ui.LoginActivity;
import com.unicom.smartlife.ui.citylist.AddInformationActivity;
import com.unicom.smartlife.ui.citylist.sub.BanshiActivity;
import com.unicom.smartlife.ui.citylist.sub.BanshiListActivity;
import com.unicom.smartlife.ui.citylist.sub.JiazhengfuwuActivity;
import com.unicom.smartlife.ui.citylist.sub.MobileSearchActivity;
import com.unicom.smartlife.ui.citylist.sub.OilSearchActivity;
import com.unicom.smartlife.ui.citylist.sub.PersonIdSearchActivity;
import com.unicom.smartlife.ui.other.MoreActivity;
import com.unicom.smartlife.ui.other.OutsideCar;
import com.unicom.smartlife.ui.other.PublicCar;
import com.unicom.smartlife.ui.search.BusLineSearchActivity;
import com.unicom.smartlife.ui.search.MidDetailActivity;
import com.unicom.smartlife.ui.zzshangjiequ.AboutTenementActivity;
import com.unicom.smartlife.view.MoMoRefreshListView;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;

public class GuidesAndLookupsTest extends AppTestBase {

    /**
     * row counts data rows only. The header count is added so that row 0 is the first guide and
     * not a header.
     */
    private static String guide(ListView lv, int row) {
        return ((BanshiBean) lv.getAdapter().getItem(lv.getHeaderViewsCount() + row)).getGuideName();
    }

    @Test
    public void guidesOfBothTabsListOpenAndPage() {
        BanshiActivity screen = start(BanshiActivity.class);
        // The guide pager lives inside the fragment tagged "guides", and the pager's adapter gives
        // each tab's fragment.
        Fragment guides = screen.getSupportFragmentManager().findFragmentByTag("guides");
        ViewPager pager = (ViewPager) guides.getView().findViewById(R.id.pager);
        View person = ((FragmentPagerAdapter) pager.getAdapter()).getItem(0).getView();
        ListView personGuides = (ListView) person.findViewById(R.id.lv);
        waitFor("the personal guides", () -> rows(personGuides) == 10);
        assertEquals("新生儿落户", guide(personGuides, 0));
        GridView types = (GridView) person.findViewById(R.id.banshi_type_gridView);
        assertEquals(3, types.getAdapter().getCount());
        personGuides.performItemClick(null, personGuides.getHeaderViewsCount() + 1, 0);
        // Tapping a guide passes its page address to the started screen as the "path" extra.
        assertEquals("http://203.0.113.10:80/mobile/guide/gp102.html", shadowOf(screen).getNextStartedActivity().getStringExtra("path"));

        ((android.widget.Spinner) person.findViewById(R.id.spinner)).setSelection(1);
        // Selecting spinner position 1 reloads the personal tab with that category's 3 guides.
        waitFor("the other category", () -> rows(personGuides) == 3);
        assertEquals("养老保险参保登记", guide(personGuides, 0));

        pager.setCurrentItem(1);
        View company = ((FragmentPagerAdapter) pager.getAdapter()).getItem(1).getView();
        ListView companyGuides = (ListView) company.findViewById(R.id.lv);
        waitFor("the company guides", () -> rows(companyGuides) == 2);
        assertEquals("内资企业设立登记", guide(companyGuides, 0));

        // types belongs to the personal tab, yet it is still clicked after the pager moves to the
        // company tab. Position 0 opens that type's full list.
        types.performItemClick(types.getChildAt(0), 0, 0);
        BanshiListActivity list = next(screen, BanshiListActivity.class);
        MoMoRefreshListView all = (MoMoRefreshListView) list.findViewById(R.id.lv);
        waitFor("the category's guides", () -> rows(all) == 10);
        all.findViewById(R.id.refreshing_footer_layout_container).performClick();
        // 10 rows first, then the footer adds 2 for 12, and a manual refresh keeps only the first
        // 10.
        waitFor("the second page", () -> rows(all) == 12);
        all.onManualRefresh();
        waitFor("the refresh", () -> rows(all) == 10);
        // 11 - 2 is 9, so this taps the tenth row, the last one kept after the refresh.
        all.performItemClick(null, all.getHeaderViewsCount() + 11 - 2, 0);
        assertEquals(DetailActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }

    private static void search(Activity a, String text) {
        ((EditText) a.findViewById(R.id.et_keyword)).setText(text);
        a.findViewById(R.id.btn_search).performClick();
        settle();
    }

    @Test
    public void aMobileNumberIsPlacedByItsSegment() {
        MobileSearchActivity lookup = start(MobileSearchActivity.class);
        // A seven-digit entry is refused with a toast. A full eleven-digit number fills city,
        // province and carrier, and a later search replaces them.
        search(lookup, "1380392");
        assertEquals("请输入有效的手机号", lastToast());
        search(lookup, "13803920001");
        assertEquals("鹤壁", text(lookup, R.id.tv_city));
        assertEquals("中国移动", text(lookup, R.id.tv_name));
        search(lookup, "18910100003");
        assertEquals("北京", text(lookup, R.id.tv_prov));
        assertEquals("中国电信", text(lookup, R.id.tv_name));
    }

    @Test
    public void oilPricesShowThePricesAndTheProvince() {
        OilSearchActivity prices = start(OilSearchActivity.class);
        // The screen loads by itself, so the test waits for the 93 price text before it reads the
        // province.
        waitFor("the prices", () -> "¥7.72".equals(text(prices, R.id.tv_p93)));
        assertEquals("河南", text(prices, R.id.tv_prov));
    }

    @Test
    public void anIdNumberGivesItsRegionBirthdayAndSex() {
        PersonIdSearchActivity lookup = start(PersonIdSearchActivity.class);
        search(lookup, "410603199001011234");
        assertEquals("河南省鹤壁市山城区", text(lookup, R.id.tv_country));
        assertEquals("1990-01-01", text(lookup, R.id.tv_birthday));
        assertEquals("男", text(lookup, R.id.tv_sex));
        search(lookup, "410199198805054321");
        assertEquals("河南省郑州市", text(lookup, R.id.tv_country));
        assertEquals("女", text(lookup, R.id.tv_sex));
        // An ID ending in X must be accepted and give the same region as the digit-ended one.
        search(lookup, "41060319900101123X");
        assertEquals("河南省鹤壁市山城区", text(lookup, R.id.tv_country));
    }

    @Test
    public void moreServicesOpenTheirScreensAndTheBridgePageGetsTheProfile() {
        MoreActivity more = start(MoreActivity.class);
        // tiles[i] must start screens[i], so both arrays stay the same length and order. submenu9
        // is left out of the loop because its page is examined below.
        int[] tiles = {R.id.ll_submenu0, R.id.ll_submenu1, R.id.ll_submenu2, R.id.ll_submenu3, R.id.ll_submenu4, R.id.ll_submenu5,
                R.id.ll_submenu6, R.id.ll_submenu7, R.id.ll_submenu8, R.id.ll_submenu11, R.id.ll_submenu12};
        Class<?>[] screens = {MobileSearchActivity.class, OilSearchActivity.class, PersonIdSearchActivity.class, DetailActivity.class,
                DetailActivity.class, BusLineSearchActivity.class, DetailActivity.class, DetailActivity.class, DetailActivity.class,
                AddInformationActivity.class, DetailActivity.class};
        for (int i = 0; i < tiles.length; i++) {
            more.findViewById(tiles[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(more).getNextStartedActivity().getComponent().getClassName());
        }
        more.findViewById(R.id.ll_submenu9).performClick();
        DetailJSActivity page = next(more, DetailJSActivity.class);
        WebView wv = (WebView) page.findViewById(R.id.wv);
        assertEquals("file:///android_asset/testJS.html", shadowOf(wv).getLastLoadedUrl());
        // Pausing and resuming the bridge page must not load anything new. The asset page stays
        // the last loaded address.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(page);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(page);
        assertEquals("file:///android_asset/testJS.html", shadowOf(wv).getLastLoadedUrl());
        WebViewClient client = shadowOf(wv).getWebViewClient();
        // A tel: address is handed off as an intent whose data is that same address.
        client.shouldOverrideUrlLoading(wv, "tel:12345678");
        assertEquals("tel:12345678", shadowOf(page).getNextStartedActivity().getDataString());
        // A _lifeApi: address with fun 1 asks for the profile. Logged out, it sends the user to
        // login. Logged in, the reply comes back as a javascript:_life_callback( load carrying the
        // profile, whose nickName is checked.
        String ask = "_lifeApi:{\"fun\":\"1\",\"client_id\":\"testJS\"}";
        client.shouldOverrideUrlLoading(wv, ask);
        assertEquals(LoginActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        login("13800000001", "abc12345");
        client.shouldOverrideUrlLoading(wv, ask);
        waitFor("the profile", () -> shadowOf(wv).getLastLoadedUrl().startsWith("javascript:_life_callback("));
        assertTrue(shadowOf(wv).getLastLoadedUrl().contains("\"nickName\":\"小王\""));
    }

    @Test
    public void theHousekeepingListOpensAShop() {
        JiazhengfuwuActivity list = start(JiazhengfuwuActivity.class);
        ListView lv = (ListView) list.findViewById(R.id.lv);
        waitFor("the housekeepers", () -> rows(lv) == 2);
        // The first housekeeping row opens the shop detail, and the shop id is passed as the "id"
        // extra.
        lv.performItemClick(null, lv.getHeaderViewsCount(), 0);
        Intent shop = shadowOf(list).getNextStartedActivity();
        assertEquals(MidDetailActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals("s101", shop.getStringExtra("id"));
    }

    @Test
    public void cityAndSightseeingBusesArePaged() {
        PublicCar city = start(PublicCar.class);
        MoMoRefreshListView buses = (MoMoRefreshListView) city.findViewById(R.id.lv);
        waitFor("the first page", () -> rows(buses) == 5);
        buses.findViewById(R.id.refreshing_footer_layout_container).performClick();
        // 5 city buses first, and the footer adds 2. The first data row's departure text is then
        // checked.
        waitFor("the second page", () -> rows(buses) == 7);
        assertEquals("鹤壁东站", text(buses.getChildAt(buses.getHeaderViewsCount()), R.id.tv_sfd));

        OutsideCar sightseeing = start(OutsideCar.class);
        ListView tours = (ListView) sightseeing.findViewById(R.id.lv);
        waitFor("the sightseeing buses", () -> rows(tours) == 3);
    }

    @Test
    public void propertyManagementOpensWithItsTitle() {
        assertEquals("物业管理", text(start(AboutTenementActivity.class), R.id.common_title_middle));
    }
}
