/*
 * Covers bus-line search, line and stop pages, transit route planning and the nearby-merchants
 * map, driven through Robolectric and the Baidu map views. Each test starts at a search or map
 * screen, follows the activity it starts with next, and waits on row counts, markers or map status
 * before asserting. Every test begins from the same stored location and selected city. searchLines
 * and lineInfo hold the repeated setup: typing a keyword and opening the results list, or opening
 * a line by its uId and waiting for its four stops.
 */
package com.unicom.smartlife;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Point;
import android.support.v4.view.ViewPager;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.unicom.smartlife.bean.BuslinesResultBean;
import com.unicom.smartlife.bean.SearchResultBean;
import com.unicom.smartlife.ui.search.BusLineInfoActivity;
import com.unicom.smartlife.ui.search.BusLineSearchActivity;
import com.unicom.smartlife.ui.search.BusLineSearchListActivity;
import com.unicom.smartlife.ui.search.BuslineStationInfoActivity;
import com.unicom.smartlife.ui.search.LocationMapActivity;
import com.unicom.smartlife.ui.search.MerchatsMap;
import com.unicom.smartlife.ui.search.RouteLineMap;
import com.unicom.smartlife.ui.search.SellerActivity;
import com.unicom.smartlife.ui.search.route.RouteShowActivity;
import com.unicom.smartlife.ui.search.route.RouteStepShowActivity;
import com.unicom.smartlife.ui.search.route.TransitRouteLineActivity;
import com.unicom.smartlife.view.MoMoRefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class MapsTest extends AppTestBase {

    /** Where the app's start-up location fix put the member (the location stand-in's default fix). */
    @Before
    public void locatedInHebi() {
        // The provider takes coordinates as strings.
        AppApplication.preferenceProvider.setMyLocationLat("35.7476");
        AppApplication.preferenceProvider.setMyLocationLon("114.2975");
        AppApplication.preferenceProvider.setCitySelected("鹤壁市");
    }

    /**
     * Types the keyword into the search box, taps search and returns the results list activity
     * that the tap started.
     */
    private static BusLineSearchListActivity searchLines(BusLineSearchActivity search, String keyword) {
        ((EditText) search.findViewById(R.id.et_busline)).setText(keyword);
        search.findViewById(R.id.btn_search).performClick();
        return next(search, BusLineSearchListActivity.class);
    }

    private static String line(ListView lv, int row) {
        // row is an adapter position; the bean at that position gives the line name.
        return ((BuslinesResultBean) lv.getAdapter().getItem(row)).getBusLineName();
    }

    @Test
    public void busLinesAreFoundByKeywordInTheCity() {
        BusLineSearchActivity search = start(BusLineSearchActivity.class);
        // An empty keyword only shows a toast and starts no search.
        search.findViewById(R.id.btn_search).performClick();
        assertEquals("关键字不能为空", lastToast());
        BusLineSearchListActivity found = searchLines(search, "路");
        ListView lv = (ListView) found.findViewById(R.id.lv_busline);
        // The adapter is set only once results arrive, so it is checked for null before the rows
        // are counted.
        waitFor("the lines", () -> lv.getAdapter() != null && rows(lv) == 3);
        ListView tour = (ListView) searchLines(search, "专线").findViewById(R.id.lv_busline);
        waitFor("a line named without brackets", () -> tour.getAdapter() != null && rows(tour) == 1);
        assertEquals("旅游专线", line(tour, 0));
        // A keyword with no match shows a toast instead of a list.
        searchLines(search, "99路");
        assertEquals("抱歉，未找到结果", lastToast());
        // Row 1 of the first result list opens BusLineInfoActivity and passes that line's uId as
        // an extra.
        lv.performItemClick(null, 1, 1);
        Intent open = shadowOf(found).getNextStartedActivity();
        assertEquals(BusLineInfoActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("hb-l2", open.getStringExtra("uId"));
    }

    @Test
    public void recentlyViewedLinesReopenAndClear() {
        BusLineSearchListActivity found = searchLines(start(BusLineSearchActivity.class), "15路");
        ListView lv = (ListView) found.findViewById(R.id.lv_busline);
        waitFor("the line", () -> lv.getAdapter() != null && rows(lv) == 1);
        // Opening a line records it, and a new search screen lists it as history in the same list
        // view.
        lv.performItemClick(null, 0, 0);
        BusLineSearchActivity again = start(BusLineSearchActivity.class);
        ListView history = (ListView) again.findViewById(R.id.lv_busline);
        assertEquals(1, history.getAdapter().getCount());
        history.performItemClick(null, 0, 0);
        assertEquals("hb-l15", shadowOf(again).getNextStartedActivity().getStringExtra("uId"));
        // Clearing empties the history list straight away.
        again.findViewById(R.id.tv_clear).performClick();
        assertEquals(0, history.getAdapter().getCount());
    }

    private static BusLineInfoActivity lineInfo(String uid) {
        BusLineInfoActivity info = start(new Intent(RuntimeEnvironment.getApplication(), BusLineInfoActivity.class).putExtra("uId", uid),
                BusLineInfoActivity.class);
        ListView stops = (ListView) info.findViewById(R.id.lv_busline);
        // Waits for exactly four stops, so callers can use stop positions 0 to 3.
        waitFor("the stops", () -> stops.getAdapter() != null && stops.getAdapter().getCount() == 4);
        return info;
    }

    @Test
    public void aLineShowsItsEndsHoursAndStops() {
        BusLineInfoActivity info = lineInfo("hb-l1");
        assertEquals("火车站", text(info, R.id.tv_start_station));
        assertEquals("体育馆", text(info, R.id.tv_end_station));
        assertTrue(text(info, R.id.tv_start_time).contains("06:00"));
        assertTrue(text(info, R.id.tv_end_time).contains("21:30"));
        ListView stops = (ListView) info.findViewById(R.id.lv_busline);
        // Stops are numbered from one: the first row shows 1.
        assertEquals("1", text(stops.getAdapter().getView(0, null, stops), R.id.tv_station_index));
    }

    @Test
    public void aStopListsTheLinesThroughItWithTheirNextStop() {
        BusLineInfoActivity info = lineInfo("hb-l1");
        ListView stops = (ListView) info.findViewById(R.id.lv_busline);
        // Position 2 is the third stop; its lines load one page at a time.
        stops.performItemClick(null, 2, 2);
        BuslineStationInfoActivity station = next(info, BuslineStationInfoActivity.class);
        MoMoRefreshListView lv = (MoMoRefreshListView) station.findViewById(R.id.lv_station);
        waitFor("the first lines", () -> rows(lv) == 2);
        // Tapping the footer loads the next page, taking the list from two lines to three.
        lv.findViewById(R.id.refreshing_footer_layout_container).performClick();
        waitFor("the last line", () -> rows(lv) == 3);
        // Adapter positions count header views first, so the third line is at headers plus 2.
        BuslinesResultBean fifteen = (BuslinesResultBean) lv.getAdapter().getItem(lv.getHeaderViewsCount() + 2);
        assertEquals("人民医院", fifteen.getNextStation());

        // Position 3 is the last stop, so its only line shows the end-of-line text instead of a
        // next stop.
        stops.performItemClick(null, 3, 3);
        BuslineStationInfoActivity terminus = next(info, BuslineStationInfoActivity.class);
        MoMoRefreshListView only = (MoMoRefreshListView) terminus.findViewById(R.id.lv_station);
        waitFor("the single line", () -> rows(only) == 1);
        assertEquals("已经是终点站了", ((BuslinesResultBean) only.getAdapter().getItem(only.getHeaderViewsCount())).getNextStation());
    }

    @Test
    public void aTransitPlanIsFoundShownOnTheMapAndStepped() {
        TransitRouteLineActivity plan = start(TransitRouteLineActivity.class);
        AutoCompleteTextView from = (AutoCompleteTextView) plan.findViewById(R.id.at_et_st);
        AutoCompleteTextView to = (AutoCompleteTextView) plan.findViewById(R.id.at_et_ed);
        from.setText("高铁");
        settle();
        // Typing part of a name fills the suggestion adapter.
        assertTrue(from.getAdapter().getCount() > 0);
        from.setText("体育馆");
        to.setText("火车站");
        // Swaps start and end, so start now holds 火车站.
        plan.toChangePoint(null);
        assertEquals("火车站", from.getText().toString());
        // Clears only the end field.
        plan.findViewById(R.id.iv_route_clear_end).performClick();
        assertEquals("", to.getText().toString());
        to.setText("体育馆");
        settle();
        // Searches from the current start and end and fills lv_result with plans.
        plan.toShow(null);
        ListView plans = (ListView) plan.findViewById(R.id.lv_result);
        waitFor("the plans", () -> plans.getAdapter() != null && plans.getAdapter().getCount() > 0);
        plans.performItemClick(null, 0, 0);
        RouteShowActivity show = next(plan, RouteShowActivity.class);
        BaiduMap map = ((MapView) show.findViewById(R.id.map)).getMap();
        // At least two markers, so both ends of the plan are drawn.
        waitFor("the plan on the map", () -> map.getMarkers().size() >= 2);
        ListView steps = (ListView) show.findViewById(R.id.list_step);
        steps.performItemClick(null, 0, 0);
        RouteStepShowActivity step = next(show, RouteStepShowActivity.class);
        BaiduMap stepMap = ((MapView) step.findViewById(R.id.map_view_route_step)).getMap();
        // A zoom above 3 shows the step view has moved in on its part of the route.
        waitFor("the step zoomed", () -> stepMap.getMapStatus() != null && stepMap.getMapStatus().zoom > 3);
    }

    @Test
    public void merchantsNearMeAreMarkedAndOpenTheirPageTheirRouteAndTheirPlace() {
        MerchatsMap near = start(MerchatsMap.class);
        MapView view = (MapView) near.findViewById(R.id.mapview);
        waitFor("the markers", () -> view.getMap().getMarkers().size() > 0);
        // Uses the second marker in the list, so at least two must be present.
        Marker first = view.getMap().getMarkers().get(1);
        // The first tap on the marker is followed by a second tap 94 screen pixels higher. That
        // point is converted back to map coordinates, and this second tap starts SellerActivity.
        tapAt(view, first.getPosition());
        settle();
        tapAt(view, view.getMap().getProjection().fromScreenLocation(new Point(
                view.getMap().getProjection().toScreenLocation(first.getPosition()).x,
                view.getMap().getProjection().toScreenLocation(first.getPosition()).y - 94)));
        Intent seller = shadowOf(near).getNextStartedActivity();
        assertEquals(SellerActivity.class.getName(), seller.getComponent().getClassName());

        // Opens the shop from the captured intent, so it gets the same extras the map sent.
        SellerActivity shop = start(seller, SellerActivity.class);
        waitFor("the shop", () -> backend.calls("query/toShopInfo.do") > 0);
        settle();
        ListView comments = (ListView) shop.findViewById(R.id.lv_comment);
        assertEquals("包间干净，音响不错", text(comments.getAdapter().getView(0, null, comments), R.id.tv_comments));
        shop.findViewById(R.id.ll_item0).performClick();
        RouteLineMap route = next(shop, RouteLineMap.class);
        // The route screen is titled with the shop name from the bean extra.
        assertEquals(((SearchResultBean) seller.getSerializableExtra("bean")).getShopName(), text(route, R.id.common_title_middle));
        BaiduMap routeMap = ((MapView) route.findViewById(R.id.routemap)).getMap();
        waitFor("the route", () -> routeMap.getMarkers().size() >= 2);

        // The location item opens the shop's place on its own map.
        shop.findViewById(R.id.ll_location).performClick();
        LocationMapActivity located = next(shop, LocationMapActivity.class);
        BaiduMap placeMap = ((MapView) located.findViewById(R.id.mv_location_map)).getMap();
        waitFor("the place", () -> placeMap.getMapStatus() != null && placeMap.getMapStatus().zoom > 3);
    }
}
