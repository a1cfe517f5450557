package com.hyphenate.chat;

/**
 * Stand-in for the Hyphenate (Easemob) IM SDK (not served): a text message from the signed-in user
 * to another user, stamped with the time it was made.
 */
public class EMMessage {

    private final String from;
    private final String to;
    private final long msgTime;
    private final EMTextMessageBody body;

    private EMMessage(String from, String to, String text) {
        this.from = from;
        this.to = to;
        this.msgTime = System.currentTimeMillis();
        this.body = new EMTextMessageBody(text);
    }

    public static EMMessage createTxtSendMessage(String content, String username) {
        return new EMMessage(EMClient.getInstance().getCurrentUser(), username, content);
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public EMTextMessageBody getBody() {
        return body;
    }
}
