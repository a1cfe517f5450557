/*
 * Signs the current app user in to and out of the Hyphenate chat service. login picks the avatar
 * and nickname by BaseApplication's login style: 0 uses the user model and 1 uses the shop model.
 * Both use chat id "u" plus the user id. It passes these to EaseBaseActivity, closes the chat-side
 * DemoDBManager, sets DemoHelper's current user name and then calls EMClient's asynchronous login.
 * On success it loads groups and conversations, updates the nickname and fetches the profile.
 * Failures, like logout results, are only logged.
 */
package com.obrato.laoqiaotou.utils;

import android.text.TextUtils;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.ui.EaseBaseActivity;
import com.obrato.laoqiaotou.base.BaseActivity;
import com.obrato.laoqiaotou.base.BaseApplication;
import com.obrato.laoqiaotou.chatui.DemoHelper;


public class EaseLogin {

    public static void login() {
        String userId = null;
        if (BaseApplication.getLoginStyle() == 0) {
            // For example, user id 42 becomes chat id "u42"; style 1 builds it the same way but
            // takes the picture and name from the shop model.
            userId = "u" + BaseApplication.getLoginModel().getUser_id();
            EaseBaseActivity.setPic(BaseApplication.getLoginModel().getPic());
            EaseBaseActivity.setUserName(BaseApplication.getLoginModel().getNick());
        } else if (BaseApplication.getLoginStyle() == 1) {
            userId = "u" + BaseApplication.getLoginModel().getUser_id();
            EaseBaseActivity.setPic(BaseApplication.getLoginShopModel().getLogo());
            EaseBaseActivity.setUserName(BaseApplication.getLoginShopModel().getName());
        }


        // Any login style other than 0 or 1 leaves userId null, so no login is attempted.
        if (!TextUtils.isEmpty(userId)) {
            EaseBaseActivity.setUserid(userId);
            String password = "CHAT_PASSWORD_PLACEHOLDER";
            // This is the chatui.db DemoDBManager, a separate class from the utils one. It is
            // closed before the current user name is switched.
            com.obrato.laoqiaotou.chatui.db.DemoDBManager.getInstance().closeDB();
            DemoHelper.getInstance().setCurrentUserName(userId);
            EMClient.getInstance().login(userId, password, new EMCallBack() {
                @Override
                public void onSuccess() {
                    LogUtils.e(BaseActivity.TAG, "登录环信聊天成功===" + BaseApplication.getLoginStyle());
                    // Groups and conversations are loaded only after a successful login.
                    EMClient.getInstance().groupManager().loadAllGroups();
                    EMClient.getInstance().chatManager().loadAllConversations();
                    // trim() strips spaces from the stored nickname before it is sent.
                    EMClient.getInstance().updateCurrentUserNick(BaseApplication.currentUserNick.trim());
                    DemoHelper.getInstance().getUserProfileManager().asyncGetCurrentUserInfo();
                }

                @Override
                public void onProgress(int progress, String status) {

                }

                @Override
                public void onError(int code, final String error) {

                    LogUtils.e(BaseActivity.TAG, "登录环信聊天失败===" + BaseApplication.getLoginStyle());
                }
            });
        }
    }

    public static void logout() {
        // Logout runs asynchronously, and both outcomes only write a log line with the login
        // style.
        EMClient.getInstance().logout(false, new EMCallBack() {
            @Override
            public void onSuccess() {
                LogUtils.e(BaseActivity.TAG, "退出聊天服务器成功===" + BaseApplication.getLoginStyle());
            }

            @Override
            public void onProgress(int progress, String status) {

            }

            @Override
            public void onError(int code, String error) {
                LogUtils.e(BaseActivity.TAG, "退出聊天服务器失败===" + BaseApplication.getLoginStyle());
            }
        });
    }
}
