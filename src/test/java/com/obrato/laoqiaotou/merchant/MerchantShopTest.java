/*
 * Robolectric tests for the merchant's shop screens: switching into and out of merchant mode,
 * publishing and promoting posts, paging the works list, editing the notice and introduction,
 * managing referrers and showing the shop QR code. Like MerchantServiceTest, they drive screens
 * through Drive, wait with Drive.until, check StubServer's store and reuse its row, last and pick
 * helpers. Store changes made before merchant() are seen by the screens when they load, and
 * locking the store holds the server's answers back.
 */
package com.obrato.laoqiaotou.merchant;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obrato.laoqiaotou.AppTest;
import com.obrato.laoqiaotou.Drive;
import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.base.BaseApplication;
import com.obrato.laoqiaotou.mvp.model.ShopDongtaiModel;
import com.obrato.laoqiaotou.ui.AccountWorksActivity;
import com.obrato.laoqiaotou.ui.AddTeamActivity;
import com.obrato.laoqiaotou.ui.AllPayActivity;
import com.obrato.laoqiaotou.ui.EditorialAnnouncementActivity;
import com.obrato.laoqiaotou.ui.MainActivity;
import com.obrato.laoqiaotou.ui.MainShopActivity;
import com.obrato.laoqiaotou.ui.SendNoticeActivity;
import com.obrato.laoqiaotou.ui.SendPictureActivity;
import com.obrato.laoqiaotou.ui.SendSmallVideoActivity;
import com.obrato.laoqiaotou.ui.ShopInformationActivity;
import com.obrato.laoqiaotou.ui.ShopQrCodeActivity;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.List;
import javax.imageio.ImageIO;
import okhttp3.OkHttpClient;
import stubserver.StubServer;

import static com.obrato.laoqiaotou.Drive.merchant;
import static com.obrato.laoqiaotou.Drive.shows;
import static com.obrato.laoqiaotou.Drive.popup;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * As the stand-in's merchant: merchant mode, works / posts, shop notice and introduction,
 * referrers, the shop QR code.
 */
public class MerchantShopTest extends AppTest {

    /**
     * Each tab of the merchant home is opened in turn, and then the mode is switched back.
     */
    @Test
    public void merchantModeShowsTheShopAndSwitchesBack() {
        final MainShopActivity shop = merchant();
        Drive.until(() -> shows(shop, "张师傅家政服务"));
        assertTrue(shows(shop, "日常保洁2小时"));
        Drive.click(shop.findViewById(R.id.am_rb_shop));
        Drive.until(() -> shows(shop, "教育培训"));
        Drive.click(shop.findViewById(R.id.am_rb_find));
        assertTrue(shows(shop, "抢工作"));
        Drive.click(shop.findViewById(R.id.am_rb_mine));
        assertTrue(shows(shop, "张师傅家政服务  北京市东城区"));
        // Switching back starts MainActivity with type 1, sets the login style to 0 and finishes
        // the shop screen.
        Drive.click(shop.findViewById(R.id.iv_login));
        MainActivity main = Drive.next(shop, MainActivity.class);
        assertEquals(1, main.getIntent().getIntExtra("type", 0));
        assertEquals(0, BaseApplication.getLoginStyle());
        assertTrue(shop.isFinishing());
    }

    /**
     * After a buyer account logs in, the entry into merchant mode is not shown.
     */
    @Test
    public void aBuyerIsOfferedNoMerchantMode() {
        MainActivity main = Drive.home();
        Drive.login(main, "13800000002", "123456");
        Drive.back(main);
        assertTrue(main.findViewById(R.id.iv_login).getVisibility() != View.VISIBLE);
    }

    /** the video's cover is decoded as on a device (native graphics) */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void picturePostIsPublishedAndAPostPromoted() throws Exception {
        // Publishes a picture post, promotes an older post by paying for it, and publishes a video
        // post.
        MainShopActivity shop = merchant();
        Drive.click(shop.findViewById(R.id.am_rb_mine));
        Drive.click(shop.findViewById(R.id.tv_account_works));
        final AccountWorksActivity works = Drive.next(shop, AccountWorksActivity.class);
        final RecyclerView posts = works.findViewById(R.id.recyclerView);
        Drive.until(() -> Drive.texts(posts).contains("今天为李女士家完成了全屋保洁，干净整洁！"));
        Drive.click(works.findViewById(R.id.titleview_tv_right_back));
        // With no camera the video entry only shows a toast, so the picture entry is used instead.
        Drive.click(popup().getContentView().findViewById(R.id.tv_video));
        assertEquals("没有可用的摄像头，无法拍摄视频", ShadowToast.getTextOfLatestToast());
        Drive.click(works.findViewById(R.id.titleview_tv_right_back));
        Drive.click(popup().getContentView().findViewById(R.id.tv_picture));
        final SendPictureActivity send = Drive.next(works, SendPictureActivity.class);
        Drive.click(((RecyclerView) send.findViewById(R.id.asp_rv_picture)).getChildAt(0));
        MerchantServiceTest.pick(send);
        ((EditText) send.findViewById(R.id.asp_et_content)).setText("新接的开荒保洁");
        final RecyclerView labels = send.findViewById(R.id.asp_rv_type);
        Drive.until(() -> Drive.texts(labels).contains("家政服务"));
        // A label must be picked before submitting; the labels load after the screen opens.
        Drive.click(MerchantServiceTest.row(labels, "家政服务"));
        Drive.click(send.findViewById(R.id.titleview_tv_right_back));
        Drive.until(send::isFinishing);
        JSONObject post = StubServer.store().one("dongtai", "content", "新接的开荒保洁");
        assertEquals("1", post.getString("type_id"));
        assertTrue(post.getString("cover").contains("/upload/"));
        Drive.back(works);
        Drive.until(() -> Drive.texts(posts).contains("新接的开荒保洁"));

        // Promoting opens a payment screen that shows 20.00; checkbox1 chooses the payment way and
        // tv_ok opens the password popup.
        Drive.click(MerchantServiceTest.row(posts, "今天为李女士家完成了全屋保洁，干净整洁！").findViewById(R.id.isi_tv_promotion));
        AllPayActivity pay = Drive.next(works, AllPayActivity.class);
        Drive.until(() -> shows(pay, "¥20.00"));
        Drive.click(pay.findViewById(R.id.ll_checkbox1));
        Drive.click(pay.findViewById(R.id.tv_ok));
        ViewGroup grid = popup().getContentView().findViewById(R.id.gpv_normal);
        // Every EditText in the popup's grid gets the same six digits; the test then waits for the
        // store to mark post 1 as promoted.
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (grid.getChildAt(i) instanceof EditText) ((EditText) grid.getChildAt(i)).setText("888888");
        }
        Drive.until(() -> StubServer.store().one("dongtai", "sd_id", 1).getIntValue("is_tg") == 1);
        // no camera here: the screen the recorder opens with a clip and its cover is started as the recorder would
        File clip = File.createTempFile("clip", ".mp4");
        // 1 << 20 is 1048576 bytes of zeros, written as the clip file's content.
        Files.write(clip.toPath(), new byte[1 << 20]);
        File cover = File.createTempFile("cover", ".png");
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", cover);
        SendSmallVideoActivity video = Drive.start(new Intent(works, SendSmallVideoActivity.class)
                .putExtra("video_uri", clip.getPath()).putExtra("video_screenshot", cover.getPath()));
        // The cover must be decoded into a drawable, which is why this test runs with native
        // graphics.
        assertTrue(((ImageView) video.findViewById(R.id.iv_video_screenshot)).getDrawable() != null);
        ((EditText) video.findViewById(R.id.ed_content)).setText("开荒保洁视频");
        final RecyclerView videoLabels = video.findViewById(R.id.recyclerView1);
        Drive.until(() -> Drive.texts(videoLabels).contains("家政服务"));
        Drive.click(MerchantServiceTest.row(videoLabels, "家政服务"));
        Drive.click(video.findViewById(R.id.titleview_tv_right_back));
        Drive.until(() -> StubServer.store().one("dongtai", "content", "开荒保洁视频") != null);
        JSONObject clipPost = StubServer.store().one("dongtai", "content", "开荒保洁视频");
        // The video post is stored with type 2, and both the clip and its cover are upload paths.
        assertEquals(2, clipPost.getIntValue("type"));
        assertTrue(clipPost.getString("resource").contains("/upload/"));
        assertTrue(clipPost.getString("cover").contains("/upload/"));
    }

    /**
     * Loads the first page of works, holds back the second page, then leaves the screen and checks
     * the first page is neither lost nor overwritten.
     */
    @Test
    public void worksReloadedWhileTheNextPageIsPendingKeepsTheFirstPage() throws Exception {
        // twenty more posts of the shop, so that its 22 fill two pages of 20
        for (int i = 0; i < 20; i++) {
            // Each extra post clones post 1 with a new sd_id from 100 to 119 and its own text.
            JSONObject post = StubServer.store().one("dongtai", "sd_id", 1).clone();
            post.put("sd_id", 100 + i);
            post.put("content", "旧作品" + i);
            // %02d pads the minute, so i = 5 gives "2023-01-01 10:05:00".
            post.put("addtime", String.format("2023-01-01 10:%02d:00", i));
            StubServer.store().rows("dongtai").add(post);
        }
        MainShopActivity shop = merchant();
        Drive.click(shop.findViewById(R.id.am_rb_mine));
        Drive.click(shop.findViewById(R.id.tv_account_works));
        final AccountWorksActivity works = Drive.next(shop, AccountWorksActivity.class);
        final RecyclerView posts = works.findViewById(R.id.recyclerView);
        // The adapter's data list is kept so its size and first item can be read after the screen
        // has gone.
        final List<?> rows = ((BaseQuickAdapter<?, ?>) posts.getAdapter()).getData();
        Drive.until(() -> rows.size() == 20);
        Drive.settle();
        final OkHttpClient client = OkHttpUtils.getOkHttpClient();
        // the list is scrolled to its end while the stand-in holds the second page back
        synchronized (StubServer.store()) {
            // The list is scrolled to its end on each check until the next-page request is in
            // flight and blocked on the lock.
            Drive.until(() -> {
                posts.scrollToPosition(posts.getAdapter().getItemCount() - 1);
                return client.dispatcher().runningCallsCount() > 0;
            });
        }
        // the second page comes back, but the screen is left and reopened before it is handled
        for (int i = 0; i < 2000 && client.dispatcher().runningCallsCount() > 0; i++) Thread.sleep(10);
        // The store is locked again while the screen is left, so no new answer arrives at that
        // moment; the list must still hold exactly the first 20 posts in order.
        synchronized (StubServer.store()) {
            Drive.back(works);
            assertEquals(20, rows.size());
            assertEquals("今天为李女士家完成了全屋保洁，干净整洁！", ((ShopDongtaiModel.list) rows.get(0)).getContent());
        }
        // Once everything has settled, the first row is still the newest post.
        Drive.settle();
        assertEquals("今天为李女士家完成了全屋保洁，干净整洁！", ((ShopDongtaiModel.list) rows.get(0)).getContent());
    }

    /**
     * Checks the refusals in order: no picture, then a picture and text but no label; nothing is
     * stored.
     */
    @Test
    public void picturePostNeedsAPictureTextAndLabel() throws Exception {
        MainShopActivity shop = merchant();
        SendPictureActivity send = Drive.start(new Intent(shop, SendPictureActivity.class));
        Drive.click(send.findViewById(R.id.titleview_tv_right_back));
        assertEquals("请选择图片", ShadowToast.getTextOfLatestToast());
        Drive.click(((RecyclerView) send.findViewById(R.id.asp_rv_picture)).getChildAt(0));
        MerchantServiceTest.pick(send);
        ((EditText) send.findViewById(R.id.asp_et_content)).setText("新接的开荒保洁");
        Drive.click(send.findViewById(R.id.titleview_tv_right_back));
        assertEquals("请输入内容并选择标签", ShadowToast.getTextOfLatestToast());
        assertEquals(null, StubServer.store().one("dongtai", "content", "新接的开荒保洁"));
    }

    /**
     * Edits the shop notice through the notice list and the introduction through the shop
     * information screen, then checks both on screen and, for the introduction, in the store.
     */
    @Test
    public void noticeAndIntroductionAreEditedAndShown() {
        final MainShopActivity shop = merchant();
        Drive.until(() -> shows(shop, "本周末全场九折"));
        Drive.click(shop.findViewById(R.id.hsdo_iv_announcement));
        final EditorialAnnouncementActivity notices = Drive.next(shop, EditorialAnnouncementActivity.class);
        Drive.until(() -> shows(notices, "本周末全场九折"));
        Drive.click(notices.findViewById(R.id.titleview_tv_right_back));
        SendNoticeActivity send = Drive.next(notices, SendNoticeActivity.class);
        Drive.click(send.findViewById(R.id.tv_ok));
        // An empty notice is refused with the screen's own hint text.
        assertEquals(send.getString(R.string.send_notice_hint), ShadowToast.getTextOfLatestToast());
        ((EditText) send.findViewById(R.id.ed_content)).setText("五一假期照常营业");
        Drive.click(send.findViewById(R.id.tv_ok));
        Drive.until(() -> shows(notices, "五一假期照常营业"));
        send.finish();
        notices.finish();
        // Both screens are finished, so the notice list's result is handed to the shop screen by
        // hand, which then shows the new notice.
        shadowOf(shop).receiveResult(notices.getIntent(), shadowOf(notices).getResultCode(), null);
        Drive.until(() -> shows(shop, "五一假期照常营业"));

        Drive.click(shop.findViewById(R.id.am_rb_mine));
        Drive.click(shop.findViewById(R.id.tv_account_service_managemen));
        final ShopInformationActivity info = Drive.next(shop, ShopInformationActivity.class);
        Drive.until(() -> shows(info, "十年家政经验，专业保洁、搬家、家电清洗。"));
        Drive.click(info.findViewById(R.id.asi_iv_jjbj));
        // The introduction is edited with the same SendNoticeActivity used for notices.
        SendNoticeActivity intro = Drive.next(info, SendNoticeActivity.class);
        ((EditText) intro.findViewById(R.id.ed_content)).setText("二十年家政经验");
        Drive.click(intro.findViewById(R.id.tv_ok));
        Drive.until(intro::isFinishing);
        assertTrue(shows(info, "二十年家政经验"));
        assertEquals("二十年家政经验", StubServer.store().one("shops", "s_id", 1).getString("jianjie"));
    }

    /**
     * Removes a referrer, then adds the same shop back by its phone number.
     */
    @Test
    public void referrerIsRemovedAndAddedBackByPhone() {
        final MainShopActivity shop = merchant();
        final RecyclerView home = shop.findViewById(R.id.recyclerView);
        // The team section sits at the bottom of the home list, so the list is scrolled to its end
        // until its title appears.
        Drive.until(() -> MerchantServiceTest.last(home).contains(shop.getString(R.string.i_surgetst_team)));
        Drive.click(shop.findViewById(R.id.fsi_iv_add_team));
        AddTeamActivity team = Drive.next(shop, AddTeamActivity.class);
        final RecyclerView list = team.findViewById(R.id.recyclerView);
        Drive.until(() -> Drive.texts(list).contains("启航课外辅导"));
        Drive.click(MerchantServiceTest.row(list, "启航课外辅导").findViewById(R.id.iat_iv_delete));
        Drive.until(() -> !Drive.texts(list).contains("启航课外辅导"));
        assertTrue(Drive.texts(list).contains("快修家电维修中心"));

        EditText phone = team.findViewById(R.id.hat_et_phone);
        phone.setText("13900000003");
        Drive.click(team.findViewById(R.id.hat_tv_sure));
        // The phone lookup answers with a dialog showing the shop it found; the test waits until
        // it is shown.
        Drive.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog found = ShadowDialog.getLatestDialog();
        assertTrue(Drive.texts(found.getWindow().getDecorView()).contains("启航课外辅导"));
        Drive.click(found.findViewById(R.id.wgd_tv_sure_add));
        Drive.until(() -> Drive.texts(list).contains("启航课外辅导"));
        // After removing one referrer and adding it back, the shop has two referrers in the store.
        assertEquals(2, StubServer.store().where("referrers", "s_id", 1).size());
    }

    @Test
    public void referrerLookupRefusesEmptyUnknownAndListedPhones() {
        MainShopActivity shop = merchant();
        AddTeamActivity team = Drive.start(new Intent(shop, AddTeamActivity.class));
        Drive.click(team.findViewById(R.id.hat_tv_sure));
        assertEquals(team.getString(R.string.input_phone), ShadowToast.getTextOfLatestToast());
        EditText phone = team.findViewById(R.id.hat_et_phone);
        phone.setText("13900000009");
        Drive.click(team.findViewById(R.id.hat_tv_sure));
        Drive.until(() -> "没有找到该商家".equals(ShadowToast.getTextOfLatestToast()));
        phone.setText("13900000002");
        Drive.click(team.findViewById(R.id.hat_tv_sure));
        Drive.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Drive.click(ShadowDialog.getLatestDialog().findViewById(R.id.wgd_tv_sure_add));
        Drive.until(() -> "该商家已在推荐列表中".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, StubServer.store().where("referrers", "s_id", 1).size());
    }

    @Test
    public void shopQrCodeIsShownFromTheStandInsCode() {
        final MainShopActivity shop = merchant();
        Drive.until(() -> shows(shop, "张师傅家政服务"));
        Drive.click(shop.findViewById(R.id.as_iv_qr_code));
        Drive.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(Drive.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("张师傅家政服务"));
        Drive.click(ShadowDialog.getLatestDialog().findViewById(R.id.wqd_iv_delete));

        Drive.click(shop.findViewById(R.id.am_rb_mine));
        Drive.click(shop.findViewById(R.id.iv_code));
        ShopQrCodeActivity code = Drive.next(shop, ShopQrCodeActivity.class);
        final ImageView image = code.findViewById(R.id.iv_code);
        Drive.until(() -> image.getDrawable() != null);
    }

}
