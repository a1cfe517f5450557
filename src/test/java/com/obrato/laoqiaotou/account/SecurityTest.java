/*
 * Drives the account-safety screens under Robolectric and checks each outcome in two places: on
 * screen, through toasts, visibility and the result passed back to the calling screen, and in the
 * stub server's store, through pwd. The helpers chain together. safety signs a user in on the home
 * screen and opens the safety screen, open clicks a view and returns the screen that click
 * started, and each test then types into fields and submits. Every test signs in with 123456 and
 * reads the stored password fields afterwards, so the store's starting rows are the state the
 * assertions rest on.
 */
package com.obrato.laoqiaotou.account;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obrato.laoqiaotou.AppTest;
import com.obrato.laoqiaotou.Drive;
import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.base.BaseApplication;
import com.obrato.laoqiaotou.ui.BankListActivity;
import com.obrato.laoqiaotou.ui.BindBankActivity;
import com.obrato.laoqiaotou.ui.ChangePasswordActivity;
import com.obrato.laoqiaotou.ui.FindPasswordActivity;
import com.obrato.laoqiaotou.ui.MainActivity;
import com.obrato.laoqiaotou.ui.MainShopActivity;
import com.obrato.laoqiaotou.ui.PaypwdActivity;
import com.obrato.laoqiaotou.ui.PhoneCertificationActivity;
import com.obrato.laoqiaotou.ui.SafetyActivity;
import com.obrato.laoqiaotou.ui.SafetyCertificationActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

import static com.obrato.laoqiaotou.Drive.toast;
import static com.obrato.laoqiaotou.account.AccountTest.code;
import static com.obrato.laoqiaotou.account.AccountTest.finished;
import static com.obrato.laoqiaotou.account.AccountTest.shows;
import static com.obrato.laoqiaotou.account.AccountTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Login and pay passwords (user and merchant); phone and bank card verification. */
public class SecurityTest extends AppTest {

    /**
     * Reads one field of one stored row. The users collection is keyed by user_id and every other
     * collection by s_id. So pwd("shops", 1, "pay_pwd") reads the row whose s_id is 1, while
     * pwd("users", 1, "pay_pwd") reads user 1's own row.
     */
    static String pwd(String coll, Object id, String key) {
        return StubServer.store().one(coll, coll.equals("users") ? "user_id" : "s_id", id).getString(key);
    }

    /**
     * Clicks the view with the given id on the from screen and returns the activity of the given
     * type that the click started; tests chain these calls screen by screen.
     */
    static <T extends Activity> T open(Activity from, int id, Class<T> type) {
        Drive.click(from.findViewById(id));
        return Drive.next(from, type);
    }

    /**
     * Signs the given mobile in with 123456 and goes from the home screen's account-safety entry
     * to the safety screen.
     */
    static SafetyActivity safety(String mobile) {
        MainActivity main = Drive.home();
        Drive.login(main, mobile, "123456");
        return open(main, R.id.tv_account_safety, SafetyActivity.class);
    }

    /** the title bar's right icon (the screens' submit) */
    static void submitByTitle(Activity screen) {
        // The submit control is taken to be the title bar's last child, so this depends on that
        // icon staying last in the title layout.
        ViewGroup title = (ViewGroup) screen.findViewById(R.id.tv_title);
        Drive.click(title.getChildAt(title.getChildCount() - 1));
    }

    @Test
    public void changeTheLoginPasswordAfterTheOldOneIsChecked() {
        // The old password 000000 is wrong and the two new ones differ.
        ChangePasswordActivity change = open(safety("13800000002"), R.id.tv_pwd_login, ChangePasswordActivity.class);
        type(change, R.id.ed_oldpwd, "000000");
        type(change, R.id.ed_newpwd1, "abc123");
        type(change, R.id.ed_newpwd2, "abc124");
        Drive.click(change.findViewById(R.id.tv_ok));
        // The mismatch toast is the one shown, so the confirmation check runs before the old
        // password is ever judged.
        assertEquals("两次输入的新密码不一致,请重新输入", ShadowToast.getTextOfLatestToast());
        type(change, R.id.ed_newpwd2, "abc123");
        Drive.click(change.findViewById(R.id.tv_ok));
        toast("原密码错误");
        // The attempt with the wrong old password leaves user 2's stored login password at its
        // starting value, 123456.
        assertEquals("123456", pwd("users", 2, "user_pwd"));
        type(change, R.id.ed_oldpwd, "123456");
        Drive.click(change.findViewById(R.id.tv_ok));
        // Only with the right old password does the screen finish, and only then does the store
        // hold abc123.
        finished(change);
        assertEquals("abc123", pwd("users", 2, "user_pwd"));
    }

    /** Changes the login password from 123456 to abc123 on the safety screen. */
    static void changeLoginPassword(SafetyActivity safety) {
        // Expects the current login password to be 123456, the one safety signs in with.
        // Afterwards the stored password is abc123 and the screen has finished.
        ChangePasswordActivity change = open(safety, R.id.tv_pwd_login, ChangePasswordActivity.class);
        type(change, R.id.ed_oldpwd, "123456");
        type(change, R.id.ed_newpwd1, "abc123");
        type(change, R.id.ed_newpwd2, "abc123");
        Drive.click(change.findViewById(R.id.tv_ok));
        finished(change);
    }

    @Test
    public void aPayPasswordIsSetAfterTheLoginPasswordIsChanged() {
        SafetyActivity safety = safety("13800000003");
        // After this the app holds abc123, not the 123456 it signed in with.
        changeLoginPassword(safety);
        // setting the first pay password sends the login password the app holds: the new one
        PaypwdActivity set = open(safety, R.id.tv_pwd_set, PaypwdActivity.class);
        type(set, R.id.ed_newpwd1, "123123");
        type(set, R.id.ed_newpwd2, "123123");
        Drive.click(set.findViewById(R.id.tv_ok));
        finished(set);
        // The stored pay_pwd shows that the set request was accepted after the login password
        // changed.
        assertEquals("123123", pwd("users", 3, "pay_pwd"));
    }

    @Test
    public void setChangeAndRecoverThePayPassword() {
        SafetyActivity safety = safety("13800000003");
        // While no pay password exists, the tv_pwd_xg entry is hidden, and the set screen below
        // hides its old-password row.
        assertTrue(safety.findViewById(R.id.tv_pwd_xg).getVisibility() == View.GONE);
        PaypwdActivity set = open(safety, R.id.tv_pwd_set, PaypwdActivity.class);
        assertEquals(View.GONE, set.findViewById(R.id.ll_old_pwd).getVisibility());
        type(set, R.id.ed_newpwd1, "123123");
        type(set, R.id.ed_newpwd2, "123123");
        Drive.click(set.findViewById(R.id.tv_ok));
        finished(set);
        assertEquals("123123", pwd("users", 3, "pay_pwd"));

        // Once the pay password is set, the safety screen shows tv_pwd_xg on return.
        Drive.back(safety);
        assertEquals(View.VISIBLE, safety.findViewById(R.id.tv_pwd_xg).getVisibility());
        // The same tv_pwd_set entry now needs the old pay password. 999999 is wrong and must be
        // refused with a toast before 123123 is accepted.
        PaypwdActivity edit = open(safety, R.id.tv_pwd_set, PaypwdActivity.class);
        type(edit, R.id.ed_oldpwd, "999999");
        type(edit, R.id.ed_newpwd1, "456456");
        type(edit, R.id.ed_newpwd2, "456456");
        Drive.click(edit.findViewById(R.id.tv_ok));
        toast("原支付密码错误");
        type(edit, R.id.ed_oldpwd, "123123");
        Drive.click(edit.findViewById(R.id.tv_ok));
        finished(edit);
        assertEquals("456456", pwd("users", 3, "pay_pwd"));

        // Recovery starts with the account field filled with the signed-in mobile. The sent code
        // is read back with code(), and 789789 replaces 456456.
        FindPasswordActivity find = open(safety, R.id.tv_pwd_xg, FindPasswordActivity.class);
        assertEquals("13800000003", ((TextView) find.findViewById(R.id.ar_et_account)).getText().toString());
        Drive.click(find.findViewById(R.id.ar_tv_send_auth_code));
        type(find, R.id.ar_et_auth_code, code("13800000003"));
        type(find, R.id.ar_et_pwd, "789789");
        type(find, R.id.ar_et_pwd_again, "789789");
        Drive.click(find.findViewById(R.id.tv_ok));
        finished(find);
        assertEquals("789789", pwd("users", 3, "pay_pwd"));
    }

    @Test
    public void merchantChangesTheShopPayPasswordAndLoginPassword() {
        MainActivity main = Drive.home();
        // 13800000001 is the owner of shop 1, so the test waits until the shop model is loaded
        // before going on.
        Drive.login(main, "13800000001", "123456");
        Drive.until(new Drive.Condition() {
            @Override
            public boolean met() {
                return BaseApplication.getLoginShopModel() != null;
            }
        });
        Drive.back(main);
        // With a shop model present, iv_login is visible on the home screen and leads to the
        // merchant home.
        assertEquals(View.VISIBLE, main.findViewById(R.id.iv_login).getVisibility());
        MainShopActivity shop = open(main, R.id.iv_login, MainShopActivity.class);
        Drive.click(shop.findViewById(R.id.am_rb_mine));
        SafetyActivity safety = open(shop, R.id.tv_account_manage_passwords, SafetyActivity.class);

        PaypwdActivity edit = open(safety, R.id.tv_pwd_set, PaypwdActivity.class);
        // In merchant mode the edit screen shows the old-password row at once, because shop 1
        // already has 888888 as its pay password.
        assertEquals(View.VISIBLE, edit.findViewById(R.id.ll_old_pwd).getVisibility());
        type(edit, R.id.ed_oldpwd, "888888");
        type(edit, R.id.ed_newpwd1, "999999");
        type(edit, R.id.ed_newpwd2, "999999");
        Drive.click(edit.findViewById(R.id.tv_ok));
        finished(edit);
        // Only the shops row changes. The owner's own pay_pwd in users stays 111111, so the
        // merchant's pay password is kept apart from the user's.
        assertEquals("999999", pwd("shops", 1, "pay_pwd"));
        assertEquals("111111", pwd("users", 1, "pay_pwd"));

        // The login password still belongs to the users row, even when it is changed from the
        // merchant's safety screen.
        changeLoginPassword(safety);
        assertEquals("abc123", pwd("users", 1, "user_pwd"));
    }

    @Test
    public void verifyThePhoneWithTheSentCode() {
        MainActivity main = Drive.home();
        Drive.login(main, "13800000003", "123456");
        SafetyCertificationActivity cert = open(main, R.id.tv_account_certification, SafetyCertificationActivity.class);
        TextView phoneState = (TextView) cert.findViewById(R.id.tv_phone);
        assertEquals("未认证", phoneState.getText().toString());
        PhoneCertificationActivity phone = open(cert, R.id.ll_phone, PhoneCertificationActivity.class);
        // Submitting with no phone and no code is refused with a toast.
        submitByTitle(phone);
        assertEquals("数据不完整", ShadowToast.getTextOfLatestToast());
        type(phone, R.id.ed_phone, "13800000003");
        Drive.click(phone.findViewById(R.id.tv_code));
        String right = code("13800000003");
        // Picks a code that always differs from the sent one: if the sent code is 123456 the test
        // types 654321, otherwise it types 123456.
        type(phone, R.id.ed_code, right.equals("123456") ? "654321" : "123456");
        submitByTitle(phone);
        toast("验证码错误");
        // The wrong code leaves is_mobile at 0 for user 3.
        assertEquals(0, StubServer.store().one("users", "user_id", 3).getIntValue("is_mobile"));
        type(phone, R.id.ed_code, right);
        submitByTitle(phone);
        finished(phone);
        // receiveResult passes the finished phone screen's result code and intent to the
        // certification screen's onActivityResult, after which tv_phone must switch to the
        // verified text.
        shadowOf(cert).receiveResult(phone.getIntent(), shadowOf(phone).getResultCode(), shadowOf(phone).getResultIntent());
        shows(phoneState, "已认证");
    }

    @Test
    public void bindABankCardAndItShowsAsVerified() {
        MainActivity main = Drive.home();
        Drive.login(main, "13800000002", "123456");
        SafetyCertificationActivity cert = open(main, R.id.tv_account_certification, SafetyCertificationActivity.class);
        TextView cardState = (TextView) cert.findViewById(R.id.tv_card);
        BindBankActivity bind = open(cert, R.id.ll_card, BindBankActivity.class);
        final BankListActivity banks = open(bind, R.id.tv_bank, BankListActivity.class);
        final RecyclerView list = (RecyclerView) banks.findViewById(R.id.recyclerView);
        // The bank list fills asynchronously. The test waits for at least two rows and taps the
        // second (index 1), whose bank name the bind screen must show once the list screen
        // finishes.
        Drive.until(new Drive.Condition() {
            @Override
            public boolean met() {
                return list.getChildCount() > 1;
            }
        });
        Drive.click(list.getChildAt(1));
        finished(banks);
        shows((TextView) bind.findViewById(R.id.tv_bank), "中国建设银行");
        type(bind, R.id.ed_card, "6227000000000099");
        type(bind, R.id.ed_name, "李四");
        type(bind, R.id.ed_phone, "13800000002");
        type(bind, R.id.ed_details, "北京东城支行");
        submitByTitle(bind);
        finished(bind);
        // The bound card number is stored in ubanks under user_id 2.
        assertEquals("6227000000000099", StubServer.store().one("ubanks", "user_id", 2).getString("bankcard"));
        // As with the phone screen, the bind screen's result is handed to the certification screen
        // by hand so that tv_card updates.
        shadowOf(cert).receiveResult(bind.getIntent(), shadowOf(bind).getResultCode(), shadowOf(bind).getResultIntent());
        shows(cardState, "已认证");
    }
}
