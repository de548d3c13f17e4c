/*
 * Logs in before each test and drives the fund, pension and elderly-care screens reached from card
 * rows on the main screen's fourth pager page. openFromMyPage starts the main screen, moves to
 * that page, taps a row and returns the screen it started. The form helpers then wait until their
 * spinners hold the server's lists before tests fill and submit fields. Binds made by bindFund and
 * bindPension persist within a test, so reopening the fund row forwards straight to the account
 * screen. shows searches a view tree for exact text, and confirm presses the latest alert's
 * positive button.
 */
package com.unicom.smartlife;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.unicom.smartlife.adapter.MyFragmentPagerAdapter;
import com.unicom.smartlife.ui.citylist.AccumulationBindActivity;
import com.unicom.smartlife.ui.citylist.AccumulationFundActivity;
import com.unicom.smartlife.ui.citylist.EmpOlderBindActivity;
import com.unicom.smartlife.ui.citylist.PersonInfiActivity;
import com.unicom.smartlife.ui.life.endowment.EndowmentOrderActivity;
import com.unicom.smartlife.ui.life.endowment.PensionResultActivity;
import com.unicom.smartlife.ui.life.endowment.PensionResultDetailActivity;
import com.unicom.smartlife.ui.xuchang.MainXuChangActivity;
import com.unicom.smartlife.view.MoMoRefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

public class FundAndCareTest extends AppTestBase {

    /**
     * Entered in the ID field of both the fund and the pension bind forms.
     */
    private static final String ID_NUMBER = "410603199001011234";

    /**
     * Runs before each test, so every screen here is reached as a logged-in user.
     */
    @Before
    public void member() {
        login("13800000001", "abc12345");
    }

    /** Taps a row of a card on the fourth page of the main screen; returns the screen it starts. */
    private static <T extends Activity> T openFromMyPage(int card, int row, Class<T> type) {
        MainXuChangActivity main = start(MainXuChangActivity.class);
        ViewPager pager = (ViewPager) main.findViewById(R.id.vp_xuchang);
        // Index 3 is the fourth page. settle runs before that page's view is read and its row
        // tapped.
        pager.setCurrentItem(3);
        settle();
        ((MyFragmentPagerAdapter) pager.getAdapter()).getItem(3).getView().findViewById(card).findViewById(row).performClick();
        return next(main, type);
    }

    private static void fill(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Whether a text view under the root shows exactly that text. */
    private static boolean shows(View root, String text) {
        // Searches depth-first and stops at the first TextView whose whole text equals text.
        // Subclasses such as EditText and Button count too. Any view that is neither a TextView
        // nor a ViewGroup gives false.
        if (root instanceof TextView) {
            return text.equals(((TextView) root).getText().toString());
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (shows(((ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Presses the positive button of the most recent AlertDialog, so it must follow the click that
     * opened that dialog. settle then lets the confirmed action run.
     */
    private static void confirm() {
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
    }

    /**
     * Row ll_container6 of the personal-bill card opens the fund bind form. Fields are filled only
     * after the centre spinner holds exactly one entry.
     */
    private static AccumulationBindActivity fundForm() {
        AccumulationBindActivity form = openFromMyPage(R.id.module_gerenzhangdan, R.id.ll_container6, AccumulationBindActivity.class);
        Spinner centres = (Spinner) form.findViewById(R.id.sp_watercomp);
        waitFor("the centres", () -> centres.getAdapter() != null && centres.getAdapter().getCount() == 1);
        return form;
    }

    /**
     * Fills ID and password and submits. Callers read the result from the toast or from the form
     * finishing.
     */
    private static void bindFund(AccumulationBindActivity form, String password) {
        fill(form, R.id.et_sfz, ID_NUMBER);
        fill(form, R.id.et_waterpwd, password);
        form.findViewById(R.id.bt_submit).performClick();
        settle();
    }

    @Test
    public void aFundAccountIsBoundWithItsPassword() {
        AccumulationBindActivity form = fundForm();
        // A wrong password is refused with a toast while the form stays open. The right one binds
        // and finishes the form.
        bindFund(form, "000000");
        assertEquals("未查询到相关信息", lastToast());
        bindFund(form, "886622");
        waitFor("the bind", form::isFinishing);
        assertEquals("绑定成功", lastToast());
    }

    @Test
    public void theBoundFundShowsItsFiguresAndPagedRecordsAndIsUnbound() {
        bindFund(fundForm(), "886622");
        AccumulationBindActivity again = openFromMyPage(R.id.module_gerenzhangdan, R.id.ll_container6, AccumulationBindActivity.class);
        // With an account bound, the bind form starts the account screen on its own, so the test
        // waits for a started activity instead of tapping anything.
        waitFor("the bound account", () -> shadowOf(again).peekNextStartedActivity() != null);
        AccumulationFundActivity fund = next(again, AccumulationFundActivity.class);
        MoMoRefreshListView lv = (MoMoRefreshListView) fund.findViewById(R.id.lv);
        // The first page holds 10 records. The footer loads 4 more, making 14, and a manual
        // refresh drops back to the first 10.
        waitFor("the records", () -> rows(lv) == 10);
        assertTrue(shows(lv, "工资基数：4800"));
        assertTrue(shows(lv, "公积金余额：36128.00"));
        assertTrue(shows(lv, "缴至年月：2026-11"));
        lv.findViewById(R.id.refreshing_footer_layout_container).performClick();
        waitFor("the next page", () -> rows(lv) == 14);
        lv.onManualRefresh();
        waitFor("the refresh", () -> rows(lv) == 10);

        // The title bar's right control asks to unbind. After confirming, the screen finishes, and
        // calling fundForm again shows the bind form with its one centre.
        fund.findViewById(R.id.common_title_right).performClick();
        confirm();
        waitFor("the unbind", fund::isFinishing);
        fundForm();
    }

    private static EmpOlderBindActivity pensionForm() {
        // Row ll_container4 of the same card opens the pension bind form. Its agency spinner must
        // hold one entry before it is used.
        EmpOlderBindActivity form = openFromMyPage(R.id.module_gerenzhangdan, R.id.ll_container4, EmpOlderBindActivity.class);
        Spinner agencies = (Spinner) form.findViewById(R.id.sp_oldercom);
        waitFor("the agencies", () -> agencies.getAdapter() != null && agencies.getAdapter().getCount() == 1);
        return form;
    }

    /**
     * Walks three outcomes in order. An empty name is refused at once, so the toast is asserted
     * straight away. A name the server does not match is refused asynchronously, so its toast is
     * awaited. The matching name binds and forwards to the person screen, which is returned.
     */
    private static PersonInfiActivity bindPension() {
        EmpOlderBindActivity form = pensionForm();
        fill(form, R.id.et_sfz, ID_NUMBER);
        form.findViewById(R.id.bt_submit).performClick();
        assertEquals("用户名不能为空", lastToast());
        fill(form, R.id.empolder_user_name, "王小红");
        form.findViewById(R.id.bt_submit).performClick();
        waitFor("the refusal", () -> "绑定失败".equals(lastToast()));
        fill(form, R.id.empolder_user_name, "王小明");
        form.findViewById(R.id.bt_submit).performClick();
        waitFor("the bound account", () -> shadowOf(form).peekNextStartedActivity() != null);
        return next(form, PersonInfiActivity.class);
    }

    @Test
    public void aPensionAccountIsBoundWithoutAPasswordInHebi() {
        bindPension();
        assertEquals("绑定成功", lastToast());
    }

    @Test
    public void theBoundPensionShowsThePersonAndIsUnbound() {
        bindFund(fundForm(), "886622");
        PersonInfiActivity pension = bindPension();
        ListView lv = (ListView) pension.findViewById(R.id.lv);
        // The person's fields are rows of the same list as the records, so the name is awaited
        // first and the 10 records after it.
        waitFor("the details", () -> shows(lv, "职工姓名：王小明"));
        assertTrue(shows(lv, "参保时间：2012-07-01"));
        assertTrue(shows(lv, "受理单位：鹤壁市社会保险中心"));
        waitFor("the records", () -> rows(lv) == 10);
        pension.findViewById(R.id.common_title_right).performClick();
        confirm();
        waitFor("the unbind", pension::isFinishing);
    }

    private static EndowmentOrderActivity bookingForm() {
        // Row ll_container0 of the elderly-care card opens the booking form. Its county spinner
        // must be filled before selections are made.
        EndowmentOrderActivity form = openFromMyPage(R.id.module_endowment_order, R.id.ll_container0, EndowmentOrderActivity.class);
        Spinner counties = (Spinner) form.findViewById(R.id.sp_country);
        waitFor("the counties", () -> counties.getAdapter() != null && counties.getAdapter().getCount() > 0);
        return form;
    }

    /**
     * Submits at each gap to check the refusals in order: first the name, then the date. It then
     * picks county position 1 and the given service position.
     */
    private static void book(String name, int service, String need) {
        EndowmentOrderActivity form = bookingForm();
        form.findViewById(R.id.btn_submit).performClick();
        assertEquals("姓名不能为空", lastToast());
        fill(form, R.id.et_username, name);
        ((Spinner) form.findViewById(R.id.sp_country)).setSelection(1);
        ((Spinner) form.findViewById(R.id.sp_services)).setSelection(service);
        settle();
        form.findViewById(R.id.btn_submit).performClick();
        assertEquals("未选择服务日期", lastToast());
        form.findViewById(R.id.date_picker).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months start at 0, so 11 is shown as month 12 in the picked-date text.
        picker.updateDate(2026, 11, 24);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals("2026/12/24", text(form, R.id.tv_date_picked));
        fill(form, R.id.et_service_info, need);
        // The counter shows the need's length over 250. A six-character need shows "6/250".
        assertEquals(need.length() + "/250", text(form, R.id.tv_input_count));
        form.findViewById(R.id.btn_submit).performClick();
        waitFor("the booking", form::isFinishing);
        assertEquals("养老预约成功", lastToast());
    }

    @Test
    public void anElderlyCareServiceIsBookedWithItsDateTypeAndNeed() {
        book("王奶奶", 1, "每周打扫两次");
        EndowmentOrderActivity form = bookingForm();
        ((Spinner) form.findViewById(R.id.sp_services)).setSelection(2);
        settle();
        // The text under the service spinner comes from the endowment_service_des array at the
        // selected position, here 2.
        assertEquals(form.getResources().getStringArray(R.array.endowment_service_des)[2], text(form, R.id.tv_services_des));
    }

    @Test
    public void myBookingsListTheirStatusAndOpenTheirDetail() {
        PensionResultActivity none = openFromMyPage(R.id.module_endowment_order, R.id.ll_container1, PensionResultActivity.class);
        // Before any booking exists, opening the results screen only answers with a no-bookings
        // toast.
        waitFor("the answer", () -> "没有预约".equals(lastToast()));
        book("王奶奶", 1, "每周打扫两次");
        book("王爷爷", 3, "陪同复查");
        PensionResultActivity mine = openFromMyPage(R.id.module_endowment_order, R.id.ll_container1, PensionResultActivity.class);
        ListView lv = (ListView) mine.findViewById(R.id.lv_pension_result);
        // Two bookings are listed. Child 0 is the one made second, with service position 3, as its
        // detail's requirement text shows.
        waitFor("the bookings", () -> lv.getAdapter().getCount() == 2);
        assertEquals("2", text(mine, R.id.tv_countrecord));
        assertEquals("未受理", text(lv.getChildAt(0), R.id.tv_order_status));
        assertEquals("助医服务", text(lv.getChildAt(0), R.id.tv_service_type));
        lv.getChildAt(0).findViewById(R.id.ll_pension_result).performClick();
        PensionResultDetailActivity detail = next(mine, PensionResultDetailActivity.class);
        assertEquals("王爷爷", text(detail, R.id.tv_order_name));
        assertEquals("陪同复查", text(detail, R.id.tv_service_requirements));
    }
}
