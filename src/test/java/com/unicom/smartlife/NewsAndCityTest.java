/*
 * Checks the app chooser, city choice, the news lists and article actions, and the page that opens
 * a web service. Results are read from the preference provider, from list rows through titles(),
 * from a WebView's last loaded URL, and from backend call counts. Several tests start
 * NewsDetailActivity through article(), which builds its intent by hand. Actions for members run
 * after login(); a visitor only gets prompted to log in.
 */
package com.unicom.smartlife;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.unicom.smartlife.bean.NewsBean2;
import com.unicom.smartlife.ui.DetailActivity;
import com.unicom.smartlife.ui.LoginActivity;
import com.unicom.smartlife.ui.citylist.CityListActivity;
import com.unicom.smartlife.ui.citylist.sub.NewsActivity;
import com.unicom.smartlife.ui.citylist.sub.NewsActivityTest;
import com.unicom.smartlife.ui.citylist.sub.NewsDetailActivity;
import com.unicom.smartlife.ui.other.XuChangMoreActivity;
import com.unicom.smartlife.view.MoMoRefreshListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

public class NewsAndCityTest extends AppTestBase {

    /** The titles the list shows, header and footer rows left out. */
    private static String titles(ListView lv) {
        // Joins the titles with "|"; an empty list gives "", and splitting "" still yields one
        // element, so counts of 1 cannot tell an empty list from a single title.
        StringBuilder out = new StringBuilder();
        // Adapter positions put headers first and footers last, so these bounds keep only data
        // rows; each item must be a NewsBean2.
        for (int i = lv.getHeaderViewsCount(); i < lv.getAdapter().getCount() - lv.getFooterViewsCount(); i++) {
            out.append(out.length() > 0 ? "|" : "").append(((NewsBean2) lv.getAdapter().getItem(i)).getTitle());
        }
        return out.toString();
    }

    @Test
    public void theAppChooserUnderItsTitleAddsAnAppToTheHomeGridBeforeMoreAndGoesBack() {
        // Seeds the home grid order; an added app goes before the trailing 000, so 009 makes it
        // 001,008,009,000.
        AppApplication.preferenceProvider.setAppInfoIndex("001,008,000");
        XuChangMoreActivity more = start(XuChangMoreActivity.class);
        ListView lv = (ListView) more.findViewById(R.id.lv_xuchang_more);
        // Stays -1 if no row has id 009; otherwise the last matching position wins.
        int oil = -1;
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            if ("009".equals(((com.unicom.smartlife.bean.AppInfoBean) lv.getAdapter().getItem(i)).getId())) {
                oil = i;
            }
        }
        lv.performItemClick(null, oil, oil);
        assertEquals("001,008,009,000", AppApplication.preferenceProvider.getAppInfoIndex());
        // A second tap on the same row removes the app again, so the row toggles.
        lv.performItemClick(null, oil, oil);
        assertEquals("001,008,000", AppApplication.preferenceProvider.getAppInfoIndex());
        assertEquals("应用管理", text(more, R.id.tv_main_title));
        more.findViewById(R.id.action_bar_left).performClick();
        assertTrue(more.isFinishing());
    }

    @Test
    public void theChosenCityIsWhatTheScreensReadAsTheSelectedCity() {
        CityListActivity cities = start(CityListActivity.class);
        GridView grid = (GridView) cities.findViewById(R.id.gv_city);
        // The grid shows three cities, and the location marker appears on the second one.
        assertEquals(3, grid.getAdapter().getCount());
        assertEquals(View.VISIBLE, grid.getChildAt(1).findViewById(R.id.iv_loc).getVisibility());
        // One tap stores the name, code and region together, then closes the list.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        assertEquals("郑州市", AppApplication.preferenceProvider.getCitySelected());
        assertEquals("root-32-1", AppApplication.preferenceProvider.getCityCode());
        assertEquals("0371", AppApplication.preferenceProvider.getRegion());
        assertTrue(cities.isFinishing());
    }

    @Test
    public void cityNewsHasATabPerClassPagesAndLoadsMore() {
        NewsActivityTest news = start(NewsActivityTest.class);
        LinearLayout tabs = (LinearLayout) news.findViewById(R.id.ll_sort);
        // Five class tabs, with "all" at index 0.
        assertEquals(5, tabs.getChildCount());
        assertEquals("全部", ((android.widget.TextView) tabs.getChildAt(0)).getText().toString());
        assertEquals("城市头条", ((android.widget.TextView) tabs.getChildAt(1)).getText().toString());
        assertEquals("民生", ((android.widget.TextView) tabs.getChildAt(3)).getText().toString());

        ViewPager pager = (ViewPager) news.findViewById(R.id.vPager);
        MoMoRefreshListView all = (MoMoRefreshListView) ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter())
                .getItem(0).getView().findViewById(R.id.lv);
        // The first page holds 10 items; the footer click loads 2 more, for 12.
        assertEquals(10, titles(all).split("\\|").length);
        all.findViewById(R.id.refreshing_footer_layout_container).performClick();
        settle();
        assertEquals(12, titles(all).split("\\|").length);

        // A tab click moves the pager to that class, whose fragment loads its own list.
        tabs.getChildAt(3).performClick();
        settle();
        MoMoRefreshListView people = (MoMoRefreshListView) ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter())
                .getItem(3).getView().findViewById(R.id.lv);
        assertEquals("城区集中供暖全面启动|社区卫生服务中心延长服务时间|冬季用电安全提示|老年大学春季招生", titles(people));

        tabs.getChildAt(1).performClick();
        settle();
        MoMoRefreshListView top = (MoMoRefreshListView) ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter())
                .getItem(1).getView().findViewById(R.id.lv);
        assertEquals(6, titles(top).split("\\|").length);
        top.onManualRefresh();
        settle();
        // A manual refresh still shows 6 titles, so refresh replaces the rows instead of adding to
        // them.
        assertEquals(6, titles(top).split("\\|").length);

        // The first data row of the top list opens the same article the single list opens below.
        top.performItemClick(null, top.getHeaderViewsCount(), 0);
        NewsDetailActivity detail = next(news, NewsDetailActivity.class);
        assertEquals("http://203.0.113.10:80/mobile/news/2026/12/16/n1001.html",
                shadowOf((android.webkit.WebView) detail.findViewById(R.id.wv)).getLastLoadedUrl());
    }

    @Test
    public void theSingleNewsListOpensAnArticleThatCanBeLiked() {
        NewsActivity list = start(NewsActivity.class);
        MoMoRefreshListView lv = (MoMoRefreshListView) list.findViewById(R.id.lv);
        assertEquals("淇河湿地公园冬季开放时间调整", titles(lv).split("\\|")[0]);
        lv.performItemClick(null, lv.getHeaderViewsCount(), 0);
        NewsDetailActivity detail = next(list, NewsDetailActivity.class);
        assertEquals("http://203.0.113.10:80/mobile/news/2026/12/16/n1001.html",
                shadowOf((android.webkit.WebView) detail.findViewById(R.id.wv)).getLastLoadedUrl());
        // Login happens after the article is open, and the like still goes through, so the login
        // state is read when the button is clicked.
        login("13800000001", "abc12345");
        detail.findViewById(R.id.linear_news_control_up).performClick();
        // The count shows 1 only after the server answers, and the button is marked selected.
        waitFor("the like count", () -> "1".equals(text(detail, R.id.tv_up_count)));
        assertTrue(detail.findViewById(R.id.linear_news_control_up).isSelected());
    }

    /**
     * Each call starts a new detail screen for the same article, with its path, id and title as
     * extras.
     */
    private NewsDetailActivity article() {
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), NewsDetailActivity.class)
                .putExtra("path", "2026/12/15/n1004.html").putExtra("newsId", "n1004").putExtra("title", "城区集中供暖全面启动");
        return start(intent, NewsDetailActivity.class);
    }

    @Test
    public void aMemberFavouritesAnArticleUnfavouritesItWhenOpenedAgainAndSharesIt() {
        login("13800000001", "abc12345");
        NewsDetailActivity detail = article();
        View collect = detail.findViewById(R.id.linear_news_control_collect);
        collect.performClick();
        waitFor("the favourite", collect::isSelected);
        assertEquals("收藏成功", lastToast());
        // A second screen for the same article loads the favourite state from the server, so its
        // button comes up selected.
        View again = article().findViewById(R.id.linear_news_control_collect);
        waitFor("the favourite on opening again", again::isSelected);
        again.performClick();
        waitFor("the removal", () -> !again.isSelected());
        assertEquals("删除收藏成功", lastToast());

        // Sharing is done on the first screen, which stays open.
        detail.findViewById(R.id.linear_news_control_share).performClick();
        settle();
        assertEquals("WEIXIN 分享成功啦", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aVisitorIsAskedToLogInToLikeOrFavourite() {
        NewsDetailActivity detail = article();
        detail.findViewById(R.id.linear_news_control_up).performClick();
        assertEquals("请先登录", lastToast());
        assertEquals(LoginActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        detail.findViewById(R.id.linear_news_control_collect).performClick();
        assertEquals("请先登录", lastToast());
        // Neither the like nor the favourite endpoint was called, so both are blocked before any
        // request.
        assertEquals(0, backend.calls("lifenews/clickLike.do") + backend.calls("seller/savefavorite.do"));
    }

    @Test
    public void aWebServiceOpensAsAPageWithItsTitle() {
        // The path is a full URL and is loaded as it stands, with the title shown in the title
        // bar.
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), DetailActivity.class)
                .putExtra("title", "彩票").putExtra("path", "http://203.0.113.34:80/index/lottery.html");
        DetailActivity page = start(intent, DetailActivity.class);
        assertEquals("彩票", text(page, R.id.common_title_middle));
        assertEquals("http://203.0.113.34:80/index/lottery.html",
                shadowOf((android.webkit.WebView) page.findViewById(R.id.wv)).getLastLoadedUrl());
        page.findViewById(R.id.common_title_left).performClick();
        assertTrue(page.isFinishing());
    }
}
