/*
 * Checks the home page, the discover tab and region choice by tapping views of MainActivity and
 * asserting which screen opens next and what it shows. Seed rows are changed in StubServer before
 * the home is opened, so the page loads the changed data. page() finds the banner page on show
 * through the recursive find(), and row() scrolls a RecyclerView position by position until a
 * laid-out row shows a text. choose() and ServicesTest also use row().
 */
package com.obrato.laoqiaotou.home;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.obrato.laoqiaotou.AppTest;
import com.obrato.laoqiaotou.Drive;
import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.Zxing.MipcaActivityCapture;
import com.obrato.laoqiaotou.activitynew.BulletinboardDetailActivity;
import com.obrato.laoqiaotou.activitynew.GovernmentPropagandaActivity;
import com.obrato.laoqiaotou.base.BaseApplication;
import com.obrato.laoqiaotou.ui.LoginActivity;
import com.obrato.laoqiaotou.ui.MainActivity;
import com.obrato.laoqiaotou.ui.MessageActivity;
import com.obrato.laoqiaotou.ui.RedEnvelopeActivity;
import com.obrato.laoqiaotou.ui.RegionAddressActivity;
import com.obrato.laoqiaotou.ui.ShopDetailNewActivity;
import com.obrato.laoqiaotou.ui.ShopDynamicActivity;
import com.obrato.laoqiaotou.ui.VideoPlayerActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.List;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home page, the discover tab, choosing the region. */
public class HomeTest extends AppTest {

    @Test
    public void homeBannerAdAndTypeCardOpenTheirPages() {
        MainActivity main = Drive.home();
        // The banner page on show opens the shop whose id arrives as the msg extra "1".
        Drive.click(page(main.findViewById(R.id.ihi_convenientbanner)));
        assertEquals("1", Drive.next(main, ShopDetailNewActivity.class).getIntent().getStringExtra("msg"));

        Drive.click(main.findViewById(R.id.hh_iv_image_one));
        BulletinboardDetailActivity ad = Drive.next(main, BulletinboardDetailActivity.class);
        // The ad detail is a WebView, so the test checks the URL it last loaded ends with ad 1's
        // query.
        assertTrue(shadowOf((WebView) ad.findViewById(R.id.webview)).getLastLoadedUrl().endsWith("getIndexAdDetail?index_ad_id=1"));

        // The 家政服务 card must show its latest post, and tapping its content opens that type's
        // dynamic list.
        View card = row((RecyclerView) main.findViewById(R.id.fh_recyclerview), "家政服务");
        assertTrue(Drive.texts(card).contains("今天为李女士家完成了全屋保洁，干净整洁！"));
        Drive.click(card.findViewById(R.id.ihf_ll_content));
        ShopDynamicActivity type = Drive.next(main, ShopDynamicActivity.class);
        View posts = type.findViewById(R.id.recyclerView);
        Drive.until(() -> Drive.texts(posts).contains("开荒保洁作业视频"));
        List<String> shown = Drive.texts(type.getWindow().getDecorView());
        // The type page must show its own name and not the post from another type's shop.
        assertTrue(shown.contains("家政服务") && !shown.contains("空调清洗前后对比。"));
    }

    @Test
    public void videoAdOpensThePlayer() {
        // The second ad row is switched to style 2 with a video file, so its image opens the
        // player with that path.
        StubServer.store().rows("indexads").getJSONObject(1).fluentPut("index_ad_style", 2).put("index_ad_filename", "http://v.example/ad2.mp4");
        MainActivity main = Drive.home();
        Drive.click(main.findViewById(R.id.hh_iv_image_two));
        assertEquals("http://v.example/ad2.mp4", Drive.next(main, VideoPlayerActivity.class).getIntent().getStringExtra("path"));
    }

    @Test
    public void redPacketStripShowsOnlyWhenThePlatformSaysSo() {
        MainActivity main = Drive.home();
        View red = main.findViewById(R.id.iv_red);
        Drive.until(() -> red.getVisibility() == View.VISIBLE);
        Drive.click(red);
        Drive.next(main, RedEnvelopeActivity.class);
        // All screens are closed so the next home loads the changed preds row afresh.
        Drive.destroyAll();

        StubServer.store().rows("preds").getJSONObject(0).put("is_show", 0);
        View hidden = Drive.home().findViewById(R.id.iv_red);
        // With is_show 0 the red-packet strip must end GONE, not merely invisible.
        Drive.until(() -> hidden.getVisibility() == View.GONE);
    }

    @Test
    public void scannerSaysThereIsNoCamera() {
        MainActivity main = Drive.home();
        Drive.click(main.findViewById(R.id.fh_iv_scanner));
        MipcaActivityCapture scan = Drive.next(main, MipcaActivityCapture.class);
        assertTrue(Drive.texts(scan.getWindow().getDecorView()).contains("没有可用的摄像头，无法扫描二维码"));
    }

    @Test
    public void messagesAndShakeNeedALogin() {
        MainActivity main = Drive.home();
        // The message and shake entries both lead to login while signed out.
        Drive.click(main.findViewById(R.id.fh_iv_message));
        Drive.next(main, LoginActivity.class);
        Drive.click(main.findViewById(R.id.am_rb_find));
        Drive.click(main.findViewById(R.id.ff_ll_yyy));
        Drive.next(main, LoginActivity.class);

        Drive.login(main, "13800000002", "123456");
        Drive.click(main.findViewById(R.id.am_rb_homepage));
        Drive.click(main.findViewById(R.id.fh_iv_message));
        MessageActivity messages = Drive.next(main, MessageActivity.class);
        // A new account has no messages, so the empty view is shown.
        assertEquals(View.VISIBLE, messages.findViewById(R.id.amsg_tv_empty).getVisibility());
    }

    @Test
    public void discoverShowsTheEntriesTheServerOpens() {
        // Closing the node button of type 2 must hide the company entry while the government one
        // stays visible.
        StubServer.store().one("nodebuttons", "nb_type", 2).put("nb_is_open", 0);
        MainActivity main = Drive.home();
        Drive.click(main.findViewById(R.id.am_rb_find));
        View company = main.findViewById(R.id.ff_ll_qyxcl);
        Drive.until(() -> company.getVisibility() == View.GONE);
        View government = main.findViewById(R.id.ff_ll_zfxcl);
        assertEquals(View.VISIBLE, government.getVisibility());
        Drive.click(government);
        GovernmentPropagandaActivity board = Drive.next(main, GovernmentPropagandaActivity.class);
        assertTrue(Drive.texts(board.getWindow().getDecorView()).contains("政府宣传栏"));
    }

    @Test
    public void choosingARegionReloadsHomeForIt() {
        MainActivity main = Drive.home();
        Drive.click(main.findViewById(R.id.fh_tv_location));
        RegionAddressActivity region = Drive.next(main, RegionAddressActivity.class);
        // Each call waits for the exact names, in order: provinces, then the one city, then the
        // districts.
        choose(region, "北京市", "北京市", "上海市");
        choose(region, "北京市", "北京市");
        choose(region, "西城区", "东城区", "西城区");
        Drive.until(region::isFinishing);
        // The region screen returns the chosen district's code in its data extra.
        assertEquals("110102", shadowOf(region).getResultIntent().getStringExtra("data"));

        // the cleaning card now shows the post of 西城区's cleaning shop, not 东城区's, and back again
        shadowOf(main).receiveResult(region.getIntent(), Activity.RESULT_OK, shadowOf(region).getResultIntent());
        RecyclerView types = main.findViewById(R.id.fh_recyclerview);
        Drive.until(() -> Drive.texts(row(types, "家政服务")).contains("西四一户两居室保洁完工，窗明几净。"));
        assertFalse(Drive.texts(row(types, "家政服务")).contains("今天为李女士家完成了全屋保洁，干净整洁！"));
        assertEquals("110102", BaseApplication.getAdCode());
        assertTrue(Drive.texts(main.findViewById(R.id.fh_tv_location)).contains("西城区"));
        // Switching back to 东城区 must restore its post on the card.
        Drive.region(main, "东城区");
        Drive.until(() -> Drive.texts(row(types, "家政服务")).contains("今天为李女士家完成了全屋保洁，干净整洁！"));
    }

    /** waits until the region list shows exactly these names, then taps the one named */
    private static void choose(RegionAddressActivity region, String name, String... shown) {
        RecyclerView list = region.findViewById(R.id.recyclerView);
        // List equality makes this a check of the exact names and their order, not only of the one
        // to tap.
        Drive.until(() -> Drive.texts(list).equals(Arrays.asList(shown)));
        Drive.click(row(list, name));
    }

    /** the banner page on show */
    private static View page(ViewGroup banner) {
        // Runs pending main-looper work so the banner has laid out its pages.
        ShadowLooper.idleMainLooper();
        ViewPager pager = find(banner, ViewPager.class);
        for (int i = 0; i < pager.getChildCount(); i++) {
            // The page on show is the child whose left edge equals the pager's scroll offset, e.g.
            // scrollX 720 picks the page laid out at 720.
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) return pager.getChildAt(i);
        }
        throw new AssertionError("no banner page on show");
    }

    private static <T extends View> T find(View view, Class<T> type) {
        // Depth-first: the view itself is tested before its children, and the first match in that
        // order is returned; null means no match below.
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** the row of a list that shows the text, scrolling down to it */
    static View row(RecyclerView list, String text) {
        // The item count is read on every pass, so rows added while scrolling are still reached.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            // Idling lets the scroll lay out new children before they are read.
            ShadowLooper.idleMainLooper();
            for (int c = 0; c < list.getChildCount(); c++) {
                // List.contains asks for a text equal to the one given, not a substring; the first
                // row found from the top wins.
                if (Drive.texts(list.getChildAt(c)).contains(text)) return list.getChildAt(c);
            }
        }
        throw new AssertionError("no row shows " + text);
    }
}
