/*
 * End-to-end Robolectric tests that drive the app's service, shop, post, snap-up deal and request
 * screens against the data held by StubServer.store(). Static helpers at the top find list rows by
 * scrolling and laying out a RecyclerView on the spot, read popup and dialog views, and open
 * common screens. Each test starts from Drive.home(), often logs in as user 2, and taps through
 * screens obtained with Drive.next. It then checks the texts shown, the intents started, and the
 * rows the store holds. Some tests change the store first, or hold its monitor so that the app's
 * requests stay unanswered until a tap has happened.
 */
package com.obrato.laoqiaotou.service;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.obrato.laoqiaotou.AppTest;
import com.obrato.laoqiaotou.Drive;
import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.base.BaseActivity;
import com.obrato.laoqiaotou.chatui.ui.ChatActivity;
import com.obrato.laoqiaotou.mall.MallTest;
import com.obrato.laoqiaotou.ui.AllPayActivity;
import com.obrato.laoqiaotou.ui.AuthDetailActivity;
import com.obrato.laoqiaotou.ui.ChooseClassifyActivity;
import com.obrato.laoqiaotou.ui.DaRenIntroductionActivity;
import com.obrato.laoqiaotou.ui.ImagePagerActivity;
import com.obrato.laoqiaotou.ui.LoginActivity;
import com.obrato.laoqiaotou.ui.MainActivity;
import com.obrato.laoqiaotou.ui.MyCollectionActivity;
import com.obrato.laoqiaotou.ui.RegionAddressActivity;
import com.obrato.laoqiaotou.ui.SearchServiceActivity;
import com.obrato.laoqiaotou.ui.ServiceCommentDetailActivity;
import com.obrato.laoqiaotou.ui.ServiceDetailsNewActivity;
import com.obrato.laoqiaotou.ui.ServiceLocationActivity;
import com.obrato.laoqiaotou.ui.ServiceSnappedActivity;
import com.obrato.laoqiaotou.ui.ShopDetailActivity;
import com.obrato.laoqiaotou.ui.ShopDetailNewActivity;
import com.obrato.laoqiaotou.ui.ShopDynamicActivity;
import com.obrato.laoqiaotou.ui.ShopDynamicDetailActivity;
import com.obrato.laoqiaotou.ui.SnappedUpActivity;
import com.obrato.laoqiaotou.ui.WantMarkActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

import static com.obrato.laoqiaotou.Drive.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class ServiceTest extends AppTest {

    /** the child view with this id in the list row at this position, once the list shows it */
    static View row(Activity a, int list, final int position, int id) {
        final RecyclerView rv = a.findViewById(list);
        // A one-element array lets the lambda hand back the row it found, because a lambda can
        // only capture effectively final locals.
        final View[] item = new View[1];
        Drive.until(() -> (item[0] = shown(rv, position)) != null);
        // An id of 0 returns the row view itself, as the certificate list needs; any other id is
        // looked up inside the row.
        return id == 0 ? item[0] : item[0].findViewById(id);
    }

    /** the row at this position, scrolled to and laid out, or null when the list has none */
    static View shown(RecyclerView rv, int position) {
        // Positions past the adapter's count give null, so a caller's wait keeps polling while the
        // data is still loading (count 0 makes every position null).
        if (position >= rv.getAdapter().getItemCount()) return null;
        // scrollToPosition only requests a scroll. The explicit measure and layout at the list's
        // current size make it take effect now, so the holder lookup below can find the row.
        rv.scrollToPosition(position);
        rv.measure(View.MeasureSpec.makeMeasureSpec(rv.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(rv.getHeight(), View.MeasureSpec.EXACTLY));
        rv.layout(rv.getLeft(), rv.getTop(), rv.getRight(), rv.getBottom());
        // The holder is null when that position was not laid out in this pass, and the row is then
        // reported as not shown.
        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    /** a view of the popup window shown last */
    static View popup(int id) {
        // Reads whichever popup window opened most recently, so call it right after the tap that
        // opens the popup you mean.
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id);
    }

    /** waits until the screen shows the text; the failure lists what it shows */
    static void await(Activity a, String text) {
        try {
            // Drive.until's own failure is replaced, so the message lists every text under the
            // window's decor view instead of a bare timeout.
            Drive.until(() -> shows(a, text));
        } catch (AssertionError e) {
            throw new AssertionError("no \"" + text + "\" in " + Drive.texts(a.getWindow().getDecorView()));
        }
    }

    /** the texts of every row of a list, scrolled through */
    static List<String> listTexts(Activity a, int list) {
        List<String> out = new ArrayList<>();
        RecyclerView rv = a.findViewById(list);
        // Each position is scrolled into place before its texts are read, since rows off screen
        // have no view. With 3 rows of 2 texts each, the result holds 6 strings in row order.
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            View item = shown(rv, i);
            // Positions that yield no laid-out row are skipped rather than failing the collection.
            if (item != null) out.addAll(Drive.texts(item));
        }
        return out;
    }

    /** taps the row of a picker list that shows this name, once the list shows it */
    static void pick(Activity a, String name) {
        // Both picker screens use the list with id recyclerView, so that id is fixed here.
        RecyclerView rv = a.findViewById(R.id.recyclerView);
        final View[] item = new View[1];
        Drive.until(() -> {
            // Each poll rescans from position 0, because the list's content can change between
            // polls; after a pick the picker shows its next level.
            for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
                item[0] = shown(rv, i);
                // Matching uses List.contains on the row's texts, so the name must equal one whole
                // text of the row, not just part of it.
                if (item[0] != null && Drive.texts(item[0]).contains(name)) return true;
            }
            return false;
        });
        // item[0] holds the matching row once the wait returns true.
        Drive.click(item[0]);
    }

    /** every view with this id under a view */
    static List<View> all(View root, int id) {
        // Depth-first, with each parent before its children; the root itself counts when its id
        // matches.
        List<View> out = new ArrayList<>();
        if (root.getId() == id) out.add(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) out.addAll(all(((ViewGroup) root).getChildAt(i), id));
        }
        return out;
    }

    /** home tab → search → the first service's picture → its detail, loaded */
    static ServiceDetailsNewActivity openService(MainActivity main) {
        // The home tab is selected first, so the search field is on screen whichever tab was
        // showing before.
        Drive.click(main.findViewById(R.id.am_rb_homepage));
        Drive.click(main.findViewById(R.id.fh_tv_search));
        SearchServiceActivity search = Drive.next(main, SearchServiceActivity.class);
        Drive.click(row(search, R.id.recyclerView, 0, R.id.is_iv_image));
        ServiceDetailsNewActivity detail = Drive.next(search, ServiceDetailsNewActivity.class);
        // Waits for the service title, so callers get a detail screen whose data has arrived.
        await(detail, "日常保洁2小时");
        return detail;
    }

    /** the view with this id in a shop page's footer (its last row: buying, referrers, latest post) */
    static View footer(ShopDetailNewActivity shop, int id) {
        // The last adapter position is taken as the footer. The count is read once, so call this
        // only after the shop's list has loaded.
        RecyclerView list = shop.findViewById(R.id.recyclerView);
        return row(shop, R.id.recyclerView, list.getAdapter().getItemCount() - 1, id);
    }

    /** a finger's tap on a list row (the saved providers' list opens a row from the touches it intercepts) */
    static void touch(View row) {
        // The row's direct parent must be the RecyclerView; any other parent fails the cast.
        RecyclerView list = (RecyclerView) row.getParent();
        // The point is 10 px in from the row's left edge at its vertical middle, in the list's
        // coordinates, since getX and getY are relative to the parent. For example, a row at y=120
        // with height 80 gives y=160.
        float x = row.getX() + 10, y = row.getY() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // Down and up at the same point, 50 ms apart, so the list sees a tap rather than a drag.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Runs the work the tap posted to the main looper, such as starting the next screen,
        // before the caller looks for it.
        ShadowLooper.idleMainLooper();
    }

    /** home tab → the first category's posts → the newest post's comments */
    static ShopDynamicDetailActivity openPost(MainActivity main) {
        Drive.click(main.findViewById(R.id.am_rb_homepage));
        Drive.click(row(main, R.id.fh_recyclerview, 1, R.id.ihf_ll_content));
        ShopDynamicActivity posts = Drive.next(main, ShopDynamicActivity.class);
        // Waits for the newest post's text before tapping row 0, so row 0 is that post and its
        // comment link is bound.
        await(posts, "今天为李女士家完成了全屋保洁，干净整洁！");
        Drive.click(row(posts, R.id.recyclerView, 0, R.id.isi_tv_comment));
        return Drive.next(posts, ShopDynamicDetailActivity.class);
    }

    /**
     * Opens the request form from the shop tab.
     */
    static WantMarkActivity openWant(MainActivity main) {
        Drive.click(main.findViewById(R.id.am_rb_shop));
        // The shop tab's view is created after the tab switch, and findViewById returns null until
        // then, so the link is polled for before the tap.
        Drive.until(() -> main.findViewById(R.id.fc_tv_want_mark) != null);
        Drive.click(main.findViewById(R.id.fc_tv_want_mark));
        return Drive.next(main, WantMarkActivity.class);
    }

    @Test
    public void serviceDetailReviewsCollectChatAndBook() {
        MainActivity main = Drive.home();
        Drive.login(main, "13800000002", "123456");
        ServiceDetailsNewActivity detail = openService(main);
        List<String> texts = Drive.texts(detail.getWindow().getDecorView());
        // The rating text joins its two parts with five non-breaking spaces, exactly as the screen
        // shows them.
        assertTrue(texts.toString(), texts.contains("1.擦窗\n2.拖地\n3.厨卫清洁") && texts.contains("张师傅家政服务")
                && texts.contains("打扫得很干净，准时到达。") && texts.contains("好评度100%\u00a0\u00a0\u00a0\u00a0\u00a02人评论"));

        // all its reviews
        Drive.click(detail.findViewById(R.id.asd_ll_all_comment));
        ServiceCommentDetailActivity reviews = Drive.next(detail, ServiceCommentDetailActivity.class);
        await(reviews, "不错，下次还找他们。");

        // a review's picture opens the pager
        ViewGroup pics = (ViewGroup) row(detail, R.id.recyclerView, 1, R.id.fl_recommend_layout);
        // The picture is the first child of the layout's first child, and the pager's "1/1"
        // indicator shows position one of one picture.
        Drive.click(((ViewGroup) pics.getChildAt(0)).getChildAt(0));
        ImagePagerActivity pager = Drive.next(detail, ImagePagerActivity.class);
        assertEquals("1/1", ((TextView) pager.findViewById(R.id.aip_tv_indicator)).getText().toString());

        // the buyer has it collected: uncollect, then collect again
        Drive.click(detail.findViewById(R.id.asd_iv_collect));
        // The collect row is looked up by user_id 2, style 2 and o_id 1. Waiting for it to
        // disappear checks that the removal reached the store, not just the icon.
        Drive.until(() -> StubServer.store().one("collects", "user_id", 2, "style", 2, "o_id", 1) == null);
        Drive.click(detail.findViewById(R.id.asd_iv_collect));
        Drive.until(() -> StubServer.store().one("collects", "user_id", 2, "style", 2, "o_id", 1) != null);

        // chat with the provider (the first tap may sign in to chat first)
        Drive.click(detail.findViewById(R.id.asd_iv_hx));
        Drive.click(detail.findViewById(R.id.asd_iv_hx));
        ChatActivity chat = Drive.next(detail, ChatActivity.class);
        // The chat screen is expected to receive the provider's user id under "userId".
        assertEquals("u1", chat.getIntent().getStringExtra("userId"));

        // book two of its coupon: the order is made and the pay screen shows its amount
        Drive.click(detail.findViewById(R.id.asd_tv_appointment));
        // One tap on add raises the quantity to two, so the total of 200.00 implies a unit price
        // of 100.00.
        Drive.click(popup(R.id.wap_iv_add));
        assertEquals("¥200.00", ((TextView) popup(R.id.wap_tv_totalPrice)).getText().toString());
        Drive.click(popup(R.id.wap_tv_sure));
        AllPayActivity pay = Drive.next(detail, AllPayActivity.class);
        // The pay screen's "msg" extra carries the order number, which is used to fetch the
        // payorders row.
        JSONObject order = StubServer.store().one("payorders", "orderno", pay.getIntent().getStringExtra("msg"));
        // The TAG extra names the screen that opened the payment.
        assertEquals("ServiceDetailsNewActivity", pay.getIntent().getStringExtra(BaseActivity.TAG));
        assertEquals(2, order.getIntValue("num"));
        // Polled, because the amount can be filled in after the pay screen opens.
        Drive.until(() -> "¥200.00".equals(((TextView) pay.findViewById(R.id.tv_money)).getText().toString()));
    }

    @Test
    public void providerPageCertificatesServicesAndCall() {
        MainActivity main = Drive.home();
        ServiceDetailsNewActivity detail = openService(main);
        Drive.click(detail.findViewById(R.id.as_circleimageview));
        ShopDetailNewActivity shop = Drive.next(detail, ShopDetailNewActivity.class);
        await(shop, "日常保洁2小时");
        List<String> texts = Drive.texts(shop.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("张师傅家政服务") && texts.contains("北京市 东城区东城区安定门大街1号")
                && texts.contains("离你1.09km") && texts.contains("本周末全场九折"));

        // a certificate opens with its pictures
        Drive.click(row(shop, R.id.horizontal_recyclerView, 1, 0));
        AuthDetailActivity auth = Drive.next(shop, AuthDetailActivity.class);
        assertEquals("营业执照", auth.getIntent().getStringExtra(BaseActivity.TAG));

        // one of its services opens its detail
        Drive.click(all(shop.getWindow().getDecorView(), R.id.isdl_iv_image).get(0));
        ServiceDetailsNewActivity other = Drive.next(shop, ServiceDetailsNewActivity.class);
        assertEquals("1", other.getIntent().getStringExtra("msg"));

        // the expert page calls the provider only once the phone permission is granted
        Drive.click(shop.findViewById(R.id.isc_civ_img));
        DaRenIntroductionActivity daren = Drive.next(shop, DaRenIntroductionActivity.class);
        await(daren, "zhang@shop.example");
        Drive.click(daren.findViewById(R.id.adi_iv_menu));
        Drive.click(popup(R.id.wmw_tv_trust_him));
        // Without the CALL_PHONE permission, the same taps start no activity at all.
        assertNull(Shadows.shadowOf(daren).getNextStartedActivity());
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        Drive.click(daren.findViewById(R.id.adi_iv_menu));
        Drive.click(popup(R.id.wmw_tv_trust_him));
        // After the grant, the menu is opened again and the call intent carries the provider's
        // number as a tel: URI.
        Intent call = Shadows.shadowOf(daren).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13800000001", call.getDataString());

        // its latest post is its newest (of 03-12, not the one of 03-10 stored after it)
        assertEquals("今天为李女士家完成了全屋保洁，干净整洁！", ((TextView) footer(shop, R.id.isi_tv_content)).getText().toString());
    }

    /** with 西城区 chosen, a saved shop of 东城区: its 更多动态 lists its own posts, newest first; a post's comments, and one more */
    @Test
    public void shopPostsCommentsAndAComment() {
        MainActivity main = Drive.home();
        Drive.login(main, "13800000002", "123456");
        Drive.region(main, "西城区");
        Drive.click(main.findViewById(R.id.am_rb_mine));
        Drive.click(main.findViewById(R.id.tv_account_collection));
        MyCollectionActivity saved = Drive.next(main, MyCollectionActivity.class);
        // The row is found by the shop's name, so this does not depend on the order of the saved
        // list.
        touch(MallTest.rowShowing(saved.findViewById(R.id.recyclerView), "张师傅家政服务"));
        ShopDetailNewActivity shop = Drive.next(saved, ShopDetailNewActivity.class);
        await(shop, "日常保洁2小时");
        Drive.click(footer(shop, R.id.fs_tv_more_dynamic));
        ShopDynamicActivity posts = Drive.next(shop, ShopDynamicActivity.class);
        await(posts, "开荒保洁作业视频");
        List<String> shown = listTexts(posts, R.id.recyclerView);
        assertTrue(shown.toString(), shown.contains("今天为李女士家完成了全屋保洁，干净整洁！") && !shown.contains("西四一户两居室保洁完工，窗明几净。"));
        Drive.click(row(posts, R.id.recyclerView, 0, R.id.isi_tv_comment));
        ShopDynamicDetailActivity post = Drive.next(posts, ShopDynamicDetailActivity.class);
        // Comments load after the screen opens, so the first check waits; the reply row follows
        // once they are present.
        Drive.until(() -> listTexts(post, R.id.recyclerView).contains("师傅很专业！"));
        assertTrue(listTexts(post, R.id.recyclerView).contains("回复李四 :谢谢支持"));

        ((EditText) post.findViewById(R.id.asdd_et_comment)).setText("下次还请张师傅");
        Drive.click(post.findViewById(R.id.asdd_tv_consume));
        Drive.until(() -> listTexts(post, R.id.recyclerView).contains("下次还请张师傅"));
        // Exactly one matching row must exist, so the send must store the comment once, tied to
        // post 1 and user 2.
        assertEquals(1, StubServer.store().where("dcomments", "sd_id", 1, "user_id", 2, "content", "下次还请张师傅").size());
    }

    /** Snap-up deals: nothing reachable from the launcher starts ui/ShopDetailActivity (only the unstarted
     *  ServiceDetailsActivity does), so it starts here with the Intent that one sends: the shop's s_id
     *  under "msg"; its "N个抢购>" link opens the deals. */
    @Test
    public void snapUpDealBookedAndPayScreenOpens() {
        MainActivity main = Drive.home();
        Drive.login(main, "13800000002", "123456");
        ShopDetailActivity shop = Drive.start(new Intent(main, ShopDetailActivity.class).putExtra("msg", "1"));
        await(shop, "2个抢购>");
        Drive.click(shop.findViewById(R.id.hsdo_tv_snapped_up));
        SnappedUpActivity deals = Drive.next(shop, SnappedUpActivity.class);
        // The places left are read before booking, for comparison after the order is made.
        assertEquals("剩余名额12人", ((TextView) row(deals, R.id.recyclerView, 0, R.id.is_tv_number)).getText().toString());
        Drive.click(row(deals, R.id.recyclerView, 0, R.id.is_tv_reservation));
        ServiceSnappedActivity deal = Drive.next(deals, ServiceSnappedActivity.class);
        await(deal, "日常保洁2小时");
        ServiceLocationActivity where = fillBooking(deal);
        Drive.click(where.findViewById(R.id.asl_tv_next_step));
        AllPayActivity pay = Drive.next(where, AllPayActivity.class);
        assertEquals("ServiceLocationActivity", pay.getIntent().getStringExtra(BaseActivity.TAG));
        Drive.until(() -> "¥59.00".equals(((TextView) pay.findViewById(R.id.tv_money)).getText().toString()));
        JSONObject order = StubServer.store().one("sorders", "orderno", pay.getIntent().getStringExtra("msg"));
        // Only the end is compared, since the stored address carries text before the service point
        // typed into the form.
        assertTrue(order.getString("address").endsWith("东城区和平里5号"));
        Drive.back(deals);
        // Returning to the deal list, the count drops by one place, from 12 to 11; it is polled
        // because the list shows the change only after it refreshes.
        Drive.until(() -> "剩余名额11人".equals(((TextView) row(deals, R.id.recyclerView, 0, R.id.is_tv_number)).getText().toString()));
    }

    /** a review tab tapped before the service's detail has come back (the stand-in answers once its store is free) */
    @Test
    public void reviewTabTappedBeforeTheDetailComesBack() {
        MainActivity main = Drive.home();
        Drive.click(main.findViewById(R.id.fh_tv_search));
        SearchServiceActivity search = Drive.next(main, SearchServiceActivity.class);
        Drive.click(row(search, R.id.recyclerView, 0, R.id.is_iv_image));
        ServiceDetailsNewActivity detail;
        // Drive.next and the tap run while this thread holds the store's monitor, so the tab is
        // tapped before the detail's reply; the reply can come only after the block ends.
        synchronized (StubServer.store()) {
            detail = Drive.next(search, ServiceDetailsNewActivity.class);
            Drive.click(detail.findViewById(R.id.asd_rb_screenshots));
        }
        await(detail, "打扫得很干净，准时到达。");
    }

    /** the deal's booking button tapped before the deal has come back does nothing; once it shows, it books */
    @Test
    public void snapUpTappedBeforeTheDealComesBack() {
        MainActivity main = Drive.home();
        Drive.login(main, "13800000002", "123456");
        ServiceSnappedActivity deal;
        synchronized (StubServer.store()) {
            // Same lock as above: the booking button is tapped while the deal's data is still
            // unanswered.
            deal = Drive.start(new Intent(main, ServiceSnappedActivity.class).putExtra("msg", "1"));
            Drive.click(deal.findViewById(R.id.as_tv_i_robbed));
        }
        await(deal, "日常保洁2小时");
        // fillBooking taps the same button again, now that the deal has loaded, and expects the
        // booking form to open.
        fillBooking(deal);
    }

    /** the deal's booking button, then its form filled: contact, address, start and end time */
    public static ServiceLocationActivity fillBooking(ServiceSnappedActivity deal) {
        Drive.click(deal.findViewById(R.id.as_tv_i_robbed));
        ServiceLocationActivity where = Drive.next(deal, ServiceLocationActivity.class);
        // Waits until the form shows the account's phone number, which confirms it loaded the
        // logged-in user's data.
        await(where, "13800000002");
        ((EditText) row(where, R.id.recyclerview, 0, R.id.awm_et_contact_person)).setText("李四");
        ((EditText) row(where, R.id.recyclerview, 0, R.id.awm_et_service_point)).setText("东城区和平里5号");
        // The start and end time fields sit in the form's last row.
        int foot = ((RecyclerView) where.findViewById(R.id.recyclerview)).getAdapter().getItemCount() - 1;
        for (int id : new int[]{R.id.awm_tv_start_time, R.id.awm_tv_end_time}) {
            Drive.click(row(where, R.id.recyclerview, foot, id));
            // Confirming the dialog just opened accepts its default time; this relies on that
            // click having opened a new dialog.
            Drive.click(ShadowDialog.getLatestDialog().findViewById(R.id.wtd_tv_sure));
        }
        return where;
    }

    /** an offer with no places left refuses the booking and makes no order */
    @Test
    public void snapUpWithNoPlacesLeftRefused() {
        // The deal's s_sum is set to 0 before the app starts, so the first load already shows no
        // places left.
        StubServer.store().one("snaps", "ssq_id", 1).put("s_sum", 0);
        MainActivity main = Drive.home();
        Drive.login(main, "13800000002", "123456");
        ServiceSnappedActivity deal = Drive.start(new Intent(main, ServiceSnappedActivity.class).putExtra("msg", "1"));
        await(deal, "至2030-12-31 23:59:59\n共20名额，只剩0个名额");
        ServiceLocationActivity where = fillBooking(deal);
        // The order count is taken right before the tap, so any row the booking added would show
        // up in the comparison.
        int orders = StubServer.store().rows("sorders").size();
        Drive.click(where.findViewById(R.id.asl_tv_next_step));
        // The refusal arrives as a toast after the tap, not as a disabled button.
        Drive.toast("已抢光");
        assertEquals(orders, StubServer.store().rows("sorders").size());
    }

    @Test
    public void postARequestAndItsPayScreenOpens() {
        MainActivity main = Drive.home();
        Drive.login(main, "13800000002", "123456");
        WantMarkActivity want = openWant(main);
        Drive.click(want.findViewById(R.id.awm_tv_service_classify));
        ChooseClassifyActivity classify = Drive.next(want, ChooseClassifyActivity.class);
        // Each pick moves the picker one level deeper, and the third pick closes it.
        for (String name : new String[]{"家政服务", "保洁清洗", "日常保洁"}) pick(classify, name);
        Drive.until(classify::isFinishing);
        Drive.click(want.findViewById(R.id.awm_tv_select_area));
        RegionAddressActivity region = Drive.next(want, RegionAddressActivity.class);
        // The first pick is at the top level. Waiting for 上海市 to vanish shows the next level is
        // loaded, which lists 北京市 again and is picked a second time before the district.
        pick(region, "北京市");
        Drive.until(() -> !listTexts(region, R.id.recyclerView).contains("上海市"));
        pick(region, "北京市");
        pick(region, "东城区");
        Drive.until(region::isFinishing);
        ((EditText) want.findViewById(R.id.awm_et_demand_title)).setText("找人打扫两居室");
        ((EditText) want.findViewById(R.id.awm_et_detail_requirement)).setText("周六上午，约三小时");
        ((EditText) want.findViewById(R.id.awm_et_contact_phone)).setText("13800000002");
        ((EditText) want.findViewById(R.id.awm_et_service_point)).setText("和平里5号");
        ((EditText) want.findViewById(R.id.awm_et_service_price)).setText("120");
        // Each time field opens a dialog whose confirm button accepts the default value.
        for (int id : new int[]{R.id.awm_tv_start_time, R.id.awm_tv_end_time}) {
            Drive.click(want.findViewById(id));
            Drive.click(ShadowDialog.getLatestDialog().findViewById(R.id.wtd_tv_sure));
        }
        Drive.click(want.findViewById(R.id.awm_send_service));
        AllPayActivity pay = Drive.next(want, AllPayActivity.class);
        assertEquals("WantMarkActivity", pay.getIntent().getStringExtra(BaseActivity.TAG));
        Drive.until(() -> "¥120.00".equals(((TextView) pay.findViewById(R.id.tv_money)).getText().toString()));
        JSONObject demand = StubServer.store().one("demands", "orderno", pay.getIntent().getStringExtra("msg"));
        assertEquals("找人打扫两居室", demand.getString("title"));
        // The chosen category and district reach the store as these type_id and region_id values.
        assertEquals("111", demand.getString("type_id"));
        assertEquals("110101", demand.getString("region_id"));
        // The request belongs to the logged-in user 2.
        assertEquals(2, demand.getIntValue("user_id"));
    }

    /** collecting, booking, commenting and posting a request need a session: logged out, each opens the login screen */
    @Test
    public void loggedOutActionsOpenLogin() {
        // No login here, so each protected action must redirect.
        MainActivity main = Drive.home();
        ServiceDetailsNewActivity detail = openService(main);
        Drive.click(detail.findViewById(R.id.asd_iv_collect));
        // Drive.next expecting LoginActivity is the assertion itself.
        Drive.next(detail, LoginActivity.class);
        Drive.click(detail.findViewById(R.id.asd_tv_appointment));
        // Booking goes through the popup's confirm button before the session check opens login.
        Drive.click(popup(R.id.wap_tv_sure));
        Drive.next(detail, LoginActivity.class);
        // openPost starts again from the home tab of the same main screen.
        ShopDynamicDetailActivity post = openPost(main);
        ((EditText) post.findViewById(R.id.asdd_et_comment)).setText("好");
        Drive.click(post.findViewById(R.id.asdd_tv_consume));
        Drive.next(post, LoginActivity.class);
        WantMarkActivity want = openWant(main);
        Drive.click(want.findViewById(R.id.awm_send_service));
        Drive.next(want, LoginActivity.class);
    }

    /** an empty comment and a request without its category are refused before anything is sent */
    @Test
    public void emptyCommentAndIncompleteRequestRefused() {
        // Logged in, so the refusals below come from the input checks, not from the session check.
        MainActivity main = Drive.home();
        Drive.login(main, "13800000002", "123456");
        ShopDynamicDetailActivity post = openPost(main);
        // Tapped with the comment field left empty.
        Drive.click(post.findViewById(R.id.asdd_tv_consume));
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
        WantMarkActivity want = openWant(main);
        ((EditText) want.findViewById(R.id.awm_et_demand_title)).setText("找人打扫两居室");
        // Only the title is filled, and the category check is the one that answers.
        Drive.click(want.findViewById(R.id.awm_send_service));
        assertEquals("请选择服务分类", ShadowToast.getTextOfLatestToast());
    }
}
