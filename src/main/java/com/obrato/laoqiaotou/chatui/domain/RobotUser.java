/*
 * A chat user whose name is lower-cased before it reaches EaseUser, so a null name throws.
 */
package com.obrato.laoqiaotou.chatui.domain;

import com.hyphenate.easeui.domain.EaseUser;

public class RobotUser extends EaseUser {
    
    public RobotUser(String username){
        super(username.toLowerCase());
    }
}
