package com.hyphenate.chat;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the Hyphenate (Easemob) IM SDK (not served; the chat service is not rebuilt): one
 * user's conversations, kept in memory. A sent message is added to the sender's conversation with
 * its receiver and delivered to the receiver's conversation with its sender.
 */
public class EMChatManager {

    private final Map<String, EMConversation> conversations = new LinkedHashMap<>();

    /** Everything is in memory already. */
    public void loadAllConversations() {
    }

    public void sendMessage(EMMessage message) {
        getConversation(message.getTo()).add(message);
        EMChatManager receiver = EMClient.getInstance().chatManager(message.getTo());
        if (receiver != this) {
            receiver.getConversation(message.getFrom()).add(message);
        }
    }

    /** The conversation with username; an empty one if nothing was sent to it yet. */
    public synchronized EMConversation getConversation(String username) {
        EMConversation conversation = conversations.get(username);
        if (conversation == null) {
            conversation = new EMConversation(username);
            conversations.put(username, conversation);
        }
        return conversation;
    }

    /** The conversations holding at least one message, by user name. */
    public synchronized Map<String, EMConversation> getAllConversations() {
        Map<String, EMConversation> result = new LinkedHashMap<>();
        for (Map.Entry<String, EMConversation> entry : conversations.entrySet()) {
            if (!entry.getValue().getAllMessages().isEmpty()) {
                result.put(entry.getKey(), entry.getValue());
            }
        }
        return result;
    }
}
