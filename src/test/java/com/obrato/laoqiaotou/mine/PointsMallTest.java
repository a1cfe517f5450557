/*
 * Exercises the points mall. mall logs in, opens the mall from the mine tab, waits for the grid
 * and checks the 800 points shown, and points reads the buyer's balance from the stub's "users"
 * table. tab, used by other test classes too, selects a tab by clicking its view and polls the
 * pager's page until its RecyclerView has rows.
 */
package com.obrato.laoqiaotou.mine;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.alibaba.fastjson.JSONObject;
import com.obrato.laoqiaotou.AppTest;
import com.obrato.laoqiaotou.Drive;
import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.ui.ExchangeRuleActivity;
import com.obrato.laoqiaotou.ui.IntegralRecordsActivity;
import com.obrato.laoqiaotou.ui.MainActivity;
import com.obrato.laoqiaotou.ui.PointsMallActivity;
import com.obrato.laoqiaotou.ui.PointsMallDetailActivity;
import com.obrato.laoqiaotou.ui.PointsMallRecordActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubserver.StubServer;

import static com.obrato.laoqiaotou.Drive.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The points mall, its exchange, exchange records, rules and the points history tabs. */
public class PointsMallTest extends AppTest {

    @Test
    public void goodsExchangedForPointsUntilTheyRunShort() {
        PointsMallActivity mall = mall();
        final RecyclerView grid = mall.findViewById(R.id.recyclerView);
        // The second grid child opens a detail, and the wait on "保温杯" confirms which good it
        // shows.
        Drive.click(grid.getChildAt(1));
        final PointsMallDetailActivity detail = Drive.next(mall, PointsMallDetailActivity.class);
        Drive.until(() -> shows(detail, "保温杯"));
        // The detail shows the good's price of 500 points.
        assertTrue(shows(detail, "500"));
        Drive.click(detail.findViewById(R.id.tv_ok));
        Drive.until(() -> detail.findViewById(R.id.ll_result_one).getVisibility() == View.VISIBLE);
        // 800 minus 500 leaves 300, and the stored balance reflects the exchange.
        assertEquals(300, points());
        // A second exchange needs 500 but only 300 remain, so the screen answers "积分不足", keeps the
        // result panel hidden and charges nothing.
        Drive.click(detail.findViewById(R.id.tv_ok));
        Drive.until(() -> "积分不足".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, detail.findViewById(R.id.ll_result_one).getVisibility());
        assertEquals(300, points());
    }

    @Test
    public void recordsRulesAndPointsHistoryOpenFromTheMall() {
        PointsMallActivity mall = mall();
        Drive.click(mall.findViewById(R.id.tv_dhjl));
        final PointsMallRecordActivity records = Drive.next(mall, PointsMallRecordActivity.class);
        final RecyclerView list = records.findViewById(R.id.recyclerView);
        Drive.until(() -> Drive.texts(list).contains("环保购物袋"));
        // The seeded record shows the good's name and its 100-point cost.
        assertTrue(Drive.texts(list).contains("100积分"));

        // The mall stays under the records screen, so its title's right button can still be
        // clicked to open the rules.
        Drive.click(mall.findViewById(R.id.titleview_tv_right_back));
        final ExchangeRuleActivity rule = Drive.next(mall, ExchangeRuleActivity.class);
        final WebView web = rule.findViewById(R.id.webview);
        // The rules arrive as HTML passed to loadDataWithBaseURL, so the wait ends once any such
        // load has happened.
        Drive.until(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.startsWith("积分可兑换商品"));

        Drive.click(mall.findViewById(R.id.tv_jfmx));
        IntegralRecordsActivity history = Drive.next(mall, IntegralRecordsActivity.class);
        // Tab 0 holds every entry, tab 1 only spending and tab 2 only earnings, so each entry
        // shows in exactly two of the three tabs.
        List<String> all = Drive.texts(tab(history, 0));
        assertTrue(all.contains("签到奖励"));
        assertTrue(all.contains("兑换环保购物袋"));
        List<String> spent = Drive.texts(tab(history, 1));
        assertTrue(spent.contains("兑换环保购物袋"));
        assertFalse(spent.contains("签到奖励"));
        List<String> earned = Drive.texts(tab(history, 2));
        assertTrue(earned.contains("签到奖励"));
        assertFalse(earned.contains("兑换环保购物袋"));
    }

    @Test
    public void exchangeRecordsPastTheFirstTenLoadAtTheListEnd() {
        // ten later exchanges, so that the seeded one is the eleventh, on the second page
        for (int i = 0; i < 10; i++) {
            // Each clone copies the seeded record, takes ids 100 to 109 and is set to gj_id 1, so
            // its rows can be told apart from the seeded one.
            JSONObject r = StubServer.store().one("jorders", "gjo_id", 1).clone();
            r.put("gjo_id", 100 + i);
            r.put("gj_id", 1);
            // Each clone gets its own add time built from i, which orders all ten ahead of the
            // seeded record.
            r.put("gjo_addtime", "2024-04-1" + i + " 10:00:00");
            StubServer.store().rows("jorders").add(r);
        }
        PointsMallActivity mall = mall();
        Drive.click(mall.findViewById(R.id.tv_dhjl));
        final PointsMallRecordActivity records = Drive.next(mall, PointsMallRecordActivity.class);
        final RecyclerView list = records.findViewById(R.id.recyclerView);
        Drive.until(() -> Drive.texts(list).contains("保温杯"));
        // Scrolling to the last adapter position reaches the list end, which loads the next page,
        // where the seeded record lies.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        Drive.until(() -> Drive.texts(list).contains("环保购物袋"));
    }

    /** The main buyer (800 points) opens the points mall from the mine tab; the header shows the points. */
    static PointsMallActivity mall() {
        MainActivity main = Drive.home();
        Drive.login(main, "13800000002", "123456");
        Drive.click(main.findViewById(R.id.fm_tv_jfcs));
        final PointsMallActivity mall = Drive.next(main, PointsMallActivity.class);
        final RecyclerView grid = mall.findViewById(R.id.recyclerView);
        Drive.until(() -> Drive.texts(grid).contains("保温杯"));
        // The points header is part of the grid, so its 800 is found among the grid's texts.
        assertTrue(Drive.texts(grid).contains("800"));
        return mall;
    }

    static int points() {
        // User 2 is the account mall logs in with.
        return StubServer.store().one("users", "user_id", 2).getIntValue("user_integral");
    }

    /** Selects tab i of a tabbed list screen as a user does, and waits for that page's rows. */
    public static RecyclerView tab(Activity screen, final int i) {
        // Most tabbed list screens use these two view ids; screens with other ids call the
        // overload directly.
        return tab(screen, R.id.tab_layout, R.id.vp_content, i);
    }

    static RecyclerView tab(Activity screen, int tabsId, int pagerId, final int i) {
        TabLayout tabs = screen.findViewById(tabsId);
        // The TabLayout's first child is the strip that holds the tab views, so its child i is tab
        // i.
        Drive.click(((ViewGroup) tabs.getChildAt(0)).getChildAt(i));
        final ViewPager pager = screen.findViewById(pagerId);
        // A one-element array lets the lambda hand the found list back out of the wait.
        final RecyclerView[] list = new RecyclerView[1];
        Drive.until(() -> {
            // The page view stays null until its fragment has been created, so the poll keeps
            // going until then.
            View page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(i).getView();
            list[0] = page == null ? null : (RecyclerView) page.findViewById(R.id.recyclerView);
            // A page with no children yet has not loaded its rows, so the wait continues.
            return list[0] != null && list[0].getChildCount() > 0;
        });
        return list[0];
    }
}
