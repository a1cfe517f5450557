/*
 * Robolectric tests that walk the activity screens reached from the find tab and check both what
 * the screens show and what the StubServer store holds afterwards. Each test starts from find or
 * tg, which open the home screen, log in only when a mobile is given, and switch to the find tab.
 * Helpers such as outdoors, detail, mine and applyAgain chain one screen to the next through
 * Drive.next. Screens opened for a result are started by hand from the intent the shadow recorded,
 * and result then hands their result back to the opener. Assertions read rows such as signups,
 * xinde and xcomments by their ids.
 */
package com.obrato.laoqiaotou.community;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.PopupWindow;


import com.alibaba.fastjson.JSONObject;
import com.obrato.laoqiaotou.AppTest;
import com.obrato.laoqiaotou.Drive;
import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.activitynew.ActivityDetailActivity;
import com.obrato.laoqiaotou.activitynew.ActivityListActivity;
import com.obrato.laoqiaotou.activitynew.ActivityTypeActivity;
import com.obrato.laoqiaotou.activitynew.ApplicationRegistrationActivity;
import com.obrato.laoqiaotou.activitynew.ChooseTimeActivity;
import com.obrato.laoqiaotou.activitynew.MyActivityListActivity;
import com.obrato.laoqiaotou.activitynew.ViewReasonActivity;
import com.obrato.laoqiaotou.ui.MainActivity;
import com.obrato.laoqiaotou.ui.OutdoorsActivity;
import com.obrato.laoqiaotou.ui.SendPictureTwoActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * From the find tab: activities by type (OutdoorsActivity, the type and date filters of
 * ActivityListActivity), an activity's detail, signing up (ApplicationRegistrationActivity), my sign-ups
 * and the reason of a refused one (applying again), posting an experience with a picture
 * (SendPictureTwoActivity) and commenting on one.
 */
@Config(qualifiers = "h3000dp")
public class ActivitiesTest extends AppTest {

    /**
     * Region, type, title search and date each narrow the same list; each filter is checked by
     * which seeded titles appear and which vanish.
     */
    @Test
    public void activitiesByTypeTitleAndDate() {
        // each district lists its own: 西城区's walk, then back in 东城区 its run
        MainActivity main = find("13800000003");
        // Switching to the west district must replace the list: outdoors only returns once the
        // west walk shows.
        Drive.region(main, "西城区");
        View west = outdoors(main, "北海公园健步走").findViewById(R.id.recyclerView);
        // The east run must be absent, so the list follows the chosen region rather than keeping
        // old rows.
        assertFalse(Drive.texts(west).contains("地坛公园晨跑团"));
        Drive.region(main, "东城区");
        ActivityListActivity list = outdoors(main, "地坛公园晨跑团");
        final RecyclerView activities = list.findViewById(R.id.recyclerView);
        // The second outdoor type in the east shows neither the other type's class nor the west
        // walk.
        assertFalse(Drive.texts(activities).contains("周末亲子手工课"));
        assertFalse(Drive.texts(activities).contains("北海公园健步走"));

        // The type picker is opened for a result, so it is started from the intent the list's
        // shadow recorded, not found with Drive.next.
        Drive.click(list.findViewById(R.id.aal_tv_hdfl));
        ActivityTypeActivity type = Drive.start(shadowOf(list).getNextStartedActivityForResult().intent);
        final RecyclerView typeRows = type.findViewById(R.id.recyclerView);
        Drive.until(() -> Drive.texts(typeRows).contains("亲子活动"));
        // The row is picked by the position of its text in Drive.texts, which lines up with
        // getChildAt only while each type row yields a single text.
        Drive.click(typeRows.getChildAt(Drive.texts(typeRows).indexOf("亲子活动")).findViewById(R.id.tv_name));
        result(list, type);
        // Once the chosen type reaches the list, both parent-child activities show and the run is
        // gone.
        Drive.until(() -> Drive.texts(activities).containsAll(Arrays.asList("周末亲子手工课", "亲子绘本共读")));
        assertFalse(Drive.texts(activities).contains("地坛公园晨跑团"));

        ((EditText) list.findViewById(R.id.aal_et_ssnr)).setText("绘本");
        // The search box filters by title: the keyword keeps only the reading session, an
        // unmatched term drops it too, and an empty box brings the full type list back.
        Drive.until(() -> !Drive.texts(activities).contains("周末亲子手工课"));
        ((EditText) list.findViewById(R.id.aal_et_ssnr)).setText("无此活动");
        Drive.until(() -> !Drive.texts(activities).contains("亲子绘本共读"));
        ((EditText) list.findViewById(R.id.aal_et_ssnr)).setText("");
        Drive.until(() -> Drive.texts(activities).contains("周末亲子手工课"));

        Drive.click(list.findViewById(R.id.aal_tv_xzsj));
        ChooseTimeActivity time = Drive.start(shadowOf(list).getNextStartedActivityForResult().intent);
        ((DatePicker) time.findViewById(R.id.act_datepicker)).updateDate(2030, 3, 6);
        Drive.click(time.findViewById(R.id.act_tv_sure));
        result(list, time);
        // With the date applied, the reading session drops out while the craft class stays.
        Drive.until(() -> !Drive.texts(activities).contains("亲子绘本共读"));
        assertTrue(Drive.texts(activities).contains("周末亲子手工课"));
        // The label keeps the chosen date with the month shifted back to one-based and
        // zero-padded.
        assertEquals("2030-04-06", ((TextView) list.findViewById(R.id.aal_tv_xzsj)).getText().toString());
    }

    /**
     * A sign-up is validated on the form, stored with the entered name and mobile, listed under my
     * activities, and hides the sign-up button afterwards.
     */
    @Test
    public void signUpThenSeeItAmongMySignUps() {
        ActivityListActivity list = tg("13800000003");
        ActivityDetailActivity detail = detail(list, "周末亲子手工课");
        // Before this sign-up the detail reports one signed up out of thirty places.
        assertTrue(Drive.texts(detail.findViewById(R.id.recyclerView)).contains("已报名人数1人 参加人数30人"));
        assertTrue(detail.findViewById(R.id.had_tv_bmsq).isShown());
        Drive.click(detail.findViewById(R.id.had_tv_bmsq));
        ApplicationRegistrationActivity form = Drive.next(detail, ApplicationRegistrationActivity.class);
        ((EditText) form.findViewById(R.id.aar_et_sjhm)).setText("13800000003");
        Drive.click(form.findViewById(R.id.aar_tv_sure));
        // With only the mobile filled, submitting stops at the name-required toast and the form
        // stays open.
        assertEquals("请输入您的名字", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.aar_tv_name)).setText("王五");
        Drive.click(form.findViewById(R.id.aar_tv_sure));
        // The form closes only after the server accepts, so the success toast and the store row
        // are checked after this wait.
        Drive.until(form::isFinishing);
        assertEquals("报名成功", ShadowToast.getTextOfLatestToast());
        // one looks up the single signup row for activity 1 and user 3; it carries the name and
        // mobile typed into the form.
        JSONObject signup = StubServer.store().one("signups", "activity_id", 1, "user_id", 3);
        assertEquals("王五", signup.getString("user_real_name"));
        assertEquals("13800000003", signup.getString("user_mobile"));

        // The detail screen has its own 我的活动 entry, which opens the user's sign-up list.
        Drive.click(detail.findViewById(R.id.aal_tv_wdhd));
        MyActivityListActivity mine = Drive.next(detail, MyActivityListActivity.class);
        final RecyclerView rows = mine.findViewById(R.id.recyclerView);
        Drive.until(() -> Drive.texts(rows).contains("周末亲子手工课"));
        // signed up once: the detail no longer offers to sign up
        ActivityDetailActivity again = detail(list, "周末亲子手工课");
        assertFalse(again.findViewById(R.id.had_tv_bmsq).isShown());
    }

    /**
     * Without login, opening an activity and my activities only toast; a logged-in reapply to an
     * ended activity is refused and changes nothing.
     */
    @Test
    public void refusedSignUpShowsItsReasonAndAnEndedActivityTakesNoMore() {
        // Passing null skips login in find.
        MainActivity main = find(null);
        Drive.click(main.findViewById(R.id.ff_ll_tg));
        ActivityListActivity anonymous = Drive.next(main, ActivityListActivity.class);
        final RecyclerView activities = anonymous.findViewById(R.id.recyclerView);
        Drive.until(() -> Drive.texts(activities).contains("周末亲子手工课"));
        Drive.click(activities.getChildAt(0).findViewById(R.id.iai_ll_parent));
        assertEquals("您还未登录", ShadowToast.getTextOfLatestToast());
        Drive.click(anonymous.findViewById(R.id.aal_tv_wdhd));
        assertEquals("您还未登录", ShadowToast.getTextOfLatestToast());

        // This account's sign-up to the nursing-home activity was refused with the quota reason;
        // reapplying is sent through applyAgain.
        ApplicationRegistrationActivity form = applyAgain(mine(tg("13800000002")), "社区敬老院义工", "名额已满", "13800000002");
        // The refusal toast comes from the server's answer, so it is awaited rather than read at
        // once.
        Drive.until(() -> "活动已结束".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(form.isFinishing());
        // The refused row keeps status 2 after the rejected reapply.
        assertEquals(2, StubServer.store().one("signups", "asu_id", 2).getIntValue("asu_status"));
    }

    /**
     * Reapplying rewrites the refused row instead of adding one: it returns to status 0 with the
     * new mobile, and the list then shows it as under review.
     */
    @Test
    public void refusedSignUpAppliedAgainGoesBackToReview() {
        MyActivityListActivity mine = mine(tg("13800000002"));
        ApplicationRegistrationActivity form = applyAgain(mine, "亲子绘本共读", "手机号无法接通", "13800000012");
        Drive.until(form::isFinishing);
        assertEquals("报名成功", ShadowToast.getTextOfLatestToast());
        JSONObject signup = StubServer.store().one("signups", "asu_id", 3);
        assertEquals(0, signup.getIntValue("asu_status"));
        assertEquals("13800000012", signup.getString("user_mobile"));
        // Only one row exists for activity 4, which shows the reapply updated the existing row.
        assertEquals(1, StubServer.store().where("signups", "activity_id", 4).size());
        // The list is reloaded by calling onRefresh directly so the new status is fetched.
        mine.onRefresh();
        final RecyclerView rows = mine.findViewById(R.id.recyclerView);
        Drive.until(() -> Drive.texts(rows).contains("审核中"));
        // The review label must sit in the reading session's own row, not merely somewhere in the
        // list.
        assertTrue(Drive.texts(rows.getChildAt(indexOfRow(rows, "亲子绘本共读"))).contains("审核中"));
    }

    /**
     * An experience needs a picture; with one it is uploaded and shown on the detail, then a reply
     * to another experience is stored against that experience.
     */
    @Test
    public void experienceWithPictureThenAComment() throws IOException {
        ActivityListActivity list = tg("13800000002");
        ActivityDetailActivity detail = detail(list, "周末亲子手工课");
        final RecyclerView rows = detail.findViewById(R.id.recyclerView);
        Drive.click(detail.findViewById(R.id.iv_fb));
        // The post button opens a popup window, found as the application's latest popup rather
        // than through an activity.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        Drive.click(menu.getContentView().findViewById(R.id.tv_picture));
        SendPictureTwoActivity send = Drive.next(detail, SendPictureTwoActivity.class);
        ((EditText) send.findViewById(R.id.asp_et_content)).setText("做了一只纸灯笼");
        Drive.click(send.findViewById(R.id.titleview_tv_right_back));
        // Text alone is refused with the choose-a-picture toast.
        assertEquals("请选择图片", ShadowToast.getTextOfLatestToast());
        RecyclerView pictures = send.findViewById(R.id.asp_rv_picture);
        Drive.click(pictures.getChildAt(0));
        Intent pick = shadowOf(send).getNextStartedActivityForResult().intent;
        // The picker's answer is delivered by hand: a temporary PNG from picture is returned as
        // the chosen content.
        shadowOf(send).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture()));
        Drive.click(send.findViewById(R.id.titleview_tv_right_back));
        Drive.until(send::isFinishing);
        JSONObject xinde = StubServer.store().one("xinde", "activity_id", 1, "ax_content", "做了一只纸灯笼");
        // The stored picture path contains the upload folder, so the file went through the upload
        // before the row was written.
        assertTrue(xinde.getString("ax_pic").contains("/upload/"));
        assertEquals(2, xinde.getIntValue("user_id"));
        // The detail does not show the new experience until it is refreshed.
        detail.onRefresh();
        Drive.until(() -> Drive.texts(rows).contains("做了一只纸灯笼"));

        Drive.click(rows.getChildAt(indexOfRow(rows, "老师很耐心。")).findViewById(R.id.iv_send));
        // The reply button on an existing experience turns the comment box into a reply to that
        // experience's author, as its hint shows.
        assertEquals("回复王五", ((EditText) detail.findViewById(R.id.et_comment)).getHint().toString());
        ((EditText) detail.findViewById(R.id.et_comment)).setText("老师是谁呀？");
        Drive.click(detail.findViewById(R.id.tv_ok));
        Drive.until(() -> "评论成功".equals(ShadowToast.getTextOfLatestToast()));
        // The comment lands under experience 2 for user 2, the experience whose reply button was
        // pressed.
        assertNotNull(StubServer.store().one("xcomments", "ax_id", 2, "user_id", 2, "axc_content", "老师是谁呀？"));
    }

    /** The shown row of a list that holds the text. */
    static int indexOfRow(RecyclerView rows, String text) {
        // Only laid-out children are searched, which is why the tests run on a tall screen; the
        // first matching row wins.
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (Drive.texts(rows.getChildAt(i)).contains(text)) return i;
        }
        // No row holding the text fails the test with that text as the message.
        throw new AssertionError(text);
    }

    /** A picture file as the system picker hands it back. */
    static Uri picture() throws IOException {
        // An 8 by 8 bitmap is enough for the upload path; PNG is lossless, so the quality argument
        // has no effect.
        File png = File.createTempFile("pick", ".png");
        // try-with-resources closes the stream before the Uri is returned, so the file is complete
        // when the screen reads it.
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(png);
    }

    /** A screen opened for a result has closed: its result reaches the screen that opened it. */
    private static void result(Activity to, Activity from) {
        // The result is forwarded only once the opened screen has closed itself, which is when its
        // result code and data are final.
        assertTrue(from.isFinishing());
        // from.getIntent() is the request the opener made, which identifies which request the
        // result answers.
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
    }

    private static ActivityDetailActivity detail(ActivityListActivity list, String title) {
        final RecyclerView activities = list.findViewById(R.id.recyclerView);
        // The row is chosen by title and clicked on its iai_ll_parent view; the returned detail
        // has already loaded, since its list must show the title.
        Drive.click(activities.getChildAt(indexOfRow(activities, title)).findViewById(R.id.iai_ll_parent));
        final ActivityDetailActivity detail = Drive.next(list, ActivityDetailActivity.class);
        final RecyclerView rows = detail.findViewById(R.id.recyclerView);
        Drive.until(() -> Drive.texts(rows).contains(title));
        return detail;
    }

    /** find tab -> outdoor activities -> the second type (户外运动): its list once it shows the activity */
    private static ActivityListActivity outdoors(MainActivity main, String shown) {
        Drive.click(main.findViewById(R.id.am_rb_find));
        Drive.click(main.findViewById(R.id.ff_ll_hwhd));
        OutdoorsActivity types = Drive.next(main, OutdoorsActivity.class);
        final RecyclerView typeList = types.findViewById(R.id.recyclerView);
        // At least three types must be in the adapter before child 1 is clicked, so the second row
        // exists.
        Drive.until(() -> typeList.getAdapter().getItemCount() >= 3);
        Drive.click(typeList.getChildAt(1).findViewById(R.id.ii_iv_image));
        ActivityListActivity list = Drive.next(types, ActivityListActivity.class);
        final RecyclerView activities = list.findViewById(R.id.recyclerView);
        Drive.until(() -> Drive.texts(activities).contains(shown));
        return list;
    }

    /** 我的活动 from the activity list: the user's sign-ups. */
    private static MyActivityListActivity mine(ActivityListActivity list) {
        Drive.click(list.findViewById(R.id.aal_tv_wdhd));
        return Drive.next(list, MyActivityListActivity.class);
    }

    /** A refused sign-up's reason, then 重新申请 with 李四's name and the mobile, sent. */
    private static ApplicationRegistrationActivity applyAgain(MyActivityListActivity mine, String title, String why, String mobile) {
        // The row of the given title is awaited, then its reason button opens the refusal reason.
        final RecyclerView rows = mine.findViewById(R.id.recyclerView);
        Drive.until(() -> Drive.texts(rows).contains(title));
        Drive.click(rows.getChildAt(indexOfRow(rows, title)).findViewById(R.id.imaf_tv_ckyy));
        ViewReasonActivity reason = Drive.next(mine, ViewReasonActivity.class);
        // The reason is searched across the whole window, since it is not in a list.
        assertTrue(Drive.texts(reason.getWindow().getDecorView()).contains(why));
        Drive.click(reason.findViewById(R.id.avr_tv_cxsq));
        // The form opened from the reason screen is filled and submitted without waiting; callers
        // check whether it finishes or is refused.
        ApplicationRegistrationActivity form = Drive.next(reason, ApplicationRegistrationActivity.class);
        ((EditText) form.findViewById(R.id.aar_tv_name)).setText("李四");
        ((EditText) form.findViewById(R.id.aar_et_sjhm)).setText(mobile);
        Drive.click(form.findViewById(R.id.aar_tv_sure));
        return form;
    }

    /** 团购 on the find tab lists the activities of type 1. */
    private static ActivityListActivity tg(String mobile) {
        MainActivity main = find(mobile);
        Drive.click(main.findViewById(R.id.ff_ll_tg));
        ActivityListActivity list = Drive.next(main, ActivityListActivity.class);
        final RecyclerView activities = list.findViewById(R.id.recyclerView);
        // The craft class is the activity every caller expects on this list, so waiting for it
        // means the list has loaded.
        Drive.until(() -> Drive.texts(activities).contains("周末亲子手工课"));
        return list;
    }

    private static MainActivity find(String mobile) {
        MainActivity main = Drive.home();
        if (mobile != null) {
            // All test accounts share the same password.
            Drive.login(main, mobile, "123456");
        }
        Drive.click(main.findViewById(R.id.am_rb_find));
        return main;
    }
}
