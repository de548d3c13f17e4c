/*
 * Drives the bill screens of a logged-in member against the backend. bindGas and bindWater fill a
 * bind form, confirm it on the screen the form opens, and feed the result back. The tests then
 * read what the member's page, the account lists and the query screens show. Bound accounts
 * persist across calls within one test. So a second bind of the same number meets the duplicate
 * message, and the summary card adds up every account bound earlier.
 */
package com.unicom.smartlife;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import com.unicom.smartlife.adapter.MyFragmentPagerAdapter;
import com.unicom.smartlife.ui.FragmentBillFamily;
import com.unicom.smartlife.ui.check.BroadbandActivity;
import com.unicom.smartlife.ui.check.GasActivity;
import com.unicom.smartlife.ui.check.GasBindConfirmActivity;
import com.unicom.smartlife.ui.check.GasBindList;
import com.unicom.smartlife.ui.check.GasQueryActivity;
import com.unicom.smartlife.ui.check.JFQuery;
import com.unicom.smartlife.ui.check.PhoneActivity;
import com.unicom.smartlife.ui.check.PhoneQuery;
import com.unicom.smartlife.ui.check.PhoneQueryActivity;
import com.unicom.smartlife.ui.check.TelevsionActivity;
import com.unicom.smartlife.ui.check.TrafficQueryActivity;
import com.unicom.smartlife.ui.check.WaterActivity;
import com.unicom.smartlife.ui.check.WaterBindConfirmActivity;
import com.unicom.smartlife.ui.check.WaterBindList;
import com.unicom.smartlife.ui.check.WaterQueryActivity;
import com.unicom.smartlife.ui.citylist.AccumulationBindActivity;
import com.unicom.smartlife.ui.citylist.EmpOlderBindActivity;
import com.unicom.smartlife.ui.xuchang.MainXuChangActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

public class BillsTest extends AppTestBase {

    /**
     * Runs before every test, so each one starts with the same member already logged in.
     */
    @Before
    public void member() {
        login("13800000001", "abc12345");
    }

    /** The fourth page of the main screen, with the member's summary loaded. */
    private View myPage() {
        MainXuChangActivity main = start(MainXuChangActivity.class);
        ViewPager pager = (ViewPager) main.findViewById(R.id.vp_xuchang);
        // Index 3 is the fourth page, as the pager counts from zero.
        pager.setCurrentItem(3);
        // The wait ends as soon as the summary request reaches the backend. settle then lets its
        // answer fill the page before the view is read.
        waitFor("the summary", () -> backend.calls("lifeservice/toindex.do") > 0);
        settle();
        // Reads the view of the fragment the adapter gives for item 3; the household, personal and
        // summary cards are looked up under it.
        return ((MyFragmentPagerAdapter) pager.getAdapter()).getItem(3).getView();
    }

    /**
     * Fills a bind form (city, company, number) and confirms on the screen it opens; returns that
     * confirmation screen, which has finished when the bind went through.
     */
    private static Activity bind(Activity form, int companySpinner, int numberField, int company, String number,
                                 Class<? extends Activity> confirmType) {
        Spinner companies = (Spinner) form.findViewById(companySpinner);
        // The company list fills in only after its request answers, so the selection waits until
        // that index exists. For company 1 the adapter needs at least two entries.
        waitFor("the companies", () -> companies.getAdapter() != null && companies.getAdapter().getCount() > company);
        companies.setSelection(company);
        ((EditText) form.findViewById(numberField)).setText(number);
        form.findViewById(R.id.bt_submit).performClick();
        // The form opens its confirmation screen for a result. That intent is taken here and used
        // to start the confirmation screen as the host would.
        ShadowActivity.IntentForResult asked = shadowOf(form).getNextStartedActivityForResult();
        Activity confirm = start(asked.intent, confirmType);
        confirm.findViewById(R.id.bt_submit).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // A dialog appears only on some outcomes, so it is pressed only when one is showing.
        // settle then lets whatever the press starts finish.
        if (dialog != null && dialog.isShowing()) {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            settle();
        }
        // Only a finished confirmation screen has a result to report. Its result code is handed
        // back to the form as the host would on return.
        if (confirm.isFinishing()) {
            shadowOf(form).receiveResult(asked.intent, shadowOf(confirm).getResultCode(), null);
        }
        // The confirmation screen is returned even when the bind was refused, so a caller can read
        // its fields or finish it.
        return confirm;
    }

    /**
     * company is an index into the company spinner; number is the account number typed.
     */
    private static void bindGas(int company, String number) {
        bind(start(GasActivity.class), R.id.sp_cityunit, R.id.et_gaspwd, company, number, GasBindConfirmActivity.class);
    }

    private static void bindWater(int company, String number) {
        bind(start(WaterActivity.class), R.id.sp_watercomp, R.id.et_waterpwd, company, number, WaterBindConfirmActivity.class);
    }

    @Test
    public void theHouseholdCardShowsTheLatestPeriodsAndOpensMyAccounts() {
        // Binding one gas account and one water account gives the household card periods to show.
        bindGas(0, "710001");
        bindWater(0, "810001");
        View page = myPage();
        View card = page.findViewById(R.id.module_jiatingzhangdan);
        assertEquals("2026-11", text(card, R.id.tv_info0));
        assertEquals("2026-11", text(card, R.id.tv_info2));
        Activity main = (Activity) page.getContext();
        // ll_container0 opens the water account list and ll_container2 the gas list. Each is
        // checked through the intent the main screen started.
        card.findViewById(R.id.ll_container0).performClick();
        assertEquals(WaterBindList.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        card.findViewById(R.id.ll_container2).performClick();
        assertEquals(GasBindList.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aGasAccountIsBoundOnceFromTheEmptyList() {
        // With no accounts bound, the list opens the gas form for a result as soon as it starts.
        GasBindList list = start(GasBindList.class);
        ShadowActivity.IntentForResult asked = shadowOf(list).getNextStartedActivityForResult();
        assertEquals(GasActivity.class.getName(), asked.intent.getComponent().getClassName());
        GasActivity form = start(asked.intent, GasActivity.class);
        // A number that does not belong to company 1 is refused with the mismatch message. The
        // confirmation screen left open is finished before the next try.
        Activity wrong = bind(form, R.id.sp_cityunit, R.id.et_gaspwd, 1, "999999", GasBindConfirmActivity.class);
        assertEquals("公司与账号不匹配", lastToast());
        wrong.finish();
        // The same form is reused with a matching number. The confirmation screen then shows the
        // account holder and the company.
        Activity confirm = bind(form, R.id.sp_cityunit, R.id.et_gaspwd, 1, "720002", GasBindConfirmActivity.class);
        assertEquals("王小明", text(confirm, R.id.tv_gas_username));
        assertEquals("鹤壁天然气公司", text(confirm, R.id.tv_gasunit));
        waitFor("the bind", form::isFinishing);
        // Hands the list the result of the form it asked for. After that the list is expected to
        // show the one bound account.
        shadowOf(list).receiveResult(asked.intent, 123143, null);
        ListView accounts = (ListView) list.findViewById(R.id.lv_accountlist);
        waitFor("the bound account", () -> rows(accounts) == 1);

        // Binding the same company and number again from a fresh form is refused with the
        // duplicate-bind message.
        bindGas(1, "720002");
        assertEquals("账号已绑定，不能重复绑定", lastToast());
    }

    @Test
    public void aGasAccountShowsItsBillAndHistoryAndIsUnbound() {
        bindGas(1, "720002");
        GasBindList list = start(GasBindList.class);
        ListView accounts = (ListView) list.findViewById(R.id.lv_accountlist);
        // Position headerViewsCount is the first account row, just past any header views.
        accounts.performItemClick(null, accounts.getHeaderViewsCount(), 0);
        GasQueryActivity account = next(list, GasQueryActivity.class);
        // The account number appearing marks the bill as loaded; only then is the amount read.
        waitFor("the bill", () -> "720002".equals(text(account, R.id.tv_gasacc)));
        assertEquals("56.00", text(account, R.id.tv_gascity));
        // Submitting asks for the history, which holds two entries for this account.
        account.findViewById(R.id.bt_submit).performClick();
        ListView history = (ListView) account.findViewById(R.id.lv_historylist);
        waitFor("the history", () -> history.getAdapter().getCount() == 2);
        // The title's right button asks to unbind. Pressing the dialog's positive button confirms,
        // and the screen then finishes.
        account.findViewById(R.id.common_title_right).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("the unbind", account::isFinishing);
        // Started again after the unbind, the list is empty, so it opens the gas form again. That
        // start is read from the application's record of started activities.
        assertEquals(GasBindList.class, start(GasBindList.class).getClass());
        assertEquals(GasActivity.class.getName(), shadowOf(org.robolectric.RuntimeEnvironment.getApplication())
                .getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void waterAccountsAreBoundShownAndUnboundTheSameWay() {
        // The second bind of the same water account is refused in the same way, and the list then
        // holds a single row.
        bindWater(1, "820002");
        bindWater(1, "820002");
        assertEquals("账号已绑定，不能重复绑定", lastToast());
        WaterBindList list = start(WaterBindList.class);
        ListView accounts = (ListView) list.findViewById(R.id.lv_accountlist);
        waitFor("the bound account", () -> rows(accounts) == 1);
        accounts.performItemClick(null, accounts.getHeaderViewsCount(), 0);
        WaterQueryActivity account = next(list, WaterQueryActivity.class);
        waitFor("the bill", () -> "21.35".equals(text(account, R.id.tv_waterbalance)));
        account.findViewById(R.id.bt_submit).performClick();
        ListView history = (ListView) account.findViewById(R.id.lv_historylist);
        waitFor("the history", () -> history.getAdapter().getCount() == 2);
        account.findViewById(R.id.common_title_right).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("the unbind", account::isFinishing);
    }

    @Test
    public void thePersonalCardShowsThePhoneBillTrafficAndPoints() {
        // The personal card sits on the same fourth page. Each of its containers opens a screen,
        // read through the intent the main screen started.
        View card = myPage().findViewById(R.id.module_gerenzhangdan);
        Activity main = (Activity) card.getContext();
        card.findViewById(R.id.ll_container0).performClick();
        PhoneQuery bill = next(main, PhoneQuery.class);
        // The bill fills in only after its request answers, so the wait is on the voice fee. The
        // other fields are read once it shows.
        waitFor("the bill", () -> "8.40".equals(text(bill, R.id.tv_voiceFee)));
        assertEquals("30.72", text(bill, R.id.tv_trafficFee));
        assertEquals("0.00", text(bill, R.id.tv_messageFee));
        assertEquals("60", text(bill, R.id.tv_messageRemind));
        assertEquals("冰激凌套餐59元", text(bill, R.id.tv_combo));

        card.findViewById(R.id.ll_container1).performClick();
        TrafficQueryActivity traffic = next(main, TrafficQueryActivity.class);
        // Traffic values are shown with an MB suffix, so the wait compares the whole text.
        waitFor("the traffic", () -> "21504MB".equals(text(traffic, R.id.tv_traffic_allused)));
        assertEquals("0MB", text(traffic, R.id.tv_traffic_planleft));
        assertEquals("1024MB", text(traffic, R.id.tv_traffic_lastleftused));
        assertEquals("1024MB", text(traffic, R.id.tv_traffic_lastleftlefted));

        card.findViewById(R.id.ll_container2).performClick();
        JFQuery points = next(main, JFQuery.class);
        waitFor("the points", () -> "1260".equals(text(points, R.id.tv_dqkyfredeem)));
        assertEquals("2026年12月17日", text(points, R.id.tv_querydate));
        // Both buttons open a screen whose title extra names the page. Each intent is read right
        // after its own click, before the next one is recorded.
        points.findViewById(R.id.btn_jiaofei).performClick();
        assertEquals("网上营业厅", shadowOf(points).getNextStartedActivity().getStringExtra("title"));
        points.findViewById(R.id.btn_feedback).performClick();
        assertEquals("问题反馈", shadowOf(points).getNextStartedActivity().getStringExtra("title"));

        // Containers 4 and 6 open the bind screens for their accounts rather than a bill.
        card.findViewById(R.id.ll_container4).performClick();
        assertEquals(EmpOlderBindActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        card.findViewById(R.id.ll_container6).performClick();
        assertEquals(AccumulationBindActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theSummaryCardAddsUpTheBoundAccounts() {
        // Three accounts are bound: one gas and two water. So the card has to add up more than one
        // account of a kind.
        bindGas(0, "710001");
        bindWater(0, "810001");
        bindWater(1, "820002");
        View card = myPage().findViewById(R.id.module_huizongzhangdan);
        assertEquals("53.35", text(card, R.id.tv_Toatlinfo0));
        assertEquals("90.10", text(card, R.id.tv_Toatlinfo2));
        // tv_Toatlinfo4 holds the sum of the other two: 53.35 + 90.10 = 143.45.
        assertEquals("143.45", text(card, R.id.tv_Toatlinfo4));
    }

    @Test
    public void aLandlineQueryShowsTheNumberAndCityTyped() {
        PhoneActivity form = start(PhoneActivity.class);
        ((EditText) form.findViewById(R.id.et_phonenum)).setText("3312345");
        ((Spinner) form.findViewById(R.id.sp_choosecity)).setSelection(1);
        // The result screen shows the number typed and entry 1 of the citylist array, which is the
        // city picked on the spinner.
        form.findViewById(R.id.bt_submit).performClick();
        PhoneQueryActivity result = next(form, PhoneQueryActivity.class);
        assertEquals("3312345", text(result, R.id.tv_phoneacc));
        assertEquals(form.getResources().getStringArray(R.array.citylist)[1], text(result, R.id.tv_phoneunit));
    }

    @Test
    public void theFamilyBillRowsOpenTheirScreens() {
        // Hosts the family bill fragment in a bare FragmentActivity. executePendingTransactions
        // makes the commit take effect at once, so getView is not null below.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FragmentBillFamily family = new FragmentBillFamily();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, family).commit();
        host.getSupportFragmentManager().executePendingTransactions();
        // rows and screens pair up by index: the row at each position must open the screen at the
        // same position.
        int[] rows = {R.id.rl_item1, R.id.rl_item2, R.id.rl_item6, R.id.rl_item7, R.id.rl_item8};
        Class<?>[] screens = {WaterActivity.class, GasActivity.class, BroadbandActivity.class, PhoneActivity.class,
                TelevsionActivity.class};
        for (int i = 0; i < rows.length; i++) {
            family.getView().findViewById(rows[i]).performClick();
            Intent started = shadowOf(host).getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
            // Each opened screen is started as the host would, to check that its title is visible.
            Activity screen = start(started, screens[i].asSubclass(Activity.class));
            assertEquals(View.VISIBLE, screen.findViewById(R.id.common_title_middle).getVisibility());
        }
    }
}
