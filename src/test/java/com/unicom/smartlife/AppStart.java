package com.unicom.smartlife;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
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
 */
public class AppStart extends AppTestBase {

    @Test
    public void launch() {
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
