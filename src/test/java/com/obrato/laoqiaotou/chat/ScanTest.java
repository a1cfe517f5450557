/*
 * Tests both scan flows without a camera. decoded waits for a QR image the app shows and reads its
 * text with zxing. scan takes the capture screen that a tap opened, checks that it reports no
 * camera, and feeds it the text through handleDecode. anotherPhone closes every screen and clears
 * the login state while the stub store keeps its rows, so a code shown in one session can be
 * scanned in another. The tests cover a shop code opened from home and discover, a coupon redeemed
 * once by the merchant, and shop ids looked up in the add-team screen.
 */
package com.obrato.laoqiaotou.chat;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import com.obrato.laoqiaotou.AppTest;
import com.obrato.laoqiaotou.Drive;
import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.Zxing.MipcaActivityCapture;
import com.obrato.laoqiaotou.base.BaseActivity;
import com.obrato.laoqiaotou.base.BaseApplication;
import com.obrato.laoqiaotou.fragment.UserCouponOneFragment;
import com.obrato.laoqiaotou.ui.AddTeamActivity;
import com.obrato.laoqiaotou.ui.MainActivity;
import com.obrato.laoqiaotou.ui.MainShopActivity;
import com.obrato.laoqiaotou.ui.ShopDetailNewActivity;
import com.obrato.laoqiaotou.wallet.CouponsTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

import static com.obrato.laoqiaotou.Drive.merchant;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Scanning a shop's code and a user's coupon code (no camera here: the code image the app shows
 * is decoded with zxing and the text handed to the scanner as its decoder would).
 */
public class ScanTest extends AppTest {

    @Test
    public void scannedShopOpensFromHomeAndDiscover() {
        MainShopActivity merchant = merchant();
        // The merchant home must show the shop name before its QR icon is tapped.
        Drive.until(() -> Drive.shows(merchant, "张师傅家政服务"));
        Drive.click(merchant.findViewById(R.id.as_iv_qr_code));
        Drive.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // Decoding the dialog's image gives the exact text a scanner would read from it.
        String code = decoded(ShadowDialog.getLatestDialog().findViewById(R.id.wqd_iv_qrcode));

        anotherPhone();
        MainActivity main = Drive.home();
        Drive.click(main.findViewById(R.id.fh_iv_scanner));
        scan(main, code);
        ShopDetailNewActivity shop = Drive.next(main, ShopDetailNewActivity.class);
        // The shop page receives the scanned shop's id in its msg extra, here shop 1.
        assertEquals("1", shop.getIntent().getStringExtra("msg"));
        Drive.until(() -> Drive.shows(shop, "张师傅家政服务"));

        // The find tab's scan entry leads to the same shop page for the same code.
        Drive.click(main.findViewById(R.id.am_rb_find));
        Drive.click(main.findViewById(R.id.ff_ll_sys));
        scan(main, code);
        assertEquals("1", Drive.next(main, ShopDetailNewActivity.class).getIntent().getStringExtra("msg"));
    }

    @Test
    public void merchantRedeemsAUsersCouponFromTheFindTab() throws InterruptedException {
        // user 2's unused coupon at shop 1, shown in its detail
        View detail = CouponsTest.couponDetail(CouponsTest.myCoupons(0), UserCouponOneFragment.class, "张师傅家政服务");
        // The coupon code image in the detail view is decoded the same way as the shop code.
        String code = decoded(detail.findViewById(R.id.ucdp_iv_coupon_code));

        anotherPhone();
        MainShopActivity home = merchant();
        Drive.click(home.findViewById(R.id.am_rb_find));
        Drive.click(home.findViewById(R.id.ffs_tv_sys));
        scan(home, code);
        Drive.toast("核销成功");
        // After the first scan, coupon 1 has user_coupon_status 1.
        assertEquals(1, CouponsTest.ucoupon(1).getIntValue("user_coupon_status"));

        Thread.sleep(500); // the tab takes no second tap within a second
        Drive.click(home.findViewById(R.id.ffs_tv_sys));
        scan(home, code);
        // Scanning the same code again is refused with a toast.
        Drive.toast("该优惠券已使用");
    }

    @Test
    public void merchantScansInAddTeam() {
        // Removes the element at position 1 of the stored referrers rows before the merchant home
        // loads. The end of the test expects a referrers row with s_id 1 and o_id "3" to be
        // created.
        StubServer.store().rows("referrers").remove(1);
        MainShopActivity home = merchant();
        RecyclerView list = home.findViewById(R.id.recyclerView);
        // The add-team entry sits at the end of the list, and RecyclerView only creates the views
        // it shows. So each check scrolls to the last item and runs pending main-looper work
        // before looking for the entry.
        Drive.until(() -> {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            ShadowLooper.idleMainLooper();
            return home.findViewById(R.id.fsi_iv_add_team) != null;
        });
        Drive.click(home.findViewById(R.id.fsi_iv_add_team));
        AddTeamActivity team = Drive.next(home, AddTeamActivity.class);
        Drive.click(team.findViewById(R.id.hat_tv_scanner));
        // Scanning 9 finds no shop and shows a toast. Scanning 3 shows a dialog naming that shop,
        // and confirming it stores the link.
        scan(team, "9");
        Drive.until(() -> "没有找到该商家".equals(ShadowToast.getTextOfLatestToast()));

        Drive.click(team.findViewById(R.id.hat_tv_scanner));
        scan(team, "3");
        Drive.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(Drive.texts(dialog.getWindow().getDecorView()).contains("启航课外辅导"));
        Drive.click(dialog.findViewById(R.id.wgd_tv_sure_add));
        Drive.until(() -> StubServer.store().one("referrers", "s_id", 1, "o_id", "3") != null);
    }

    /** the scanner the screen opened, told no camera is here, hands back the text as its decoder would */
    private static void scan(android.app.Activity from, String text) {
        MipcaActivityCapture capture = Drive.next(from, MipcaActivityCapture.class);
        // The scanner screen must have been started with a BaseActivity.TAG extra.
        assertNotNull(capture.getIntent().getStringExtra(BaseActivity.TAG));
        assertTrue(Drive.texts(capture.getWindow().getDecorView()).contains("没有可用的摄像头，无法扫描二维码"));
        // The text goes straight to handleDecode, and the scanner must finish right after it.
        capture.handleDecode(text);
        assertTrue(capture.isFinishing());
    }

    /** the text of the QR code the image view shows, once the served image has loaded into it */
    private static String decoded(ImageView view) {
        // A one-element array lets the lambda hand its result out.
        String[] text = new String[1];
        Drive.until(() -> {
            // Until the served image has loaded, the drawable is not a BitmapDrawable. A
            // ReaderException likewise means the image cannot be read yet, so the check is tried
            // again.
            if (!(view.getDrawable() instanceof BitmapDrawable)) return false;
            Bitmap b = ((BitmapDrawable) view.getDrawable()).getBitmap();
            int[] px = new int[b.getWidth() * b.getHeight()];
            b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
            try {
                // The ARGB pixels become luminance, then a binarized bitmap, which QRCodeReader
                // turns into the code's text.
                text[0] = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(b.getWidth(), b.getHeight(), px)))).getText();
                return true;
            } catch (ReaderException e) {
                return false;
            }
        });
        return text[0];
    }

    /** the code is scanned on another phone: this one's screens close and its session goes (the stand-in's store stays) */
    private static void anotherPhone() {
        // Closes all screens and clears both the user and shop login models, so screens opened
        // afterwards find no session from this one.
        Drive.destroyAll();
        BaseApplication.setLoginModel(null);
        BaseApplication.setLoginShopModel(null);
        BaseApplication.setLoginStyle(0);
    }

}
