package com.hyphenate.easeui.DB;

/**
 * One chat partner as ChatDBHelper reads it: mobile holds the chat id, from the last message.
 */
public class ChatModel {
    private String from;
    private String mobile;
    private String nick;
    private String pic;

    public void setFrom(String from) {
        this.from = from;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getNick() {
        return nick;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }
}
