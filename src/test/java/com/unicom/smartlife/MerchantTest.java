/*
 * Drives the app's merchant screens under Robolectric. The tests add a shop from the search page,
 * fill that form from a shop found by phone or picked by name, check a shop's status, delete a
 * taken photo, and send licence photos for review. Each test clicks real views, then checks
 * toasts, whether the screen is finishing, and what the test backend recorded. The helpers must
 * run in order: addShopForm builds on tapAddMerchant, and takeShopPhoto needs the form's own popup
 * to be the latest one shown. Members-only screens need login first; otherwise the login screen is
 * started instead.
 */
package com.unicom.smartlife;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;

import com.unicom.smartlife.adapter.MyFragmentPagerAdapter;
import com.unicom.smartlife.ui.LoginActivity;
import com.unicom.smartlife.ui.citylist.AddInformationActivity;
import com.unicom.smartlife.ui.citylist.MerchantAuthentication;
import com.unicom.smartlife.ui.citylist.SearchByNameActivity;
import com.unicom.smartlife.ui.other.MoreActivity;
import com.unicom.smartlife.ui.search.CheckAuthenticationActivity;
import com.unicom.smartlife.ui.xuchang.MainXuChangActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Map;


public class MerchantTest extends AppTestBase {

    /** The search page's add-merchant image, tapped from the main screen. */
    private static Activity tapAddMerchant() {
        // Page index 2 of the main pager is the one holding the add-merchant image, so the pager
        // is moved there before that fragment's view is searched.
        MainXuChangActivity main = start(MainXuChangActivity.class);
        ViewPager pager = (ViewPager) main.findViewById(R.id.vp_xuchang);
        pager.setCurrentItem(2);
        ((MyFragmentPagerAdapter) pager.getAdapter()).getItem(2).getView().findViewById(R.id.iv_authentication).performClick();
        // Returns the main activity, not the screen it opened, so a caller can either check for a
        // login intent or hand it to next().
        return main;
    }

    private static AddInformationActivity addShopForm() {
        // The county and child-type spinners fill only after the form's own requests answer, so
        // the wait lets later setSelection calls find items.
        AddInformationActivity form = next(tapAddMerchant(), AddInformationActivity.class);
        waitFor("the counties and types", () -> ((Spinner) form.findViewById(R.id.add_spr_countylist)).getCount() > 0
                && ((Spinner) form.findViewById(R.id.add_spr_childtype)).getCount() > 0);
        return form;
    }

    /**
     * The id must name an EditText in a, or the cast throws.
     */
    private static void fill(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static void takeShopPhoto(AddInformationActivity form) throws Exception {
        // Clicking the empty shop image shows a popup window; its pup_logout entry is the one that
        // starts the camera for a result.
        form.findViewById(R.id.add_img_shop).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.pup_logout).performClick();
        // peek leaves the started intent queued, so takePicture can still consume it afterwards.
        waitFor("the camera", () -> shadowOf(form).peekNextStartedActivityForResult() != null);
        takePicture(form);
    }

    @Test
    public void aMemberAddsAShopWithAPhotoTakenWhereItStands() throws Exception {
        // Before login the same tap starts the login screen instead of the form.
        assertEquals(LoginActivity.class.getName(), shadowOf(tapAddMerchant()).getNextStartedActivity().getComponent().getClassName());
        login("13800000001", "abc12345");
        AddInformationActivity form = addShopForm();
        // The checks run one at a time: first an empty contact mobile, then a shop telephone that
        // fails the format (four digits here), then a missing photo.
        form.findViewById(R.id.add_btn_submit).performClick();
        assertEquals("联系人手机号不能为空", lastToast());
        fill(form, R.id.add_et_shoptel, "13800000001");
        fill(form, R.id.add_et_phone, "0392");
        form.findViewById(R.id.add_btn_submit).performClick();
        assertEquals("商铺电话格式不正确\n\n例如：3333333,63333333,18511112222", lastToast());
        // fillShop supplies valid text and submits while no photo is set, so the photo check is
        // the one left to fail.
        fillShop(form);
        assertEquals("请拍摄图片", lastToast());

        takeShopPhoto(form);
        assertNotNull(((ImageView) form.findViewById(R.id.add_img_shop)).getDrawable());
        ((Spinner) form.findViewById(R.id.add_spr_countylist)).setSelection(1);
        ((Spinner) form.findViewById(R.id.add_spr_fathertype)).setSelection(1);
        // Settling after the father type lets the child-type spinner reload for that parent before
        // index 2 is chosen from it.
        settle();
        ((Spinner) form.findViewById(R.id.add_spr_childtype)).setSelection(2);
        settle();
        form.findViewById(R.id.add_btn_submit).performClick();
        // Submission is asynchronous, so the test waits on the backend's record rather than on the
        // toast.
        waitFor("the submission", () -> backend.shopSubmissions().size() == 1);
        // The success toast and finish() follow the server's answer, so the looper is settled
        // before they are checked.
        settle();
        assertEquals("商店信息采集成功", lastToast());
        assertTrue(form.isFinishing());
        Map<String, String> shop = backend.shopSubmissions().get(0);
        assertEquals("老街烧饼", shop.get("name"));
        assertEquals("63319999", shop.get("telephone"));
        assertEquals("13800000001", shop.get("shopTel"));
        // The area id follows from county index 1, and the type id from child index 2 under father
        // index 1; lat and lon were never typed, so the form must supply them itself.
        assertEquals("root-32-7-2", shop.get("areaId"));
        assertEquals("11030000", shop.get("shopType.id"));
        assertEquals("35.7476", shop.get("lat"));
        assertEquals("114.2975", shop.get("lon"));
        // logo holds an upload key, and the backend must hold a stored file under it.
        assertNotNull(backend.upload(shop.get("logo")));
    }

    @Test
    public void theFormIsFilledFromAShopFoundByPhoneOrPickedByNameAndSubmitsUnchanged() throws Exception {
        login("13800000001", "abc12345");
        AddInformationActivity form = addShopForm();
        // This number has no shop behind it, so the lookup only toasts that the shop does not
        // exist.
        fill(form, R.id.add_et_phone, "63319999");
        form.findViewById(R.id.add_btn_getinfobytel).performClick();
        settle();
        assertEquals("获取商铺信息不存在", lastToast());
        fill(form, R.id.add_et_phone, "63311006");
        form.findViewById(R.id.add_btn_getinfobytel).performClick();
        // A known number fills the name, contact mobile and address once the reply arrives.
        waitFor("the shop", () -> "星光KTV".equals(text(form, R.id.add_et_shopname)));
        assertEquals("13903921006", text(form, R.id.add_et_shoptel));
        assertEquals("淇滨区华山路9号", text(form, R.id.add_et_address));

        fill(form, R.id.add_et_shopname, "淇河");
        form.findViewById(R.id.add_btn_getinfobyname).performClick();
        // The request intent is kept so the picker can be started with it and its result matched
        // back to the form's request.
        ShadowActivity.IntentForResult asked = shadowOf(form).getNextStartedActivityForResult();
        SearchByNameActivity byName = start(asked.intent, SearchByNameActivity.class);
        ListView lv = (ListView) byName.findViewById(R.id.lv_search_result);
        // Exactly one data row must remain after header and footer rows are subtracted.
        waitFor("the names", () -> lv.getAdapter().getCount() - lv.getHeaderViewsCount() - lv.getFooterViewsCount() == 1);
        // Position getHeaderViewsCount() is the first data row.
        lv.performItemClick(null, lv.getHeaderViewsCount(), 0);
        // Hands the picker's result code and data to the form as if the picker had returned.
        shadowOf(form).receiveResult(asked.intent, shadowOf(byName).getResultCode(), shadowOf(byName).getResultIntent());
        settle();
        assertEquals("淇河人家餐厅", text(form, R.id.add_et_shopname));
        assertEquals("63311003", text(form, R.id.add_et_phone));
        // Submitting with no edits sends the picked shop's phone, not the earlier typed number.
        form.findViewById(R.id.add_btn_submit).performClick();
        waitFor("the submission", () -> backend.shopSubmissions().size() == 1);
        assertEquals("63311003", backend.shopSubmissions().get(0).get("telephone"));
    }

    @Test
    public void theShopCheckAnswersForAKnownAnUnknownAndAnEmptyPhone() {
        CheckAuthenticationActivity check = start(CheckAuthenticationActivity.class);
        // An empty phone is refused at once, with no wait, before any request.
        check.findViewById(R.id.btn_check_phone).performClick();
        assertEquals("商铺电话不能为空", lastToast());
        fill(check, R.id.et_shopphone, "63319999");
        check.findViewById(R.id.btn_check_phone).performClick();
        waitFor("the answer", () -> "获取商铺信息不存在".equals(lastToast()));
        fill(check, R.id.et_shopphone, "63311003");
        check.findViewById(R.id.btn_check_phone).performClick();
        waitFor("the shop", () -> "淇河人家餐厅：已认证".equals(lastToast()));
        // The title bar's left button closes the screen.
        check.findViewById(R.id.common_title_left).performClick();
        assertTrue(check.isFinishing());
    }

    @Test
    public void aLongPressDeletesThePhoto() throws Exception {
        login("13800000001", "abc12345");
        AddInformationActivity form = addShopForm();
        takeShopPhoto(form);
        // A click on an image that is already set only shows a long-press hint.
        form.findViewById(R.id.add_img_shop).performClick();
        assertEquals("长按删除图片", lastToast());
        // The long press asks for confirmation; the positive button removes the photo.
        form.findViewById(R.id.add_img_shop).performLongClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        // The contact mobile must be filled, because fillShop leaves it empty and that check comes
        // first.
        fill(form, R.id.add_et_shoptel, "13800000001");
        fillShop(form);
        // The missing-photo complaint returns, which shows the image was really cleared.
        assertEquals("请拍摄图片", lastToast());
    }

    /**
     * Fills every field except the contact mobile, then submits.
     */
    private static void fillShop(AddInformationActivity form) {
        fill(form, R.id.add_et_phone, "63319999");
        fill(form, R.id.add_et_shopname, "老街烧饼");
        fill(form, R.id.add_et_address, "淇滨区老街3号");
        fill(form, R.id.add_et_description, "现烤烧饼");
        form.findViewById(R.id.add_btn_submit).performClick();
    }

    /**
     * Requires a logged-in member; returns only once the lookup by phone has filled the shop name,
     * so callers can read the looked-up fields.
     */
    private static MerchantAuthentication authenticationForm() {
        MoreActivity more = start(MoreActivity.class);
        more.findViewById(R.id.ll_submenu10).performClick();
        MerchantAuthentication form = next(more, MerchantAuthentication.class);
        fill(form, R.id.et_company_shop_phone, "63311006");
        form.findViewById(R.id.btn_check_shop).performClick();
        waitFor("the shop", () -> "星光KTV".equals(text(form, R.id.et_company_shop_name)));
        return form;
    }

    private static void attachPhoto(MerchantAuthentication form, int slot) throws Exception {
        ListView photos = (ListView) form.findViewById(R.id.lv_photo);
        // slot serves as child index, position and id; a child index matches a position only while
        // the list is unscrolled.
        photos.performItemClick(photos.getChildAt(slot), slot, slot);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.item_popupwindows_camera).performClick();
        takePicture(form);
    }

    @Test
    public void aMerchantSendsLicencePhotosForReviewOnce() throws Exception {
        MoreActivity visitor = start(MoreActivity.class);
        visitor.findViewById(R.id.ll_submenu10).performClick();
        // A visitor opening merchant review is sent to the login screen.
        assertEquals(LoginActivity.class.getName(), shadowOf(visitor).getNextStartedActivity().getComponent().getClassName());
        login("13800000001", "abc12345");

        MerchantAuthentication form = authenticationForm();
        assertEquals("淇滨区华山路9号", text(form, R.id.et_company_shop_address));
        fill(form, R.id.et_company_name, "星光娱乐有限公司");
        ((Spinner) form.findViewById(R.id.sp_company_type)).setSelection(1);
        attachPhoto(form, 0);
        // Slot 1 stays empty; the checks below map slot 0 to applyPics and slot 2 to
        // businessLicensePics, and leave organizationCodePics null.
        attachPhoto(form, 2);
        form.findViewById(R.id.btn_authentication_submit).performClick();
        // The request is filed under the id of the shop found by phone, so the wait polls that
        // key.
        waitFor("the request", () -> backend.authentication("s106") != null);
        settle();
        assertTrue(form.isFinishing());
        Map<String, Object> request = backend.authentication("s106");
        assertEquals("星光娱乐有限公司", request.get("companyName"));
        assertEquals("个体经营", request.get("companyType"));
        assertEquals("63311006", request.get("shopMobile"));
        assertNotNull(backend.upload((String) request.get("applyPics")));
        assertNotNull(backend.upload((String) request.get("businessLicensePics")));
        assertNull(request.get("organizationCodePics"));

        // A second request for the same shop is refused while the first is still under review.
        MerchantAuthentication again = authenticationForm();
        attachPhoto(again, 1);
        again.findViewById(R.id.btn_authentication_submit).performClick();
        waitFor("the answer", () -> "商家信息已经在认证审核中".equals(lastToast()));
    }
}
