/*
 * Shows one chat conversation and sends text into it. initView reads the peer's account from the
 * intent, titles the page with nameOf and fills the adapter from EMClient's conversation. Each
 * send goes through EMClient's chat manager and then reloads the whole message list.
 */
package com.obrato.laoqiaotou.chatui.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.base.BaseActivity;
import com.obrato.laoqiaotou.base.BaseApplication;
import com.obrato.laoqiaotou.widget.TitleView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 单聊：与 extra "userId"（对方的聊天账号）的会话，列出消息，输入文字发送。
 * 对方的名称取自店铺、服务页存入聊天库的昵称，没有时显示聊天账号。
 */
public class ChatActivity extends BaseActivity {

    private String toChatUsername;
    private EditText mEtContent;
    private RecyclerView mRecyclerView;
    private List<EMMessage> mList = new ArrayList<>();
    private BaseQuickAdapter<EMMessage, BaseViewHolder> mAdapter;

    @Override
    public int bindLayout() {
        return R.layout.activity_chat;
    }

    @Override
    public void initView(View parentView) {
        toChatUsername = getIntent().getStringExtra("userId");
        TitleView titleView = (TitleView) parentView.findViewById(R.id.ach_titleview);
        // nameOf falls back to the account itself: with nick "" and account "u123" the title reads
        // "u123".
        titleView.setTitle(nameOf(toChatUsername));
        mEtContent = (EditText) parentView.findViewById(R.id.ach_et_content);
        parentView.findViewById(R.id.ach_tv_send).setOnClickListener(this);
        mRecyclerView = (RecyclerView) parentView.findViewById(R.id.ach_recyclerview);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter holds mList itself, so refreshMessages must change that list in place rather
        // than assign a new one.
        mAdapter = new BaseQuickAdapter<EMMessage, BaseViewHolder>(R.layout.item_chat_message, mList) {
            @Override
            protected void convert(BaseViewHolder helper, EMMessage item) {
                // 自己发出的消息靠右
                boolean mine = TextUtils.equals(item.getFrom(), EMClient.getInstance().getCurrentUser());
                ((LinearLayout) helper.getView(R.id.icm_ll_parent)).setGravity(mine ? Gravity.END : Gravity.START);
                // The message time in epoch milliseconds is shown as month-day hour:minute, with
                // no year.
                helper.setText(R.id.icm_tv_time, new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(new Date(item.getMsgTime())));
                helper.setText(R.id.icm_tv_content, item.getBody().getMessage());
            }
        };
        mRecyclerView.setAdapter(mAdapter);
        refreshMessages();
    }

    public static String nameOf(String userId) {
        String nick = BaseApplication.getChatDBHelper().getChat(userId).getNick();
        return TextUtils.isEmpty(nick) ? userId : nick;
    }

    private void refreshMessages() {
        // Clearing and refilling replaces the whole list on each call, and notifyDataSetChanged
        // then redraws every row.
        mList.clear();
        mList.addAll(EMClient.getInstance().chatManager().getConversation(toChatUsername).getAllMessages());
        mAdapter.notifyDataSetChanged();
        // Scrolling is skipped when the list is empty, where position size - 1 would be -1.
        if (!mList.isEmpty()) {
            mRecyclerView.scrollToPosition(mList.size() - 1);
        }
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.ach_tv_send:
                String content = mEtContent.getText().toString();
                // Input made only of spaces is dropped, but the untrimmed text is what gets sent.
                if (!TextUtils.isEmpty(content.trim())) {
                    EMMessage message = EMMessage.createTxtSendMessage(content, toChatUsername);
                    EMClient.getInstance().chatManager().sendMessage(message);
                    mEtContent.setText("");
                    // Reloading after the send shows the conversation as EMClient now holds it.
                    refreshMessages();
                }
                break;
        }
    }
}
