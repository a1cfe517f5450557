/*
 * Drives the booked-service screens of buyer and merchant through the UI and checks the StubServer
 * store afterwards: order statuses, balances, reviews and the places left on a snap-up deal. Buyer
 * tests log in and reach 我的服务 through orders(), which starts MyOrderActivity with an Intent and
 * taps its service entry. Tabs are selected with DemandOrdersTest.tab, which waits for a first
 * order row, and records are read with DemandOrdersTest.row. One test ends by calling another test
 * method as the merchant, so that method runs on the state the first one leaves.
 */
package com.obrato.laoqiaotou.demand;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.obrato.laoqiaotou.AppTest;
import com.obrato.laoqiaotou.Drive;
import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.chat.ChatTest;
import com.obrato.laoqiaotou.order.PayTest;
import com.obrato.laoqiaotou.service.ServiceTest;
import com.obrato.laoqiaotou.ui.AllPayActivity;
import com.obrato.laoqiaotou.ui.EvaluationActivity;
import com.obrato.laoqiaotou.ui.MainActivity;
import com.obrato.laoqiaotou.ui.MainShopActivity;
import com.obrato.laoqiaotou.ui.MyBuyingActivity;
import com.obrato.laoqiaotou.ui.MyOrderActivity;
import com.obrato.laoqiaotou.ui.MyServiceActivity;
import com.obrato.laoqiaotou.ui.MyServiceDetailsActivity;
import com.obrato.laoqiaotou.ui.MyShopDemandActivity;
import com.obrato.laoqiaotou.ui.MyShopServiceActivity;
import com.obrato.laoqiaotou.ui.ServiceLocationActivity;
import com.obrato.laoqiaotou.ui.ServiceSnappedActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;

import stubserver.StubServer;

import static com.obrato.laoqiaotou.Drive.shows;
import static com.obrato.laoqiaotou.demand.DemandOrdersTest.row;
import static com.obrato.laoqiaotou.demand.DemandOrdersTest.tab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Services the user booked (MyServiceActivity) and the orders a merchant received (MyShopServiceActivity),
 * both opened from MyOrderActivity. Only MyBuyingActivity's 查看订单 opens that hub, and no screen starts
 * MyBuyingActivity, so the tests start the one step no screen offers with the Intent its caller would send.
 */
public class ServiceOrdersTest extends AppTest {

    @Test
    public void bookedServiceIsConfirmedThenEvaluated() {
        MyServiceActivity orders = buyerOrders("13800000002");
        // Tab 2 holds the ongoing order; its row's tv_click button shows 完成 and confirms it.
        RecyclerView ongoing = tab(orders, 2);
        assertTrue(Drive.texts(ongoing).contains("完成"));
        Drive.click(ongoing.getChildAt(0).findViewById(R.id.tv_click));
        // The store row reaching status 4 is the sign that confirming finished.
        Drive.until(() -> row("sorders", "so_id", 2).getIntValue("status") == 4);

        final RecyclerView toEvaluate = tab(orders, 3);
        // The order number must be the list's second text before the first row is tapped, so the
        // tap hits the confirmed order.
        Drive.until(() -> Drive.texts(toEvaluate).indexOf("202403020002") == 1);
        Drive.click(toEvaluate.getChildAt(0));
        final MyServiceDetailsActivity detail = Drive.next(orders, MyServiceDetailsActivity.class);
        Drive.until(() -> shows(detail, "去评价"));
        Drive.click(detail.findViewById(R.id.tv_click));
        final EvaluationActivity evaluation = Drive.next(detail, EvaluationActivity.class);
        View stars = evaluation.findViewById(R.id.ae_rb_star);
        // Touching at 3.5/5 of the rating bar's width (140 px on a 200 px bar) picks the star the
        // review is expected to store as 4.
        float x = stars.getWidth() * 3.5f / 5;
        // Only an ACTION_UP is dispatched, at y 5 near the bar's top; downTime and eventTime are
        // both the current uptime.
        stars.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, 5, 0));
        ((EditText) evaluation.findViewById(R.id.ae_et_content)).setText("师傅很专业");
        Drive.click(evaluation.findViewById(R.id.ae_tv_submit));
        // Submitting must close both the evaluation and the detail beneath it.
        Drive.until(() -> evaluation.isFinishing() && detail.isFinishing());

        assertEquals(5, row("sorders", "so_id", 2).getIntValue("status"));
        // The review is found by its service id and text; start holds the rating and is_name a
        // flag read as stored.
        JSONObject review = StubServer.store().one("scomments", "ss_id", 2, "content", "师傅很专业");
        assertEquals(4, review.getIntValue("start"));
        assertEquals(1, review.getIntValue("is_name"));
    }

    @Test
    public void merchantAcceptsAReceivedOrderAndSeesItsEmployers() {
        MainShopActivity shop = Drive.merchant();
        // The merchant reaches MyBuyingActivity by a direct Intent, since no screen starts it.
        MyBuyingActivity buying = Drive.start(new Intent(shop, MyBuyingActivity.class));
        final RecyclerView offers = buying.findViewById(R.id.recyclerView);
        Drive.until(() -> Drive.texts(offers).contains("查看订单"));
        // findViewById returns the first 查看订单 button in the list, which opens the order hub.
        Drive.click(offers.findViewById(R.id.imb_tv_check_order));
        MyOrderActivity hub = Drive.next(buying, MyOrderActivity.class);

        Drive.click(hub.findViewById(R.id.tv_service));
        MyShopServiceActivity received = Drive.next(hub, MyShopServiceActivity.class);
        final RecyclerView waiting = tab(received, 0);
        assertTrue(Drive.texts(waiting).contains("承接"));
        // Tapping 承接 on the first waiting row accepts the order; the toast, status 3 and the row
        // leaving the tab are checked in turn.
        Drive.click(waiting.getChildAt(0).findViewById(R.id.tv_click));
        Drive.until(() -> "接单成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(3, row("sorders", "so_id", 1).getIntValue("status"));
        Drive.until(() -> !Drive.texts(waiting).contains("日常保洁2小时"));

        // The hub stays open beneath the received orders, so its demand entry can still be tapped.
        Drive.click(hub.findViewById(R.id.tv_demand));
        MyShopDemandActivity employers = Drive.next(hub, MyShopDemandActivity.class);
        assertTrue(Drive.texts(tab(employers, 0)).contains("空调不制冷求修"));
    }

    @Test
    public void cancellingAWaitingOrderRefundsTheBuyer() {
        MyServiceActivity orders = buyerOrders("13800000002");
        // Tab 1 holds waiting orders; the first one is opened and cancelled from its detail.
        Drive.click(tab(orders, 1).getChildAt(0));
        final MyServiceDetailsActivity detail = Drive.next(orders, MyServiceDetailsActivity.class);
        Drive.until(() -> shows(detail, "取消服务"));
        Drive.click(detail.findViewById(R.id.tv_click));
        Drive.until(() -> "订单已取消".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(-1, row("sorders", "so_id", 1).getIntValue("status"));
        // The buyer's balance must reach 1080 once the payment is refunded; compareTo ignores
        // scale.
        assertEquals(0, new BigDecimal("1080").compareTo(row("users", "user_id", 2).getBigDecimal("balance")));
    }

    /**
     * The buyer books a snap-up deal (its screen started as ServiceTest's do), pays, closes the deal and cancels it from 待承接
     * (its place is free again), closes 我的服务 and signs out; the shop owner's 承接 then reaches no receiver of the closed screen.
     */
    @Test
    public void bookedOrderCancelledThenTheMerchantAcceptsAnother() {
        MainActivity main = Drive.home();
        Drive.login(main, "13800000002", "123456");
        // The deal screen is started with the Intent ServiceTest uses, with deal 1 in the msg
        // extra.
        final ServiceSnappedActivity deal = Drive.start(new Intent(main, ServiceSnappedActivity.class).putExtra("msg", "1"));
        Drive.until(() -> shows(deal, "日常保洁2小时"));
        ServiceLocationActivity where = ServiceTest.fillBooking(deal);
        Drive.click(where.findViewById(R.id.asl_tv_next_step));
        final AllPayActivity pay = Drive.next(where, AllPayActivity.class);
        // The order number travels to the payment screen in its msg extra and is used to find the
        // order's row.
        final String orderno = pay.getIntent().getStringExtra("msg");
        Drive.until(() -> shows(pay, "¥59.00"));
        PayTest.payByBalance(pay, "222222");
        // Status 2 on the new order shows the balance payment went through.
        Drive.until(() -> row("sorders", "orderno", orderno).getIntValue("status") == 2);

        MyServiceActivity orders = orders(main);
        RecyclerView waiting = tab(orders, 1);
        // Only the first row's texts are checked, so the new order must head the waiting tab.
        assertTrue(Drive.texts(waiting.getChildAt(0)).contains(orderno));
        // the deal's page, closed and destroyed, takes none of 我的服务's receivers with it
        deal.finish();
        Drive.until(deal::isDestroyed);
        Drive.click(waiting.getChildAt(0).findViewById(R.id.tv_click));
        Drive.toast("订单已取消");
        assertEquals(-1, row("sorders", "orderno", orderno).getIntValue("status"));
        // The cancel refunds the ¥59.00 payment, leaving the balance at 1000.
        assertEquals(0, new BigDecimal("1000").compareTo(row("users", "user_id", 2).getBigDecimal("balance")));
        // the booking's place is free again: 12 left, as seeded
        ServiceSnappedActivity again = Drive.start(new Intent(main, ServiceSnappedActivity.class).putExtra("msg", "1"));
        // A freshly started deal screen reads the place count again, so the freed place shows
        // there.
        Drive.until(() -> shows(again, "至2030-12-31 23:59:59\n共20名额，只剩12个名额"));
        orders.finish();
        // Closing 我的服务 before signing out leaves the merchant's accept with no buyer screen still
        // open.
        Drive.until(orders::isDestroyed);

        ChatTest.signOut(main);
        // Runs the merchant test's steps after sign-out, on top of this test's store changes.
        merchantAcceptsAReceivedOrderAndSeesItsEmployers();
    }

    @Test
    public void evaluationWithoutTextIsRefused() {
        MyServiceActivity orders = buyerOrders("13800000002");
        // Tab 3 holds orders to evaluate; the first row's button opens the evaluation directly.
        Drive.click(tab(orders, 3).getChildAt(0).findViewById(R.id.tv_click));
        EvaluationActivity evaluation = Drive.next(orders, EvaluationActivity.class);
        Drive.click(evaluation.findViewById(R.id.ae_tv_submit));
        // The refusal toast is read right after the tap, and the order stays at status 4.
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
        assertEquals(4, row("sorders", "so_id", 3).getIntValue("status"));
    }

    @Test
    public void unpaidOrderOpensPaymentOrIsDeleted() {
        // A different buyer account whose unpaid tab holds order 4.
        MyServiceActivity orders = buyerOrders("13800000003");
        final RecyclerView unpaid = tab(orders, 0);
        Drive.click(unpaid.getChildAt(0).findViewById(R.id.tv_click));
        final AllPayActivity pay = Drive.next(orders, AllPayActivity.class);
        Drive.until(() -> shows(pay, "¥59.00"));

        // tv_detele is the row's delete button; the order's store row must disappear and the list
        // drop its title.
        Drive.click(unpaid.getChildAt(0).findViewById(R.id.tv_detele));
        Drive.until(() -> row("sorders", "so_id", 4) == null);
        Drive.until(() -> !Drive.texts(unpaid).contains("日常保洁2小时"));
        // it was a snap-up booking: its deal (the Intent SnappedUpActivity sends) has the place free again
        ServiceSnappedActivity deal = Drive.start(new Intent(orders, ServiceSnappedActivity.class).putExtra("msg", "1"));
        // Deleting the order gives its deal place back: 13 places left.
        Drive.until(() -> shows(deal, "至2030-12-31 23:59:59\n共20名额，只剩13个名额"));
    }

    /** Logs in and opens 我的服务. */
    private static MyServiceActivity buyerOrders(String mobile) {
        MainActivity main = Drive.home();
        Drive.login(main, mobile, "123456");
        // Logging in first means the hub opens for that account.
        return orders(main);
    }

    /** Opens 我的服务 from the order hub (MyOrderActivity, opened with the Intent MyBuyingActivity sends). */
    private static MyServiceActivity orders(MainActivity main) {
        // The hub is started by Intent because only MyBuyingActivity's button opens it.
        MyOrderActivity hub = Drive.start(new Intent(main, MyOrderActivity.class));
        Drive.click(hub.findViewById(R.id.tv_service));
        return Drive.next(hub, MyServiceActivity.class);
    }
}
