/*
 * Signs the current account into the Hyphenate chat SDK, signs it out, and reports whether the SDK
 * holds an earlier session. login takes the chat id from the login model that BaseApplication's
 * login style selects. On success it caches that account's name and picture in preferences, then
 * loads groups and conversations. Outcomes arrive only through callbacks that log, so callers get
 * no return value or error.
 */
package com.obrato.laoqiaotou.utils;

import android.text.TextUtils;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.obrato.laoqiaotou.base.BaseActivity;
import com.obrato.laoqiaotou.base.BaseApplication;

public class EaseLoginUtils {
    public static void login() {
        String huanXinId = null;
        // Style 0 reads the personal login model and style 1 the shop model. Any other style
        // leaves the id null, and the empty check below then skips login entirely.
        if (BaseApplication.getLoginStyle() == 0) {
            huanXinId = BaseApplication.getLoginModel().getHx();
        } else if (BaseApplication.getLoginStyle() == 1) {
            huanXinId = BaseApplication.getLoginShopModel().getHx();
        }
        if (!TextUtils.isEmpty(huanXinId)) {
            EMClient.getInstance().login(huanXinId, "YOUR_HX_PASSWORD", new EMCallBack() {
                @Override
                public void onSuccess() {
                    //设备配置环信聊天参数
                    if (BaseApplication.getLoginStyle() == 0) {
                        PreferenceUtils.commitString("USER_NAME", BaseApplication.getLoginModel()
                                .getNick());
                        PreferenceUtils.commitString("USER_LOGO", BaseApplication.getLoginModel()
                                .getPic());
                    } else if (BaseApplication.getLoginStyle() == 1) {
                        PreferenceUtils.commitString("USER_NAME_SHOP", BaseApplication.getLoginShopModel()
                                .getName());
                        PreferenceUtils.commitString("USER_LOGO_SHOP", BaseApplication.getLoginShopModel()
                                .getLogo());
                    }
                    EMClient.getInstance().groupManager().loadAllGroups();
                    EMClient.getInstance().chatManager().loadAllConversations();
                    LogUtils.e("main", "登录聊天服务器成功！");
                }

                @Override
                public void onProgress(int i, String s) {

                }

                @Override
                public void onError(int i, String s) {
                    LogUtils.e("main", "登录聊天服务器失败！");
                }
            });
        }
    }

    public static void logout() {
        EMClient.getInstance().logout(false, new EMCallBack() {

            @Override
            public void onSuccess() {
                LogUtils.e(BaseActivity.TAG, "退出聊天服务器成功");
            }

            @Override
            public void onProgress(int i, String s) {

            }

            @Override
            public void onError(int i, String s) {
                LogUtils.e(BaseActivity.TAG, "退出聊天服务器失败");
            }
        });
    }

    /**
     * 是否登录
     */
    public static boolean isLogin() {
        return EMClient.getInstance().isLoggedInBefore();
    }
}
