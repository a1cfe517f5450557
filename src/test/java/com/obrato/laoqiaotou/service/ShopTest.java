package com.obrato.laoqiaotou.service;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.obrato.laoqiaotou.AppTest;
import com.obrato.laoqiaotou.Drive;
import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.activitynew.ConfirmOrderActivity;
import com.obrato.laoqiaotou.activitynew.GoodsDetailActivity;
import com.obrato.laoqiaotou.base.BaseActivity;
import com.obrato.laoqiaotou.ui.AllPayActivity;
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
        Drive.click(row(zone, R.id.recyclerView, 0, 0));
        ShopDetailNewActivity shop = Drive.next(zone, ShopDetailNewActivity.class);
        await(shop, "张师傅家政服务");
        RecyclerView list = shop.findViewById(R.id.recyclerView);
        Drive.click(row(shop, R.id.recyclerView, list.getAdapter().getItemCount() - 1, R.id.tv_ok));
        ShopCouponActivity pay = Drive.next(shop, ShopCouponActivity.class);
        await(pay, "90.0元代金券");
        return pay;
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
        MainActivity main = Drive.home();
        Drive.login(main, "13800000002", "123456");
        ShopCouponActivity pay = openShopCoupon(openShopZone(main));
        ((EditText) pay.findViewById(R.id.et_money)).setText("200");
        Drive.click(row(pay, R.id.recyclerView, 0, R.id.cb_choose));
        // the 90 yuan coupon costs 100: 200 - 90 + 100
        List<View> prices = ServiceTest.all(pay.getWindow().getDecorView(), R.id.tv_price);
        assertEquals("￥210.0", text((TextView) prices.get(prices.size() - 1)));
        Drive.click(pay.findViewById(R.id.tv_ok));
        AllPayActivity all = Drive.next(pay, AllPayActivity.class);
        assertEquals("ShopCouponActivity", all.getIntent().getStringExtra(BaseActivity.TAG));
        assertEquals("210.00", text((TextView) all.findViewById(R.id.tv_money)));
        JSONObject order = StubServer.store().one("payorders", "orderno", all.getIntent().getStringExtra("msg"));
        assertEquals("favourable", order.getString("kind"));
        assertEquals("210.00", order.getString("money"));
    }

    @Test
    public void groupBuyOffersListedAndDetailShownAndJoined() throws Exception {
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
        Drive.until(() -> !Drive.texts(tabs.get(1).getView()).contains("赣南脐橙10斤"));
        assertTrue(Drive.texts(tabs.get(0).getView()).contains("不粘炒锅32cm"));
        Drive.click(((RecyclerView) tabs.get(0).getView().findViewById(R.id.recyclerView)).getChildAt(0));
        GoodsDetailActivity goods = Drive.next(group, GoodsDetailActivity.class);
        await(goods, "3人团  已参加1人");
        assertTrue(Drive.texts(goods.getWindow().getDecorView()).contains("￥99.0"));

        // joining: the confirm page, the order and the cashier are at the group price
        Drive.click(goods.findViewById(R.id.fgd_tv_ljgm));
        Drive.until(() -> Drive.popup() != null && Drive.popup().getContentView().findViewById(R.id.lgsp_sb_ljgm) != null);
        Thread.sleep(600);
        Drive.click(Drive.popup().getContentView().findViewById(R.id.lgsp_sb_ljgm));
        ConfirmOrderActivity confirm = Drive.next(goods, ConfirmOrderActivity.class);
        await(confirm, "¥99.00");
        Drive.click(confirm.findViewById(R.id.al_sb_qjs));
        AllPayActivity pay = Drive.next(confirm, AllPayActivity.class);
        Drive.until(() -> "99.00".equals(text((TextView) pay.findViewById(R.id.tv_money))));
        assertEquals(1, StubServer.store().one("gorders", "orderno", pay.getIntent().getStringExtra("msg")).getIntValue("go_is_tg"));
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
