package com.umeng.socialize.bean;

/**
 * Stand-in for the Umeng share SDK (not served): the share platforms the app offers.
 */
public enum SHARE_MEDIA {
    QQ, QZONE, WEIXIN, WEIXIN_CIRCLE
}
