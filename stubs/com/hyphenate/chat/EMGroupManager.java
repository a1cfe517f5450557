package com.hyphenate.chat;

/**
 * Stand-in for the Hyphenate (Easemob) IM SDK (not served): groups; there are none here.
 */
public class EMGroupManager {
    public void loadAllGroups() {
    }
}
