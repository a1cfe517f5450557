/*
 * Exercises chatting with the service shop. service searches for a service and opens its page,
 * chat signs in and opens the chat from that page, send types a message and taps send, and
 * conversation returns the first row of the message list behind the mine tab. Messages stay in the
 * stub server across sign-outs. So one test can send as a buyer, sign out with signOut, answer as
 * the shop's owner in merchant mode, and sign the buyer back in to read the reply.
 */
package com.obrato.laoqiaotou.chat;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.obrato.laoqiaotou.AppTest;
import com.obrato.laoqiaotou.Drive;
import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.chatui.ui.ChatActivity;
import com.obrato.laoqiaotou.ui.MainActivity;
import com.obrato.laoqiaotou.ui.MainShopActivity;
import com.obrato.laoqiaotou.ui.MessageActivity;
import com.obrato.laoqiaotou.ui.SearchServiceActivity;
import com.obrato.laoqiaotou.ui.ServiceDetailsNewActivity;
import com.obrato.laoqiaotou.ui.SettingActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Chatting with a shop from its pages, the list of conversations, and the shop's owner answering. */
public class ChatTest extends AppTest {

    @Test
    public void messageToAServiceShopIsListedInChatAndMessages() {
        MainActivity main = Drive.home();
        ChatActivity chat = chat(main, "13800000002");
        assertTrue(Drive.texts(chat.findViewById(R.id.ach_titleview)).contains("张师傅家政服务"));
        send(chat, "明天上午有空吗？");
        // A message of spaces only is not sent, so the list holds one item after two sends.
        send(chat, "   ");
        RecyclerView sent = chat.findViewById(R.id.ach_recyclerview);
        assertEquals(1, sent.getAdapter().getItemCount());
        assertTrue(Drive.texts(sent).contains("明天上午有空吗？"));

        // After the chat closes, the conversation row shows the shop name and the last message,
        // and tapping it reopens the chat with its history.
        chat.finish();
        View row = conversation(main);
        assertTrue(Drive.texts(row).containsAll(Arrays.asList("张师傅家政服务", "明天上午有空吗？")));
        Drive.click(row);
        assertTrue(Drive.texts(Drive.next(main, ChatActivity.class).findViewById(R.id.ach_recyclerview)).contains("明天上午有空吗？"));
    }

    @Test
    public void aBuyersMessageReachesTheShopOwnerAndTheReplyReachesTheBuyer() {
        MainActivity main = Drive.home();
        ChatActivity chat = chat(main, "13800000003");
        send(chat, "周六能上门吗");
        chat.finish();

        // the shop's owner signs in on this phone and answers in merchant mode
        signOut(main);
        MainShopActivity shop = Drive.merchant();
        View row = conversation(shop);
        // The buyer's message shows up as the first conversation on the owner's side.
        assertTrue(Drive.texts(row).contains("周六能上门吗"));
        Drive.click(row);
        ChatActivity reply = Drive.next(shop, ChatActivity.class);
        assertTrue(Drive.texts(reply.findViewById(R.id.ach_recyclerview)).contains("周六能上门吗"));
        send(reply, "可以，上午九点到");
        reply.finish();

        // 王五 signs in again: his conversation with the shop holds the reply
        signOut(shop);
        main = Drive.home();
        Drive.login(main, "13800000003", "123456");
        // The buyer's first conversation now shows the owner's reply as its latest text.
        assertTrue(Drive.texts(conversation(main)).containsAll(Arrays.asList("张师傅家政服务", "可以，上午九点到")));
    }

    @Test
    public void aShopWithoutAChatIdOffersNoChat() {
        // Blanking shop 1's hx field in the store makes the chat icon on its service page start no
        // screen.
        StubServer.store().one("shops", "s_id", 1).put("hx", "");
        MainActivity main = Drive.home();
        Drive.login(main, "13800000002", "123456");
        ServiceDetailsNewActivity service = service(main);
        Drive.click(service.findViewById(R.id.asd_iv_hx));
        assertNull(shadowOf(main.getApplication()).getNextStartedActivity());
    }

    /** searches the services for 保洁 from the home page and opens the first one's page once loaded */
    private static ServiceDetailsNewActivity service(MainActivity main) {
        Drive.click(main.findViewById(R.id.am_rb_homepage));
        Drive.click(main.findViewById(R.id.fh_tv_search));
        SearchServiceActivity search = Drive.next(main, SearchServiceActivity.class);
        RecyclerView list = search.findViewById(R.id.recyclerView);
        ((EditText) search.findViewById(R.id.ass_et_keyword)).setText("保洁");
        // The search runs without a button tap once the keyword is set; the test waits until the
        // expected service is listed, then taps the first row's image.
        Drive.until(() -> Drive.texts(list).contains("日常保洁2小时"));
        Drive.click(list.getChildAt(0).findViewById(R.id.is_iv_image));
        ServiceDetailsNewActivity service = Drive.next(search, ServiceDetailsNewActivity.class);
        // Waits for the shop name so that the page's data has arrived before callers tap its chat
        // icon.
        Drive.until(() -> Drive.texts(service.getWindow().getDecorView()).contains("张师傅家政服务"));
        return service;
    }

    /** signs in and opens the chat with the shop from its service page */
    private static ChatActivity chat(MainActivity main, String mobile) {
        Drive.login(main, mobile, "123456");
        ServiceDetailsNewActivity service = service(main);
        Drive.click(service.findViewById(R.id.asd_iv_hx));
        return Drive.next(service, ChatActivity.class);
    }

    /** the first conversation listed behind the mine tab's message icon */
    private static View conversation(Activity home) {
        Drive.click(home.findViewById(R.id.am_rb_mine));
        Drive.click(home.findViewById(R.id.iv_right));
        MessageActivity messages = Drive.next(home, MessageActivity.class);
        // getChildAt gives null if no row has been laid out yet.
        return ((RecyclerView) messages.findViewById(R.id.amsg_recyclerview)).getChildAt(0);
    }

    /** signs out from the mine tab's settings, as the user does */
    public static void signOut(Activity home) {
        Drive.click(home.findViewById(R.id.am_rb_mine));
        Drive.click(home.findViewById(R.id.iv_set));
        SettingActivity settings = Drive.next(home, SettingActivity.class);
        Drive.click(settings.findViewById(R.id.as_tv_exit));
        // Signing out asks for confirmation, and the latest alert dialog's positive button
        // confirms it.
        Drive.click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
    }

    private static void send(ChatActivity chat, String text) {
        ((EditText) chat.findViewById(R.id.ach_et_content)).setText(text);
        // Sets the text first, then taps send, so the message is whatever was set last.
        Drive.click(chat.findViewById(R.id.ach_tv_send));
    }
}
