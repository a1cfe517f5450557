/*
 * Drives the open-a-shop application form. open signs in, taps the mine tab's fm_tv_wykd entry and
 * waits for the form to load. fill sets the three text fields, pickLogo answers the image picker
 * with a generated picture, and loaded waits until the loading text is gone. The tests check the
 * refusal toasts in order, the oshops row written to the stub store, and what the same entry does
 * for a user who has already applied or already owns a shop.
 */
package com.obrato.laoqiaotou.chat;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.CheckBox;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.obrato.laoqiaotou.AppTest;
import com.obrato.laoqiaotou.Drive;
import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.base.BaseApplication;
import com.obrato.laoqiaotou.ui.ApplyShopActivity;
import com.obrato.laoqiaotou.ui.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A buyer applies to open a shop from the "mine" tab. */
public class ApplyShopTest extends AppTest {

    @Test
    public void applicationIsStoredAndShownWhenReopened() {
        MainActivity main = Drive.home();
        ApplyShopActivity apply = open(main, "13800000003");
        fill(apply, "小王水果店", "老桥头路8号", "新鲜水果，当天到货");
        // pickLogo returns the key of the stored upload, which the saved os_logo must end with
        // after /upload/.
        String logo = pickLogo(apply);
        ((CheckBox) apply.findViewById(R.id.aas_cb_agree)).setChecked(true);
        Drive.click(apply.findViewById(R.id.aas_tv_submit));
        Drive.until(apply::isFinishing);
        assertEquals("申请已提交", ShadowToast.getTextOfLatestToast());
        JSONObject shop = StubServer.store().one("oshops", "user_id", 3);
        assertEquals("小王水果店", shop.getString("os_name"));
        assertTrue(shop.getString("os_logo").endsWith("/upload/" + logo));

        // Reopening the form for the same user loads the saved application: the address field
        // fills once loading ends, and the agreement box comes back checked.
        Drive.click(main.findViewById(R.id.fm_tv_wykd));
        ApplyShopActivity again = Drive.next(main, ApplyShopActivity.class);
        EditText address = again.findViewById(R.id.aas_et_address);
        Drive.until(() -> address.getText().toString().equals("老桥头路8号"));
        assertTrue(((CheckBox) again.findViewById(R.id.aas_cb_agree)).isChecked());
        Drive.click(again.findViewById(R.id.aas_tv_submit));
        // A second submit is refused with a toast saying an application was already sent.
        Drive.until(() -> "您已提交过开店申请".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void missingFieldsAndNoAgreementAreRefused() {
        ApplyShopActivity apply = open(Drive.home(), "13800000003");
        // Each row holds name, address and intro, then the toast expected for them. The first
        // three rows blank one text field each and the fourth blanks none, so the toasts show the
        // order of the checks: name, address, intro, logo, and, after the logo, the agreement.
        String[][] cases = {
                {"", "老桥头路8号", "新鲜水果", "请输入店铺名称"},
                {"小王水果店", "", "新鲜水果", "请输入店铺地址"},
                {"小王水果店", "老桥头路8号", "", "请输入店铺简介"},
                {"小王水果店", "老桥头路8号", "新鲜水果", "请上传店铺logo"}};
        for (String[] c : cases) {
            fill(apply, c[0], c[1], c[2]);
            Drive.click(apply.findViewById(R.id.aas_tv_submit));
            assertEquals(c[3], ShadowToast.getTextOfLatestToast());
        }
        pickLogo(apply);
        Drive.click(apply.findViewById(R.id.aas_tv_submit));
        assertEquals("请阅读并同意《开店协议》", ShadowToast.getTextOfLatestToast());
        // None of the refused attempts wrote an oshops row for user 3.
        assertNull(StubServer.store().one("oshops", "user_id", 3));
    }

    @Test
    public void aShopOwnerIsToldTheShopIsOpen() {
        MainActivity main = Drive.home();
        Drive.login(main, "13800000001", "123456");
        // The owner's shop model must be loaded before the tap. The entry then answers with a
        // toast and starts no screen.
        Drive.until(() -> BaseApplication.getLoginShopModel() != null);
        Drive.click(main.findViewById(R.id.fm_tv_wykd));
        assertEquals("您已开店!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main.getApplication()).getNextStartedActivity());
    }

    private static ApplyShopActivity open(MainActivity main, String mobile) {
        Drive.login(main, mobile, "123456");
        Drive.click(main.findViewById(R.id.fm_tv_wykd));
        ApplyShopActivity apply = Drive.next(main, ApplyShopActivity.class);
        // Waits out the form's own loading so that later typing is not overwritten by what it
        // loads.
        loaded(apply);
        return apply;
    }

    private static void fill(ApplyShopActivity apply, String name, String address, String intro) {
        ((EditText) apply.findViewById(R.id.aas_et_name)).setText(name);
        ((EditText) apply.findViewById(R.id.aas_et_address)).setText(address);
        ((EditText) apply.findViewById(R.id.aas_et_jianjie)).setText(intro);
    }

    /** taps the logo, hands back a picture as the picker would, and waits for its upload; its URL */
    private static String pickLogo(ApplyShopActivity apply) {
        Drive.click(apply.findViewById(R.id.aas_iv_logo));
        // The logo tap must start a GET_CONTENT request for a result; the test then plays the part
        // of the picker.
        ShadowActivity.IntentForResult pick = shadowOf(apply).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // An 8x8 PNG is registered under a content URI so the app can read it through its content
        // resolver, and that URI comes back as the result's data.
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri picture = Uri.parse("content://media/external/images/media/1");
        shadowOf(apply.getContentResolver()).registerInputStream(picture, new ByteArrayInputStream(png.toByteArray()));
        shadowOf(apply).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picture));
        loaded(apply);
        // Takes the first key among the stored files, so this depends on the upload just made
        // being the only file in the store.
        return StubServer.store().files.keySet().iterator().next();
    }

    /** waits until the screen's loading overlay has gone */
    private static void loaded(ApplyShopActivity apply) {
        // Loading counts as over once the R.string.loading text appears nowhere among the window's
        // views.
        String loading = apply.getString(R.string.loading);
        Drive.until(() -> !Drive.texts(apply.getWindow().getDecorView()).contains(loading));
    }
}
