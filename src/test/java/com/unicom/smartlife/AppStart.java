package com.unicom.smartlife;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;

import com.unicom.smartlife.adapter.MyFragmentPagerAdapter;
import com.unicom.smartlife.ui.xuchang.MainXuChangActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the app as its launcher does, under Robolectric as the Android host, against the backend
 * stand-in: AppApplication, then InitActivity from the MAIN/LAUNCHER intent, on to the main screen.
 * It prints what each page of the main screen shows. Run: mvn -B test -Dtest=AppStart
 * With -Dscreen=<class name>, once on the main screen, it starts that declared activity by an explicit
 * intent as the host would, or hosts that fragment of the app in a plain FragmentActivity, and prints
 * what it shows and the last toast.
 */
public class AppStart extends AppTestBase {

    @Test
    public void launch() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(org.robolectric.RuntimeEnvironment.getApplication(), InitActivity.class.getName());
        InitActivity init = start(launcher, InitActivity.class);
        System.out.println("splash: city list " + AppApplication.preferenceProvider.getCityList());
        waitFor("the main screen", () -> shadowOf(init).peekNextStartedActivity() != null);
        System.out.println("splash: located in " + AppApplication.preferenceProvider.getLocationCity());
        MainXuChangActivity main = next(init, MainXuChangActivity.class);
        String screen = System.getProperty("screen", "");
        if (!screen.isEmpty()) {
            show(screen);
            return;
        }
        ViewPager pager = (ViewPager) main.findViewById(R.id.vp_xuchang);
        int[] tabs = {R.id.iv_main_xu_chang_index1, R.id.iv_main_xu_chang_index2,
                R.id.iv_main_xu_chang_index3, R.id.iv_main_xu_chang_index4};
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            settle();
            StringBuilder shown = new StringBuilder();
            collect(((MyFragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView(), shown);
            System.out.println("page " + (pager.getCurrentItem() + 1) + " [" + text(main, R.id.common_title_middle)
                    + "] city " + text(main, R.id.common_title_left) + ":" + shown);
        }
    }

    /** Starts a declared activity by an explicit intent, or hosts a fragment of the app in a plain FragmentActivity. */
    private static void show(String screen) throws Exception {
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        Class<?> type = null;
        try {
            type = Class.forName(screen);
        } catch (ClassNotFoundException e) {
            // not a class of the app: the message below
        }
        android.widget.Toast before = ShadowToast.getLatestToast();
        View shownView;
        if (type != null && Fragment.class.isAssignableFrom(type) && screen.startsWith(app.getPackageName() + ".")) {
            FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            host.getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, (Fragment) type.getDeclaredConstructor().newInstance()).commit();
            host.getSupportFragmentManager().executePendingTransactions();
            shownView = host.getWindow().getDecorView();
        } else {
            try {
                app.getPackageManager().getActivityInfo(new ComponentName(app, screen), 0);
            } catch (PackageManager.NameNotFoundException e) {
                System.out.println(screen + " is not a declared activity or a fragment of this app");
                return;
            }
            shownView = start(new Intent().setClassName(app, screen), type.asSubclass(Activity.class))
                    .getWindow().getDecorView();
        }
        for (int i = 0; i < 5; i++) {
            Thread.sleep(300);
            settle();
        }
        StringBuilder shown = new StringBuilder();
        collect(shownView, shown);
        System.out.println(screen + ":" + shown);
        if (ShadowToast.getLatestToast() != before) {
            System.out.println("toast: " + lastToast());
        }
    }

    /** The texts of the visible views; a list gives every row its adapter holds, a map each marker and what a tap on it shows. */
    private static void collect(View view, StringBuilder out) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(" | ").append(((TextView) view).getText());
        }
        if (view instanceof AbsListView && ((AbsListView) view).getAdapter() != null) {
            Adapter adapter = ((AbsListView) view).getAdapter();
            for (int i = 0; i < adapter.getCount(); i++) {
                out.append(" | row ").append(i + 1).append(" [");
                collect(adapter.getView(i, null, (ViewGroup) view), out);
                out.append(" ]");
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        } else if (view instanceof MapView) {
            BaiduMap map = ((MapView) view).getMap();
            for (Marker marker : map.getMarkers()) {
                out.append(" | marker ").append(marker.getPosition().latitude).append(",")
                        .append(marker.getPosition().longitude).append(" [");
                map.hideInfoWindow();
                tapAt((MapView) view, marker.getPosition());
                settle();
                collect(map.getInfoWindowView(), out);
                out.append(" ]");
            }
        }
    }
}
