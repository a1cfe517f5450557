package com.obrato.laoqiaotou.service;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.obrato.laoqiaotou.AppTest;
import com.obrato.laoqiaotou.Drive;
import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.activitynew.ConfirmOrderActivity;
import com.obrato.laoqiaotou.activitynew.GoodsDetailActivity;
import com.obrato.laoqiaotou.base.BaseActivity;
import com.obrato.laoqiaotou.chat.ChatTest;
import com.obrato.laoqiaotou.order.PayTest;
import com.obrato.laoqiaotou.ui.AllPayActivity;
import com.obrato.laoqiaotou.ui.LoginActivity;
import com.obrato.laoqiaotou.ui.MainActivity;
import com.obrato.laoqiaotou.ui.SearchGroupActivity;
import com.obrato.laoqiaotou.ui.SearchShopZoneActivity;
import com.obrato.laoqiaotou.ui.ShopCouponActivity;
import com.obrato.laoqiaotou.ui.ShopDetailNewActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubserver.StubServer;

import static com.obrato.laoqiaotou.service.ServiceTest.await;
import static com.obrato.laoqiaotou.service.ServiceTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ShopTest extends AppTest {

    static String text(TextView view) {
        return view.getText().toString();
    }

    static SearchShopZoneActivity openShopZone(MainActivity main) {
        Drive.click(main.findViewById(R.id.am_rb_homepage));
        Drive.click(main.findViewById(R.id.hh_rl_bdsq));
        return Drive.next(main, SearchShopZoneActivity.class);
    }

    /** the first shop of the zone → its page → "pay at the shop", coupons loaded */
    static ShopCouponActivity openShopCoupon(SearchShopZoneActivity zone) {
        ShopCouponActivity pay = openPayAtShop(zone);
        await(pay, "90.0元代金券");
        return pay;
    }

    /** the first shop of the zone → its page → "pay at the shop" */
    static ShopCouponActivity openPayAtShop(SearchShopZoneActivity zone) {
        Drive.click(row(zone, R.id.recyclerView, 0, 0));
        ShopDetailNewActivity shop = Drive.next(zone, ShopDetailNewActivity.class);
        await(shop, "张师傅家政服务");
        RecyclerView list = shop.findViewById(R.id.recyclerView);
        Drive.click(row(shop, R.id.recyclerView, list.getAdapter().getItemCount() - 1, R.id.tv_ok));
        return Drive.next(shop, ShopCouponActivity.class);
    }

    /** 西城区 chosen: its two shops, nearest to the device first, then best rated, then cheapest; none of 东城区's */
    @Test
    public void shopZoneListsTheDistrictsShopsSortedAsChosen() {
        MainActivity main = Drive.home();
        Drive.region(main, "西城区");
        SearchShopZoneActivity zone = openShopZone(main);
        await(zone, "启航课外辅导");
        assertFalse(Drive.shows(zone, "张师傅家政服务"));
        assertEquals("西四洁净家政", text((TextView) row(zone, R.id.recyclerView, 0, R.id.tv_name)));
        assertEquals("离你3.12km", text((TextView) row(zone, R.id.recyclerView, 0, R.id.tv_location)));
        Drive.click(zone.findViewById(R.id.tv_hp));
        Drive.until(() -> text((TextView) row(zone, R.id.recyclerView, 0, R.id.tv_name)).equals("启航课外辅导"));
        Drive.click(zone.findViewById(R.id.tv_price));
        Drive.until(() -> text((TextView) row(zone, R.id.recyclerView, 0, R.id.tv_name)).equals("西四洁净家政"));
    }

    /** the distance comes from where the device is: moved next to the repair shop, it heads the list and the other is farther */
    @Test
    public void shopDistanceFollowsTheDevicesPosition() {
        SearchShopZoneActivity zone = openShopZone(Drive.home());
        await(zone, "快修家电维修中心");
        assertEquals("张师傅家政服务", text((TextView) row(zone, R.id.recyclerView, 0, R.id.tv_name)));
        assertEquals("离你1.09km", text((TextView) row(zone, R.id.recyclerView, 0, R.id.tv_location)));
        Drive.destroyAll();
        Drive.reset();
        System.setProperty("amap.latitude", "39.9320");
        System.setProperty("amap.longitude", "116.4170");
        try {
            SearchShopZoneActivity moved = openShopZone(Drive.home());
            await(moved, "张师傅家政服务");
            assertEquals("快修家电维修中心", text((TextView) row(moved, R.id.recyclerView, 0, R.id.tv_name)));
            assertEquals("离你0.11km", text((TextView) row(moved, R.id.recyclerView, 0, R.id.tv_location)));
            assertEquals("离你2.04km", text((TextView) row(moved, R.id.recyclerView, 1, R.id.tv_location)));
        } finally {
            System.clearProperty("amap.latitude");
            System.clearProperty("amap.longitude");
        }
    }

    @Test
    public void payAtShopWithCouponOpensPayScreenWithTheOrder() {
        ShopCouponActivity pay = billWithCoupon("200", 0);
        // the 90 yuan coupon costs 100: 200 - 90 + 100
        assertEquals("￥210.0", total(pay));
        Drive.click(pay.findViewById(R.id.tv_ok));
        AllPayActivity all = Drive.next(pay, AllPayActivity.class);
        assertEquals("ShopCouponActivity", all.getIntent().getStringExtra(BaseActivity.TAG));
        assertEquals("210.00", text((TextView) all.findViewById(R.id.tv_money)));
        JSONObject order = StubServer.store().one("payorders", "orderno", all.getIntent().getStringExtra("msg"));
        assertEquals("favourable", order.getString("kind"));
        assertEquals("210.00", order.getString("money"));
    }

    /** the 450 yuan coupon for 500, in its first plan (3 instalments of 150) as shown without opening the picker: 600 - 450 + 150 */
    @Test
    public void payAtShopWithInstalmentCouponCountsItsDefaultPlan() {
        assertEquals("￥300.0", total(billWithCoupon("600", 1)));
    }

    /** the first of 21 coupons ticked on a bill of 200, the list swiped to its end and back: at every step only its box shows ticked,
     *  and the total stays 210 */
    @Test
    public void aTickedCouponKeepsItsBoxThroughScrolling() {
        for (int i = 0; i < 20; i++) {
            JSONObject coupon = StubServer.store().one("scoupons", "scoupon_id", 1).clone();
            coupon.put("scoupon_id", 100 + i);
            StubServer.store().rows("scoupons").add(coupon);
        }
        ShopCouponActivity pay = billWithCoupon("200", 0);
        RecyclerView coupons = pay.findViewById(R.id.recyclerView);
        Drive.swipeKeepsTicked(coupons, R.id.cb_choose, 0);
        assertEquals("￥210.0", total(pay));
    }

    /** 李四 pays this much at the first shop with the coupon in this row ticked */
    static ShopCouponActivity billWithCoupon(String money, int coupon) {
        MainActivity main = Drive.home();
        Drive.login(main, "13800000002", "123456");
        ShopCouponActivity pay = openShopCoupon(openShopZone(main));
        ((EditText) pay.findViewById(R.id.et_money)).setText(money);
        Drive.click(row(pay, R.id.recyclerView, coupon, R.id.cb_choose));
        return pay;
    }

    /** the amount to pay, the last price on the screen */
    static String total(ShopCouponActivity pay) {
        List<View> prices = ServiceTest.all(pay.getWindow().getDecorView(), R.id.tv_price);
        return text((TextView) prices.get(prices.size() - 1));
    }

    /** a visitor's bill begun with its point (".5") is typed as it comes; confirming it asks for a login */
    @Test
    public void visitorsBillBegunWithItsPointAsksForALogin() {
        ShopCouponActivity pay = openPayAtShop(openShopZone(Drive.home()));
        ((EditText) pay.findViewById(R.id.et_money)).setText(".");
        ((EditText) pay.findViewById(R.id.et_money)).setText(".5");
        assertEquals("￥0.5", text(pay.findViewById(R.id.tv_price)));
        Drive.click(pay.findViewById(R.id.tv_ok));
        Drive.next(pay, LoginActivity.class);
    }

    /** the pan's group offer, 3 to a group, sent for ¥8 postage; 张三 bought one at its normal price; 王五 is given a pay password, a balance (the stand-in
     *  tops up no wallet: third-party payments stay unpaid) and 张三's address */
    @Test
    public void groupBuyOffersListedAndDetailShownAndJoined() throws Exception {
        StubServer.store().one("goods", "g_id", 3).put("goods_postage", "8.00");
        JSONObject wang = StubServer.store().one("users", "user_id", 3);
        wang.put("pay_pwd", "333333");
        wang.put("balance", 500);
        JSONObject home = JSON.parseObject(StubServer.store().one("addresses", "user_id", 1).toJSONString());
        StubServer.store().rows("addresses").add(home.fluentPut("ua_id", 4).fluentPut("user_id", 3));
        // 张三 has also bought the pan at its normal price (a paid order that is no group order: it counts no one)
        JSONObject single = JSON.parseObject(StubServer.store().one("gorders", "go_id", 2).toJSONString());
        StubServer.store().rows("gorders").add(single.fluentPut("go_id", 9).fluentPut("user_id", 1).fluentPut("go_is_tg", 0).fluentPut("go_is_fenqi", 0));
        JSONObject line = JSON.parseObject(StubServer.store().one("gocs", "goc_id", 2).toJSONString());
        StubServer.store().rows("gocs").add(line.fluentPut("goc_id", 9).fluentPut("go_id", 9).fluentPut("goc_is_fenqi", 0));
        MainActivity main = Drive.home();
        Drive.login(main, "13800000002", "123456");
        Drive.click(main.findViewById(R.id.am_rb_homepage));
        Drive.click(main.findViewById(R.id.hh_rl_bdtg));
        SearchGroupActivity group = Drive.next(main, SearchGroupActivity.class);
        await(group, "赣南脐橙10斤");
        List<Fragment> tabs = group.getSupportFragmentManager().getFragments();
        List<String> one = Drive.texts(tabs.get(0).getView());
        assertTrue(one.toString(), one.contains("不粘炒锅32cm") && one.contains("3人团 已参加1") && !one.contains("赣南脐橙10斤"));
        ((EditText) group.findViewById(R.id.fsg_et_search_goods)).setText("炒锅");
        Drive.click(group.findViewById(R.id.fshp_tv_ss));
        // each tab lays out its own reply; either may come first
        Drive.until(() -> !Drive.texts(tabs.get(1).getView()).contains("赣南脐橙10斤")
                && Drive.texts(tabs.get(0).getView()).contains("不粘炒锅32cm"));
        Drive.click(((RecyclerView) tabs.get(0).getView().findViewById(R.id.recyclerView)).getChildAt(0));
        GoodsDetailActivity goods = Drive.next(group, GoodsDetailActivity.class);
        await(goods, "3人团  已参加1人");
        assertTrue(Drive.texts(goods.getWindow().getDecorView()).contains("￥99.0"));

        // joining: the confirm page, the order and the cashier are at the group price, with the postage
        AllPayActivity pay = join(goods);
        assertEquals(1, StubServer.store().one("gorders", "orderno", pay.getIntent().getStringExtra("msg")).getIntValue("go_is_tg"));

        // 李四 (in already) pays, 张三 and 王五 join and pay: two more, each buyer once
        pay(pay, "222222");
        for (String[] buyer : new String[][]{{"13800000001", "111111"}, {"13800000003", "333333"}}) {
            ChatTest.signOut(main);
            main = Drive.home();
            Drive.login(main, buyer[0], "123456");
            Drive.click(main.findViewById(R.id.am_rb_homepage));
            Drive.click(main.findViewById(R.id.hh_rl_bdtg));
            group = Drive.next(main, SearchGroupActivity.class);
            Drive.click(firstOffer(group));
            pay(join(Drive.next(group, GoodsDetailActivity.class)), buyer[1]);
        }
        Drive.click(firstOffer(group));
        await(Drive.next(group, GoodsDetailActivity.class), "3人团  已参加3人");
    }

    /** the first row of the group offers, once it shows */
    static View firstOffer(SearchGroupActivity group) {
        RecyclerView offers = group.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.recyclerView);
        Drive.until(() -> offers.getChildCount() > 0);
        return offers.getChildAt(0);
    }

    /** 立即购买 on the pan's page, its style popup's 立即购买, then the confirm page's 去结算: the cashier, once it asks 99 + 8 */
    static AllPayActivity join(GoodsDetailActivity goods) throws InterruptedException {
        await(goods, "￥99.0");
        Drive.click(goods.findViewById(R.id.fgd_tv_ljgm));
        Drive.until(() -> Drive.popup() != null && Drive.popup().getContentView().findViewById(R.id.lgsp_sb_ljgm) != null);
        Thread.sleep(600);
        Drive.click(Drive.popup().getContentView().findViewById(R.id.lgsp_sb_ljgm));
        ConfirmOrderActivity confirm = Drive.next(goods, ConfirmOrderActivity.class);
        await(confirm, "¥107.00");
        assertTrue(Drive.shows(confirm, "¥ 99.00") && Drive.shows(confirm, "运费8.00"));
        Drive.click(confirm.findViewById(R.id.al_sb_qjs));
        AllPayActivity pay = Drive.next(confirm, AllPayActivity.class);
        Drive.until(() -> "107.00".equals(text((TextView) pay.findViewById(R.id.tv_money))));
        return pay;
    }

    /** pays the cashier from the balance and waits until the goods order is paid */
    static void pay(AllPayActivity pay, String pwd) {
        PayTest.payByBalance(pay, pwd);
        Drive.until(() -> StubServer.store().one("gorders", "orderno", pay.getIntent().getStringExtra("msg")).getIntValue("go_status") == 1);
    }

    /** an empty search box and a bill without an amount are refused */
    @Test
    public void emptySearchAndAmountRefused() {
        MainActivity main = Drive.home();
        Drive.login(main, "13800000002", "123456");
        SearchShopZoneActivity zone = openShopZone(main);
        Drive.click(zone.findViewById(R.id.fshp_tv_ss));
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        ShopCouponActivity pay = openShopCoupon(zone);
        Drive.click(pay.findViewById(R.id.tv_ok));
        assertEquals("请输入正确的金额", ShadowToast.getTextOfLatestToast());
    }
}
