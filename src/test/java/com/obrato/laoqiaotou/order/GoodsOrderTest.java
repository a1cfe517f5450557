/*
 * Drives the buyer's goods-order list, CheckOrderActivity, using helpers from PayTest that open
 * the list for a phone number and pick a row on a state tab. Each test works a row's buttons or
 * its detail screen, then checks the stub's "gocs", "gorders" or "gcomments" rows. goc reads one
 * order-goods row by its id, and screenShows polls a whole window for a text.
 */
package com.obrato.laoqiaotou.order;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.obrato.laoqiaotou.AppTest;
import com.obrato.laoqiaotou.Drive;
import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.ui.CheckOrderActivity;
import com.obrato.laoqiaotou.ui.GroupOrderDetailActivity;
import com.obrato.laoqiaotou.ui.LogisticsInfoActivity;
import com.obrato.laoqiaotou.ui.OrderDetailActivity;
import com.obrato.laoqiaotou.ui.ProductRatingActivity;
import com.obrato.laoqiaotou.ui.RefundGoodsActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

import static com.obrato.laoqiaotou.Drive.toast;
import static com.obrato.laoqiaotou.order.PayTest.firstRow;
import static com.obrato.laoqiaotou.order.PayTest.idle;
import static com.obrato.laoqiaotou.order.PayTest.orders;
import static com.obrato.laoqiaotou.order.PayTest.shows;
import static com.obrato.laoqiaotou.order.PayTest.tab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** My goods orders (tabs, detail, cancel, confirm receipt, logistics, group order); refund and rating. */
public class GoodsOrderTest extends AppTest {

    static JSONObject goc(int id) {
        // Gives null when no row has that id.
        return StubServer.store().one("gocs", "goc_id", id);
    }

    /** waits until a screen shows the text somewhere */
    static void screenShows(final Activity screen, final String text) {
        Drive.until(new Drive.Condition() {
            @Override
            public boolean met() {
                // The decor view covers the whole window, so the text may be in any view on the
                // screen.
                return Drive.texts(screen.getWindow().getDecorView()).contains(text);
            }
        });
    }

    @Test
    public void ordersByStateWithDetailLogisticsAndReceipt() {
        CheckOrderActivity orders = orders("13800000002");
        // The first row on the opening tab belongs to this main order, the unpaid one the cancel
        // test acts on.
        assertTrue(Drive.texts(firstRow(orders)).contains("主订单号: 202403080003"));
        View row = tab(orders, R.id.imfln_rb_dsh);
        assertTrue(Drive.texts(row).contains("烟台红富士苹果5斤"));

        Drive.click(row);
        OrderDetailActivity detail = Drive.next(orders, OrderDetailActivity.class);
        shows((TextView) detail.findViewById(R.id.aeod_tv_order_num), "202403010001");
        assertEquals("等待卖家发货中....", ((TextView) detail.findViewById(R.id.aeod_tv_status)).getText().toString());

        // The list's row stays usable under the detail screen, so its logistics button is clicked
        // on the same row.
        Drive.click(row.findViewById(R.id.ioct_tv_ckwl));
        LogisticsInfoActivity track = Drive.next(orders, LogisticsInfoActivity.class);
        screenShows(track, "快件已到达东城区营业点，正在派送");

        Drive.click(row.findViewById(R.id.ioct_tv_qrsh));
        toast("已确认收货");
        // Confirming receipt sets that order-goods row's status to 3.
        assertEquals(3, goc(1).getIntValue("goc_status"));
    }

    @Test
    public void cancelAnUnpaidOrder() {
        CheckOrderActivity orders = orders("13800000002");
        Drive.click(firstRow(orders).findViewById(R.id.ioct_tv_qx));
        toast("订单已取消");
        // Cancelling marks order go_id 3 with status -1.
        assertEquals(-1, StubServer.store().one("gorders", "go_id", 3).getIntValue("go_status"));
    }

    @Test
    public void groupOrderDetail() {
        CheckOrderActivity orders = orders("13800000002");
        View row = tab(orders, R.id.imfln_rb_dfh);
        // The group row's top line starts with how many more people the group needs.
        assertTrue(((TextView) row.findViewById(R.id.ioct_tv_zddh)).getText().toString().startsWith("还差2人拼成"));
        Drive.click(row);
        GroupOrderDetailActivity group = Drive.next(orders, GroupOrderDetailActivity.class);
        shows((TextView) group.findViewById(R.id.tv_price_two), "99.0");
        assertEquals("3团", ((TextView) group.findViewById(R.id.tv_num)).getText().toString());
        assertEquals("还差2人拼成", ((TextView) group.findViewById(R.id.tv_name)).getText().toString());
    }

    @Test
    public void refundWithAReasonMovesTheOrderToReturns() {
        CheckOrderActivity orders = orders("13800000002");
        // On the completed tab the ioct_tv_ckwl button opens the refund form.
        Drive.click(tab(orders, R.id.imfln_rb_ywc).findViewById(R.id.ioct_tv_ckwl));
        RefundGoodsActivity refund = Drive.next(orders, RefundGoodsActivity.class);
        ((EditText) refund.findViewById(R.id.argr_et_reason)).setText("菜叶发黄");
        Drive.click(refund.findViewById(R.id.al_sb_wc));
        // The refund is saved once status 4 is stored, and only then are the reason and the
        // returns tab checked.
        Drive.until(new Drive.Condition() {
            @Override
            public boolean met() {
                return goc(4).getIntValue("goc_status") == 4;
            }
        });
        assertEquals("菜叶发黄", goc(4).getString("gr_reason"));
        assertTrue(Drive.texts(tab(orders, R.id.imfln_rb_th)).contains("有机小白菜500g"));
    }

    @Test
    public void rateGoodsWithStarsAndText() {
        CheckOrderActivity orders = orders("13800000002");
        // On the completed tab the ioct_tv_qrsh button opens the rating form.
        Drive.click(tab(orders, R.id.imfln_rb_ywc).findViewById(R.id.ioct_tv_qrsh));
        ProductRatingActivity rating = Drive.next(orders, ProductRatingActivity.class);
        View stars = rating.findViewById(R.id.aogc_rb_goods_comment);
        // 2.5 fifths of the width is the middle of the third star, so the touch gives 3 stars,
        // label "一般" and a stored gc_g_star of 3.
        float third = 2.5f * stars.getWidth() / 5;
        stars.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, third, 1, 0));
        stars.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, third, 1, 0));
        assertEquals("一般", ((TextView) rating.findViewById(R.id.aogc_tv_goods_comment)).getText().toString());
        ((TextView) rating.findViewById(R.id.aogc_et_introduce)).setText("很新鲜");
        Drive.click(rating.findViewById(R.id.fpr_sb_fb));
        toast("评价成功");
        JSONObject comment = StubServer.store().one("gcomments", "goc_id", 4);
        assertEquals("很新鲜", comment.getString("gc_content"));
        assertEquals(3, comment.getIntValue("gc_g_star"));
        // The rated goods row is flagged with goc_is_pj 1.
        assertEquals(1, goc(4).getIntValue("goc_is_pj"));
    }

    @Test
    public void anEmptyRefundReasonOrCommentIsRefused() {
        CheckOrderActivity orders = orders("13800000002");
        View row = tab(orders, R.id.imfln_rb_ywc);
        Drive.click(row.findViewById(R.id.ioct_tv_ckwl));
        RefundGoodsActivity refund = Drive.next(orders, RefundGoodsActivity.class);
        ((EditText) refund.findViewById(R.id.argr_et_reason)).setText("  ");
        Drive.click(refund.findViewById(R.id.al_sb_wc));
        // Idling gives any request the tap might start time to finish, so the unchanged status
        // below shows none was made.
        idle(1000);
        Drive.click(row.findViewById(R.id.ioct_tv_qrsh));
        ProductRatingActivity rating = Drive.next(orders, ProductRatingActivity.class);
        Drive.click(rating.findViewById(R.id.fpr_sb_fb));
        // A comment left empty is refused with the app's input_comment_hint string as a toast.
        assertEquals(rating.getString(R.string.input_comment_hint), ShadowToast.getTextOfLatestToast());
        // Neither form closes, and the row's status and rating flag stay as seeded.
        assertFalse(refund.isFinishing() || rating.isFinishing());
        assertEquals(3, goc(4).getIntValue("goc_status"));
        assertEquals(0, goc(4).getIntValue("goc_is_pj"));
    }
}
