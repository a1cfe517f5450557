/*
 * Drives the buyer's and the merchant's request screens through the UI under Robolectric, then
 * checks the StubServer store rows those screens changed. Each test logs in or opens the merchant
 * home, walks to a tabbed list and selects a tab with tab(), which waits until that page's first
 * order row is laid out and returns its RecyclerView. row() reads one stored record so a status or
 * balance can be asserted. A list is captured once and read again after an action, so the test
 * sees whether that same page refreshed.
 */
package com.obrato.laoqiaotou.demand;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obrato.laoqiaotou.AppTest;
import com.obrato.laoqiaotou.Drive;
import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.fragment.MyNeedsTwoFragment;
import com.obrato.laoqiaotou.mvp.model.DemandListModel;
import com.obrato.laoqiaotou.utils.EventBusUtils;
import com.obrato.laoqiaotou.ui.MainActivity;
import com.obrato.laoqiaotou.ui.MainShopActivity;
import com.obrato.laoqiaotou.ui.MyDemandActivity;
import com.obrato.laoqiaotou.ui.MyDemandDetailsActivity;
import com.obrato.laoqiaotou.ui.MyNeedsActivity;
import com.obrato.laoqiaotou.ui.MyNeedsOneDetailsActivity;
import com.obrato.laoqiaotou.ui.MyNeedsTwoDetailsActivity;
import com.obrato.laoqiaotou.ui.MyOrderActivity;
import com.obrato.laoqiaotou.ui.MyShopNeedsActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import stubserver.StubServer;

import static com.obrato.laoqiaotou.Drive.merchant;
import static com.obrato.laoqiaotou.Drive.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The requests a user posted, by state, and the merchant's view of the requests it took. */
public class DemandOrdersTest extends AppTest {

    @Test
    public void buyerConfirmsAnOngoingRequestFromMine() {
        MainActivity main = Drive.home();
        // Logs in with the seeded buyer account before the account's request entry is tapped.
        Drive.login(main, "13800000002", "123456");
        Drive.click(main.findViewById(R.id.tv_account_order));
        MyNeedsActivity needs = Drive.next(main, MyNeedsActivity.class);
        // Index 2 selects the third tab, where the ongoing request is expected.
        RecyclerView ongoing = tab(needs, 2);
        assertTrue(Drive.texts(ongoing).contains("空调不制冷求修"));
        Drive.click(ongoing.getChildAt(0));
        final MyNeedsTwoDetailsActivity detail = Drive.next(needs, MyNeedsTwoDetailsActivity.class);
        // Waiting for the completion label means the detail has loaded before its button is
        // tapped.
        Drive.until(() -> shows(detail, "需求完成"));
        assertTrue(shows(detail, "张师傅家政服务"));
        // amnd_tv_qxfw is the detail's action button: here it completes the request, and
        // cancelFirst taps the same id to cancel one.
        Drive.click(detail.findViewById(R.id.amnd_tv_qxfw));
        Drive.until(() -> "需求已完成".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(4, row("demands", "us_id", 2).getIntValue("status"));
        // BigDecimal.compareTo ignores scale, so a stored 900.00 still matches 900, where equals
        // would fail on the differing scale.
        assertEquals(0, new BigDecimal("900").compareTo(row("shops", "s_id", 1).getBigDecimal("balance")));
        // the detail closes and the ongoing list drops the request
        Drive.until(() -> !Drive.texts(ongoing).contains("空调不制冷求修"));
    }

    @Test
    public void merchantSeesTheRequestsItTook() {
        MainShopActivity shop = merchant();
        Drive.click(shop.findViewById(R.id.am_rb_mine));
        Drive.click(shop.findViewById(R.id.tv_customer_order));
        MyShopNeedsActivity needs = Drive.next(shop, MyShopNeedsActivity.class);
        // Tab 0 lists the requests the shop took; both the title and the requester's name must
        // appear among its texts.
        RecyclerView taken = tab(needs, 0);
        List<String> shown = Drive.texts(taken);
        assertTrue(shown.contains("空调不制冷求修"));
        assertTrue(shown.contains("李四"));
        Drive.click(taken.getChildAt(0));
        final MyNeedsTwoDetailsActivity detail = Drive.next(needs, MyNeedsTwoDetailsActivity.class);
        // The description only appears once the detail's data has arrived, so the state label is
        // checked after it.
        Drive.until(() -> shows(detail, "挂机不制冷，需要上门检修。"));
        assertTrue(shows(detail, "进行中"));
    }

    @Test
    public void unpaidAndWaitingRequestsAreCancelledAndLeaveTheirTabs() {
        MainActivity main = Drive.home();
        Drive.login(main, "13800000002", "123456");
        Drive.click(main.findViewById(R.id.tv_account_order));
        MyNeedsActivity needs = Drive.next(main, MyNeedsActivity.class);
        // Tab 0 opens a MyNeedsOneDetailsActivity detail and tab 1 a MyNeedsTwoDetailsActivity;
        // each call names the us_id of the store row it expects cancelled.
        cancelFirst(needs, 0, MyNeedsOneDetailsActivity.class, "小学五年级数学辅导", 4);
        cancelFirst(needs, 1, MyNeedsTwoDetailsActivity.class, "找人打扫三居室", 1);
    }

    /** Cancels the first request of a tab from its detail: the request is cancelled, and the tab drops it. */
    static void cancelFirst(MyNeedsActivity needs, int i, Class<? extends Activity> detailType, String title, int usId) {
        // The list reference is kept so the last step can check that this same page refreshed
        // without the request.
        final RecyclerView list = tab(needs, i);
        Drive.click(list.getChildAt(0));
        final Activity detail = Drive.next(needs, detailType);
        Drive.until(() -> shows(detail, title));
        Drive.click(detail.findViewById(R.id.amnd_tv_qxfw));
        // The detail closing marks the end of the cancel; only then is the row checked for status
        // -1.
        Drive.until(() -> detail.isFinishing());
        assertEquals(-1, row("demands", "us_id", usId).getIntValue("status"));
        // The tab must drop the title by itself, without being selected again.
        Drive.until(() -> !Drive.texts(list).contains(title));
    }

    @Test
    public void paidWaitingRequestCancelledFromTheOrderHubIsRefunded() {
        MainActivity main = Drive.home();
        Drive.login(main, "13800000002", "123456");
        // MyBuyingActivity's 查看订单 sends this Intent; no screen starts MyBuyingActivity
        MyOrderActivity hub = Drive.start(new Intent(main, MyOrderActivity.class));
        Drive.click(hub.findViewById(R.id.tv_demand));
        MyDemandActivity demands = Drive.next(hub, MyDemandActivity.class);
        RecyclerView waiting = tab(demands, 1);
        assertTrue(Drive.texts(waiting).contains("找人打扫三居室"));
        Drive.click(waiting.getChildAt(0));
        final MyDemandDetailsActivity detail = Drive.next(demands, MyDemandDetailsActivity.class);
        Drive.until(() -> shows(detail, "取消需求"));
        Drive.click(detail.findViewById(R.id.tv_click));
        // Polls the store because no toast or close is awaited here; the row reaching -1 is the
        // signal.
        Drive.until(() -> row("demands", "us_id", 1).getIntValue("status") == -1);
        // The refund is checked twice: the buyer's balance of 1150, and a trade row for user 2
        // with money +150.00.
        assertEquals(0, new BigDecimal("1150").compareTo(row("users", "user_id", 2).getBigDecimal("balance")));
        assertFalse(StubServer.store().where("trades", "user_id", 2, "money", "+150.00").isEmpty());
    }

    @Test
    public void unpaidRequestsStayListedWhenAPaymentAsksForARefresh() {
        MainActivity main = Drive.home();
        Drive.login(main, "13800000002", "123456");
        MyOrderActivity hub = Drive.start(new Intent(main, MyOrderActivity.class));
        Drive.click(hub.findViewById(R.id.tv_demand));
        MyDemandActivity demands = Drive.next(hub, MyDemandActivity.class);
        RecyclerView unpaid = tab(demands, 0);
        assertTrue(Drive.texts(unpaid).contains("小学五年级数学辅导"));
        // the list's own next-page request lands first: a page-2 reply taken for page 1 would clear it
        Drive.settle();
        // what AllPayActivity sends when its payment popup closes
        EventBusUtils.sendEvent("com.android.hrnet.action.ACTION_REFRESH");
        // Lets the refresh's reply land before checking that the unpaid request is still listed.
        Drive.settle();
        assertTrue(Drive.texts(unpaid).contains("小学五年级数学辅导"));
    }

    @Test
    public void waitingRequestsAreNotDoubledWhenTheEndIsReachedDuringARefresh() {
        // 25 waiting requests of the buyer: two pages of 20
        for (int i = 0; i < 24; i++) {
            JSONObject d = row("demands", "us_id", 1).clone();
            d.put("us_id", 100 + i);
            d.put("orderno", "2024031002" + (10 + i));
            StubServer.store().rows("demands").add(d);
        }
        MainActivity main = Drive.home();
        Drive.login(main, "13800000002", "123456");
        Drive.click(main.findViewById(R.id.tv_account_order));
        MyNeedsActivity needs = Drive.next(main, MyNeedsActivity.class);
        RecyclerView waiting = tab(needs, 1);
        // The first load finishes before the new row is stored, so only the refresh can bring it
        // in.
        Drive.settle();
        // a request that comes in before the pull: the refreshed first page starts with it
        JSONObject fresh = row("demands", "us_id", 1).clone();
        fresh.put("us_id", 200);
        // Order number 202403100299 lies outside the clones' range, so each of the 26 rows has its
        // own number.
        fresh.put("orderno", "202403100299");
        StubServer.store().rows("demands").add(fresh);
        ViewPager pager = needs.findViewById(R.id.vp_content);
        MyNeedsTwoFragment fragment = (MyNeedsTwoFragment) ((FragmentPagerAdapter) pager.getAdapter()).getItem(1);
        Drive.refreshThenReachTheEnd(fragment, waiting);
        List<?> rows = ((BaseQuickAdapter<?, ?>) waiting.getAdapter()).getData();
        // Waits for at least 26 rows, then settles so a late reply that would append more has
        // landed before counting.
        Drive.until(() -> rows.size() >= 26);
        Drive.settle();
        Set<String> orders = new HashSet<>();
        for (Object r : rows) orders.add(((DemandListModel.orderlist) r).getOrderno());
        // The set size catches a repeated order number, the list size any extra row, and the first
        // row must be the new request.
        assertEquals(26, orders.size());
        assertEquals(26, rows.size());
        assertEquals("202403100299", ((DemandListModel.orderlist) rows.get(0)).getOrderno());
    }

    /** Selects tab i of a tabbed order screen as a user does, and waits for that page's first order row. */
    static RecyclerView tab(Activity screen, final int i) {
        // TabLayout's first child is its tab strip, whose children are the tab views in order, so
        // child i is tab i.
        TabLayout tabs = screen.findViewById(R.id.tab_layout);
        Drive.click(((ViewGroup) tabs.getChildAt(0)).getChildAt(i));
        final ViewPager pager = screen.findViewById(R.id.vp_content);
        // A one-element array lets the lambda pass out the list it found, since a lambda cannot
        // assign a local.
        final RecyclerView[] list = new RecyclerView[1];
        Drive.until(() -> {
            // getView stays null until the page's fragment has a view, so the page is looked up
            // again on each poll.
            View page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(i).getView();
            list[0] = page == null ? null : (RecyclerView) page.findViewById(R.id.recyclerView);
            // A first child without tv_order does not count, so the wait ends only once an order
            // row is laid out.
            return list[0] != null && list[0].getChildCount() > 0 && list[0].getChildAt(0).findViewById(R.id.tv_order) != null;
        });
        return list[0];
    }

    static com.alibaba.fastjson.JSONObject row(String coll, String key, Object id) {
        // Returns the stored record whose key field equals id; ServiceOrdersTest waits for a null
        // result after a deletion.
        return StubServer.store().one(coll, key, id);
    }
}
