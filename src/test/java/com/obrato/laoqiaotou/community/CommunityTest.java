/*
 * Robolectric tests for community posts: listing by district and type, opening a post and
 * commenting, publishing with a picture, the post form's checks, and managing one's posts and
 * received comments. Helpers communityList and manage log in and open the list or the management
 * screen; fill picks a type from the latest dialog and types title and text. Results are checked
 * on screen and in the StubServer posts and pcomments rows; the picture picker is answered by hand
 * with ActivitiesTest.picture.
 */
package com.obrato.laoqiaotou.community;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;


import com.alibaba.fastjson.JSONObject;
import com.obrato.laoqiaotou.AppTest;
import com.obrato.laoqiaotou.Drive;
import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.ui.CommentDetailActivity;
import com.obrato.laoqiaotou.ui.CommunityActivity;
import com.obrato.laoqiaotou.ui.CommunityListActivity;
import com.obrato.laoqiaotou.ui.LoginActivity;
import com.obrato.laoqiaotou.ui.MainActivity;
import com.obrato.laoqiaotou.ui.PubCommunityActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.Arrays;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Community posts by type (CommunityListActivity from the home page), a post's detail and
 * comments, publishing a post with a picture (PubCommunityActivity); managing my posts and the comments
 * I received (圈子管理, CommunityActivity from the mine tab). A tall screen lets the lists lay out every row.
 */
@Config(qualifiers = "h3000dp")
public class CommunityTest extends AppTest {

    /**
     * Posts follow the chosen district, the type strip narrows them, and a comment sent from a
     * post's detail shows there and is stored once.
     */
    @Test
    public void postsByTypeDetailAndComment() {
        // each district lists its own posts: 西城区's, then back in 东城区 its own again
        MainActivity main = Drive.home();
        Drive.login(main, "13800000002", "123456");
        Drive.region(main, "西城区");
        View west = communityList(main, "西单附近哪里能修自行车").findViewById(R.id.recyclerView);
        // The east ladder post must not appear among the west posts.
        assertFalse(Drive.texts(west).contains("谁家有梯子借用一下"));
        Drive.region(main, "东城区");
        CommunityListActivity list = communityList(main, "谁家有梯子借用一下");
        final RecyclerView posts = list.findViewById(R.id.recyclerView);
        assertTrue(Drive.texts(posts).containsAll(Arrays.asList("胡同里新开的卤煮", "谁家有梯子借用一下", "九成新自行车转让")));
        RecyclerView types = list.findViewById(R.id.hcl_recyclerview);
        // The second entry of the type strip is the second-hand type; clicking it keeps the
        // bicycle sale and drops the ladder request.
        assertEquals("二手闲置", Drive.texts(types).get(1));
        Drive.click(types.getChildAt(1).findViewById(R.id.ihsf_rl_parent));
        Drive.until(() -> !Drive.texts(posts).contains("谁家有梯子借用一下"));
        assertTrue(Drive.texts(posts).contains("九成新自行车转让"));

        // Child 1 is opened; the detail then must show the bicycle post's text, which ties the
        // click to that post.
        Drive.click(posts.getChildAt(1));
        final CommentDetailActivity detail = Drive.next(list, CommentDetailActivity.class);
        final RecyclerView comments = detail.findViewById(R.id.recyclerView);
        Drive.until(() -> Drive.texts(comments).contains("买了半年，骑得很少，200元。"));
        ((EditText) detail.findViewById(R.id.asdd_et_comment)).setText("还在吗？");
        Drive.click(detail.findViewById(R.id.asdd_tv_consume));
        Drive.until(() -> Drive.texts(comments).contains("还在吗？"));
        // Exactly one matching comment row is expected, so a duplicate send would fail the test.
        assertEquals(1, StubServer.store().where("pcomments", "co_id", 2, "user_id", 2, "content", "还在吗？").size());
    }

    @Test
    public void postWithPictureIsUploadedAndListed() throws IOException {
        CommunityListActivity list = communityList();
        Drive.click(list.findViewById(R.id.acl_ll_posting));
        PubCommunityActivity pub = Drive.next(list, PubCommunityActivity.class);
        // Dialog position 1 is chosen, and the stored post carries type id 2, so positions and
        // type ids differ by one in this data.
        fill(pub, 1, "求购婴儿车", "八成新即可，价格好商量。");
        Drive.click(pub.findViewById(R.id.apc_iv_picture));
        Intent pick = shadowOf(pub).getNextStartedActivityForResult().intent;
        // The picture button asks for content of the picker's choosing via ACTION_GET_CONTENT.
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(pub).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(ActivitiesTest.picture()));
        Drive.click(pub.findViewById(R.id.titleview_tv_right_back));
        Drive.until(pub::isFinishing);

        JSONObject post = StubServer.store().one("posts", "title", "求购婴儿车");
        assertEquals(2, post.getIntValue("cotype_id"));
        assertTrue(post.getString("pic").contains("/upload/"));
        // back on the list, which reloads on resume: the new post heads it with its picture strip
        Drive.back(list);
        final RecyclerView posts = list.findViewById(R.id.recyclerView);
        Drive.until(() -> Drive.texts(posts).contains("求购婴儿车"));
        // The new post is expected at child 1, and its picture strip must be visible because the
        // post has a picture.
        View row = posts.getChildAt(1);
        assertTrue(Drive.texts(row).contains("求购婴儿车"));
        assertEquals(View.VISIBLE, row.findViewById(R.id.icl_recyclerview).getVisibility());
    }

    @Test
    public void myPostsAndRepliesToTheCommentsIReceived() {
        CommunityActivity community = manage();
        ViewPager pager = community.findViewById(R.id.vp_content);
        final RecyclerView mine = pager.getChildAt(0).findViewById(R.id.recyclerView);
        Drive.until(() -> Drive.texts(mine).contains("周末要换灯泡，想借个梯子，谢谢！"));
        assertTrue(Drive.texts(mine).contains("味道正宗，推荐！"));
        // Someone else's bicycle post must not be among mine.
        assertFalse(Drive.texts(mine).contains("买了半年，骑得很少，200元。"));

        pager.setCurrentItem(1);
        final RecyclerView received = pager.getChildAt(1).findViewById(R.id.recyclerView);
        // Received comments are shown as reply text with the commenter's name before the content.
        Drive.until(() -> Drive.texts(received).contains("回复 李四 :我有，来拿吧"));
        assertTrue(Drive.texts(received).contains("回复 李四 :周末去尝尝"));
        View row = received.getChildAt(ActivitiesTest.indexOfRow(received, "回复 李四 :我有，来拿吧"));
        Drive.click(row.findViewById(R.id.ico_tv_reply));
        ((EditText) pager.getChildAt(1).findViewById(R.id.asdd_et_comment)).setText("马上到");
        Drive.click(pager.getChildAt(1).findViewById(R.id.asdd_tv_consume));
        Drive.until(() -> "评论成功".equals(ShadowToast.getTextOfLatestToast()));
        // The reply is stored under post 1 as a reply to comment 1, once.
        assertEquals(1, StubServer.store().where("pcomments", "co_id", 1, "re_id", 1, "content", "马上到").size());
    }

    /**
     * The home community icon leads to login when logged out; the post form then requires a type
     * before anything else, then content.
     */
    @Test
    public void communityNeedsLoginAndAPostNeedsTypeAndText() {
        MainActivity main = Drive.home();
        Drive.click(main.findViewById(R.id.fh_iv_community));
        // Drive.next only confirms LoginActivity opened; login itself goes through Drive.login on
        // the main screen.
        Drive.next(main, LoginActivity.class);
        Drive.login(main, "13800000002", "123456");
        Drive.click(main.findViewById(R.id.tv_account_community));
        CommunityActivity community = Drive.next(main, CommunityActivity.class);
        Drive.click(community.findViewById(R.id.titleview_tv_right_back));
        PubCommunityActivity pub = Drive.next(community, PubCommunityActivity.class);
        ((EditText) pub.findViewById(R.id.apc_et_title)).setText("求购婴儿车");
        ((EditText) pub.findViewById(R.id.apc_et_content)).setText("八成新即可");
        Drive.click(pub.findViewById(R.id.titleview_tv_right_back));
        // Title and text alone are refused with the type hint, so the type check comes first.
        assertEquals(pub.getString(R.string.poster_classify_hint), ShadowToast.getTextOfLatestToast());

        fill(pub, 0, "求购婴儿车", "");
        Drive.click(pub.findViewById(R.id.titleview_tv_right_back));
        // With a type but no content the content hint shows instead.
        assertEquals(pub.getString(R.string.poster_content_hint), ShadowToast.getTextOfLatestToast());
        // The store still holds its four posts and the form stays open, so no invalid post was
        // sent.
        assertEquals(4, StubServer.store().rows("posts").size());
        assertFalse(pub.isFinishing());
    }

    /** Picks the type (the dialog lists the types the previous screen handed over) and fills title and text. */
    private static void fill(PubCommunityActivity pub, int type, String title, String content) {
        Drive.click(pub.findViewById(R.id.apc_tv_type));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // performItemClick takes the same value as position and id, which selects the dialog's
        // entry at that position.
        dialog.getListView().performItemClick(null, type, type);
        ((EditText) pub.findViewById(R.id.apc_et_title)).setText(title);
        ((EditText) pub.findViewById(R.id.apc_et_content)).setText(content);
    }

    private static CommunityListActivity communityList() {
        MainActivity main = Drive.home();
        Drive.login(main, "13800000002", "123456");
        return communityList(main, "谁家有梯子借用一下");
    }

    /** home -> community: the list once it shows the post */
    private static CommunityListActivity communityList(MainActivity main, String post) {
        Drive.click(main.findViewById(R.id.am_rb_homepage));
        Drive.click(main.findViewById(R.id.fh_iv_community));
        CommunityListActivity list = Drive.next(main, CommunityListActivity.class);
        final RecyclerView posts = list.findViewById(R.id.recyclerView);
        // The list is returned only once it shows the given post, so callers can read its rows.
        Drive.until(() -> Drive.texts(posts).contains(post));
        return list;
    }

    private static CommunityActivity manage() {
        MainActivity main = Drive.home();
        Drive.login(main, "13800000002", "123456");
        Drive.click(main.findViewById(R.id.tv_account_community));
        return Drive.next(main, CommunityActivity.class);
    }
}
