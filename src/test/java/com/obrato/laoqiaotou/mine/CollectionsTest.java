/*
 * Checks the two saved-item screens reached from the mine tab, 我的收藏 and 商品店铺收藏. Each test reads
 * its tabs with PointsMallTest.tab, removes one entry and checks the stub's "collects" or "favors"
 * table. buyer, also used by other test classes, opens home and logs in as the main buyer.
 */
package com.obrato.laoqiaotou.mine;

import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.obrato.laoqiaotou.AppTest;
import com.obrato.laoqiaotou.Drive;
import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.ui.MainActivity;
import com.obrato.laoqiaotou.ui.MyCollectionActivity;
import com.obrato.laoqiaotou.ui.MyFavorActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

import stubserver.StubServer;

import static com.obrato.laoqiaotou.mine.PointsMallTest.tab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Saved providers and services (我的收藏), saved goods and mall shops (商品店铺收藏). */
public class CollectionsTest extends AppTest {

    @Test
    public void savedProvidersAndServicesListedAndAServiceUncollected() {
        MainActivity main = buyer();
        Drive.click(main.findViewById(R.id.tv_account_collection));
        MyCollectionActivity saved = Drive.next(main, MyCollectionActivity.class);
        // Tab 0 lists saved providers and tab 1 saved services; tab waits until each page has
        // rows.
        List<String> providers = Drive.texts(tab(saved, 0));
        assertTrue(providers.contains("张师傅家政服务"));
        assertTrue(providers.contains("快修家电维修中心"));
        final RecyclerView services = tab(saved, 1);
        assertTrue(Drive.texts(services).contains("日常保洁2小时"));
        assertTrue(Drive.texts(services).contains("空调清洗与维修"));
        // a tap on the end row below the last service opens nothing
        Drive.until(() -> Drive.texts(services).contains("没有更多数据了"));
        View end = services.getChildAt(services.getChildCount() - 1);
        // The point is 10 px in from the end row's left edge at half its height, in the list's
        // coordinates.
        float x = end.getX() + 10, y = end.getY() + end.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // A DOWN then an UP 50 ms later make a tap that goes through the list's own touch
        // handling, as a finger would, instead of performClick on a view.
        services.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        services.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Idling the main looper runs any click the touch posted, so an empty next-activity check
        // means nothing opened.
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(saved).getNextStartedActivity());
        // The first row's collect button removes that service from the saved list.
        Drive.click(services.getChildAt(0).findViewById(R.id.tv_collect));
        Drive.until(() -> !Drive.texts(services).contains("日常保洁2小时"));
        assertTrue(Drive.texts(services).contains("空调清洗与维修"));
        // Only the style-2 row for o_id 1 is gone, and the two style-1 rows are untouched.
        assertTrue(StubServer.store().where("collects", "user_id", 2, "style", 2, "o_id", 1).isEmpty());
        assertEquals(2, StubServer.store().where("collects", "user_id", 2, "style", 1).size());
    }

    @Test
    public void savedGoodsAndShopsListedAndAShopUncollected() {
        MainActivity main = buyer();
        Drive.click(main.findViewById(R.id.fm_tv_spdpsc));
        MyFavorActivity saved = Drive.next(main, MyFavorActivity.class);
        List<String> goods = Drive.texts(tab(saved, 0));
        assertTrue(goods.contains("烟台红富士苹果5斤"));
        assertTrue(goods.contains("不粘炒锅32cm"));
        final RecyclerView shops = tab(saved, 1);
        assertTrue(Drive.texts(shops).contains("老街鲜果铺"));
        assertTrue(Drive.texts(shops).contains("好家居日用百货"));
        // The cancel button on the second row removes that shop, and the other shop stays.
        Drive.click(shops.getChildAt(1).findViewById(R.id.tv_cancel));
        Drive.until(() -> !Drive.texts(shops).contains("好家居日用百货"));
        assertTrue(Drive.texts(shops).contains("老街鲜果铺"));
        assertTrue(StubServer.store().where("favors", "user_id", 2, "style", 4, "o_id", 2).isEmpty());
        // The style-3 rows are still there, so removing a shop leaves saved goods alone.
        assertFalse(StubServer.store().where("favors", "user_id", 2, "style", 3).isEmpty());
    }

    /**
     * Each call opens a fresh home screen and logs in the main buyer; the returned MainActivity is
     * the one later steps click on.
     */
    static MainActivity buyer() {
        MainActivity main = Drive.home();
        Drive.login(main, "13800000002", "123456");
        return main;
    }
}
