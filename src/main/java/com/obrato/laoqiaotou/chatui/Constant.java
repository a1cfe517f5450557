/*
 * Holds the string keys used by the chat screens. It extends EaseConstant, so callers read the
 * library's inherited keys and these added ones through the single name Constant. Other code
 * compares against these values, so the value, not the field name, is what has to match.
 */
package com.obrato.laoqiaotou.chatui;

import com.hyphenate.easeui.EaseConstant;

public class Constant extends EaseConstant{
    public static final String NEW_FRIENDS_USERNAME = "item_new_friends";
    public static final String GROUP_USERNAME = "item_groups";
    public static final String CHAT_ROOM = "item_chatroom";
    public static final String CHAT_ROBOT = "item_robots";
    public static final String MESSAGE_ATTR_ROBOT_MSGTYPE = "msgtype";

    public static final String USER_LOGO = "USER_LOGO";
    public static final String USER_NAME = "USER_NAME";
    public static final String USER_LOGO_SHOP = "USER_LOGO_SHOP";
    public static final String USER_NAME_SHOP = "USER_NAME_SHOP";

    
    public static final String ACCOUNT_REMOVED = "account_removed";
    public static final String ACCOUNT_CONFLICT = "conflict";
    
    /**
     * Code refers to these fields by their names as spelled here. Renaming a field leaves the
     * action string it carries unchanged.
     */
    public static final String ACTION_GROUP_CHANAGED = "action_group_changed";
    public static final String ACTION_CONTACT_CHANAGED = "action_contact_changed";
}
