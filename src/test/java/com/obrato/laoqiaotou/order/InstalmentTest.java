/*
 * Drives the app's instalment screens end to end against the stub server, then checks both the
 * screens and the server's rows. Each test logs in through mine() and goes from the mine tab into
 * the credit line, a goods plan or the offline records. It pays with the balance helpers imported
 * from PayTest. onInstalments buys the pan on a chosen number of periods, and paidOnDelivery
 * finishes such an order by cash on delivery; both leave the app where the test's next steps carry
 * on. Tests that need extra rows clone them into StubServer.store() before logging in, so the
 * first screen they load already sees them.
 */
package com.obrato.laoqiaotou.order;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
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
import com.obrato.laoqiaotou.ui.CreditActivity;
import com.obrato.laoqiaotou.ui.MainActivity;
import com.obrato.laoqiaotou.ui.OfflineConsumptionRecordActivity;
import com.obrato.laoqiaotou.ui.UserCouponFenqiActivity;
import com.obrato.laoqiaotou.ui.UserCouponFenqiDetailActivity;
import com.obrato.laoqiaotou.ui.UserGoodsOrderDetailActivity;

import org.junit.Test;

import java.math.BigDecimal;
import java.util.List;

import stubserver.StubServer;

import static com.obrato.laoqiaotou.order.PayTest.balance;
import static com.obrato.laoqiaotou.order.PayTest.firstRow;
import static com.obrato.laoqiaotou.order.PayTest.idle;
import static com.obrato.laoqiaotou.order.PayTest.payByBalance;
import static com.obrato.laoqiaotou.order.PayTest.popupShows;
import static com.obrato.laoqiaotou.order.PayTest.shows;
import static com.obrato.laoqiaotou.order.PayTest.shownList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/** Goods instalments (plan, repay a period); offline consumption records and coupon instalment repayment. */
public class InstalmentTest extends AppTest {

    /**
     * Logs in as 13800000002 with password 123456 and returns the home screen. Callers tap its
     * mine-tab entries, such as fm_tv_xywd and fm_tv_scdd, directly on it.
     */
    static MainActivity mine() {
        MainActivity main = Drive.home();
        Drive.login(main, "13800000002", "123456");
        return main;
    }

    /** the plan's second period (the first is repaid in the seed), once the plan has loaded */
    static View secondPeriod(Activity plan) {
        // Waiting on the child count rather than the adapter count means the rows are laid out, so
        // the getChildAt calls below find real views.
        final RecyclerView list = plan.findViewById(R.id.recyclerView);
        Drive.until(new Drive.Condition() {
            @Override
            public boolean met() {
                return list.getChildCount() == 3;
            }
        });
        // A repaid period shows no checkbox, which is how row 0 is known to be the repaid one
        // before row 1 is handed back.
        assertNotEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.checkbox).getVisibility());
        return list.getChildAt(1);
    }

    @Test
    public void repayAGoodsInstalmentPeriodByBalance() {
        MainActivity main = mine();
        // fm_tv_xywd on the mine tab opens the credit line screen.
        Drive.click(main.findViewById(R.id.fm_tv_xywd));
        CreditActivity credit = Drive.next(main, CreditActivity.class);
        // firstRow waits for the credit list to load, so tv_price_one is read only after the reply
        // has filled it.
        View order = firstRow(credit);
        assertTrue(Drive.texts(order).contains("不粘炒锅32cm"));
        assertEquals("2614.00", ((TextView) credit.findViewById(R.id.tv_price_one)).getText().toString());

        Drive.click(order.findViewById(R.id.tv_qhk));
        UserGoodsOrderDetailActivity plan = Drive.next(credit, UserGoodsOrderDetailActivity.class);
        // Only the second period is ticked, so the repay total is that one period's amount, 43.0.
        Drive.click(secondPeriod(plan).findViewById(R.id.checkbox));
        assertEquals("￥43.0", ((TextView) plan.findViewById(R.id.tv_money)).getText().toString());
        Drive.click(plan.findViewById(R.id.tv_qhk));
        AllPayActivity pay = Drive.next(plan, AllPayActivity.class);
        payByBalance(pay, "222222");
        popupShows("支付成功");
        // gor_id 2 is the ticked period and is now repaid. gor_id 3, the next one, must stay at 0,
        // which shows that only the ticked period was paid.
        assertEquals(1, StubServer.store().one("repays", "gor_id", 2).getIntValue("gor_status"));
        assertEquals(0, StubServer.store().one("repays", "gor_id", 3).getIntValue("gor_status"));
        // 957.00 is 1000.00 less the 43.00 period. compareTo ignores scale, so a stored 957 would
        // also match.
        assertEquals(0, new BigDecimal("957.00").compareTo(balance(2)));
        // the repaid period is back in the credit line
        Drive.click(main.findViewById(R.id.fm_tv_xywd));
        CreditActivity again = Drive.next(main, CreditActivity.class);
        // shows waits rather than asserting at once, because the reopened screen loads again:
        // 2614.00 + 43.00 = 2657.00.
        shows((TextView) again.findViewById(R.id.tv_price_one), "2657.00");
    }

    /** The 119.00 pan (红色 无盖) bought now on 分6期: six periods adding up to its price, none of it at the cashier, the credit line down
     *  by it; cancelling the unpaid order removes the plan and gives the credit back. */
    @Test
    public void sixPeriodsBoughtOnCredit() {
        MainActivity main = mine();
        // Buys the 无盖 style once on 分6期, where each period reads 19.84 on the confirm page.
        ConfirmOrderActivity confirm = onInstalments(main, "无盖", 1, "分6期", "19.84");
        // al_sb_qjs submits the order and opens the cashier.
        Drive.click(confirm.findViewById(R.id.al_sb_qjs));
        AllPayActivity pay = Drive.next(confirm, AllPayActivity.class);
        // shows only waits for the text to contain 0.00, which 10.00 would also pass, so the next
        // line checks the exact text.
        shows((TextView) pay.findViewById(R.id.tv_money), "0.00");
        assertEquals("0.00", ((TextView) pay.findViewById(R.id.tv_money)).getText().toString());

        Drive.click(main.findViewById(R.id.am_rb_mine));
        Drive.click(main.findViewById(R.id.fm_tv_xywd));
        CreditActivity credit = Drive.next(main, CreditActivity.class);
        firstRow(credit);
        // 2614.00 - 119.00 = 2495.00: the whole price leaves the credit line at once, not one
        // period at a time.
        assertEquals("2495.00", ((TextView) credit.findViewById(R.id.tv_price_one)).getText().toString());
        // Row 1 of the credit list is the new line, below the seeded one at row 0.
        View line = shownList(credit.getWindow().getDecorView()).getChildAt(1);
        assertEquals("119.00", ((TextView) line.findViewById(R.id.tv_price)).getText().toString());
        Drive.click(line.findViewById(R.id.tv_qhk));
        UserGoodsOrderDetailActivity plan = Drive.next(credit, UserGoodsOrderDetailActivity.class);
        final RecyclerView periods = plan.findViewById(R.id.recyclerView);
        Drive.until(new Drive.Condition() {
            @Override
            public boolean met() {
                return periods.getChildCount() > 0;
            }
        });
        // The adapter count covers all six periods, including those not laid out on screen.
        assertEquals(6, periods.getAdapter().getItemCount());
        assertTrue(Drive.texts(periods.getChildAt(0)).containsAll(java.util.Arrays.asList("1/6期", "19.84")));
        // The order line for goods 3 with sv_id "5,8" is the one just bought. Its goc_id ties the
        // plan's rows to it.
        Object bought = StubServer.store().one("gocs", "g_id", 3, "sv_id", "5,8").get("goc_id");
        BigDecimal sum = BigDecimal.ZERO;
        for (JSONObject period : StubServer.store().where("repays", "goc_id", bought)) {
            sum = sum.add(period.getBigDecimal("gor_fenqi_price"));
        }
        // Six periods at 19.84 would make 119.04, so for the sum to be exactly 119.00 the server
        // must trim the rounding off at least one period.
        assertEquals(0, new BigDecimal("119.00").compareTo(sum));

        Drive.click(main.findViewById(R.id.fm_tv_scdd));
        CheckOrderActivity orders = Drive.next(main, CheckOrderActivity.class);
        // The first row of "my orders" is the new unpaid order, and ioct_tv_qx on it cancels it.
        Drive.click(firstRow(orders).findViewById(R.id.ioct_tv_qx));
        Drive.toast("订单已取消");
        // No plan row is left for the cancelled line.
        assertTrue(StubServer.store().where("repays", "goc_id", bought).isEmpty());
        Drive.click(main.findViewById(R.id.fm_tv_xywd));
        CreditActivity after = Drive.next(main, CreditActivity.class);
        firstRow(after);
        // The credit is back at 2614.00, and the 119.00 line has gone from the list.
        assertEquals("2614.00", ((TextView) after.findViewById(R.id.tv_price_one)).getText().toString());
        assertFalse(Drive.texts(shownList(after.getWindow().getDecorView())).contains("119.00"));
    }

    /** three of the pan's six 19.84 periods ticked on its plan come to 59.52 */
    @Test
    public void tickedPeriodsAddUpToTheirSum() {
        MainActivity main = mine();
        // Same purchase as in sixPeriodsBoughtOnCredit, so the plan has six periods of 19.84.
        ConfirmOrderActivity confirm = onInstalments(main, "无盖", 1, "分6期", "19.84");
        Drive.click(confirm.findViewById(R.id.al_sb_qjs));
        Drive.next(confirm, AllPayActivity.class);
        Drive.click(main.findViewById(R.id.am_rb_mine));
        Drive.click(main.findViewById(R.id.fm_tv_xywd));
        CreditActivity credit = Drive.next(main, CreditActivity.class);
        firstRow(credit);
        // Row 1 of the credit list is the new line, as in sixPeriodsBoughtOnCredit.
        Drive.click(shownList(credit.getWindow().getDecorView()).getChildAt(1).findViewById(R.id.tv_qhk));
        UserGoodsOrderDetailActivity plan = Drive.next(credit, UserGoodsOrderDetailActivity.class);
        final RecyclerView periods = plan.findViewById(R.id.recyclerView);
        // Three laid-out rows are enough, since only the first three are ticked.
        Drive.until(() -> periods.getChildCount() >= 3);
        for (int i = 0; i < 3; i++) {
            Drive.click(periods.getChildAt(i).findViewById(R.id.checkbox));
        }
        // 3 × 19.84 = 59.52.
        assertEquals("￥59.52", ((TextView) plan.findViewById(R.id.tv_money)).getText().toString());
    }

    /** the second of 23 periods ticked, the plan swiped to its end and back: at every step only its box shows ticked, and the total
     *  stays its price */
    @Test
    public void aTickedPeriodKeepsItsBoxThroughScrolling() {
        // Twenty copies of period gor_id 3, with ids 100 to 119, make the seeded plan long enough
        // to scroll. Each copy keeps period 3's other fields, including its amount.
        for (int i = 0; i < 20; i++) {
            JSONObject period = StubServer.store().one("repays", "gor_id", 3).clone();
            period.put("gor_id", 100 + i);
            StubServer.store().rows("repays").add(period);
        }
        MainActivity main = mine();
        Drive.click(main.findViewById(R.id.fm_tv_xywd));
        CreditActivity credit = Drive.next(main, CreditActivity.class);
        Drive.click(firstRow(credit).findViewById(R.id.tv_qhk));
        UserGoodsOrderDetailActivity plan = Drive.next(credit, UserGoodsOrderDetailActivity.class);
        final RecyclerView periods = plan.findViewById(R.id.recyclerView);
        // More than two laid-out rows means the second period is on screen and can be ticked.
        Drive.until(() -> periods.getChildCount() > 2);
        Drive.click(periods.getChildAt(1).findViewById(R.id.checkbox));
        Drive.swipeKeepsTicked(periods, R.id.checkbox, 1);
        // The total is read after the scrolling, so a box that was lost or wrongly ticked on the
        // way would move it away from the single period's 43.0.
        assertEquals("￥43.0", ((TextView) plan.findViewById(R.id.tv_money)).getText().toString());
    }

    /** the pan (不粘炒锅32cm) bought now from the mall: this style chosen in its popup, this count, and these periods chosen on the
     *  confirm page, where each period reads perPeriod */
    static ConfirmOrderActivity onInstalments(MainActivity main, String style, int count, String periods, String perPeriod) {
        // MallTest.openGoods opens goods 3 from the mall. The wait for its comment count shows the
        // detail has loaded before the buy-now tap.
        GoodsDetailActivity detail = MallTest.openGoods(main, 3, "不粘炒锅32cm");
        GoodsOrderTest.screenShows(detail, "全部评论 (1)");
        // idle lets the app run for 600 ms before the buy-now tap, as it does between the popup
        // steps below.
        idle(600);
        Drive.click(detail.findViewById(R.id.fgd_tv_ljgm));
        popupShows("不粘炒锅32cm");
        // The style is chosen by its shown text in the popup's spec list.
        Drive.click(MallTest.shownIn((RecyclerView) Drive.popup().getContentView().findViewById(R.id.pl_recyclerview), style, R.id.igsi_tv_value));
        idle(600);
        // The count starts at 1, so count - 1 taps on the add button reach count. A count of 1
        // taps nothing.
        for (int i = 1; i < count; i++) {
            Drive.click(Drive.popup().getContentView().findViewById(R.id.item_popmenu_iv_add));
            idle(600);
        }
        Drive.click(Drive.popup().getContentView().findViewById(R.id.lgsp_sb_ljgm));
        ConfirmOrderActivity confirm = Drive.next(detail, ConfirmOrderActivity.class);
        // tv_type opens the period choice. The row showing the period label is checked for its
        // per-period amount, then tapped to choose it.
        Drive.click(confirm.findViewById(R.id.tv_type));
        View row = MallTest.rowShowing(confirm.findViewById(R.id.recyclerView), periods);
        assertEquals(perPeriod, ((TextView) row.findViewById(R.id.tv_rec_one)).getText().toString());
        Drive.click(row);
        return confirm;
    }

    /** The pan as seeded (no postage), 黑色 带盖 ×2 (258.00) on 分3期 and paid on delivery: the plan takes the line from the credit left once,
     *  and nothing is owed, now or at receipt. Sent for ¥8 postage, a line's receipt asks only the postage. A line above the credit left is
     *  refused, and nothing changes. */
    @Test
    public void threePeriodsPaidOnDeliveryAndALineAboveTheCreditLeft() {
        MainActivity main = mine();
        // 黑色 带盖 ×2 costs 258.00, and 258.00 / 3 = 86.00 per period.
        paidOnDelivery(onInstalments(main, "黑色", 2, "分3期", "86.00"));
        // sv_id "6,7" picks this purchase's order line, the one later confirmed at receipt.
        final JSONObject line = StubServer.store().one("gocs", "g_id", 3, "sv_id", "6,7");
        // The credit left drops once by the whole 258.00: 2614.00 - 258.00 = 2356.00.
        assertEquals("2356.00", StubServer.store().one("users", "user_id", 2).getString("user_credit_sy"));
        // With no postage, the receipt cashier asks 0.00.
        PayTest.payAtReceipt(main, line, "0.00");
        // The balance is untouched, both at the order's 0.00 cashier and at receipt.
        assertEquals(0, new BigDecimal("1000.00").compareTo(balance(2)));
        // Receipt takes nothing more from the credit left.
        assertEquals("2356.00", StubServer.store().one("users", "user_id", 2).getString("user_credit_sy"));
        // All three periods are still unpaid after receipt, and the third holds 86.0 like the
        // others.
        List<JSONObject> plan = StubServer.store().where("repays", "goc_id", line.get("goc_id"), "gor_status", 0);
        assertEquals(3, plan.size());
        assertEquals(86.0, plan.get(2).getDoubleValue("gor_fenqi_price"), 0);

        // Postage is set on the goods row only now, so the first order above had none.
        StubServer.store().one("goods", "g_id", 3).put("goods_postage", "8.00");
        Drive.click(main.findViewById(R.id.am_rb_mine));
        // 带盖 alone gives three periods of 43.00, a 129.00 line.
        paidOnDelivery(onInstalments(main, "带盖", 1, "分3期", "43.00"));
        // The newest order line is the last row of gocs.
        List<JSONObject> lines = StubServer.store().rows("gocs").toJavaList(JSONObject.class);
        // The receipt cashier asks only the 8.00 postage.
        PayTest.payAtReceipt(main, lines.get(lines.size() - 1), "8.00");
        // 1000.00 - 8.00 = 992.00.
        assertEquals(0, new BigDecimal("992.00").compareTo(balance(2)));
        // 2356.00 - 129.00 = 2227.00.
        assertEquals("2227.00", StubServer.store().one("users", "user_id", 2).getString("user_credit_sy"));

        // 100.00 is below the 129.00 line that follows.
        StubServer.store().one("users", "user_id", 2).put("user_credit_sy", "100.00");
        // Counts gorders before the refused submit; the count must not grow.
        int before = StubServer.store().rows("gorders").size();
        Drive.click(main.findViewById(R.id.am_rb_mine));
        ConfirmOrderActivity above = onInstalments(main, "带盖", 1, "分3期", "43.00");
        Drive.click(above.findViewById(R.id.al_sb_qjs));
        Drive.toast("信用额度不足");
        // The confirm page stays open after the refusal.
        assertFalse(above.isFinishing());
        assertEquals(before, StubServer.store().rows("gorders").size());
        assertEquals("100.00", StubServer.store().one("users", "user_id", 2).getString("user_credit_sy"));
    }

    /** 货到付款 chosen on the confirm page: the order owes 0.00 now, paid by balance at its cashier */
    static void paidOnDelivery(ConfirmOrderActivity confirm) {
        // tv_pay opens the pay-way popup, where tx_2 is chosen.
        Drive.click(confirm.findViewById(R.id.tv_pay));
        Drive.click(Drive.popup().getContentView().findViewById(R.id.tx_2));
        Drive.click(confirm.findViewById(R.id.al_sb_qjs));
        AllPayActivity now = Drive.next(confirm, AllPayActivity.class);
        // The cashier's intent extra "msg" is matched against orderno to find the payorder the
        // server made, and it must ask 0.00.
        assertEquals("0.00", StubServer.store().one("payorders", "orderno", now.getIntent().getStringExtra("msg")).getString("money"));
        // Even the 0.00 payment goes through the balance and its password.
        payByBalance(now, "222222");
        popupShows("支付成功");
    }

    @Test
    public void anUntickedPlanAsksNoRepayment() {
        MainActivity main = mine();
        Drive.click(main.findViewById(R.id.fm_tv_xywd));
        CreditActivity credit = Drive.next(main, CreditActivity.class);
        Drive.click(firstRow(credit).findViewById(R.id.tv_qhk));
        UserGoodsOrderDetailActivity plan = Drive.next(credit, UserGoodsOrderDetailActivity.class);
        View period = secondPeriod(plan);
        // Ticking and then unticking the same period must take the total back to nothing.
        Drive.click(period.findViewById(R.id.checkbox));
        Drive.click(period.findViewById(R.id.checkbox));
        // The empty total reads ￥0.0.
        assertEquals("￥0.0", ((TextView) plan.findViewById(R.id.tv_money)).getText().toString());
        // Counts payorders before repay is tapped with nothing ticked.
        int before = StubServer.store().rows("payorders").size();
        Drive.click(plan.findViewById(R.id.tv_qhk));
        // A second of idling gives any request time to arrive, and the count must still be
        // unchanged.
        idle(1000);
        assertEquals(before, StubServer.store().rows("payorders").size());
    }

    @Test
    public void offlineRecordsPastTheFirstTenLoadAtTheListEnd() {
        // ten later payments, so that the two seeded ones are on the second page
        for (int i = 0; i < 10; i++) {
            // Each clone of record sco_id 2 gets an id from 100 to 109 and an amount from 10.00 to
            // 19.00, none of which is 45.00.
            JSONObject r = StubServer.store().one("scos", "sco_id", 2).clone();
            r.put("sco_id", 100 + i);
            r.put("sco_amout", "1" + i + ".00");
            r.put("sco_paytime", "2024-03-1" + i + " 19:00:00");
            StubServer.store().rows("scos").add(r);
        }
        MainActivity main = mine();
        Drive.click(main.findViewById(R.id.fm_tv_xxxfjl));
        OfflineConsumptionRecordActivity records = Drive.next(main, OfflineConsumptionRecordActivity.class);
        final RecyclerView list = records.findViewById(R.id.recyclerView);
        // Waits for the first page before scrolling.
        firstRow(records);
        // Scrolling to the last loaded row asks for the next page. The wait passes once 45.00, a
        // seeded record, shows up.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        Drive.until(() -> Drive.texts(list).contains("45.00"));
    }

    @Test
    public void offlineRecordsAndACouponInstalmentRepaidByBalance() {
        MainActivity main = mine();
        // fm_tv_xxxfjl on the mine tab opens the offline records.
        Drive.click(main.findViewById(R.id.fm_tv_xxxfjl));
        OfflineConsumptionRecordActivity records = Drive.next(main, OfflineConsumptionRecordActivity.class);
        View record = firstRow(records);
        // The seeded first record shows 45.00.
        assertTrue(Drive.texts(record).contains("45.00"));

        // The title's right button leads on to the coupon instalments.
        Drive.click(records.findViewById(R.id.titleview_tv_right_back));
        UserCouponFenqiActivity instalments = Drive.next(records, UserCouponFenqiActivity.class);
        Drive.click(firstRow(instalments).findViewById(R.id.tv_qhk));
        UserCouponFenqiDetailActivity plan = Drive.next(instalments, UserCouponFenqiDetailActivity.class);
        // The coupon plan has the same shape secondPeriod checks: three rows, the first already
        // repaid.
        Drive.click(secondPeriod(plan).findViewById(R.id.checkbox));
        Drive.click(plan.findViewById(R.id.tv_qhk));
        AllPayActivity pay = Drive.next(plan, AllPayActivity.class);
        // The cashier asks 150 for that one period.
        shows((TextView) pay.findViewById(R.id.tv_money), "150");
        payByBalance(pay, "222222");
        popupShows("支付成功");
        // scor_id 2 is the period just repaid.
        assertEquals(1, StubServer.store().one("scors", "scor_id", 2).getIntValue("scor_status"));
        // 1000.00 - 150.00 = 850.00.
        assertEquals(0, new BigDecimal("850.00").compareTo(balance(2)));
        // The repaid 150.00 returns to the credit left: 2614.00 + 150.00 = 2764.00.
        assertEquals("2764.00", StubServer.store().one("users", "user_id", 2).getString("user_credit_sy"));
    }
}
