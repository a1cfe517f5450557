/*
 * Drives the coupon screens of a buyer's wallet and a merchant's shop through the UI, then checks
 * the rows the server store holds afterwards. The helpers at the top search the view tree for a
 * shown view by id and text and wait for a new popup after a click. They chain into paths: open my
 * coupons on a tab, open a shop's coupon list and one coupon's detail popup, then return that
 * coupon. The tests first edit store rows, for example by cloning a row under a new id, and only
 * then start the app, so the screens load the edited data. couponDetail and returnCoupon expect to
 * be called after myCoupons has opened the coupons screen.
 */
package com.obrato.laoqiaotou.wallet;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obrato.laoqiaotou.AppTest;
import com.obrato.laoqiaotou.Drive;
import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.chat.ChatTest;
import com.obrato.laoqiaotou.fragment.ShopCouponOneFragment;
import com.obrato.laoqiaotou.fragment.UserCouponOneFragment;
import com.obrato.laoqiaotou.fragment.UserCouponThreeFragment;
import com.obrato.laoqiaotou.fragment.UserCouponTwoFragment;
import com.obrato.laoqiaotou.mvp.model.UserCouponListModel;
import com.obrato.laoqiaotou.order.PayTest;
import com.obrato.laoqiaotou.ui.AllPayActivity;
import com.obrato.laoqiaotou.ui.EditCouponActivity;
import com.obrato.laoqiaotou.ui.MainActivity;
import com.obrato.laoqiaotou.ui.MainShopActivity;
import com.obrato.laoqiaotou.ui.SearchServiceActivity;
import com.obrato.laoqiaotou.ui.ServiceDetailsNewActivity;
import com.obrato.laoqiaotou.ui.ServiceDetailsNewShopActivity;
import com.obrato.laoqiaotou.ui.ServiceManageActivity;
import com.obrato.laoqiaotou.ui.ServiceRatingActivity;
import com.obrato.laoqiaotou.ui.ShopCouponListActivity;
import com.obrato.laoqiaotou.ui.ShopWalletActivity;
import com.obrato.laoqiaotou.ui.SpecialCouponsActivity;
import com.obrato.laoqiaotou.ui.SpecialCouponsShopActivity;
import com.obrato.laoqiaotou.ui.StartServiceActivity;
import com.obrato.laoqiaotou.ui.UserShopCouponListActivity;
import com.obrato.laoqiaotou.ui.UserWalletActivity;

import org.junit.Test;
import org.robolectric.Shadows;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class CouponsTest extends AppTest {

    /** The first view with this id under root whose shown texts include the given one, once it shows. */
    static View shown(final View root, final int id, final String text) {
        // A one-element array lets the anonymous condition hand the match back out, because a
        // local captured by an inner class must be final.
        final View[] found = new View[1];
        Drive.until(new Drive.Condition() {
            @Override
            public boolean met() {
                // The assignment sits inside the check, so every check stores its result and the
                // last successful one leaves the view in found[0].
                return (found[0] = find(root, id, text)) != null;
            }
        });
        return found[0];
    }

    private static View find(View v, int id, String text) {
        // A null text matches any shown view with the id. Otherwise the text must equal a whole
        // entry of the texts list, because List.contains compares with equals, so a longer label
        // holding the text does not match.
        if (v.getId() == id && v.isShown() && (text == null || Drive.texts(v).contains(text))) return v;
        // Children of a hidden group are still visited but fail the test, since isShown also needs
        // every ancestor to be visible.
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), id, text);
                // The search is depth-first in child order and returns the first hit, so a parent
                // that matches hides any matching descendants.
                if (f != null) return f;
            }
        }
        return null;
    }

    /** Clicks the view and returns the content of the popup the screen shows next. */
    static View popupOf(final Activity a, View click) {
        // The current latest popup is taken before the click, so a popup already open from an
        // earlier step is not mistaken for the one this click opens.
        final PopupWindow last = Shadows.shadowOf(a.getApplication()).getLatestPopupWindow();
        Drive.click(click);
        Drive.until(new Drive.Condition() {
            @Override
            public boolean met() {
                PopupWindow pop = Shadows.shadowOf(a.getApplication()).getLatestPopupWindow();
                // The popup must be a different object from the one seen before the click, and it
                // must be showing.
                return pop != null && pop != last && pop.isShowing();
            }
        });
        // The latest popup is read once more here rather than kept from the check. It is the same
        // window unless another popup opened in between.
        return Shadows.shadowOf(a.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** My wallet -> my coupons; shows the tab at the given index. */
    public static SpecialCouponsActivity myCoupons(int tab) {
        UserWalletActivity wallet = WalletTest.wallet("13800000002");
        Drive.click(wallet.findViewById(R.id.auw_ll_zyq));
        SpecialCouponsActivity coupons = Drive.next(wallet, SpecialCouponsActivity.class);
        // Waits until any coupon row is shown, whatever its text, before switching the pager, so
        // the tab change happens after the first list has loaded.
        shown(coupons.getWindow().getDecorView(), R.id.iuc_ll_parent, null);
        ((ViewPager) coupons.findViewById(R.id.fh_viewpager)).setCurrentItem(tab);
        return coupons;
    }

    /** Opens the coupons held at a shop from a tab, then the detail of its first coupon. */
    public static View couponDetail(SpecialCouponsActivity coupons, Class<? extends Fragment> tab, String shop) {
        // A null price makes the row search match the first shown coupon row, whatever its text.
        return couponDetail(coupons, tab, shop, null);
    }

    /** The same for the first coupon shown at the given price. */
    public static View couponDetail(SpecialCouponsActivity coupons, Class<? extends Fragment> tab, String shop, String price) {
        for (Fragment f : coupons.getSupportFragmentManager().getFragments()) {
            // Every fragment that is an instance of the given class gets its shop entry clicked.
            // Each click waits until that fragment shows a row with the shop's name.
            if (tab.isInstance(f)) {
                Drive.click(shown(f.getView(), R.id.iuc_ll_parent, shop));
            }
        }
        UserShopCouponListActivity list = Drive.next(coupons, UserShopCouponListActivity.class);
        // The row is searched only inside the list's recycler view. Clicking it opens the detail
        // popup, whose content is returned.
        return popupOf(list, shown(list.findViewById(R.id.ausc_recyclerview), R.id.iuci_ll_parent, price));
    }

    /** Returns the coupon a detail shows, for the first reason offered. */
    static void returnCoupon(View detail) {
        // The cast requires that the detail's views carry the activity as their context. The
        // reasons popup is opened from that activity.
        View reasons = popupOf((Activity) detail.getContext(), detail.findViewById(R.id.lucdo_tv_wytq));
        // With a null text the first shown reason checkbox is ticked, which is the first reason
        // offered.
        Drive.click(shown(reasons, R.id.irr_cb_one, null));
        Drive.click(reasons.findViewById(R.id.lrr_tv_qdtq));
        Drive.toast("退款成功，款项已退回余额");
    }

    /**
     * Looks up one user coupon row by its id. The tests read it after UI actions to see what the
     * server wrote.
     */
    public static JSONObject ucoupon(int id) {
        return StubServer.store().one("ucoupons", "user_coupon_id", id);
    }

    @Test
    public void myCouponsByStateShowDetailAndReturnACoupon() {
        SpecialCouponsActivity coupons = myCoupons(0);
        // The unused tab's label carries its count, so two unused coupons read as a count of 2
        // here.
        assertTrue(Drive.texts(coupons.findViewById(R.id.aw_tablayout)).contains("未使用(2)"));
        View detail = couponDetail(coupons, UserCouponOneFragment.class, "快修家电维修中心");
        assertEquals("订单号202402050202", ((TextView) detail.findViewById(R.id.lucdo_tv_order_no)).getText().toString());
        returnCoupon(detail);
        // After the return the row's status is 3, and its reason is stored as a JSON array holding
        // the one chosen text.
        assertEquals(3, ucoupon(3).getIntValue("user_coupon_status"));
        assertEquals("[\"计划有变，不想用了\"]", ucoupon(3).getString("user_coupon_return_reason"));
        // The root is checked before its children, so the tab layout matches itself once its texts
        // include the label with the new count.
        shown(coupons.findViewById(R.id.aw_tablayout), R.id.aw_tablayout, "随时退(1)");
        // what the coupon cost (coupon_money 120) comes back, not its face value (100)
        shown(coupons.findViewById(R.id.auw_tv_ye), R.id.auw_tv_ye, "1120.00");
    }

    @Test
    public void rateAUsedCouponOnce() {
        SpecialCouponsActivity coupons = myCoupons(1);
        View detail = couponDetail(coupons, UserCouponTwoFragment.class, "张师傅家政服务");
        // Before rating, the detail shows the bottom bar that offers rating.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.lucdt_ll_bottom1).getVisibility());
        Drive.click(detail.findViewById(R.id.lucdt_tv_fwpj));
        UserShopCouponListActivity list = (UserShopCouponListActivity) detail.getContext();
        ServiceRatingActivity rating = Drive.next(list, ServiceRatingActivity.class);
        // A first submit with no content must be refused with a toast before the real content is
        // typed.
        Drive.click(rating.findViewById(R.id.asr_tv_submit));
        Drive.toast("请输入评论内容");
        WalletTest.set(rating, R.id.asr_et_content, "准时上门，很干净");
        Drive.click(rating.findViewById(R.id.asr_tv_submit));
        Drive.toast("评价成功");
        assertEquals(1, ucoupon(2).getIntValue("user_coupon_is_pj"));
        // Exactly one comment row with this content shows that the refused first submit stored
        // nothing.
        assertEquals(1, StubServer.store().where("scomments", "content", "准时上门，很干净").size());
        // rated: the detail no longer offers rating
        View again = popupOf(list, shown(list.findViewById(R.id.ausc_recyclerview), R.id.iuci_ll_parent, null));
        assertEquals(View.GONE, again.findViewById(R.id.lucdt_ll_bottom1).getVisibility());
    }

    @Test
    public void expiredCouponsAreNotDoubledWhenTheEndIsReachedDuringARefresh() {
        // expired coupons at 25 shops: two pages of 20 shops
        for (int i = 0; i < 25; i++) {
            // Each clone of shop 1 gets a new id from 100 to 124. Each cloned coupon points at one
            // of them and gets status 2, so every clone belongs to its own shop.
            JSONObject shop = StubServer.store().one("shops", "s_id", 1).clone();
            shop.put("s_id", 100 + i);
            StubServer.store().rows("shops").add(shop);
            JSONObject c = ucoupon(1).clone();
            c.put("user_coupon_id", 100 + i);
            c.put("s_id", 100 + i);
            c.put("user_coupon_status", 2);
            StubServer.store().rows("ucoupons").add(c);
        }
        SpecialCouponsActivity coupons = myCoupons(2);
        UserCouponThreeFragment fragment = null;
        for (Fragment f : coupons.getSupportFragmentManager().getFragments()) {
            if (f instanceof UserCouponThreeFragment) fragment = (UserCouponThreeFragment) f;
        }
        // The first row must show and the screen must settle before the refresh, so the refresh
        // starts from a loaded first page.
        shown(fragment.getView(), R.id.iuc_ll_parent, null);
        Drive.settle();
        RecyclerView expired = fragment.getView().findViewById(R.id.recyclerView);
        Drive.refreshThenReachTheEnd(fragment, expired);
        List<?> rows = ((BaseQuickAdapter<?, ?>) expired.getAdapter()).getData();
        // Waiting for at least 25 rows and then settling gives a late second append time to land
        // before the counts are taken.
        Drive.until(() -> rows.size() >= 25);
        Drive.settle();
        Set<String> shops = new HashSet<>();
        for (Object r : rows) shops.add(((UserCouponListModel.list) r).getShopArr().getS_id());
        // Distinct shop ids and row count are checked together. If the 5 rows of the second page
        // were appended twice, rows would be 30 while the distinct shops stayed 25.
        assertEquals(25, shops.size());
        assertEquals(25, rows.size());
    }

    /** The shown list row (a direct child of the list) that shows the given text. */
    static View row(final RecyclerView list, final String text) {
        final View[] found = new View[1];
        Drive.until(new Drive.Condition() {
            @Override
            public boolean met() {
                // Unlike shown, only direct children of the list are scanned, and the loop never
                // breaks, so the last matching child wins.
                for (int i = 0; i < list.getChildCount(); i++) {
                    if (Drive.texts(list.getChildAt(i)).contains(text)) {
                        found[0] = list.getChildAt(i);
                    }
                }
                return found[0] != null;
            }
        });
        return found[0];
    }

    @Test
    public void merchantSeesIssuedCouponsByStateAndPerServiceWithTheirHolders() {
        MainShopActivity shop = WalletTest.merchant();
        Drive.click(shop.findViewById(R.id.fm_tv_wdqb));
        ShopWalletActivity wallet = Drive.next(shop, ShopWalletActivity.class);
        Drive.click(wallet.findViewById(R.id.auw_ll_zyq));
        SpecialCouponsShopActivity coupons = Drive.next(wallet, SpecialCouponsShopActivity.class);
        // Waits until the tab strip shows the count of 2 not yet collected. The collected count of
        // 1 must already be shown alongside it.
        View tabs = shown(coupons.findViewById(R.id.aw_tablayout), R.id.aw_tablayout, "未收券(2)");
        assertTrue(Drive.texts(tabs).contains("已收券(1)"));
        for (Fragment f : coupons.getSupportFragmentManager().getFragments()) {
            if (f instanceof ShopCouponOneFragment) {
                // The service row in the first tab must show the figure 1 among its texts. The
                // other service's row is then clicked to list who holds its coupons.
                assertTrue(Drive.texts(shown(f.getView(), R.id.iusci_ll_detail, "新房开荒深度保洁")).contains("1"));
                Drive.click(shown(f.getView(), R.id.iusci_ll_detail, "日常保洁2小时"));
            }
        }
        ShopCouponListActivity holders = Drive.next(coupons, ShopCouponListActivity.class);
        // The first holder's logo opens a popup with that holder's details, including the phone
        // line checked next.
        View holder = popupOf(holders, shown(holders.findViewById(R.id.recyclerView), R.id.iscli_iv_logo, null));
        assertTrue(Drive.texts(holder).contains("电话 : 13800000002"));
    }

    /** A ¥36 coupon worth ¥45, 5 issued: a buyer takes 2 (not 4 more than are left) and returns 1; the merchant's popup counts them. */
    @Test
    public void merchantAddsACouponWithItsRulesToAServiceAndSeesWhatIsTakenAndLeft() {
        MainShopActivity shop = WalletTest.merchant();
        Drive.click(shop.findViewById(R.id.tv_account_recharge_to_mention));
        ServiceManageActivity services = Drive.next(shop, ServiceManageActivity.class);
        Drive.click(row((RecyclerView) services.findViewById(R.id.hsm_recyclerview), "日常保洁2小时").findViewById(R.id.iv_edit));
        StartServiceActivity edit = Drive.next(services, StartServiceActivity.class);
        Drive.click(edit.findViewById(R.id.ass_tv_coupon));
        EditCouponActivity coupon = Drive.next(edit, EditCouponActivity.class);
        // Waits until the rule field shows its default wording, so the form has loaded before the
        // empty submit.
        shown(coupon.findViewById(R.id.aec_et_gz1), R.id.aec_et_gz1, "每次限用一张");
        Drive.click(coupon.findViewById(R.id.aec_tv_fx));
        // A submit with no price is refused first.
        Drive.toast("请填写代金券价格");
        WalletTest.set(coupon, R.id.aec_et_price_left, "36");
        WalletTest.set(coupon, R.id.aec_et_price_right, "45");
        WalletTest.set(coupon, R.id.aec_et_end_time, "20301231");
        // After this click the stored rules start with the multiple-use wording instead of the
        // one-per-use default, as checked below.
        Drive.click(coupon.findViewById(R.id.aec_iv_gz1));
        // Four clicks on top of the starting 1 give 5 coupons, matching coupon_sum below.
        for (int i = 1; i < 5; i++) {
            Drive.click(coupon.findViewById(R.id.aec_iv_add));
        }
        // Ticking this box stores coupon_suishi as 1.
        Drive.click(coupon.findViewById(R.id.aec_cb_sst));
        Drive.click(coupon.findViewById(R.id.aec_tv_fx));
        // the service's own coupon and the new one; the rest of the form is the service as it is
        shown(edit.findViewById(R.id.ass_tv_coupon), R.id.ass_tv_coupon, "已添加2张代金券");
        Drive.click(edit.findViewById(R.id.ass_tv_submit));
        Drive.until(new Drive.Condition() {
            @Override
            public boolean met() {
                // Waits for a coupon row with money 36 that is attached to service 1. The lookup
                // below then reads the same row by its money alone.
                return StubServer.store().one("coupons", "coupon_money", "36", "ss_id", 1) != null;
            }
        });
        JSONObject c = StubServer.store().one("coupons", "coupon_money", "36");
        assertEquals("[\"每次可用多张\",\"不与其他优惠同享\",\"需提前一天预约\"]", c.getString("coupon_rule"));
        assertEquals(5, c.getIntValue("coupon_sum"));
        assertEquals(1, c.getIntValue("coupon_suishi"));
        assertEquals(1, c.getIntValue("s_id"));

        // a buyer takes 2 of the service's new coupon and pays; 4 more than the 3 left are refused
        ChatTest.signOut(shop);
        MainActivity main = Drive.home();
        Drive.login(main, "13800000002", "123456");
        Drive.click(main.findViewById(R.id.am_rb_homepage));
        Drive.click(main.findViewById(R.id.fh_tv_search));
        SearchServiceActivity search = Drive.next(main, SearchServiceActivity.class);
        Drive.click(shown(search.getWindow().getDecorView(), R.id.is_iv_image, null));
        ServiceDetailsNewActivity service = Drive.next(search, ServiceDetailsNewActivity.class);
        Drive.until(() -> Drive.shows(service, "日常保洁2小时"));
        View book = popupOf(service, service.findViewById(R.id.asd_tv_appointment));
        Drive.click(shown(book, R.id.iuci_ll_parent, "¥ 36"));
        // One add on top of 1 takes 2 coupons, so the cashier asks 2 × 36 = 72.00.
        Drive.click(book.findViewById(R.id.wap_iv_add));
        Drive.click(book.findViewById(R.id.wap_tv_sure));
        AllPayActivity pay = Drive.next(service, AllPayActivity.class);
        shown(pay.findViewById(R.id.tv_money), R.id.tv_money, "¥72.00");
        PayTest.payByBalance(pay, "222222");
        // Two user coupon rows for the new coupon mean both were issued to the buyer.
        Drive.until(() -> StubServer.store().where("ucoupons", "coupon_id", c.get("coupon_id")).size() == 2);
        book = popupOf(service, service.findViewById(R.id.asd_tv_appointment));
        Drive.click(shown(book, R.id.iuci_ll_parent, "¥ 36"));
        // Three adds on top of 1 ask for 4 while only 3 of the 5 are left, so the order is
        // refused.
        for (int i = 1; i < 4; i++) {
            Drive.click(book.findViewById(R.id.wap_iv_add));
        }
        Drive.click(book.findViewById(R.id.wap_tv_sure));
        Drive.toast("优惠券数量不足");
        // and returns one of them
        ChatTest.signOut(main);
        // The buyer's unused tab opens the held coupon shown at this price, and the coupon is
        // returned.
        returnCoupon(couponDetail(myCoupons(0), UserCouponOneFragment.class, "张师傅家政服务", "¥ 36"));

        // the merchant's own service page: the coupon's discount, what is left, what its buyers paid and what was kept
        ChatTest.signOut(Drive.home());
        shop = WalletTest.merchant();
        Drive.click(shop.findViewById(R.id.am_rb_homepage));
        Drive.click(shown(shop.getWindow().getDecorView(), R.id.is_iv_image, null));
        ServiceDetailsNewShopActivity own = Drive.next(shop, ServiceDetailsNewShopActivity.class);
        List<String> figures = Drive.texts(popupOf(own, shown(own.findViewById(R.id.asdn_recyclerview), R.id.isdg_ll_parent, "36")));
        // The figures follow from the data: 36 / 45 gives 8.0折. 5 issued − 2 taken + 1 returned
        // leaves 4. The buyers paid 72.00, and 72.00 − 36.00 refunded leaves 36.00 kept.
        assertTrue(figures.toString(), figures.containsAll(Arrays.asList("优惠折扣     8.0折", "剩余4张", "应收金额     72.00元", "实收金额     36.00元")));
    }
}
