/*
 * Robolectric tests that drive the account screens through taps and typed text, then check toasts,
 * the user data kept in AppApplication.preferenceProvider, and the calls recorded by the inherited
 * backend. Where a request is involved, each test starts its own activities and waits for
 * background work before asserting. Two registered members are used: one whose name shows as a
 * nickname, and one whose name shows as the phone number. The registration test uses a third,
 * unregistered number.
 */
package com.unicom.smartlife;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.Spinner;

import com.unicom.smartlife.adapter.MyFragmentPagerAdapter;
import com.unicom.smartlife.ui.ChangePswActivity;
import com.unicom.smartlife.ui.DetailActivity;
import com.unicom.smartlife.ui.LoginActivity;
import com.unicom.smartlife.ui.MessageSetting;
import com.unicom.smartlife.ui.RegistActivity;
import com.unicom.smartlife.ui.ResetPasswordActivity0;
import com.unicom.smartlife.ui.ResetPasswordActivity1;
import com.unicom.smartlife.ui.SystemConfig;
import com.unicom.smartlife.ui.UpdataUserInfo;
import com.unicom.smartlife.ui.other.FeedBackActivity;
import com.unicom.smartlife.ui.other.VersionActivity;
import com.unicom.smartlife.ui.xuchang.MainXuChangActivity;
import com.unicom.smartlife.view.SwitchView;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;


public class AccountTest extends AppTestBase {

    /**
     * Runs after every test and sets the static installed version code back to 1, because the
     * about-screen test raises it to 2.
     */
    @After
    public void installedVersion() {
        AppApplication.mVersionCode = 1;
    }

    /**
     * Types into the EditText with the given id on the activity's current screen.
     */
    private static void fill(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Opens a fresh login screen, enters the phone and password, taps the submit row and lets
     * pending work run. It returns the screen whether or not the login succeeded, so callers check
     * the toast, the stored status or isFinishing.
     */
    private static LoginActivity loginForm(String phone, String password) {
        LoginActivity form = start(LoginActivity.class);
        fill(form, R.id.et_phone, phone);
        fill(form, R.id.et_pw, password);
        form.findViewById(R.id.rl_post).performClick();
        settle();
        return form;
    }

    @Test
    public void myPageOffersLoginToAVisitorAndShowsAMembersNameAndBillCardsAndSettingsMarkANewVersion() {
        // setup takes the activity through create, start and resume, so its pager and fragments
        // exist before the page is read.
        ActivityController<MainXuChangActivity> main = Robolectric.buildActivity(MainXuChangActivity.class).setup();
        ViewPager pager = (ViewPager) main.get().findViewById(R.id.vp_xuchang);
        // Index 3 is the fourth page. While no one is logged in, its not-logged-in block is
        // visible, and its register and login links are tapped.
        pager.setCurrentItem(3);
        View page = ((MyFragmentPagerAdapter) pager.getAdapter()).getItem(3).getView();
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_no_login).getVisibility());
        page.findViewById(R.id.tv_register).performClick();
        // getNextStartedActivity removes the recorded intent, so the login check below sees the
        // next intent and not the register one again.
        assertEquals(RegistActivity.class.getName(), shadowOf(main.get()).getNextStartedActivity().getComponent().getClassName());
        page.findViewById(R.id.tv_login).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(main.get()).getNextStartedActivity().getComponent().getClassName());

        login("13900000002", "xyz67890");
        // After logging in, the resume is expected to make exactly one bill-summary request and
        // switch the page to the logged-in block.
        main.pause().resume();
        waitFor("the bills summary", () -> backend.calls("lifeservice/toindex.do") == 1);
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_have_loginin).getVisibility());
        // This member's displayed name is the phone number, while the member logged in later shows
        // a nickname.
        assertEquals("13900000002", text(page, R.id.tv_name));
        assertEquals(View.VISIBLE, page.findViewById(R.id.module_jiatingzhangdan).getVisibility());

        main.get().findViewById(R.id.common_title_right).performClick();
        Intent settings = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(SystemConfig.class.getName(), settings.getComponent().getClassName());
        // The settings tap is expected to have asked once for the version. With the installed code
        // at 1, the settings screen then marks a newer version.
        assertEquals(1, backend.calls("version/getversion.do"));
        assertEquals(View.VISIBLE, start(settings, SystemConfig.class).findViewById(R.id.systemconfig_newversion_tv).getVisibility());
        // Clearing the stored user info logs out, so after the next resume the page shows the
        // second member's nickname.
        AppApplication.preferenceProvider.clearUserInfo();
        login("13800000001", "abc12345");
        main.pause().resume();
        settle();
        assertEquals("小王", text(page, R.id.tv_name));
    }

    @Test
    public void aNewMemberRegistersWithTheTextedCodeAndIsLoggedIn() {
        RegistActivity form = start(RegistActivity.class);
        // With no phone entered, the tap gives the invalid-number toast. A number that is already
        // registered is refused after the request.
        form.findViewById(R.id.btn_getsms).performClick();
        assertEquals("请填写正确的手机号", lastToast());
        fill(form, R.id.et_mobile, "13800000001");
        form.findViewById(R.id.btn_getsms).performClick();
        settle();
        assertEquals("该手机号已注册", lastToast());

        fill(form, R.id.et_mobile, "13700000003");
        form.findViewById(R.id.btn_getsms).performClick();
        waitFor("the code", () -> backend.smsSentTo("13700000003") != null);
        settle();
        // The button no longer showing its first label shows that the countdown has started.
        assertNotEquals("获取验证码", text(form, R.id.btn_getsms));
        fill(form, R.id.et_pswone, "new12345");
        // Checks run in order: matching passwords, then the agreement box, then the code at the
        // backend. Each step below corrects only the input that failed.
        fill(form, R.id.et_pswtwo, "new12346");
        form.findViewById(R.id.btn_post).performClick();
        assertEquals("两次输入密码不同!", lastToast());
        fill(form, R.id.et_pswtwo, "new12345");
        // Enters a code that always differs from the texted one: 111111 if the texted code is
        // 000000, otherwise 000000.
        fill(form, R.id.et_sms, "000000".equals(backend.smsSentTo("13700000003")) ? "111111" : "000000");
        form.findViewById(R.id.btn_post).performClick();
        assertEquals("请同意用户协议!", lastToast());
        form.findViewById(R.id.cb).performClick();
        form.findViewById(R.id.btn_post).performClick();
        settle();
        assertEquals("验证码错误", lastToast());
        fill(form, R.id.et_sms, backend.smsSentTo("13700000003"));
        form.findViewById(R.id.btn_post).performClick();
        // A successful registration finishes the form and starts a login screen, which logs the
        // new number in and then finishes.
        waitFor("the registration", form::isFinishing);
        LoginActivity login = next(form, LoginActivity.class);
        waitFor("the login", login::isFinishing);
        assertEquals("13700000003", AppApplication.preferenceProvider.getMobilePhone());

        // The finishing form still holds its views, so its agreement link opens a detail screen
        // whose web view loads the service page.
        form.findViewById(R.id.tv_url).performClick();
        DetailActivity agreement = next(form, DetailActivity.class);
        assertEquals("http://203.0.113.10:80/service/root-32-7.html",
                shadowOf((WebView) agreement.findViewById(R.id.wv)).getLastLoadedUrl());
    }

    @Test
    public void aMemberLogsInWithTheRightPasswordOnlyOrGoesOnAsAVisitor() {
        LoginActivity wrong = loginForm("13800000001", "abc99999");
        assertEquals("密码错误", lastToast());
        // A wrong password leaves the stored status logged out.
        assertFalse(AppApplication.preferenceProvider.getStatus());
        EditText password = (EditText) wrong.findViewById(R.id.et_pw);
        // Two taps on the eye icon first show the password and then hide it again.
        wrong.findViewById(R.id.iv_showpws).performClick();
        assertFalse(password.getTransformationMethod() instanceof PasswordTransformationMethod);
        wrong.findViewById(R.id.iv_showpws).performClick();
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);
        // Going on as a visitor just closes the login screen.
        wrong.findViewById(R.id.tv_visitor).performClick();
        assertTrue(wrong.isFinishing());

        LoginActivity right = loginForm("13800000001", "abc12345");
        waitFor("the login", right::isFinishing);
        assertTrue(AppApplication.preferenceProvider.getStatus());
        assertEquals("小王", AppApplication.preferenceProvider.getNickName());
        assertTrue(AppApplication.preferenceProvider.checkUserStatus());

        // With the backend stopped, the same login gives the network-error toast instead of
        // logging in.
        backend.stop();
        loginForm("13800000001", "abc12345");
        waitFor("the failure", () -> "网络异常，请检查网络".equals(lastToast()));
        // A login screen started with username and password extras tries to log in by itself, and
        // it is expected to finish even though the backend is down.
        LoginActivity auto = start(new Intent(wrong, LoginActivity.class)
                .putExtra("username", "13800000001").putExtra("password", "abc12345"), LoginActivity.class);
        waitFor("the auto-login's end", auto::isFinishing);
    }

    @Test
    public void aForgottenPasswordIsResetWithTheTextedCode() {
        ResetPasswordActivity0 ask = start(ResetPasswordActivity0.class);
        fill(ask, R.id.et_mobile, "13800000001");
        ask.findViewById(R.id.btn_post).performClick();
        waitFor("the code", () -> backend.smsSentTo("13800000001") != null);
        settle();
        // Asking for a code moves on to the second reset screen, which shows the phone number
        // passed on to it.
        ResetPasswordActivity1 reset = next(ask, ResetPasswordActivity1.class);
        assertEquals("13800000001", text(reset, R.id.tv_phone));
        fill(reset, R.id.et_sms, backend.smsSentTo("13800000001"));
        fill(reset, R.id.et_pswone, "new12345");
        fill(reset, R.id.et_pswtwo, "new12345");
        reset.findViewById(R.id.btn_post).performClick();
        waitFor("the reset", reset::isFinishing);
        assertEquals("密码已重置，请牢记新密码", lastToast());

        // After the reset, the old password is refused and the new one works.
        loginForm("13800000001", "abc12345");
        assertFalse(AppApplication.preferenceProvider.getStatus());
        // The wait is on the screen returned by the second loginForm call, so it ends when that
        // login finishes.
        waitFor("the new password", loginForm("13800000001", "new12345")::isFinishing);
        assertTrue(AppApplication.preferenceProvider.getStatus());
    }

    @Test
    public void aMemberChangesThePassword() {
        login("13900000002", "xyz67890");
        ChangePswActivity change = start(ChangePswActivity.class);
        fill(change, R.id.et_old_psw, "xyz67890");
        fill(change, R.id.et_new_psw, "next2468");
        fill(change, R.id.et_new_psw_again, "next2469");
        change.findViewById(R.id.bt_submit).performClick();
        // Different new passwords are refused on the screen before the change is submitted.
        assertEquals("新密码两次输入不同！", lastToast());
        fill(change, R.id.et_new_psw_again, "next2468");
        change.findViewById(R.id.bt_submit).performClick();
        waitFor("the change", change::isFinishing);
        // Logging out first means the next login proves the backend holds the new password.
        AppApplication.preferenceProvider.clearUserInfo();
        waitFor("the new password", loginForm("13900000002", "next2468")::isFinishing);
    }

    @Test
    public void settingsEditTheProfileWithANewAvatarClearTheCacheAndLogOut() throws Exception {
        login("13800000001", "abc12345");
        SystemConfig settings = start(SystemConfig.class);
        assertEquals("小王", text(settings, R.id.systemconfig_name_tv));
        assertEquals("13800000001", text(settings, R.id.systemconfig_phone_tv));
        File cached = new File(settings.getCacheDir(), "page.tmp");
        // A 2048-byte file in the cache directory; clearing the cache has to delete it and show a
        // size of 0B.
        java.nio.file.Files.write(cached.toPath(), new byte[2048]);
        settings.findViewById(R.id.ll_clearCache).performClick();
        assertEquals("0B", text(settings, R.id.systemconfig_cachesize_tv));
        assertFalse(cached.exists());

        settings.findViewById(R.id.ll_userInfo).performClick();
        // The profile screen is started for a result, and its result code is checked after saving.
        ShadowActivity.IntentForResult edit = shadowOf(settings).getNextStartedActivityForResult();
        UpdataUserInfo profile = start(edit.intent, UpdataUserInfo.class);
        assertEquals("小王", text(profile, R.id.et_nickname));
        fill(profile, R.id.et_nickname, "老王");
        fill(profile, R.id.et_email, "wang@example.com");
        ((Spinner) profile.findViewById(R.id.sp_sex)).setSelection(1);
        profile.findViewById(R.id.user_icon).performClick();
        org.robolectric.shadows.ShadowApplication app = shadowOf(org.robolectric.RuntimeEnvironment.getApplication());
        // The avatar tap opens the picture popup; tapping its camera item runs the photo callback
        // before the window closes.
        app.getLatestPopupWindow().getContentView().findViewById(R.id.item_popupwindows_camera).performClick();
        takePicture(profile);
        waitFor("the avatar", () -> backend.calls("member/upload.do") == 1);
        settle();
        profile.findViewById(R.id.common_title_right).performClick();
        waitFor("the profile", profile::isFinishing);
        // Saving is expected to wait for the avatar upload, store the edits locally and return the
        // modified-user result to settings.
        assertEquals(SystemConfig.RESULT_MODIFYUSER, shadowOf(profile).getResultCode());
        assertEquals("老王", AppApplication.preferenceProvider.getNickName());
        assertEquals("女", AppApplication.preferenceProvider.getSex());
        // The stored icon name has to refer to a non-empty upload held by the backend.
        assertTrue(backend.upload(AppApplication.preferenceProvider.getIcon()).length > 0);

        AppApplication.preferenceProvider.clearUserInfo();
        // Logging in again after clearing reloads the profile from the backend, which shows the
        // edits were saved there and not only on the device.
        login("13800000001", "abc12345");
        assertEquals("老王", AppApplication.preferenceProvider.getNickName());
        assertEquals("wang@example.com", AppApplication.preferenceProvider.getEmail());

        UpdataUserInfo again = start(UpdataUserInfo.class);
        // Logging out from the profile screen clears both the status flag and the user check.
        again.findViewById(R.id.bt_logout).performClick();
        assertFalse(AppApplication.preferenceProvider.getStatus());
        assertFalse(AppApplication.preferenceProvider.checkUserStatus());
    }

    @Test
    public void messageSettingsShowAndKeepEachPushSwitch() {
        login("13800000001", "abc12345");
        MessageSetting settings = start(MessageSetting.class);
        SwitchView news = (SwitchView) settings.findViewById(R.id.switch_hotnews);
        SwitchView notice = (SwitchView) settings.findViewById(R.id.switch_notice);
        // The news switch starts on. SwitchView does not toggle itself on a click, so each switch
        // turns off only once the screen's own handling sets it.
        assertTrue(news.isOpened());
        news.performClick();
        waitFor("news off", () -> !news.isOpened());
        notice.performClick();
        waitFor("notices off", () -> !notice.isOpened());

        // A fresh screen reads the saved values: the two tapped switches are off, and the
        // untouched event switch stays on.
        MessageSetting again = start(MessageSetting.class);
        assertFalse(((SwitchView) again.findViewById(R.id.switch_hotnews)).isOpened());
        assertTrue(((SwitchView) again.findViewById(R.id.switch_eventinfo)).isOpened());
        assertFalse(((SwitchView) again.findViewById(R.id.switch_notice)).isOpened());
    }

    @Test
    public void feedbackIsSentUnlessEmpty() {
        login("13800000001", "abc12345");
        FeedBackActivity feedback = start(FeedBackActivity.class);
        // Empty feedback gets a prompt toast and is not sent.
        feedback.findViewById(R.id.common_title_right).performClick();
        assertEquals("我们需要你的反馈意见", lastToast());
        fill(feedback, R.id.et_feedback, "公交查询很好用");
        feedback.findViewById(R.id.common_title_right).performClick();
        waitFor("the feedback", feedback::isFinishing);
        // The backend records the text and the member's phone number as the fields of the first
        // feedback sent.
        assertEquals("公交查询很好用", backend.feedback().get(0).get("content"));
        assertEquals("13800000001", backend.feedback().get(0).get("mobilePhone"));
    }

    @Test
    public void aboutShowsTheVersionItsPagesAndDownloadsANewerOne() {
        VersionActivity about = start(VersionActivity.class);
        assertEquals("version 1.0", text(about, R.id.tv_app_version));
        about.findViewById(R.id.ll_introduced).performClick();
        assertEquals("http://203.0.113.10:80/aboutus/root-32-7.html", shadowOf(about).getNextStartedActivity().getStringExtra("path"));
        about.findViewById(R.id.tv_article).performClick();
        assertEquals("http://203.0.113.10:80/service/root-32-7.html", shadowOf(about).getNextStartedActivity().getStringExtra("path"));

        // The backend offers version 1.2.0 while the installed code is 1, so the check shows the
        // update dialog and the newer version number.
        about.findViewById(R.id.ll_checkversion).performClick();
        waitFor("the update dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("1.2.0", text(about, R.id.tv_version));
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_update).performClick();
        // The download has to reach 100% in the dialog's progress text and then start an install
        // intent with the package-archive type.
        waitFor("the download", () -> "100%".equals(text(dialog.findViewById(R.id.rl_progress), R.id.tv_progress)));
        waitFor("the installer", () -> {
            Intent install = shadowOf(about.getApplication()).getNextStartedActivity();
            return install != null && "application/vnd.android.package-archive".equals(install.getType());
        });

        // Raising the installed code to 2 makes the same check answer that this is already the
        // newest version.
        AppApplication.mVersionCode = 2;
        VersionActivity newest = start(VersionActivity.class);
        newest.findViewById(R.id.ll_checkversion).performClick();
        waitFor("the answer", () -> "已经是最新版本".equals(lastToast()));
        assertEquals("已经是最新版本", text(newest, R.id.tv_version));

        backend.stop();
        // The dialog from the first check is reused after the backend stops, so a second download
        // fails with the retry toast.
        dialog.findViewById(R.id.btn_update).performClick();
        waitFor("the failed download", () -> "下载失败，请重试".equals(lastToast()));
    }
}
