/*
 * Each test starts the app from its launcher through Drive and walks a user's screens by clicks
 * and typed text. It checks three things: the toasts, the texts shown on screens, and the rows
 * StubServer's store holds afterwards. The static helpers below are shared with other tests in
 * this package: typing into fields, polling a label, and waiting for a screen to finish or for a
 * sent verification code. Because AppTest reseeds the store before each test, a test may change
 * rows, such as a password, a nickname or the app-info version, without affecting the others.
 */
package com.obrato.laoqiaotou.account;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.obrato.laoqiaotou.AppTest;
import com.obrato.laoqiaotou.Drive;
import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.base.BaseApplication;
import com.obrato.laoqiaotou.ui.AboutWebActivity;
import com.obrato.laoqiaotou.ui.ChangePwdActivity;
import com.obrato.laoqiaotou.ui.FeedbackActivity;
import com.obrato.laoqiaotou.ui.GetbackPwdActivity;
import com.obrato.laoqiaotou.ui.LoginActivity;
import com.obrato.laoqiaotou.ui.MainActivity;
import com.obrato.laoqiaotou.ui.PersonalInformationActivity;
import com.obrato.laoqiaotou.ui.RegisterActivity;
import com.obrato.laoqiaotou.ui.SettingActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

import static com.obrato.laoqiaotou.Drive.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Log in, register, reset the password, log out; the user centre; and the settings (update
 * check, about page, feedback, share), from the app's start.
 */
public class AccountTest extends AppTest {

    /**
     * Sets the text directly; no key events or focus changes happen, so only the field's final
     * content matters.
     */
    static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /**
     * Polls through Drive.until, so the label may be filled later by a reply; it matches a
     * substring and fails after Drive's 20 s limit.
     */
    static void shows(final TextView view, final String text) {
        Drive.until(new Drive.Condition() {
            @Override
            public boolean met() {
                return view.getText().toString().contains(text);
            }
        });
    }

    /**
     * A screen that calls finish is only marked finishing here; Drive destroys it later, once no
     * request is in flight.
     */
    static void finished(final Activity screen) {
        Drive.until(new Drive.Condition() {
            @Override
            public boolean met() {
                return screen.isFinishing();
            }
        });
    }

    /** once the screen says the code was sent: the code sendCode issued for a mobile, as the SMS would bring it */
    static String code(String mobile) {
        // Waits for the sent toast first, so the server has already stored the code; the value is
        // read from the store's codes map by mobile number.
        toast("验证码已发送");
        return StubServer.store().codes.get(mobile);
    }

    /**
     * Clicking the mine tab without a session is what sends the app to LoginActivity.
     */
    static LoginActivity openLogin(MainActivity main) {
        Drive.click(main.findViewById(R.id.am_rb_mine));
        return Drive.next(main, LoginActivity.class);
    }

    static void submit(LoginActivity login, String mobile, String password) {
        type(login, R.id.al_et_account, mobile);
        type(login, R.id.al_et_pwd, password);
        Drive.click(login.findViewById(R.id.al_tv_login));
    }

    /**
     * Drive.login settles after the login model is set, so a shop session, had one been opened,
     * would already be visible to the null check.
     */
    @Test
    public void logInShowsTheUserOnTheMineTab() {
        MainActivity main = Drive.home();
        Drive.login(main, "13800000002", "123456");
        shows((TextView) main.findViewById(R.id.tv_name), "李四  北京市东城区");
        assertNull(BaseApplication.getLoginShopModel());
    }

    @Test
    public void wrongPasswordOrEmptyFieldLogsNobodyIn() {
        // Both empty-field cases are asserted right after the click, with no wait, so those toasts
        // must come without a server round trip.
        LoginActivity login = openLogin(Drive.home());
        submit(login, "13800000002", "");
        assertEquals(login.getString(R.string.hint_enter_pwd), ShadowToast.getTextOfLatestToast());
        submit(login, "", "123456");
        assertEquals(login.getString(R.string.hint_enter_account), ShadowToast.getTextOfLatestToast());
        submit(login, "13800000002", "654321");
        toast("账号或密码错误");
        assertNull(BaseApplication.getLoginModel());
        // After a refused password, the login screen stays open for another try.
        assertTrue(!login.isFinishing());
    }

    @Test
    public void merchantLogInAlsoOpensTheShopSession() {
        Drive.login(Drive.home(), "13800000001", "123456");
        // The shop session arrives through a second request after the user session, so it is
        // polled for separately.
        Drive.until(new Drive.Condition() {
            @Override
            public boolean met() {
                return BaseApplication.getLoginShopModel() != null;
            }
        });
        assertEquals("1", BaseApplication.getLoginShopModel().getS_id());
    }

    @Test
    public void registerWithTheSentCodeThenLogIn() {
        MainActivity main = Drive.home();
        LoginActivity login = openLogin(main);
        Drive.click(login.findViewById(R.id.al_iv_register));
        RegisterActivity register = Drive.next(login, RegisterActivity.class);
        type(register, R.id.ar_et_account, "13800000009");
        // The code is read from the store and typed in, as the SMS would let a user do.
        Drive.click(register.findViewById(R.id.ar_tv_send_auth_code));
        type(register, R.id.ar_et_auth_code, code("13800000009"));
        type(register, R.id.ar_et_pwd, "abc123");
        type(register, R.id.ar_et_pwd_again, "abc123");
        Drive.click(register.findViewById(R.id.ar_tv_register));
        finished(register);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        // Register finishing returns to the same login screen, which is reused here with the new
        // credentials.
        submit(login, "13800000009", "abc123");
        finished(login);
        shows((TextView) main.findViewById(R.id.tv_name), "用户0009");
    }

    @Test
    public void registerIsRefusedForAWrongCodeOrUnequalPasswords() {
        LoginActivity login = openLogin(Drive.home());
        Drive.click(login.findViewById(R.id.al_iv_register));
        RegisterActivity register = Drive.next(login, RegisterActivity.class);
        type(register, R.id.ar_et_account, "13800000009");
        Drive.click(register.findViewById(R.id.ar_tv_send_auth_code));
        String right = code("13800000009");
        // Guarantees a wrong code. For example, if the issued code is 123456 this types 654321;
        // for any other code it types 123456.
        type(register, R.id.ar_et_auth_code, right.equals("123456") ? "654321" : "123456");
        type(register, R.id.ar_et_pwd, "abc123");
        type(register, R.id.ar_et_pwd_again, "abc124");
        Drive.click(register.findViewById(R.id.ar_tv_register));
        // The password mismatch is asserted without waiting, so it is refused before any request;
        // only after the fix does the server reject the code.
        assertEquals(register.getString(R.string.pwd_not_same_tip), ShadowToast.getTextOfLatestToast());
        type(register, R.id.ar_et_pwd_again, "abc123");
        Drive.click(register.findViewById(R.id.ar_tv_register));
        toast("验证码错误");
        // No user row exists for the mobile, so the refused code created nothing.
        assertTrue(StubServer.store().where("users", "mobile", "13800000009").isEmpty());
    }

    @Test
    public void resetThePasswordThenLogInWithTheNewOne() {
        MainActivity main = Drive.home();
        LoginActivity login = openLogin(main);
        Drive.click(login.findViewById(R.id.al_tv_forget_pwd));
        GetbackPwdActivity getback = Drive.next(login, GetbackPwdActivity.class);
        type(getback, R.id.agp_et_account, "13800000002");
        Drive.click(getback.findViewById(R.id.agp_tv_send_auth_code));
        type(getback, R.id.agp_et_auth_code, code("13800000002"));
        Drive.click(getback.findViewById(R.id.agp_tv_next_step));
        ChangePwdActivity change = Drive.next(getback, ChangePwdActivity.class);
        type(change, R.id.acp_et_new_pwd, "newpw1");
        type(change, R.id.acp_et_new_pwd_again, "newpw1");
        Drive.click(change.findViewById(R.id.acp_tv_done));
        finished(change);
        assertEquals("密码重置成功", ShadowToast.getTextOfLatestToast());
        // The old password is now refused by the server, which proves the reset was stored.
        submit(login, "13800000002", "123456");
        toast("账号或密码错误");
        submit(login, "13800000002", "newpw1");
        finished(login);
        shows((TextView) main.findViewById(R.id.tv_name), "李四");
    }

    @Test
    public void logOutFromSettingsClearsTheSession() {
        MainActivity main = Drive.home();
        Drive.login(main, "13800000001", "123456");
        Drive.click(main.findViewById(R.id.iv_set));
        SettingActivity settings = Drive.next(main, SettingActivity.class);
        Drive.click(settings.findViewById(R.id.as_tv_exit));
        // The exit click shows a confirmation dialog; its positive button carries out the logout.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        Drive.click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        // Logging out opens LoginActivity; waiting for it ensures the logout finished before the
        // sessions are checked.
        Drive.next(settings, LoginActivity.class);
        assertNull(BaseApplication.getLoginModel());
        assertNull(BaseApplication.getLoginShopModel());
        assertTrue(settings.isFinishing());
    }

    @Test
    public void changedNicknameShowsOnTheMineTab() {
        MainActivity main = Drive.home();
        Drive.login(main, "13800000002", "123456");
        TextView name = (TextView) main.findViewById(R.id.tv_name);
        shows(name, "李四");
        Drive.click(main.findViewById(R.id.profile_image));
        PersonalInformationActivity info = Drive.next(main, PersonalInformationActivity.class);
        // An empty nickname is refused by a toast asserted right away, before any save request.
        type(info, R.id.api_et_nick, "");
        Drive.click(info.findViewById(R.id.api_tv_save));
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());
        type(info, R.id.api_et_nick, "李小四");
        Drive.click(info.findViewById(R.id.api_tv_save));
        finished(info);
        // The mobile 13800000002 belongs to the store's user 2, so the new nickname is checked on
        // that row.
        assertEquals("李小四", StubServer.store().one("users", "user_id", 2).getString("nick"));
        // back on the Mine tab, which reloads the user each time the screen comes back
        Drive.back(main);
        shows((TextView) main.findViewById(R.id.tv_name), "李小四  北京市东城区");
    }

    /**
     * Logs in with the shared seed password and opens settings from the gear icon on the mine tab.
     */
    static SettingActivity settings(String mobile) {
        MainActivity main = Drive.home();
        Drive.login(main, mobile, "123456");
        Drive.click(main.findViewById(R.id.iv_set));
        return Drive.next(main, SettingActivity.class);
    }

    @Test
    public void updateCheckSaysCurrentOrOffersTheNewVersion() {
        final SettingActivity settings = settings("13800000002");
        Drive.click(settings.findViewById(R.id.tv_update));
        toast("目前版本已是最新版本");
        // When the version is current, only the toast appears and no popup window is shown.
        assertNull(shadowOf(settings.getApplication()).getLatestPopupWindow());
        // Changing the store's appinfo verson entry makes the next check answer with an update, so
        // a popup replaces the toast.
        StubServer.store().misc("appinfo").put("verson", "7.1");
        Drive.click(settings.findViewById(R.id.tv_update));
        Drive.until(new Drive.Condition() {
            @Override
            public boolean met() {
                return shadowOf(settings.getApplication()).getLatestPopupWindow() != null;
            }
        });
        // The popup's tv_content holds the release notes from the server, line-separated.
        TextView notes = (TextView) shadowOf(settings.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_content);
        assertEquals("修复已知问题\n优化使用体验", notes.getText().toString());
    }

    @Test
    public void aboutAndContactPagesShowTheServersTextAndShareEndsCancelled() {
        SettingActivity settings = settings("13800000002");
        Drive.click(settings.findViewById(R.id.tv_about));
        AboutWebActivity about = Drive.next(settings, AboutWebActivity.class);
        assertTrue(Drive.texts(about.findViewById(R.id.titleview)).contains("关于我们"));
        WebView web = (WebView) about.findViewById(R.id.webview);
        // The about page loads the server's text as data into the WebView, not as a URL, so the
        // data passed to loadDataWithBaseURL is what gets checked.
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.startsWith("老街生活服务平台"));
        // The clicks go to the settings screen object again; Drive.next then picks up the newly
        // started AboutWebActivity.
        Drive.click(settings.findViewById(R.id.tv_contact));
        AboutWebActivity contact = Drive.next(settings, AboutWebActivity.class);
        assertTrue(Drive.texts(contact.findViewById(R.id.titleview)).contains("联系我们"));
        Drive.click(settings.findViewById(R.id.tv_share));
        toast("QQ 分享取消了");
    }

    @Test
    public void feedbackIsSentAndEmptyTextIsNot() {
        SettingActivity settings = settings("13800000002");
        Drive.click(settings.findViewById(R.id.tv_feedback));
        FeedbackActivity feedback = Drive.next(settings, FeedbackActivity.class);
        // An OK with empty content must send nothing; the single feedback row checked later proves
        // it.
        Drive.click(feedback.findViewById(R.id.tv_ok));
        type(feedback, R.id.ed_content, "希望增加夜间模式");
        Drive.click(feedback.findViewById(R.id.tv_ok));
        toast("感谢您的反馈");
        assertEquals(1, StubServer.store().rows("feedback").size());
        // The row belongs to user 2, the account that 13800000002 logs into.
        assertEquals("希望增加夜间模式", StubServer.store().one("feedback", "user_id", 2).getString("content"));
    }
}
