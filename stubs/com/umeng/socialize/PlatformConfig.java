package com.umeng.socialize;

/**
 * Stand-in for the Umeng share SDK (not served; the share platforms are not rebuilt): the app keys
 * of the platforms, which nothing here uses.
 */
public class PlatformConfig {

    public static void setWeixin(String appId, String appSecret) {
    }

    public static void setQQZone(String appId, String appKey) {
    }
}
