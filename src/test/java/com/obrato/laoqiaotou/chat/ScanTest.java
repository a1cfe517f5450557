package com.obrato.laoqiaotou.chat;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;

import com.obrato.laoqiaotou.AppTest;
import com.obrato.laoqiaotou.Drive;
import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.Zxing.MipcaActivityCapture;
import com.obrato.laoqiaotou.base.BaseActivity;
import com.obrato.laoqiaotou.ui.AddTeamActivity;
import com.obrato.laoqiaotou.ui.MainActivity;
import com.obrato.laoqiaotou.ui.MainShopActivity;
import com.obrato.laoqiaotou.ui.ShopDetailNewActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

import static com.obrato.laoqiaotou.Drive.merchant;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Job 49: scanning a shop's code (no camera here: the decoded text is handed to the scanner as it would be). */
public class ScanTest extends AppTest {

    @Test
    public void scannedShopOpensFromHomeAndDiscover() {
        MainActivity main = Drive.home();
        Drive.click(main.findViewById(R.id.fh_iv_scanner));
        scan(main, "2");
        ShopDetailNewActivity shop = Drive.next(main, ShopDetailNewActivity.class);
        assertEquals("2", shop.getIntent().getStringExtra("msg"));
        Drive.until(() -> Drive.texts(shop.getWindow().getDecorView()).contains("快修家电维修中心"));

        Drive.click(main.findViewById(R.id.am_rb_find));
        Drive.click(main.findViewById(R.id.ff_ll_sys));
        scan(main, "1");
        assertEquals("1", Drive.next(main, ShopDetailNewActivity.class).getIntent().getStringExtra("msg"));
    }

    @Test
    public void merchantScansInAddTeamAndOnTheFindTab() {
        StubServer.store().rows("referrers").remove(1);
        MainShopActivity home = merchant();
        RecyclerView list = home.findViewById(R.id.recyclerView);
        Drive.until(() -> {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            ShadowLooper.idleMainLooper();
            return home.findViewById(R.id.fsi_iv_add_team) != null;
        });
        Drive.click(home.findViewById(R.id.fsi_iv_add_team));
        AddTeamActivity team = Drive.next(home, AddTeamActivity.class);
        Drive.click(team.findViewById(R.id.hat_tv_scanner));
        scan(team, "9");
        Drive.until(() -> "没有找到该商家".equals(ShadowToast.getTextOfLatestToast()));

        Drive.click(team.findViewById(R.id.hat_tv_scanner));
        scan(team, "3");
        Drive.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(Drive.texts(dialog.getWindow().getDecorView()).contains("启航课外辅导"));
        Drive.click(dialog.findViewById(R.id.wgd_tv_sure_add));
        Drive.until(() -> StubServer.store().one("referrers", "s_id", 1, "o_id", "3") != null);

        Drive.click(home.findViewById(R.id.am_rb_find));
        Drive.click(home.findViewById(R.id.ffs_tv_sys));
        MipcaActivityCapture capture = Drive.next(home, MipcaActivityCapture.class);
        assertTrue(Drive.texts(capture.getWindow().getDecorView()).contains("没有可用的摄像头，无法扫描二维码"));
    }

    /** the scanner the screen opened, told no camera is here, hands back the text as its decoder would */
    private static void scan(android.app.Activity from, String text) {
        MipcaActivityCapture capture = Drive.next(from, MipcaActivityCapture.class);
        assertNotNull(capture.getIntent().getStringExtra(BaseActivity.TAG));
        assertTrue(Drive.texts(capture.getWindow().getDecorView()).contains("没有可用的摄像头，无法扫描二维码"));
        capture.handleDecode(text);
        assertTrue(capture.isFinishing());
    }

}
