/*
 * Pays goods orders at the cashier, with Drive running the app against the stub server, and holds
 * helpers that InstalmentTest imports as well. firstRow and shownList find the list actually on
 * screen, because the order tabs keep hidden lists. popupShows, shows and idle poll through
 * Drive.until until a popup, a text or the clock meets their condition. cashier opens the first
 * unpaid order in "my orders" and waits for its 64.00 amount; the tests then pay it, are refused
 * or give up. payAtReceipt plays the shop's step on a line and confirms receipt through a second
 * cashier.
 */
package com.obrato.laoqiaotou.order;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.obrato.laoqiaotou.AppTest;
import com.obrato.laoqiaotou.Drive;
import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.activitynew.ConfirmOrderActivity;
import com.obrato.laoqiaotou.activitynew.GoodsDetailActivity;
import com.obrato.laoqiaotou.mall.MallTest;
import com.obrato.laoqiaotou.ui.AllPayActivity;
import com.obrato.laoqiaotou.ui.CheckOrderActivity;
import com.obrato.laoqiaotou.ui.MainActivity;
import com.obrato.laoqiaotou.ui.PaypwdActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;

import stubserver.StubServer;

import static com.obrato.laoqiaotou.Drive.popup;
import static com.obrato.laoqiaotou.Drive.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Paying an unpaid goods order from "my orders" at the cashier (AllPayActivity). */
public class PayTest extends AppTest {

    /** logs the buyer in and opens "my orders" from the mine tab */
    static CheckOrderActivity orders(String mobile) {
        // Logs in with password 123456 for whichever mobile is given.
        MainActivity main = Drive.home();
        Drive.login(main, mobile, "123456");
        Drive.click(main.findViewById(R.id.fm_tv_scdd));
        return Drive.next(main, CheckOrderActivity.class);
    }

    /** the first row the shown list holds, once the reply has filled it */
    static View firstRow(final Activity screen) {
        Drive.until(new Drive.Condition() {
            @Override
            public boolean met() {
                // The list is looked up again on each poll, because the visible one may not exist
                // yet or may change while the screen loads.
                RecyclerView list = shownList(screen.getWindow().getDecorView());
                return list != null && list.getChildCount() > 0;
            }
        });
        // Looks the list up once more after the wait, rather than keeping the one the condition
        // saw.
        return shownList(screen.getWindow().getDecorView()).getChildAt(0);
    }

    /** switches "my orders" to a state tab and answers its first row */
    static View tab(CheckOrderActivity orders, int radio) {
        Drive.click(orders.findViewById(radio));
        return firstRow(orders);
    }

    /** the visible list of a screen (the order tabs keep their hidden lists) */
    static RecyclerView shownList(View v) {
        // A hidden view ends the search of its whole subtree, so lists under hidden tabs are
        // skipped.
        if (v.getVisibility() != View.VISIBLE) return null;
        // Only a RecyclerView with the id recyclerView matches. Any other RecyclerView is a
        // ViewGroup, so the search continues into it.
        if (v instanceof RecyclerView && v.getId() == R.id.recyclerView) return (RecyclerView) v;
        if (v instanceof ViewGroup) {
            // The search is depth-first in child order, the first visible match wins, and null
            // comes back when there is none.
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                RecyclerView r = shownList(((ViewGroup) v).getChildAt(i));
                if (r != null) return r;
            }
        }
        return null;
    }

    /** waits until the latest popup shows the text */
    static void popupShows(final String text) {
        Drive.until(new Drive.Condition() {
            @Override
            public boolean met() {
                // popup() is checked three times: it must exist, be showing, and hold the text
                // somewhere among its content's views.
                return popup() != null && popup().isShowing() && Drive.texts(popup().getContentView()).contains(text);
            }
        });
    }

    /**
     * Passes once the view's text contains the given text, so a longer text that includes it also
     * passes.
     */
    static void shows(final TextView view, final String text) {
        Drive.until(new Drive.Condition() {
            @Override
            public boolean met() {
                return view.getText().toString().contains(text);
            }
        });
    }

    /** pays the cashier's amount from the balance, typing the pay password into its popup */
    public static void payByBalance(AllPayActivity pay, String pwd) {
        // ll_checkbox1 chooses the balance, and tv_ok then opens the password popup.
        Drive.click(pay.findViewById(R.id.ll_checkbox1));
        Drive.click(pay.findViewById(R.id.tv_ok));
        ViewGroup grid = (ViewGroup) popup().getContentView().findViewById(R.id.gpv_normal);
        // The password goes into every EditText child of the grid. Nothing waits for the payment
        // here, so callers wait on a popup or a toast afterwards.
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (grid.getChildAt(i) instanceof EditText) ((EditText) grid.getChildAt(i)).setText(pwd);
        }
    }

    /** lets the app run a while (for a reply that must not come) */
    static void idle(long millis) {
        // The end time is fixed once. The condition passes on the first poll after it by the wall
        // clock.
        final long end = System.currentTimeMillis() + millis;
        Drive.until(new Drive.Condition() {
            @Override
            public boolean met() {
                return System.currentTimeMillis() > end;
            }
        });
    }

    public static BigDecimal balance(int userId) {
        // Reads the user row's balance as a BigDecimal. Callers compare it with compareTo, so
        // scale does not matter.
        return StubServer.store().one("users", "user_id", userId).getBigDecimal("balance");
    }

    /** opens the cashier from the unpaid order's "去付款" and waits for its amount */
    static AllPayActivity cashier(CheckOrderActivity orders) {
        Drive.click(firstRow(orders).findViewById(R.id.ioct_tv_qfk));
        AllPayActivity pay = Drive.next(orders, AllPayActivity.class);
        // 64.00 is the unpaid order's amount. Waiting for it also shows the cashier has loaded.
        shows((TextView) pay.findViewById(R.id.tv_money), "64.00");
        return pay;
    }

    static int goStatus(int goId) {
        // Tests expect go_status 1 once the order is paid and 0 while it is not.
        return StubServer.store().one("gorders", "go_id", goId).getIntValue("go_status");
    }

    @Test
    public void payAnUnpaidOrderByBalance() {
        AllPayActivity pay = cashier(orders("13800000002"));
        payByBalance(pay, "222222");
        popupShows("支付成功");
        assertEquals(1, goStatus(3));
        // 1000.00 - 64.00 = 936.00.
        assertEquals(0, new BigDecimal("936.00").compareTo(balance(2)));
    }

    @Test
    public void noPayWayOrAWrongPayPasswordPaysNothing() {
        AllPayActivity pay = cashier(orders("13800000002"));
        // tv_ok with no pay way chosen only shows a toast.
        Drive.click(pay.findViewById(R.id.tv_ok));
        assertEquals(pay.getString(R.string.choose_one_payway), ShadowToast.getTextOfLatestToast());
        // With a wrong password, the order stays unpaid and the balance stays whole.
        payByBalance(pay, "123456");
        toast("支付密码错误");
        assertEquals(0, goStatus(3));
        assertEquals(0, new BigDecimal("1000.00").compareTo(balance(2)));
    }

    @Test
    public void withoutAPayPasswordTheCashierLeadsToSettingOne() {
        // With the pay password cleared, choosing the balance leads to PaypwdActivity instead of a
        // password popup.
        StubServer.store().one("users", "user_id", 2).put("pay_pwd", "");
        AllPayActivity pay = cashier(orders("13800000002"));
        Drive.click(pay.findViewById(R.id.ll_checkbox1));
        Drive.click(pay.findViewById(R.id.tv_ok));
        assertEquals(pay.getString(R.string.set_pay_password), ShadowToast.getTextOfLatestToast());
        Drive.next(pay, PaypwdActivity.class);
        assertEquals(0, goStatus(3));
    }

    /** 货到付款 and 到店自提 chosen on the confirm page: nothing is owed now, and at receipt the oranges without their postage. */
    @Test
    public void payOnDeliveryAtReceipt() {
        MainActivity main = Drive.home();
        Drive.login(main, "13800000002", "123456");
        GoodsDetailActivity detail = MallTest.openGoods(main, 2, "赣南脐橙10斤");
        // Waits for the 59.00 price before buying.
        GoodsOrderTest.screenShows(detail, "¥ 59.00");
        idle(600);
        Drive.click(detail.findViewById(R.id.fgd_tv_ljgm));
        popupShows("赣南脐橙10斤");
        idle(600);
        Drive.click(popup().getContentView().findViewById(R.id.lgsp_sb_ljgm));
        ConfirmOrderActivity confirm = Drive.next(detail, ConfirmOrderActivity.class);
        // tv_zt is tapped first, then tx_2 in the pay-way popup, before the order is submitted.
        Drive.click(confirm.findViewById(R.id.tv_zt));
        Drive.click(confirm.findViewById(R.id.tv_pay));
        Drive.click(popup().getContentView().findViewById(R.id.tx_2));
        Drive.click(confirm.findViewById(R.id.al_sb_qjs));
        AllPayActivity now = Drive.next(confirm, AllPayActivity.class);
        JSONObject order = StubServer.store().one("gorders", "orderno", now.getIntent().getStringExtra("msg"));
        // The order's amount is the full 59.00, even though the cashier asks nothing now.
        assertEquals("59.00", order.getString("go_amout"));
        payByBalance(now, "222222");
        popupShows("支付成功");
        // The order's line is looked up by go_id.
        final JSONObject line = StubServer.store().one("gocs", "go_id", order.get("go_id"));
        assertEquals(1, line.getIntValue("goc_status"));
        // At receipt the whole 59.00 is asked, leaving 1000.00 - 59.00 = 941.00.
        payAtReceipt(main, line, "59.00");
        assertEquals(0, new BigDecimal("941.00").compareTo(balance(2)));
    }

    /** The shop sends this paid line (a step of the shop's side that this app has no screen for); 确认收货 under 待收货 opens the
     *  cashier, which asks this, paid by balance: the line is received. */
    static void payAtReceipt(MainActivity main, final JSONObject line, String asked) {
        // Status 2 is written straight onto the row, so that the 待收货 tab lists the line.
        line.put("goc_status", 2);
        Drive.click(main.findViewById(R.id.fm_tv_scdd));
        CheckOrderActivity orders = Drive.next(main, CheckOrderActivity.class);
        // imfln_rb_dsh switches to the 待收货 tab, and ioct_tv_qrsh on its first row confirms
        // receipt.
        Drive.click(tab(orders, R.id.imfln_rb_dsh).findViewById(R.id.ioct_tv_qrsh));
        AllPayActivity pay = Drive.next(orders, AllPayActivity.class);
        shows((TextView) pay.findViewById(R.id.tv_money), asked);
        payByBalance(pay, "222222");
        // The wait reads line itself, so it passes only if line is the store's own row and the
        // server moves it to status 3.
        Drive.until(new Drive.Condition() {
            @Override
            public boolean met() {
                return line.getIntValue("goc_status") == 3;
            }
        });
    }

    @Test
    public void alipayAndWechatPayAnswerUnpaid() {
        CheckOrderActivity orders = orders("13800000002");
        AllPayActivity pay = cashier(orders);
        // ll_checkbox2 and ll_checkbox3 are the other two pay ways, and each ends on a 支付失败 popup.
        Drive.click(pay.findViewById(R.id.ll_checkbox2));
        Drive.click(pay.findViewById(R.id.tv_ok));
        popupShows("支付失败");
        // Closing the failure popup finishes the cashier, so the second try opens a new one from
        // the same order list.
        Drive.click(popup().getContentView().findViewById(R.id.lps_iv_delete));
        assertTrue(pay.isFinishing());

        pay = cashier(orders);
        Drive.click(pay.findViewById(R.id.ll_checkbox3));
        Drive.click(pay.findViewById(R.id.tv_ok));
        popupShows("支付失败");
        // Neither try paid the order or touched the balance.
        assertEquals(0, goStatus(3));
        assertEquals(0, new BigDecimal("1000.00").compareTo(balance(2)));
    }
}
