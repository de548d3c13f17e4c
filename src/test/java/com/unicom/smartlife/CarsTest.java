/*
 * Exercises the car and licence screens of a logged-in member. addCar and submitLicence fill the
 * add forms as a user would. The tests then read the violations screen and the screens its rows
 * open; that screen's layout hosts one fragment listing cars and one listing licences. The
 * move-car test registers, refuses, cancels and registers again. It checks each step through
 * toasts, finishing screens and the label on each car row.
 */
package com.unicom.smartlife;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Spinner;

import com.unicom.smartlife.bean.DetailDulesCarBean;
import com.unicom.smartlife.ui.AddCarActivity;
import com.unicom.smartlife.ui.AddCardActivity;
import com.unicom.smartlife.ui.DetailDulesActivity;
import com.unicom.smartlife.ui.citylist.sub.DelCarInfoActivity;
import com.unicom.smartlife.ui.citylist.sub.IllegalCarInfoActivity;
import com.unicom.smartlife.ui.citylist.sub.IllegalCardInfoActivity;
import com.unicom.smartlife.ui.citylist.sub.MoveCarActivity;
import com.unicom.smartlife.ui.citylist.sub.MoveCarList;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class CarsTest extends AppTestBase {

    private static void fill(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** The list of the fragment the violations screen's layout hosts under that tag. */
    private static ListView list(FragmentActivity screen, int index) {
        // Index 0 is the cars' fragment and index 1 the licences', in the order the fragment
        // manager returns them. Both lists use the id lv.
        Fragment fragment = screen.getSupportFragmentManager().getFragments().get(index);
        return (ListView) fragment.getView().findViewById(R.id.lv);
    }

    /**
     * The province is chosen by finding letter's index in the addcarcountry array. The phone field
     * is left empty, and cars added this way still go through.
     */
    private static void addCar(String letter, String number, String frame) {
        AddCarActivity add = start(AddCarActivity.class);
        ((Spinner) add.findViewById(R.id.addcar_spinner)).setSelection(java.util.Arrays.asList(
                add.getResources().getStringArray(R.array.addcarcountry)).indexOf(letter));
        ((RadioButton) add.findViewById(R.id.addcar_radio_smallcar)).setChecked(true);
        fill(add, R.id.tv_addcar_chepai, number);
        fill(add, R.id.tv_addcar_chejia, frame);
        fill(add, R.id.tv_addcar_time, "2024-05-01");
        // settle lets the add request answer, so its toast can be read right after the call.
        add.findViewById(R.id.bt_submit).performClick();
        settle();
    }

    /**
     * Returns without waiting, so a caller can either read a refusal toast or wait for the screen
     * to finish.
     */
    private static AddCardActivity submitLicence(String idCard) {
        AddCardActivity add = start(AddCardActivity.class);
        fill(add, R.id.tv_addcard_name, "王小明");
        fill(add, R.id.tv_addcard_idcard, idCard);
        fill(add, R.id.tv_addcard_dangan, "410600100001");
        fill(add, R.id.tv_addcard_tell, "13800000001");
        add.findViewById(R.id.bt_submit).performClick();
        return add;
    }

    private static void addLicence() {
        // The 18-digit ID number is accepted, and the screen finishes once the licence is added.
        AddCardActivity add = submitLicence("410603199001011234");
        waitFor("the licence", add::isFinishing);
    }

    @Test
    public void theViolationsScreenListsMyCarsAndMyLicences() {
        login("13800000001", "abc12345");
        DetailDulesActivity screen = start(DetailDulesActivity.class);
        // Both lists start with no rows for this member.
        assertEquals(0, rows(list(screen, 0)));
        assertEquals(0, rows(list(screen, 1)));
        addCar("F", "12345", "A12345");
        addLicence();
        DetailDulesActivity again = start(DetailDulesActivity.class);
        // The plate shown joins a prefix to the letter chosen and the number typed: F and 12345
        // give 豫F12345.
        assertEquals("豫F12345", ((DetailDulesCarBean) list(again, 0).getAdapter().getItem(0)).getCar_license_no());
        assertEquals(1, rows(list(again, 1)));
        // The last child of the car list, after the car rows, opens the add-car screen.
        list(again, 0).getChildAt(list(again, 0).getAdapter().getCount() - 1).performClick();
        assertEquals(AddCarActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aCarIsAddedOnceWithACheckedPlateFrameNumberAndPhone() {
        login("13800000001", "abc12345");
        AddCarActivity add = start(AddCarActivity.class);
        // The checks run in order: an empty plate, then a five-character frame number where six
        // are needed, then a seven-digit phone. Each one stops the add with its own message.
        add.findViewById(R.id.bt_submit).performClick();
        assertEquals("车牌号不能为空", lastToast());
        fill(add, R.id.tv_addcar_chepai, "f12345");
        fill(add, R.id.tv_addcar_chejia, "A1234");
        add.findViewById(R.id.bt_submit).performClick();
        assertEquals("请输入车架号后六位", lastToast());
        fill(add, R.id.tv_addcar_chejia, "A12345");
        fill(add, R.id.tv_addcar_tell, "1380000");
        add.findViewById(R.id.bt_submit).performClick();
        assertEquals("请输入正确的手机号", lastToast());

        // A lower-case plate is added. The same plate in capitals with another frame number counts
        // as the same car, so the list holds one row.
        addCar("F", "f12345", "A12345");
        assertEquals("添加成功！", lastToast());
        addCar("F", "F12345", "B12345");
        assertEquals("汽车信息已存在", lastToast());
        DetailDulesActivity screen = start(DetailDulesActivity.class);
        assertEquals(1, rows(list(screen, 0)));
    }

    @Test
    public void aLicenceNeedsAValidIdNumber() {
        login("13800000001", "abc12345");
        // A 14-digit ID number is refused. The 18-digit one used by addLicence is accepted.
        submitLicence("41060319900101");
        assertEquals("身份证不合法", lastToast());
        addLicence();
        assertEquals("添加成功！", lastToast());
    }

    @Test
    public void aCarShowsItsViolationsAndALicenceItsRecordWithTheSexOfItsIdNumber() {
        login("13800000001", "abc12345");
        addCar("F", "12345", "A12345");
        addCar("B", "54321", "C54321");
        // The 17th digit of this ID number is 4, which is even; the national ID standard marks
        // that as female, and the record row shows that sex.
        AddCardActivity licence = submitLicence("410603199203051246");
        waitFor("the licence", licence::isFinishing);
        DetailDulesActivity screen = start(DetailDulesActivity.class);
        ListView cars = list(screen, 0);
        // The first car lists two violations. The second car, opened next, has none, and only a
        // toast appears.
        cars.performItemClick(null, 0, 0);
        IllegalCarInfoActivity violations = next(screen, IllegalCarInfoActivity.class);
        ListView lv = (ListView) violations.findViewById(R.id.lv_illegal);
        waitFor("the violations", () -> lv.getAdapter() != null && rows(lv) == 2);
        cars.performItemClick(null, 1, 1);
        // next takes the intent off the record, so the licence row's screen is read afterwards
        // without the car's screen in the way.
        next(screen, IllegalCarInfoActivity.class);
        assertEquals("没有违章信息", lastToast());

        list(screen, 1).performItemClick(null, 0, 0);
        IllegalCardInfoActivity record = next(screen, IllegalCardInfoActivity.class);
        ListView rows = (ListView) record.findViewById(R.id.lv_illegal);
        // The wait is on child views, which exist only once the list has laid out its row.
        waitFor("the record", () -> rows.getChildCount() == 1);
        assertEquals("王小明", text(rows.getChildAt(0), R.id.tv_xm));
        assertEquals("女", text(rows.getChildAt(0), R.id.tv_xb));
        assertEquals("6", text(rows.getChildAt(0), R.id.tv_ljjf));
    }

    /**
     * Presses the positive button of the newest dialog, then lets the request it starts answer.
     */
    private static void confirm() {
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
    }

    @Test
    public void aLongPressDeletesACarOrALicence() {
        login("13800000001", "abc12345");
        addCar("F", "12345", "A12345");
        addLicence();
        DetailDulesActivity screen = start(DetailDulesActivity.class);
        ListView cars = list(screen, 0);
        // The long-press listener is called directly on position 0 with no view. Confirming its
        // dialog removes the row.
        cars.getOnItemLongClickListener().onItemLongClick(cars, null, 0, 0);
        confirm();
        waitFor("the car's removal", () -> rows(cars) == 0);
        ListView licences = list(screen, 1);
        licences.getOnItemLongClickListener().onItemLongClick(licences, null, 0, 0);
        confirm();
        waitFor("the licence's removal", () -> rows(licences) == 0);
    }

    @Test
    public void aCarIsRegisteredForMoveCarCalledAboutAndCancelled() {
        login("13800000001", "abc12345");
        addCar("F", "12345", "A12345");
        MoveCarList list = start(MoveCarList.class);
        ListView lv = (ListView) list.findViewById(R.id.lv_movecarlist);
        // A car added through addCar starts unregistered, so its row carries the register label.
        assertEquals("注册", text(lv.getChildAt(0), R.id.tv_registed114));
        lv.getChildAt(0).findViewById(R.id.tv_registed114).performClick();
        // The register screen opened from the row already has the car, so only the password is
        // typed.
        MoveCarActivity register = next(list, MoveCarActivity.class);
        fill(register, R.id.et_addcar_password, "114114");
        register.findViewById(R.id.bt_submit).performClick();
        waitFor("the registration", register::isFinishing);
        // The list is handed a result for the register screen, as the host would do on return.
        // After settle the row shows the cancel label.
        shadowOf(list).receiveResult(new Intent(list, MoveCarActivity.class), 135, null);
        settle();
        assertEquals("注销", text(lv.getChildAt(0), R.id.tv_registed114));

        // The finished register screen still dials 114 from its link.
        register.findViewById(R.id.tv_telto114).performClick();
        assertEquals("tel:114", shadowOf(register).getNextStartedActivity().getDataString());

        // A fresh form with the registered plate and another password is refused as a duplicate.
        MoveCarActivity second = start(MoveCarActivity.class);
        fill(second, R.id.et_addcar_chepai, "F12345");
        fill(second, R.id.et_addcar_password, "999999");
        second.findViewById(R.id.bt_submit).performClick();
        waitFor("the refusal", () -> "车牌已存在，不能重复绑定".equals(lastToast()));

        second.findViewById(R.id.common_title_right).performClick();
        DelCarInfoActivity cancel = next(second, DelCarInfoActivity.class);
        fill(cancel, R.id.et_delcar_chepai, "F12345");
        fill(cancel, R.id.et_delcar_password, "000000");
        cancel.findViewById(R.id.bt_submit).performClick();
        waitFor("the wrong password", () -> "无车辆信息，删除失败".equals(lastToast()));
        fill(cancel, R.id.et_delcar_password, "114114");
        Spinner province = (Spinner) cancel.findViewById(R.id.sp_jiancheng);
        // The right password with province 1 still fails, because the plate is taken together with
        // the province chosen. The toast record is reset so the wait sees this new message, not
        // the earlier identical one.
        province.setSelection(1);
        settle();
        ShadowToast.reset();
        cancel.findViewById(R.id.bt_submit).performClick();
        waitFor("the other province's plate", () -> "无车辆信息，删除失败".equals(lastToast()));
        // Back on province 0 the plate matches, and the cancel screen finishes.
        province.setSelection(0);
        settle();
        cancel.findViewById(R.id.bt_submit).performClick();
        waitFor("the cancellation", cancel::isFinishing);

        MoveCarActivity newCar = start(MoveCarActivity.class);
        // A lower-case plate registers as a new car from a fresh form.
        fill(newCar, R.id.et_addcar_chepai, "a66666");
        fill(newCar, R.id.et_addcar_password, "666666");
        newCar.findViewById(R.id.bt_submit).performClick();
        waitFor("the new car", newCar::isFinishing);
        MoveCarList again = start(MoveCarList.class);
        ListView cars = (ListView) again.findViewById(R.id.lv_movecarlist);
        // The list now holds both cars: the cancelled one still listed, and the new one in second
        // place.
        assertEquals(2, rows(cars));
        // Clicking the new car's label cancels it straight from the list. The label turns back to
        // register and the toast reports success.
        cars.getChildAt(1).findViewById(R.id.tv_registed114).performClick();
        waitFor("the cancel from the list", () -> "注册".equals(text(cars.getChildAt(1), R.id.tv_registed114)));
        assertTrue(lastToast().contains("注销成功"));
    }
}
