package com.hyphenate.easeui.ui;

import android.support.v7.app.AppCompatActivity;

/**
 * Stand-in for the app's modified EaseUI module (not served): the base of the chat screens, which
 * keeps the signed-in account's chat id, name and avatar URL set at chat sign-in (utils.EaseLogin).
 */
public class EaseBaseActivity extends AppCompatActivity {

    private static String userid;
    private static String userName;
    private static String pic;

    public static void setUserid(String userid) {
        EaseBaseActivity.userid = userid;
    }

    public static void setUserName(String userName) {
        EaseBaseActivity.userName = userName;
    }

    public static void setPic(String pic) {
        EaseBaseActivity.pic = pic;
    }
}
