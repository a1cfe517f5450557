package com.obrato.laoqiaotou.order;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.obrato.laoqiaotou.AppTest;
import com.obrato.laoqiaotou.Drive;
import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.ui.AllPayActivity;
import com.obrato.laoqiaotou.ui.CreditActivity;
import com.obrato.laoqiaotou.ui.MainActivity;
import com.obrato.laoqiaotou.ui.OfflineConsumptionRecordActivity;
import com.obrato.laoqiaotou.ui.UserCouponFenqiActivity;
import com.obrato.laoqiaotou.ui.UserCouponFenqiDetailActivity;
import com.obrato.laoqiaotou.ui.UserGoodsOrderDetailActivity;

import org.junit.Test;

import java.math.BigDecimal;

import stubserver.StubServer;

import static com.obrato.laoqiaotou.order.PayTest.balance;
import static com.obrato.laoqiaotou.order.PayTest.firstRow;
import static com.obrato.laoqiaotou.order.PayTest.idle;
import static com.obrato.laoqiaotou.order.PayTest.payByBalance;
import static com.obrato.laoqiaotou.order.PayTest.popupShows;
import static com.obrato.laoqiaotou.order.PayTest.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/** Job 28 (goods instalments: plan, repay a period) and job 29 (offline consumption records, coupon instalment repayment). */
public class InstalmentTest extends AppTest {

    static MainActivity mine() {
        MainActivity main = Drive.home();
        Drive.login(main, "13800000002", "123456");
        return main;
    }

    /** the plan's second period (the first is repaid in the seed), once the plan has loaded */
    static View secondPeriod(Activity plan) {
        final RecyclerView list = plan.findViewById(R.id.recyclerView);
        Drive.until(new Drive.Condition() {
            @Override
            public boolean met() {
                return list.getChildCount() == 3;
            }
        });
        assertNotEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.checkbox).getVisibility());
        return list.getChildAt(1);
    }

    @Test
    public void repayAGoodsInstalmentPeriodByBalance() {
        MainActivity main = mine();
        Drive.click(main.findViewById(R.id.fm_tv_xywd));
        CreditActivity credit = Drive.next(main, CreditActivity.class);
        View order = firstRow(credit);
        assertTrue(Drive.texts(order).contains("不粘炒锅32cm"));
        assertEquals("3000.00", ((TextView) credit.findViewById(R.id.tv_price_one)).getText().toString());

        Drive.click(order.findViewById(R.id.tv_qhk));
        UserGoodsOrderDetailActivity plan = Drive.next(credit, UserGoodsOrderDetailActivity.class);
        Drive.click(secondPeriod(plan).findViewById(R.id.checkbox));
        assertEquals("￥43.0", ((TextView) plan.findViewById(R.id.tv_money)).getText().toString());
        Drive.click(plan.findViewById(R.id.tv_qhk));
        AllPayActivity pay = Drive.next(plan, AllPayActivity.class);
        payByBalance(pay, "222222");
        popupShows("支付成功");
        assertEquals(1, StubServer.store().one("repays", "gor_id", 2).getIntValue("gor_status"));
        assertEquals(0, StubServer.store().one("repays", "gor_id", 3).getIntValue("gor_status"));
        assertEquals(0, new BigDecimal("957.00").compareTo(balance(2)));
    }

    @Test
    public void anUntickedPlanAsksNoRepayment() {
        MainActivity main = mine();
        Drive.click(main.findViewById(R.id.fm_tv_xywd));
        CreditActivity credit = Drive.next(main, CreditActivity.class);
        Drive.click(firstRow(credit).findViewById(R.id.tv_qhk));
        UserGoodsOrderDetailActivity plan = Drive.next(credit, UserGoodsOrderDetailActivity.class);
        View period = secondPeriod(plan);
        Drive.click(period.findViewById(R.id.checkbox));
        Drive.click(period.findViewById(R.id.checkbox));
        assertEquals("￥0.0", ((TextView) plan.findViewById(R.id.tv_money)).getText().toString());
        int before = StubServer.store().rows("payorders").size();
        Drive.click(plan.findViewById(R.id.tv_qhk));
        idle(1000);
        assertEquals(before, StubServer.store().rows("payorders").size());
    }

    @Test
    public void offlineRecordsAndACouponInstalmentRepaidByBalance() {
        MainActivity main = mine();
        Drive.click(main.findViewById(R.id.fm_tv_xxxfjl));
        OfflineConsumptionRecordActivity records = Drive.next(main, OfflineConsumptionRecordActivity.class);
        View record = firstRow(records);
        assertTrue(Drive.texts(record).contains("45.00"));

        Drive.click(records.findViewById(R.id.titleview_tv_right_back));
        UserCouponFenqiActivity instalments = Drive.next(records, UserCouponFenqiActivity.class);
        Drive.click(firstRow(instalments).findViewById(R.id.tv_qhk));
        UserCouponFenqiDetailActivity plan = Drive.next(instalments, UserCouponFenqiDetailActivity.class);
        Drive.click(secondPeriod(plan).findViewById(R.id.checkbox));
        Drive.click(plan.findViewById(R.id.tv_qhk));
        AllPayActivity pay = Drive.next(plan, AllPayActivity.class);
        shows((TextView) pay.findViewById(R.id.tv_money), "150");
        payByBalance(pay, "222222");
        popupShows("支付成功");
        assertEquals(1, StubServer.store().one("scors", "scor_id", 2).getIntValue("scor_status"));
        assertEquals(0, new BigDecimal("850.00").compareTo(balance(2)));
    }
}
