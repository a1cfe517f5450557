/*
 * Robolectric tests that drive the merchant side of the app screen by screen and check both what
 * the screens show and what StubServer's store holds afterwards. Each test enters merchant mode
 * through Drive.merchant() and moves on by clicking views and picking up the next screen with
 * Drive.next. It waits with Drive.until instead of fixed pauses, and hands results from one
 * activity to the next with shadowOf(...).receiveResult wherever a test needs that result
 * delivered. Holding the lock on StubServer.store() keeps the server from answering until the
 * block ends. The static helpers row, last, time, shelf, pick and openCleaningRequest are shared
 * by these tests, and MerchantShopTest reuses row, last and pick.
 */
package com.obrato.laoqiaotou.merchant;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.obrato.laoqiaotou.AppTest;
import com.obrato.laoqiaotou.Drive;
import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.ui.ChooseShopClassifyActivity;
import com.obrato.laoqiaotou.ui.EmployerActivity;
import com.obrato.laoqiaotou.ui.EmployerDetailsActivity;
import com.obrato.laoqiaotou.ui.GetTypeDetailActivity;
import com.obrato.laoqiaotou.ui.GetUnitListActivity;
import com.obrato.laoqiaotou.ui.MainShopActivity;
import com.obrato.laoqiaotou.ui.MyBuyingActivity;
import com.obrato.laoqiaotou.ui.ReceiveDetailsActivity;
import com.obrato.laoqiaotou.ui.ReceiveRequirementActivity;
import com.obrato.laoqiaotou.ui.RequiredServiceActivity;
import com.obrato.laoqiaotou.ui.SecondaryShopClassifyActivity;
import com.obrato.laoqiaotou.ui.ServiceManageActivity;
import com.obrato.laoqiaotou.ui.ServiceManagementActivity;
import com.obrato.laoqiaotou.ui.ShopSerivceActivity;
import com.obrato.laoqiaotou.ui.StartServiceActivity;
import com.obrato.laoqiaotou.ui.UpserviceActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import stubserver.StubServer;

import static com.obrato.laoqiaotou.Drive.merchant;
import static com.obrato.laoqiaotou.Drive.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** As the stand-in's merchant: manage services, snap-up offers, customers' requests. */
public class MerchantServiceTest extends AppTest {

    /**
     * Takes one new service through its whole life: publish, edit, take off the shelf, put back
     * and delete. Each step is checked in the visible list and in the "services" rows of the
     * store.
     */
    @Test
    public void serviceIsPublishedEditedShelvedAndDeleted() throws Exception {
        MainShopActivity shop = merchant();
        Drive.click(shop.findViewById(R.id.am_rb_mine));
        Drive.click(shop.findViewById(R.id.tv_account_recharge_to_mention));
        final ServiceManageActivity manage = Drive.next(shop, ServiceManageActivity.class);
        final RecyclerView list = manage.findViewById(R.id.hsm_recyclerview);
        // A seeded service must appear before anything is clicked, so the list has loaded; `list`
        // stays in use for the whole test because the manage screen stays open underneath.
        Drive.until(() -> Drive.texts(list).contains("日常保洁2小时"));

        Drive.click(manage.findViewById(R.id.asm_tv_send_service));
        final StartServiceActivity form = Drive.next(manage, StartServiceActivity.class);
        Drive.click(form.findViewById(R.id.ass_tv_type));
        final ChooseShopClassifyActivity types = Drive.next(form, ChooseShopClassifyActivity.class);
        final RecyclerView typeList = types.findViewById(R.id.recyclerView);
        // Each tap replaces the chooser's contents with the next level, so the loop waits for the
        // next name before looking it up; the position of the name in the texts is used as the
        // child index to tap.
        for (final String name : new String[]{"家政服务", "保洁清洗", "深度保洁"}) {
            Drive.until(() -> Drive.texts(typeList).contains(name));
            Drive.click(typeList.getChildAt(Drive.texts(typeList).indexOf(name)));
        }
        // The chooser finishes itself once the deepest category has been picked, which returns
        // control to the form.
        Drive.until(types::isFinishing);
        Drive.click(form.findViewById(R.id.ass_tv_unit));
        final GetUnitListActivity units = Drive.next(form, GetUnitListActivity.class);
        final RecyclerView unitList = units.findViewById(R.id.recyclerView);
        Drive.until(() -> Drive.texts(unitList).contains("套"));
        Drive.click(unitList.getChildAt(Drive.texts(unitList).indexOf("套")));
        ((EditText) form.findViewById(R.id.ass_et_title)).setText("整屋除螨");
        ((EditText) form.findViewById(R.id.ass_et_price)).setText("199");
        final RecyclerView pics = form.findViewById(R.id.recyclerView);
        // The first tile of the picture grid opens a gallery for result; pick answers it, and the
        // grid then holds two items.
        Drive.click(pics.getChildAt(0));
        pick(form);
        Drive.until(() -> pics.getAdapter().getItemCount() == 2);
        Drive.click(form.findViewById(R.id.ass_tv_submit));
        Drive.until(form::isFinishing);
        // The new service may sit below the visible rows, so last scrolls to the end before
        // reading.
        Drive.until(() -> last(list).contains("整屋除螨"));
        final JSONObject added = StubServer.store().one("services", "title", "整屋除螨");
        assertEquals("112", added.getString("type_id"));
        // price_detail joins the typed price and the picked unit: "199" and "套" give "199元/套".
        assertEquals("199元/套", added.getString("price_detail"));
        assertTrue(added.getString("logo").contains("/upload/"));

        // Edit is reached from the row's own icon; the row is found again by title because the
        // list may have been rebuilt.
        Drive.click(row(list, "整屋除螨").findViewById(R.id.iv_edit));
        final StartServiceActivity edit = Drive.next(manage, StartServiceActivity.class);
        // the form shows the service as it is: only the title and price are changed
        Drive.until(() -> shows(edit, "整屋除螨"));
        // The edit form must come back filled in with the chosen category, the price and the unit,
        // and with the two picture items.
        assertTrue(Drive.texts(edit.getWindow().getDecorView()).containsAll(java.util.Arrays.asList("深度保洁", "199", "套")));
        assertEquals(2, ((RecyclerView) edit.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        // The logo is read before the edit, so the check after submitting shows that changing only
        // title and price keeps the uploaded picture.
        String logo = added.getString("logo");
        ((EditText) edit.findViewById(R.id.ass_et_title)).setText("整屋除螨消毒");
        ((EditText) edit.findViewById(R.id.ass_et_price)).setText("259");
        Drive.click(edit.findViewById(R.id.ass_tv_submit));
        Drive.until(() -> last(list).contains("整屋除螨消毒"));
        assertTrue(Drive.texts(row(list, "整屋除螨消毒")).contains("259元/套"));
        assertEquals(logo, added.getString("logo"));

        // The share icon toggles the shelf state: the first tap shows ic_service_share1 with
        // status 0, the second shows ic_service_share again with status 1.
        Drive.click(row(list, "整屋除螨消毒").findViewById(R.id.iv_share));
        Drive.until(() -> shelf(row(list, "整屋除螨消毒")) == R.mipmap.ic_service_share1);
        assertEquals(0, added.getIntValue("status"));
        Drive.click(row(list, "整屋除螨消毒").findViewById(R.id.iv_share));
        Drive.until(() -> shelf(row(list, "整屋除螨消毒")) == R.mipmap.ic_service_share);
        assertEquals(1, added.getIntValue("status"));
        Drive.click(row(list, "整屋除螨消毒").findViewById(R.id.iv_delete));
        Drive.until(() -> !last(list).contains("整屋除螨消毒"));
        // After deletion a lookup by the service's ss_id finds no row at all.
        assertEquals(null, StubServer.store().one("services", "ss_id", added.get("ss_id")));
    }

    /**
     * Covers the refusals: a service whose audit flag is cleared cannot be edited, and a form
     * missing its category, title or price is refused with a toast.
     */
    @Test
    public void serviceFormRefusesMissingFieldsAndLockedServices() {
        MainShopActivity shop = merchant();
        // The flag is changed in the store before any screen loads service 2, so the list already
        // receives it as not editable.
        StubServer.store().one("services", "ss_id", 2).put("e_is_audit", 0);
        Drive.click(shop.findViewById(R.id.am_rb_mine));
        Drive.click(shop.findViewById(R.id.tv_account_recharge_to_mention));
        ServiceManageActivity manage = Drive.next(shop, ServiceManageActivity.class);
        RecyclerView list = manage.findViewById(R.id.hsm_recyclerview);
        Drive.until(() -> Drive.texts(list).contains("新房开荒深度保洁"));
        Drive.click(row(list, "新房开荒深度保洁").findViewById(R.id.iv_edit));
        assertEquals("该服务不可编辑", ShadowToast.getTextOfLatestToast());

        Drive.click(manage.findViewById(R.id.asm_tv_send_service));
        StartServiceActivity form = Drive.next(manage, StartServiceActivity.class);
        ((EditText) form.findViewById(R.id.ass_et_title)).setText("整屋除螨");
        ((EditText) form.findViewById(R.id.ass_et_price)).setText("199");
        // Title and price are filled in but no category was picked, so the submit is refused for
        // the category.
        Drive.click(form.findViewById(R.id.ass_tv_submit));
        assertEquals("请选择服务分类", ShadowToast.getTextOfLatestToast());
        // The empty form is closed so that the next click lands on the manage screen's list.
        form.finish();

        Drive.click(row(list, "日常保洁2小时").findViewById(R.id.iv_edit));
        StartServiceActivity edit = Drive.next(manage, StartServiceActivity.class);
        // Service 1 is seeded with a voucher attached, and its form shows three picture-grid
        // items.
        Drive.until(() -> shows(edit, "已添加1张代金券"));
        assertEquals(3, ((RecyclerView) edit.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        ((EditText) edit.findViewById(R.id.ass_et_title)).setText("");
        Drive.click(edit.findViewById(R.id.ass_tv_submit));
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());
        ((EditText) edit.findViewById(R.id.ass_et_title)).setText("整屋除螨");
        ((EditText) edit.findViewById(R.id.ass_et_price)).setText("");
        Drive.click(edit.findViewById(R.id.ass_tv_submit));
        assertEquals("请输入服务价格", ShadowToast.getTextOfLatestToast());
        // Neither refused submit reached the store: no "整屋除螨" row exists and service 1 keeps its
        // title.
        assertEquals(null, StubServer.store().one("services", "title", "整屋除螨"));
        assertEquals("日常保洁2小时", StubServer.store().one("services", "ss_id", 1).getString("title"));
    }

    /**
     * Publishes a snap-up offer for an existing service, then edits its price from the service
     * management screen.
     */
    @Test
    public void snapUpOfferIsPublishedAndEdited() {
        MainShopActivity shop = merchant();
        // no screen starts MyBuyingActivity (nor ServiceManagementActivity below): each is started
        // with the Intent IntentUtils.gotoActivity would send
        MyBuyingActivity buying = Drive.start(new Intent(shop, MyBuyingActivity.class));
        final RecyclerView offers = buying.findViewById(R.id.recyclerView);
        Drive.until(() -> Drive.texts(offers).contains("发布抢购"));
        // The entry that opens the publish screen is tapped.
        Drive.click(buying.findViewById(R.id.hgtd_ll_parent));
        final UpserviceActivity up = Drive.next(buying, UpserviceActivity.class);
        Drive.click(up.findViewById(R.id.au_tv_send_snnaped));
        // Submitting before a service has been chosen is refused.
        assertEquals("请选择已有服务", ShadowToast.getTextOfLatestToast());
        Drive.click(up.findViewById(R.id.au_ll_service_parent));
        ShopSerivceActivity services = Drive.next(up, ShopSerivceActivity.class);
        RecyclerView serviceList = services.findViewById(R.id.recyclerView);
        Drive.until(() -> Drive.texts(serviceList).contains("新房开荒深度保洁"));
        Drive.click(row(serviceList, "新房开荒深度保洁"));
        // The service picker's result is handed to the publish screen by hand, with the code and
        // intent the picker set.
        shadowOf(up).receiveResult(services.getIntent(), shadowOf(services).getResultCode(), shadowOf(services).getResultIntent());
        // DatePicker months count from zero, so (2030, 0, 1) is 1 January and (2030, 5, 30) is 30
        // June, which the endtime check below expects.
        time(up, R.id.awm_tv_start_time, 2030, 0, 1);
        time(up, R.id.awm_tv_end_time, 2030, 5, 30);
        ((EditText) up.findViewById(R.id.au_et_buy_places)).setText("6");
        ((EditText) up.findViewById(R.id.au_et_buy_price)).setText("199");
        Drive.click(up.findViewById(R.id.au_tv_send_snnaped));
        Drive.until(up::isFinishing);
        // The publish screen's result code goes back to the offer list, which then shows the new
        // offer at its end.
        shadowOf(buying).receiveResult(up.getIntent(), shadowOf(up).getResultCode(), null);
        Drive.until(() -> last(offers).contains("¥199"));
        assertTrue(Drive.texts(row(offers, "¥199")).contains("剩余名额6人"));
        // The offer is found by both its service id and its price, so only the row this test
        // created matches.
        JSONObject offer = StubServer.store().one("snaps", "ss_id", 2, "q_price", "199");
        assertEquals("2030-06-30", offer.getString("endtime").substring(0, 10));

        // ServiceManagementActivity lists offers in recyclerView2, separate from its service list.
        ServiceManagementActivity manage = Drive.start(new Intent(shop, ServiceManagementActivity.class));
        RecyclerView snaps = manage.findViewById(R.id.recyclerView2);
        Drive.until(() -> last(snaps).contains("¥199"));
        Drive.click(row(snaps, "¥199").findViewById(R.id.iv_edit));
        final UpserviceActivity edit = Drive.next(manage, UpserviceActivity.class);
        final EditText price = edit.findViewById(R.id.au_et_buy_price);
        // Waits until the form has been filled from the saved offer before the price is changed.
        Drive.until(() -> price.getText().toString().equals("199"));
        price.setText("179");
        Drive.click(edit.findViewById(R.id.au_tv_send_snnaped));
        Drive.until(edit::isFinishing);
        // The same store row is updated: the price becomes 179 and the six places stay as they
        // were.
        assertEquals("179", offer.getString("q_price"));
        assertEquals(6, offer.getIntValue("q_sum"));
    }

    /**
     * Takes a customer's request found through the category tree, then finds it among accepted
     * requests and opens its detail.
     */
    @Test
    public void requestFoundByCategoryIsTakenAndListedAsAccepted() {
        MainShopActivity shop = merchant();
        GetTypeDetailActivity detail = openCleaningRequest(shop);
        final RequiredServiceActivity need = Drive.next(detail, RequiredServiceActivity.class);
        Drive.until(() -> shows(need, "三居室日常保洁，周末上门。"));
        // Taking the request closes the screen; the request row then has status 3 and s_id 1.
        Drive.click(need.findViewById(R.id.ars_tv_employed));
        Drive.until(need::isFinishing);
        JSONObject taken = StubServer.store().one("demands", "us_id", 1);
        assertEquals(3, taken.getIntValue("status"));
        assertEquals(1, taken.getIntValue("s_id"));

        // no screen starts ReceiveRequirementActivity: started with the Intent gotoActivity would send
        ReceiveRequirementActivity accepted = Drive.start(new Intent(shop, ReceiveRequirementActivity.class));
        RecyclerView list = accepted.findViewById(R.id.recyclerView);
        Drive.until(() -> Drive.texts(list).contains("找人打扫三居室"));
        // The accepted list also holds a second request that this test did not take, so it was
        // seeded as accepted.
        assertTrue(Drive.texts(list).contains("空调不制冷求修"));
        Drive.click(row(list, "找人打扫三居室"));
        final ReceiveDetailsActivity received = Drive.next(accepted, ReceiveDetailsActivity.class);
        // The detail screen shows the order number with two spaces after the label, built from the
        // stored orderno.
        Drive.until(() -> shows(received, "订单号  " + taken.getString("orderno")));
        assertTrue(shows(received, "¥150.00"));
    }

    /** the menu's call entry tapped before the request has come back (the stand-in answers once its store is free) */
    @Test
    public void requestCalledBeforeItComesBack() {
        GetTypeDetailActivity detail = openCleaningRequest(merchant());
        RequiredServiceActivity need;
        // While this block holds the store lock the server cannot answer, so the detail screen is
        // still empty when its menu and the popup entry are tapped.
        synchronized (StubServer.store()) {
            need = Drive.next(detail, RequiredServiceActivity.class);
            Drive.click(need.findViewById(R.id.ars_iv_menu));
            Drive.click(Drive.popup().getContentView().findViewById(R.id.wmw_tv_trust_him));
        }
        // Once the lock is released the delayed answer still fills the screen.
        Drive.until(() -> shows(need, "三居室日常保洁，周末上门。"));
    }

    /** the shop tab's 家政服务 → 保洁清洗 → 日常保洁, and 找人打扫三居室's take button there; the list it was tapped in */
    static GetTypeDetailActivity openCleaningRequest(MainShopActivity shop) {
        Drive.click(shop.findViewById(R.id.am_rb_shop));
        final RecyclerView grid = shop.findViewById(R.id.fc_recyclerview);
        Drive.until(() -> Drive.texts(grid).contains("家政服务"));
        Drive.click(row(grid, "家政服务"));
        Activity from = shop;
        for (String name : new String[]{"保洁清洗", "日常保洁"}) {
            SecondaryShopClassifyActivity level = Drive.next(from, SecondaryShopClassifyActivity.class);
            RecyclerView types = level.findViewById(R.id.recyclerView);
            Drive.until(() -> Drive.texts(types).contains(name));
            Drive.click(row(types, name));
            from = level;
        }
        GetTypeDetailActivity detail = Drive.next(from, GetTypeDetailActivity.class);
        RecyclerView needs = detail.findViewById(R.id.recyclerView);
        Drive.until(() -> last(needs).contains("找人打扫三居室"));
        // The take button inside the row, not the row itself, is what opens the request screen.
        Drive.click(row(needs, "找人打扫三居室").findViewById(R.id.igd_tv_employed));
        return detail;
    }

    /**
     * A second take of the same request is refused once the first has set the status to 3.
     */
    @Test
    public void aRequestTakenOnceCannotBeTakenAgain() {
        MainShopActivity shop = merchant();
        Drive.click(shop.findViewById(R.id.am_rb_find));
        Drive.click(shop.findViewById(R.id.ffs_ll_qgz));
        EmployerActivity employers = Drive.next(shop, EmployerActivity.class);
        RecyclerView list = employers.findViewById(R.id.recyclerView);
        Drive.until(() -> Drive.texts(list).contains("每周保洁一次"));
        Drive.click(row(list, "每周保洁一次"));
        final EmployerDetailsActivity detail = Drive.next(employers, EmployerDetailsActivity.class);
        Drive.until(() -> shows(detail, "每周保洁一次"));
        // The first tap succeeds and its toast is awaited before the store is checked.
        Drive.click(detail.findViewById(R.id.tv_ok));
        Drive.until(() -> "接单成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(3, StubServer.store().one("demands", "us_id", 3).getIntValue("status"));
        // The detail screen stays open, so the same button is tapped again and the server's
        // refusal comes back as a toast.
        Drive.click(detail.findViewById(R.id.tv_ok));
        Drive.until(() -> "该需求已被接单或未支付".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Picks a date in the time dialog a field opens, and confirms it. */
    static void time(Activity screen, int field, int year, int month, int day) {
        Drive.click(screen.findViewById(field));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((DatePicker) dialog.findViewById(R.id.wtd_datepicker)).updateDate(year, month, day);
        Drive.click(dialog.findViewById(R.id.wtd_tv_sure));
    }

    /** The on/off shelf icon a service row shows. */
    static int shelf(View row) {
        // The icon is compared by the resource id its background drawable was created from, not by
        // pixels.
        return shadowOf(row.findViewById(R.id.iv_share).getBackground()).getCreatedFromResId();
    }

    /** The shown row of a list that holds the text. */
    static View row(RecyclerView list, String text) {
        // The first pass searches the rows shown now; if none holds the text, the list is scrolled
        // to its end and searched once more, so a row shown only in the middle of a long list is
        // not found and an AssertionError is thrown.
        for (int pass = 0; pass < 2; pass++) {
            for (int i = 0; i < list.getChildCount(); i++) {
                if (Drive.texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
            }
            last(list);
        }
        throw new AssertionError("no row " + text);
    }

    /** The texts of a list scrolled to its end. */
    static java.util.List<String> last(RecyclerView list) {
        // The main looper is idled after scrolling so the list lays out its last rows before their
        // texts are read.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        return Drive.texts(list);
    }

    /** Answers the gallery the screen opened for result with a small picture file. */
    static void pick(Activity screen) throws Exception {
        // Fails unless the screen's last start for result asked for ACTION_GET_CONTENT; it then
        // writes an 8x8 RGB PNG to a temp file and answers RESULT_OK with that file's Uri.
        ShadowActivity.IntentForResult asked = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, asked.intent.getAction());
        File file = File.createTempFile("pick", ".png");
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", file);
        shadowOf(screen).receiveResult(asked.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }
}
