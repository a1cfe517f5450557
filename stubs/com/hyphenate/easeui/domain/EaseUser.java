package com.hyphenate.easeui.domain;

/**
 * Stand-in for EaseUI, the Hyphenate chat UI module (not served): a chat contact, named by its
 * user name.
 */
public class EaseUser {

    private final String username;

    public EaseUser(String username) {
        this.username = username;
    }
}
