/*
 * Gives the app one shared handle on the chat service. BaseApplication calls init once so the
 * application context is kept. Screens then ask isLoggedIn before using the chat session and
 * record the chat account with setCurrentUserName. Profile data for the chat screens goes through
 * the nested manager, which copies the signed-in account's nick and picture from BaseApplication
 * into preferences under Constant keys.
 */
package com.obrato.laoqiaotou.chatui;

import android.content.Context;

import com.hyphenate.chat.EMClient;
import com.obrato.laoqiaotou.base.BaseApplication;
import com.obrato.laoqiaotou.mvp.factory.FactoryUtils;
import com.obrato.laoqiaotou.utils.PreferenceUtils;

/**
 * The app's hold on the chat service: started once from BaseApplication, then asked whether the
 * chat session exists and told whose session it is.
 */
public class DemoHelper {
    private static final String KEY_CURRENT_USER_NAME = "CURRENT_USER_NAME";

    /**
     * Created on the first getInstance call; because the getter is synchronized, two threads
     * cannot make two helpers.
     */
    private static DemoHelper instance = null;
    private Context appContext;
    private UserProfileManager userProManager;

    private DemoHelper() {
    }

    public synchronized static DemoHelper getInstance() {
        if (instance == null) {
            instance = new DemoHelper();
        }
        return instance;
    }

    //初始化，只需一次
    public void init(Context context) {
        // Only the first context is kept, stored as its application context, so later init calls
        // change nothing and no activity is held.
        if (appContext == null) {
            appContext = context.getApplicationContext();
        }
    }

    //是否登录过聊天服务
    public boolean isLoggedIn() {
        // Reports EMClient's isLoggedInBefore, which is not the same as a login having run in this
        // process.
        return EMClient.getInstance().isLoggedInBefore();
    }

    //记录当前聊天用户
    public void setCurrentUserName(String username) {
        // Stored in preferences under KEY_CURRENT_USER_NAME, replacing any earlier account.
        PreferenceUtils.commitString(KEY_CURRENT_USER_NAME, username);
    }

    public UserProfileManager getUserProfileManager() {
        if (userProManager == null) {
            userProManager = new UserProfileManager();
        }
        return userProManager;
    }

    /**
     * The current user's chat profile: the nick and picture of the signed-in user or shop.
     */
    public static class UserProfileManager {

        //后台保存当前用户的昵称和头像，供聊天界面使用
        public void asyncGetCurrentUserInfo() {
            // The writes happen inside the Runnable given to FactoryUtils.runOnAsync, so the keys
            // should be read only after it has run.
            FactoryUtils.runOnAsync(new Runnable() {
                @Override
                public void run() {
                    // Login style 0 copies the user model's nick and pic, and style 1 copies the
                    // shop model's name and logo, each to its own keys. Any other style, or a null
                    // model, writes nothing.
                    if (BaseApplication.getLoginStyle() == 0 && BaseApplication.getLoginModel() != null) {
                        PreferenceUtils.commitString(Constant.USER_NAME, BaseApplication.getLoginModel().getNick());
                        PreferenceUtils.commitString(Constant.USER_LOGO, BaseApplication.getLoginModel().getPic());
                    } else if (BaseApplication.getLoginStyle() == 1 && BaseApplication.getLoginShopModel() != null) {
                        PreferenceUtils.commitString(Constant.USER_NAME_SHOP, BaseApplication.getLoginShopModel().getName());
                        PreferenceUtils.commitString(Constant.USER_LOGO_SHOP, BaseApplication.getLoginShopModel().getLogo());
                    }
                }
            });
        }
    }
}
