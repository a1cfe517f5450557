/*
 * Drives the delivery-address screens under Robolectric against the stub server, checking both the
 * rows on screen and the rows in the stub's "addresses" table. Each test logs in the buyer through
 * CollectionsTest.buyer, then addresses opens the list and waits for the buyer's two seeded rows,
 * and add, fill and refused work the add form. When a child screen finishes with a result, the
 * test hands that result to its parent with receiveResult, because Robolectric does not deliver
 * results between activities by itself.
 */
package com.obrato.laoqiaotou.mine;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.obrato.laoqiaotou.AppTest;
import com.obrato.laoqiaotou.Drive;
import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.activitynew.ConfirmOrderActivity;
import com.obrato.laoqiaotou.activitynew.MainLocalShopActivity;
import com.obrato.laoqiaotou.activitynew.ShopCarActivity;
import com.obrato.laoqiaotou.ui.AddUserAddressActivity;
import com.obrato.laoqiaotou.ui.MainActivity;
import com.obrato.laoqiaotou.ui.RegionAddressActivity;
import com.obrato.laoqiaotou.ui.UserAddressListActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubserver.StubServer;

import static com.obrato.laoqiaotou.mine.FootprintsTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Delivery addresses (收货地址): list, add, edit, set default, delete; the order confirmation's address. */
public class AddressTest extends AppTest {

    @Test
    public void addressAddedWithItsRegionShowsInTheList() {
        final UserAddressListActivity list = addresses(CollectionsTest.buyer());
        AddUserAddressActivity form = add(list);
        fill(form, "王五", "13900000009", "鼓楼大街9号", "100009");
        Drive.click(form.findViewById(R.id.aaua_tv_dqxx));
        // Tapping the region field starts the region picker, which Drive.next takes as the form's
        // next started activity.
        final RegionAddressActivity region = Drive.next(form, RegionAddressActivity.class);
        final RecyclerView regions = region.findViewById(R.id.recyclerView);
        // "上海市" sits in the first level of regions, so its presence means the top-level list has
        // loaded.
        Drive.until(() -> Drive.texts(regions).contains("上海市"));
        // The taps go province, city, district; "北京市" comes twice because the province and its
        // city share that name. Each tap either replaces the rows with the next level or, on the
        // district, finishes the picker.
        for (String name : new String[]{"北京市", "北京市", "东城区"}) {
            // The snapshot lets the wait below tell a reloaded level from the list as it stood
            // before the tap.
            final List<String> before = Drive.texts(regions);
            Drive.click(row(regions, name));
            Drive.until(() -> region.isFinishing() || !Drive.texts(regions).equals(before));
        }
        assertTrue(region.isFinishing());
        // The picker's start intent, result code and result intent are passed so the form's
        // onActivityResult sees what the picker set.
        shadowOf(form).receiveResult(region.getIntent(), shadowOf(region).getResultCode(), shadowOf(region).getResultIntent());
        // The form joins the three names with no separator, while list rows show "北京市 东城区" with a
        // space.
        assertEquals("北京市北京市东城区", ((TextView) form.findViewById(R.id.aaua_tv_dqxx)).getText().toString());
        Drive.click(form.findViewById(R.id.aaua_tv_save));
        // The form finishes only after the save succeeds, so this also waits for the server's
        // reply.
        Drive.until(form::isFinishing);
        final RecyclerView rows = list.findViewById(R.id.recyclerView);
        // the new row comes last, below the screen's fold: scroll down to it as a user does
        Drive.until(() -> {
            // The scroll repeats on each poll, so it still reaches the last row after the list
            // reloads with the added address.
            rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
            return Drive.texts(rows).contains("北京市 东城区鼓楼大街9号");
        });
        // The stored row keeps the picked district's region id, the typed details and a
        // not-default flag of 0.
        JSONObject added = StubServer.store().one("addresses", "ua_name", "王五");
        assertEquals("110101", added.getString("region_id"));
        assertEquals("鼓楼大街9号", added.getString("ua_details"));
        assertEquals(0, added.getIntValue("ua_is_default"));
    }

    @Test
    public void emptyFieldsRefusedInTheirOrder() {
        // The form checks name, then phone, then region. A blank form reports the name first, a
        // blank phone comes next, and with all text filled the missing region is reported last.
        UserAddressListActivity list = addresses(CollectionsTest.buyer());
        AddUserAddressActivity form = add(list);
        refused(form, "请输入收货人");
        fill(form, "王五", "", "鼓楼大街9号", "100009");
        refused(form, "请输入手机号码");
        fill(form, "王五", "13900000009", "鼓楼大街9号", "100009");
        refused(form, "请选择地区");
        // The table still holds its three seeded rows, so none of the refused saves reached the
        // server.
        assertEquals(3, StubServer.store().rows("addresses").size());
    }

    @Test
    public void addressEditedAndDeleted() {
        final UserAddressListActivity list = addresses(CollectionsTest.buyer());
        final RecyclerView rows = list.findViewById(R.id.recyclerView);
        // The row's edit button opens the same add form, filled in from that address.
        Drive.click(row(rows, "北京市 西城区西单北大街100号").findViewById(R.id.ia_tv_edite));
        AddUserAddressActivity form = Drive.next(list, AddUserAddressActivity.class);
        // The filled-in region keeps the list's spaced form rather than the joined form a fresh
        // pick gives.
        assertEquals("北京市 西城区", ((TextView) form.findViewById(R.id.aaua_tv_dqxx)).getText().toString());
        ((EditText) form.findViewById(R.id.aaua_et_xxdz)).setText("西单北大街120号");
        Drive.click(form.findViewById(R.id.aaua_tv_save));
        Drive.until(() -> Drive.texts(rows).contains("北京市 西城区西单北大街120号"));
        // The count stays three: the edit updated ua_id 2 in place instead of adding a row.
        assertEquals(3, StubServer.store().rows("addresses").size());
        assertEquals("西单北大街120号", StubServer.store().one("addresses", "ua_id", 2).getString("ua_details"));

        Drive.click(row(rows, "北京市 西城区西单北大街120号").findViewById(R.id.ia_tv_delete));
        Drive.until(() -> !Drive.texts(rows).contains("北京市 西城区西单北大街120号"));
        // After the delete the store has no row with that id, so one returns null.
        assertEquals(null, StubServer.store().one("addresses", "ua_id", 2));
        assertTrue(Drive.texts(rows).contains("北京市 东城区安定门东大街28号2单元301"));
    }

    @Test
    public void newDefaultAddressIsTheOneTheOrderConfirmationShows() {
        MainActivity main = CollectionsTest.buyer();
        UserAddressListActivity list = addresses(main);
        final RecyclerView rows = list.findViewById(R.id.recyclerView);
        // The set-default control sits on the row of the address that is not yet the default.
        Drive.click(row(rows, "北京市 西城区西单北大街100号").findViewById(R.id.ial_tv_swmr));
        Drive.until(() -> "设置成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("默认地址", ((TextView) row(rows, "北京市 西城区西单北大街100号").findViewById(R.id.ial_tv_swmr)).getText().toString());
        // The previous default, ua_id 1, has its flag cleared to 0 once another address becomes
        // the default.
        assertEquals(0, StubServer.store().one("addresses", "ua_id", 1).getIntValue("ua_is_default"));

        // From the home tab the test goes through the local mall and the cart, selects all, and
        // settles to reach the order confirmation.
        Drive.click(main.findViewById(R.id.am_rb_homepage));
        Drive.click(main.findViewById(R.id.hh_rl_bdsc));
        MainLocalShopActivity mall = Drive.next(main, MainLocalShopActivity.class);
        Drive.click(mall.findViewById(R.id.fh_iv_shop_car));
        final ShopCarActivity cart = Drive.next(mall, ShopCarActivity.class);
        Drive.until(() -> Drive.texts(cart.getWindow().getDecorView()).contains("不粘炒锅32cm"));
        Drive.click(cart.findViewById(R.id.iscf_cb_all));
        Drive.click(cart.findViewById(R.id.al_sb_qjs));
        final ConfirmOrderActivity confirm = Drive.next(cart, ConfirmOrderActivity.class);
        final TextView shown = confirm.findViewById(R.id.hco_tv_address);
        // The confirmation opens on the address just made default.
        assertTrue(shown.getText().toString().endsWith("西单北大街100号"));

        // picking another address from the list (tag 1) puts it on the order
        Drive.click(confirm.findViewById(R.id.ia_tv_edite));
        UserAddressListActivity pick = Drive.next(confirm, UserAddressListActivity.class);
        final RecyclerView choices = pick.findViewById(R.id.recyclerView);
        // In picker mode the list still shows both addresses but hides each row's delete button.
        Drive.until(() -> choices.getChildCount() == 2);
        assertEquals(View.GONE, choices.getChildAt(0).findViewById(R.id.ia_tv_delete).getVisibility());
        Drive.click(row(choices, "北京市 东城区安定门东大街28号2单元301").findViewById(R.id.ial_ll_parent));
        // Tapping a row finishes the picker right away, so no wait is needed before reading its
        // result.
        assertTrue(pick.isFinishing());
        shadowOf(confirm).receiveResult(pick.getIntent(), shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
        // After a pick the confirmation shows only the address details, without the region prefix.
        assertEquals("安定门东大街28号2单元301", shown.getText().toString());
    }

    /** Opens 收货地址 from the mine tab and waits for the buyer's two addresses. */
    static UserAddressListActivity addresses(MainActivity main) {
        Drive.click(main.findViewById(R.id.fm_tv_shdz));
        UserAddressListActivity list = Drive.next(main, UserAddressListActivity.class);
        final RecyclerView rows = list.findViewById(R.id.recyclerView);
        Drive.until(() -> rows.getChildCount() == 2);
        List<String> shown = Drive.texts(rows);
        assertTrue(shown.contains("北京市 东城区安定门东大街28号2单元301"));
        // The "默认地址" label marks whichever of the two rows is the default.
        assertTrue(shown.contains("默认地址"));
        return list;
    }

    static AddUserAddressActivity add(UserAddressListActivity list) {
        // The list's add icon opens an empty form.
        Drive.click(list.findViewById(R.id.aaua_iv_add));
        return Drive.next(list, AddUserAddressActivity.class);
    }

    /**
     * All four fields are overwritten each time, so an empty string clears a field, as the phone
     * check uses.
     */
    static void fill(Activity form, String name, String tel, String details, String code) {
        ((EditText) form.findViewById(R.id.aaua_et_shr)).setText(name);
        ((EditText) form.findViewById(R.id.aaua_et_sjhm)).setText(tel);
        ((EditText) form.findViewById(R.id.aaua_et_xxdz)).setText(details);
        ((EditText) form.findViewById(R.id.aaua_et_yzbm)).setText(code);
    }

    /**
     * The toast is read straight after the click, so the form must reject the save at once, before
     * any request.
     */
    static void refused(Activity form, String hint) {
        Drive.click(form.findViewById(R.id.aaua_tv_save));
        assertEquals(hint, ShadowToast.getTextOfLatestToast());
        assertTrue(!form.isFinishing());
    }
}
