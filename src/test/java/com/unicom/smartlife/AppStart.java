package com.unicom.smartlife;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.unicom.smartlife.adapter.MyFragmentPagerAdapter;
import com.unicom.smartlife.ui.xuchang.MainXuChangActivity;

import org.junit.Test;

/**
 * Starts the app as its launcher does, under Robolectric as the Android host, against the backend
 * stand-in: AppApplication, then InitActivity from the MAIN/LAUNCHER intent, on to the main screen.
 * It prints what each page of the main screen shows. Run: mvn -B test -Dtest=AppStart
 * With -Dscreen=<class name> it starts that declared activity instead, by an explicit intent as the
 * host would, and prints what it shows.
 */
public class AppStart extends AppTestBase {

    @Test
    public void launch() throws Exception {
        String screen = System.getProperty("screen", "");
        if (!screen.isEmpty()) {
            show(screen);
            return;
        }
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(org.robolectric.RuntimeEnvironment.getApplication(), InitActivity.class.getName());
        InitActivity init = start(launcher, InitActivity.class);
        System.out.println("splash: city list " + AppApplication.preferenceProvider.getCityList());
        waitFor("the main screen", () -> shadowOf(init).peekNextStartedActivity() != null);
        System.out.println("splash: located in " + AppApplication.preferenceProvider.getLocationCity());
        MainXuChangActivity main = next(init, MainXuChangActivity.class);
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

    private static void show(String screen) throws Exception {
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        try {
            app.getPackageManager().getActivityInfo(new ComponentName(app, screen), 0);
        } catch (PackageManager.NameNotFoundException e) {
            System.out.println(screen + " is not a declared activity of this app");
            return;
        }
        Activity activity = start(new Intent().setClassName(app, screen), Class.forName(screen).asSubclass(Activity.class));
        for (int i = 0; i < 5; i++) {
            Thread.sleep(300);
            settle();
        }
        StringBuilder shown = new StringBuilder();
        collect(activity.getWindow().getDecorView(), shown);
        System.out.println(screen + ":" + shown);
    }

    private static void collect(View view, StringBuilder out) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(" | ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
