/*
 * Lists the chat conversations that hold at least one message and opens a one-to-one chat when a
 * row is tapped. The adapter draws each row from the conversation's last message. onResume
 * rebuilds mList from the chat manager every time the page comes back, then refreshes the adapter
 * and the empty-state text. mList is the same object the adapter was given, so it is changed in
 * place, never replaced.
 */
package com.obrato.laoqiaotou.ui;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.base.BaseActivity;
import com.obrato.laoqiaotou.chatui.ui.ChatActivity;
import com.obrato.laoqiaotou.widget.TitleView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 消息列表：当前聊天账号下有消息的会话，点击进入单聊
 */
public class MessageActivity extends BaseActivity {

    private TextView mTvEmpty;
    /**
     * Shared by reference with mAdapter; replacing this object would detach the adapter from later
     * updates.
     */
    private List<EMConversation> mList = new ArrayList<>();
    private BaseQuickAdapter<EMConversation, BaseViewHolder> mAdapter;

    @Override
    public int bindLayout() {
        return R.layout.activity_message;
    }

    @Override
    public void initView(View parentView) {
        TitleView titleView = (TitleView) parentView.findViewById(R.id.amsg_titleview);
        titleView.setTitle("消息");
        mTvEmpty = (TextView) parentView.findViewById(R.id.amsg_tv_empty);
        RecyclerView recyclerView = (RecyclerView) parentView.findViewById(R.id.amsg_recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new BaseQuickAdapter<EMConversation, BaseViewHolder>(R.layout.item_conversation, mList) {
            @Override
            protected void convert(BaseViewHolder helper, EMConversation item) {
                List<EMMessage> messages = item.getAllMessages();
                // onResume skips conversations with no messages, so size() - 1 is at least 0 for
                // every row.
                EMMessage last = messages.get(messages.size() - 1);
                helper.setText(R.id.icv_tv_name, ChatActivity.nameOf(item.conversationId()));
                helper.setText(R.id.icv_tv_content, last.getBody().getMessage());
                // Formats the last message time as month-day hour:minute, e.g. "03-07 14:05", with
                // a new formatter per row.
                helper.setText(R.id.icv_tv_time, new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(new Date(last.getMsgTime())));
            }
        };
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(MessageActivity.this, ChatActivity.class);
                // The conversation id is passed to the chat screen as "userId".
                intent.putExtra("userId", mList.get(position).conversationId());
                startActivity(intent);
            }
        });
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 从单聊返回时刷新，显示刚发出的消息
        mList.clear();
        // No sorting is applied, so rows follow the iteration order of the conversation map.
        for (EMConversation conversation : EMClient.getInstance().chatManager().getAllConversations().values()) {
            if (!conversation.getAllMessages().isEmpty()) {
                mList.add(conversation);
            }
        }
        mAdapter.notifyDataSetChanged();
        // The empty-state text shows only when no conversation has a message.
        mTvEmpty.setVisibility(mList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void widgetClick(View v) {

    }
}
