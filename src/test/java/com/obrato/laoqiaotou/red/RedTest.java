/*
 * Tests the red envelope screens reached from the Find tab: platform envelopes, shaking for
 * packets, the wheel, a user's own packets, and sending packets as a shop owner. The helpers chain
 * together. findTab logs in and opens Find, and platformRed, shakeScreen or sendScreen then each
 * walk on to one screen and wait for it to load. shakeScreen registers an accelerometer and media
 * info before the shake screen opens, and shake() then feeds that sensor one reading. After
 * driving the screens, each test checks the stub server's rows and balances.
 */
package com.obrato.laoqiaotou.red;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obrato.laoqiaotou.AppTest;
import com.obrato.laoqiaotou.Drive;
import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.base.BaseActivity;
import com.obrato.laoqiaotou.base.BaseApplication;
import com.obrato.laoqiaotou.mvp.model.MyRedListModel;
import com.obrato.laoqiaotou.mvp.model.ZhuanpanModel;
import com.obrato.laoqiaotou.ui.AccountRedActivity;
import com.obrato.laoqiaotou.ui.AllPayActivity;
import com.obrato.laoqiaotou.ui.FindRedActivity;
import com.obrato.laoqiaotou.ui.FirstTypeServiceActivity;
import com.obrato.laoqiaotou.ui.LoginActivity;
import com.obrato.laoqiaotou.ui.LotteryWebActivity;
import com.obrato.laoqiaotou.ui.MainActivity;
import com.obrato.laoqiaotou.ui.MyRedActivity;
import com.obrato.laoqiaotou.ui.MyRedDetaiNewlActivity;
import com.obrato.laoqiaotou.ui.RedEnvelopeActivity;
import com.obrato.laoqiaotou.ui.RedEnvelopeDetailsActivity;
import com.obrato.laoqiaotou.ui.RedEnvelopeRecordActivity;
import com.obrato.laoqiaotou.ui.ShakeActivity;
import com.obrato.laoqiaotou.ui.ZhuanPanActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import stubserver.StubServer;

import static com.obrato.laoqiaotou.Drive.popup;
import static com.obrato.laoqiaotou.Drive.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Platform red envelopes, shake / wheel / my red packets, sending red packets. */
public class RedTest extends AppTest {

    static JSONObject user(int id) {
        // Looks up the users row by user_id in the stub store.
        return StubServer.store().one("users", "user_id", id);
    }

    static BigDecimal balance(int id) {
        return user(id).getBigDecimal("balance");
    }

    /**
     * Reads the text of the view with that id anywhere under the given view; the cast fails if
     * that view is not a TextView.
     */
    static String text(View screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** the row of a list whose texts include the given one, once the list shows it */
    static View row(final RecyclerView list, final String text) {
        // A one-element array lets the lambda hand back the row it found.
        final View[] found = new View[1];
        Drive.until(() -> {
            // Every laid-out row is scanned, so with several matches the last one is kept. Rows
            // that are not laid out are never seen.
            for (int i = 0; i < list.getChildCount(); i++) {
                if (Drive.texts(list.getChildAt(i)).contains(text)) {
                    found[0] = list.getChildAt(i);
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    static EditText edit(View v) {
        // Depth-first: returns the first EditText in child order. The loop condition stops at
        // views that are not groups, so null comes back when there is none.
        if (v instanceof EditText) return (EditText) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            EditText e = edit(((ViewGroup) v).getChildAt(i));
            if (e != null) return e;
        }
        return null;
    }

    static MainActivity findTab(String mobile) {
        MainActivity main = Drive.home();
        // Logs in with password 123456, then taps the Find tab.
        Drive.login(main, mobile, "123456");
        Drive.click(main.findViewById(R.id.am_rb_find));
        return main;
    }

    /** Find tab -> grab red envelopes, once the advertisement's countdown has passed */
    static RedEnvelopeActivity platformRed(MainActivity main) {
        Drive.click(main.findViewById(R.id.ff_ll_qhb));
        final RedEnvelopeActivity red = Drive.next(main, RedEnvelopeActivity.class);
        // The name must be filled in and ll_one gone before the caller goes on to iv_open.
        Drive.until(() -> text(red.getWindow().getDecorView(), R.id.tv_name).length() > 0
                && red.findViewById(R.id.ll_one).getVisibility() == View.GONE);
        return red;
    }

    @Test
    public void platformRedIsGrabbedIntoTheBalanceWithDetailRecordsAndLottery() {
        RedEnvelopeActivity red = platformRed(findTab("13800000001"));
        assertEquals("周末平台红包雨", text(red.getWindow().getDecorView(), R.id.tv_name));
        // iv_open grabs the envelope and moves to its details.
        Drive.click(red.findViewById(R.id.iv_open));
        RedEnvelopeDetailsActivity detail = Drive.next(red, RedEnvelopeDetailsActivity.class);
        // The amount grabbed is whatever the server drew, read from user 1's predlogs row.
        BigDecimal got = StubServer.store().one("predlogs", "user_id", 1).getBigDecimal("money");
        // User 1's balance is 500 plus that amount.
        assertEquals(new BigDecimal("500").add(got).compareTo(balance(1)), 0);
        RecyclerView list = detail.findViewById(R.id.recyclerView);
        // The detail list shows the same amount, and 王五 must also be listed.
        assertEquals(got.compareTo(new BigDecimal(text(list, R.id.tv_price))), 0);
        row(list, "王五");

        Drive.click(list.findViewById(R.id.tv_cj));
        LotteryWebActivity lottery = Drive.next(detail, LotteryWebActivity.class);
        // The lottery page's URL carries the envelope's pred_id, type 1 and the user id.
        String url = shadowOf((WebView) lottery.findViewById(R.id.webview)).getLastLoadedUrl();
        assertTrue(url, url.contains("pred_id=1&type=1&user_id=1"));

        // The detail's title right button opens the grab records.
        Drive.click(detail.findViewById(R.id.titleview_tv_right_back));
        final RedEnvelopeRecordActivity records = Drive.next(detail, RedEnvelopeRecordActivity.class);
        final RecyclerView mine = records.findViewById(R.id.recyclerView);
        // Waits for the count tv_num1 to read 1, then checks the recorded amount.
        Drive.until(() -> text(mine, R.id.tv_num1).equals("1"));
        assertEquals(got.compareTo(new BigDecimal(text(mine, R.id.tv_price))), 0);
    }

    @Test
    public void platformRedWhoseStartHasJustPassedOpensAfterTheCountdown() {
        // the server still says "about to start" while, by this device's clock, the start has just passed
        StubServer.store().one("preds", "pred_id", 1).fluentPut("pred_status", 2)
                .put("starttime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() - 2000)));
        // The start time is written as yyyy-MM-dd HH:mm:ss, two seconds before the device's
        // current time. The test passes only once iv_open turns enabled.
        final RedEnvelopeActivity red = platformRed(findTab("13800000001"));
        Drive.until(() -> red.findViewById(R.id.iv_open).isEnabled());
    }

    @Test
    public void platformRedGrabbedBeforeIsRefused() {
        // Counts predlogs before the second grab.
        int logs = StubServer.store().rows("predlogs").size();
        MainActivity main = findTab("13800000002");
        RedEnvelopeActivity red = platformRed(main);
        Drive.click(red.findViewById(R.id.iv_open));
        // User 2 has grabbed this envelope before, so no new log is added and the balance stays
        // 1000.
        toast("您已经抢过这个红包了");
        assertEquals(logs, StubServer.store().rows("predlogs").size());
        assertEquals(new BigDecimal("1000").compareTo(balance(2)), 0);

        // 西城区 runs an envelope of its own, not 东城区's
        Drive.region(main, "西城区");
        // After Drive.region changes the district, Find is tapped again so the envelope is loaded
        // for it.
        Drive.click(main.findViewById(R.id.am_rb_find));
        assertEquals("西城区开学红包", text(platformRed(main).getWindow().getDecorView(), R.id.tv_name));
    }

    /** Find tab (in the district chosen, if one is named) -> shake (the accelerometer this test device has) -> the type's shake screen */
    static ShakeActivity shakeScreen(String mobile, String district, String type) {
        // Registers an accelerometer with the shadow sensor manager, so that both the shake screen
        // and shake() find one.
        shadowOf((SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE))
                .addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        // Every media source gets a 600 ms duration and no preparation delay, so Robolectric's
        // MediaPlayer can prepare the screen's sounds.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600, 0));
        MainActivity main = findTab(mobile);
        // With no district named, the login's default district stays.
        if (district != null) {
            Drive.region(main, district);
            Drive.click(main.findViewById(R.id.am_rb_find));
        }
        Drive.click(main.findViewById(R.id.ff_ll_yyy));
        FindRedActivity find = Drive.next(main, FindRedActivity.class);
        // Taps the shake type by its shown name.
        Drive.click(row((RecyclerView) find.findViewById(R.id.recyclerView), type));
        final ShakeActivity shake = Drive.next(find, ShakeActivity.class);
        // tv_num filled in means the remaining-draws count has loaded.
        Drive.until(() -> text(shake.getWindow().getDecorView(), R.id.tv_num).length() > 0);
        return shake;
    }

    static void shake() {
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        // Sends one accelerometer reading to every registered listener, from the sensor that
        // shakeScreen added.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(
                sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), new float[]{30f, 5f, 9.8f}).build());
    }

    @Test
    public void shakeDrawsARedPacketThatIsOpenedIntoTheBalance() {
        ShakeActivity shake = shakeScreen("13800000002", "西城区", "教育培训");
        // User 2 has one draw left for 教育培训 in 西城区.
        assertEquals("还能抢1次", text(shake.getWindow().getDecorView(), R.id.tv_num));
        shake();
        Drive.until(() -> popup() != null && Drive.texts(popup().getContentView()).contains("恭喜您抢到红包"));
        // The draw is user 2's redorders row for red_id 3.
        JSONObject drawn = StubServer.store().one("redorders", "user_id", 2, "red_id", 3);
        // btn_ok on the win popup leads on to the user's packets.
        Drive.click(popup().getContentView().findViewById(R.id.btn_ok));

        MyRedActivity mine = Drive.next(shake, MyRedActivity.class);
        final RecyclerView list = mine.findViewById(R.id.recyclerView);
        Drive.click(row(list, "启航课外辅导"));
        final MyRedDetaiNewlActivity detail = Drive.next(mine, MyRedDetaiNewlActivity.class);
        RecyclerView pictures = detail.findViewById(R.id.amdn_top_recyclerview);
        Drive.until(() -> pictures.getChildCount() == 1);
        assertEquals("小学数学一对一", text(detail.getWindow().getDecorView(), R.id.amdn_tv_service_title));
        // Tapping the service picture opens the packet and stores it in the balance.
        Drive.click(pictures.getChildAt(0).findViewById(R.id.ii_iv_image));
        toast("红包已存入余额");
        // The detail shows the drawn amount, and the balance is 1000 plus that amount.
        assertEquals(drawn.getString("money"), text(detail.getWindow().getDecorView(), R.id.amdn_tv_red_money));
        assertEquals(new BigDecimal("1000").add(drawn.getBigDecimal("money")).compareTo(balance(2)), 0);
        // The packet's row in the list now shows its amount after ￥.
        row(list, "￥" + drawn.getString("money"));
    }

    @Test
    public void shakeWhereEveryPacketIsTakenDrawsNothing() {
        int orders = StubServer.store().rows("redorders").size();
        ShakeActivity shake = shakeScreen("13800000002", null, "家政服务");
        // No draws are left for 家政服务, so shaking only toasts and adds no redorders row.
        assertEquals("还能抢0次", text(shake.getWindow().getDecorView(), R.id.tv_num));
        shake();
        toast("抱歉，暂时没有摇到红包。\n再试一次吧！");
        assertEquals(orders, StubServer.store().rows("redorders").size());
    }

    @Test
    public void myRedPacketsArePagedToTheLast() {
        // 45 more packets for user 2, so that the 47 fill three pages of 20
        for (int i = 0; i < 45; i++) {
            JSONObject ro = StubServer.store().one("redorders", "ro_id", 2).clone();
            ro.put("ro_id", 100 + i);
            ro.put("addtime", String.format("2023-01-01 10:%02d:00", i));
            StubServer.store().rows("redorders").add(ro);
        }
        ShakeActivity shake = shakeScreen("13800000002", null, "家政服务");
        Drive.click(shake.findViewById(R.id.tv_my_red));
        final RecyclerView list = Drive.next(shake, MyRedActivity.class).findViewById(R.id.recyclerView);
        // Each poll scrolls to the last loaded row, which asks for the next page, until the
        // no-more footer shows.
        Drive.until(() -> {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return Drive.texts(list).contains("没有更多数据了");
        });
        Set<String> shown = new HashSet<>();
        // Collects each row's ro_id. A page loaded twice would leave fewer distinct ids than rows.
        for (Object row : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            shown.add(((MyRedListModel.list) row).getRo_id());
        }
        assertEquals(47, ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size());
        assertEquals(47, shown.size());
    }

    @Test
    public void pictureTappedTwiceOpensThePacketOnce() {
        ShakeActivity shake = shakeScreen("13800000002", null, "家政服务");
        Drive.click(shake.findViewById(R.id.tv_my_red));
        MyRedActivity mine = Drive.next(shake, MyRedActivity.class);
        // tv_ok on the 快修家电维修中心 row opens that packet's detail.
        Drive.click(row((RecyclerView) mine.findViewById(R.id.recyclerView), "快修家电维修中心").findViewById(R.id.tv_ok));
        final MyRedDetaiNewlActivity detail = Drive.next(mine, MyRedDetaiNewlActivity.class);
        final RecyclerView pictures = detail.findViewById(R.id.amdn_top_recyclerview);
        Drive.until(() -> pictures.getChildCount() == 1);
        // the second tap comes before the first one's picture has moved down
        Drive.click(pictures.getChildAt(0).findViewById(R.id.ii_iv_image));
        Drive.click(pictures.getChildAt(0).findViewById(R.id.ii_iv_image));
        toast("红包已存入余额");
        // After the toast, settle lets the list updates finish before anything is counted.
        Drive.settle();
        // The picture has left the top list and appears exactly once in the bottom one.
        assertEquals(0, pictures.getAdapter().getItemCount());
        assertEquals(1, ((RecyclerView) detail.findViewById(R.id.amdn_bottom_recyclerview)).getAdapter().getItemCount());
        // The balance rose once, to 1003. A second opening would have raised it again.
        assertEquals(new BigDecimal("1003").compareTo(balance(2)), 0);
    }

    @Test
    public void wheelStopsOnTheStandInsPrizeThreeTimesAtMost() {
        // Nothing in the app starts the wheel: it is started with the extras its code reads.
        ZhuanpanModel model = new ZhuanpanModel();
        // These are the amounts the wheel may stop on; each shown result must be one of them.
        String[] prizes = {"0.5", "1", "2", "5", "0", "10"};
        model.setZhuanpan(prizes);
        model.setThemcolor("#E62D2D");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZhuanPanActivity.class);
        // The wheel reads BaseActivity.TAG and the model under "msg" from its intent.
        intent.putExtra(BaseActivity.TAG, "1");
        intent.putExtra("msg", model);
        ZhuanPanActivity wheel = Drive.start(intent);
        final TextView money = wheel.findViewById(R.id.lz_tv_money);
        List<String> won = Arrays.asList(prizes);
        for (int spin = 0; spin < 3; spin++) {
            // The text is cleared before each spin, so the wait below sees that spin's own result.
            money.setText("");
            // The first spin uses id_start_btn and the later ones lz_tv_more_again.
            Drive.click(wheel.findViewById(spin == 0 ? R.id.id_start_btn : R.id.lz_tv_more_again));
            Drive.until(() -> money.length() > 0);
            String shown = money.getText().toString();
            // The prefix 本次红包金额为： and the suffix 元 are stripped before the amount is compared.
            assertTrue(shown, won.contains(shown.replace("本次红包金额为：", "").replace("元", "")));
        }
        // A fourth spin is refused with a toast.
        Drive.click(wheel.findViewById(R.id.id_start_btn));
        toast("只限选取3次");
    }

    @Test
    public void findRedNeedsLogin() {
        MainActivity main = Drive.home();
        Drive.click(main.findViewById(R.id.am_rb_find));
        // Without a login, the shake entry leads to LoginActivity.
        Drive.click(main.findViewById(R.id.ff_ll_yyy));
        Drive.next(main, LoginActivity.class);
    }

    /** as the shop owner 13800000001: Find tab -> shake -> title button -> send red packets */
    static AccountRedActivity sendScreen() {
        MainActivity main = findTab("13800000001");
        // Waits for the logged-in owner's shop model before going on to shake.
        Drive.until(() -> BaseApplication.getLoginShopModel() != null);
        Drive.click(main.findViewById(R.id.ff_ll_yyy));
        FindRedActivity find = Drive.next(main, FindRedActivity.class);
        Drive.click(find.findViewById(R.id.titleview_tv_right_back));
        final AccountRedActivity send = Drive.next(find, AccountRedActivity.class);
        // The hint reading the 10-500 range means the send screen has loaded.
        Drive.until(() -> ((EditText) send.findViewById(R.id.aar_et_money)).getHint().toString().equals("红包金额为10-500元"));
        return send;
    }

    /** 家政服务 as the type, then 日常保洁2小时 tapped in the service picker, which stays open */
    private static FirstTypeServiceActivity tapService(AccountRedActivity send) {
        Drive.click(send.findViewById(R.id.aar_tv_type));
        // The type is chosen in a popup list, by its name.
        Drive.click(row((RecyclerView) popup().getContentView().findViewById(R.id.recyclerView), "家政服务"));
        Drive.click(send.findViewById(R.id.aar_tv_service));
        FirstTypeServiceActivity pick = Drive.next(send, FirstTypeServiceActivity.class);
        // is_tv_reservation taps the service but leaves the picker open.
        Drive.click(row((RecyclerView) pick.findViewById(R.id.recyclerView), "日常保洁2小时").findViewById(R.id.is_tv_reservation));
        return pick;
    }

    @Test
    public void redPacketForAServiceIsPaidByBalanceAndListed() {
        final AccountRedActivity send = sendScreen();
        FirstTypeServiceActivity pick = tapService(send);
        // The picker's title right button confirms the tapped service and returns, which fills
        // aar_tv_service.
        Drive.click(pick.findViewById(R.id.titleview_tv_right_back));
        Drive.until(() -> text(send.getWindow().getDecorView(), R.id.aar_tv_service).equals("日常保洁2小时"));
        ((EditText) send.findViewById(R.id.aar_et_money)).setText("20");
        // Submitting opens the cashier for the packet.
        Drive.click(send.findViewById(R.id.aar_tv_submit));

        final AllPayActivity pay = Drive.next(send, AllPayActivity.class);
        // The cashier asks ¥20.00.
        Drive.until(() -> text(pay.getWindow().getDecorView(), R.id.tv_money).equals("¥20.00"));
        Drive.click(pay.findViewById(R.id.ll_checkbox1));
        Drive.click(pay.findViewById(R.id.tv_ok));
        // 111111 goes into the popup's first EditText, found by edit().
        edit(popup().getContentView()).setText("111111");
        // Waits for lps_iv_delete to appear and closes the popup with it; the send screen then
        // finishes.
        Drive.until(() -> popup().getContentView().findViewById(R.id.lps_iv_delete) != null);
        Drive.click(popup().getContentView().findViewById(R.id.lps_iv_delete));
        Drive.until(() -> send.isFinishing());

        // The new red is red_id 4, tied to service 1, with 20.00.
        JSONObject red = StubServer.store().one("reds", "red_id", 4);
        assertEquals(1, red.getIntValue("ss_id"));
        assertEquals("20.00", red.getString("money"));
        // User 1 paid 20 from the balance, leaving 480.
        assertEquals(new BigDecimal("480").compareTo(balance(1)), 0);
        // Goes home again so that Find loads afresh.
        MainActivity main = Drive.home();
        Drive.click(main.findViewById(R.id.am_rb_find));
        Drive.click(main.findViewById(R.id.ff_ll_yyy));
        FindRedActivity find = Drive.next(main, FindRedActivity.class);
        // The 家政服务 row now shows 2.
        assertTrue(Drive.texts(row((RecyclerView) find.findViewById(R.id.recyclerView), "家政服务")).contains("2"));
    }

    @Test
    public void serviceTappedButNotConfirmedIsNotSent() {
        final AccountRedActivity send = sendScreen();
        FirstTypeServiceActivity pick = tapService(send);
        // Finishing the picker directly does not confirm the tapped service.
        pick.finish();
        // Back on the send screen, the service is still blank.
        Drive.back(send);
        assertEquals("", text(send.getWindow().getDecorView(), R.id.aar_tv_service));
        ((EditText) send.findViewById(R.id.aar_et_money)).setText("20");
        Drive.click(send.findViewById(R.id.aar_tv_submit));
        Drive.next(send, AllPayActivity.class);
        // The red payorder has ss_id 0, since no service was confirmed.
        assertEquals(0, StubServer.store().one("payorders", "kind", "red").getIntValue("ss_id"));
    }

    @Test
    public void sendRedNeedsATypeAndAnAmountInRange() {
        AccountRedActivity send = sendScreen();
        // With no type chosen, both the service picker and submit are refused with the same toast.
        Drive.click(send.findViewById(R.id.aar_tv_service));
        toast("请选择红包类型");
        Drive.click(send.findViewById(R.id.aar_tv_submit));
        toast("请选择红包类型");
        // Clears the toasts so the range toast is checked on its own.
        ShadowToast.reset();
        Drive.click(send.findViewById(R.id.aar_tv_type));
        Drive.click(row((RecyclerView) popup().getContentView().findViewById(R.id.recyclerView), "维修安装"));
        ((EditText) send.findViewById(R.id.aar_et_money)).setText("501");
        // 501 is above the 500 limit, so no red payorder is made.
        Drive.click(send.findViewById(R.id.aar_tv_submit));
        toast("红包金额为10-500元");
        assertTrue(StubServer.store().where("payorders", "kind", "red").isEmpty());
    }
}
