/*
 * Writes each client id the push SDK reports into preferences under BaseApplication.CLIENT_ID,
 * replacing the value stored before.
 */
package com.obrato.laoqiaotou.service;

import android.content.Context;

import com.igexin.sdk.GTIntentService;
import com.obrato.laoqiaotou.base.BaseApplication;
import com.obrato.laoqiaotou.utils.PreferenceUtils;

/**
 * 个推消息接收服务：保存推送的 clientid，登录和注册时提交给服务器。
 */
public class PushIntentService extends GTIntentService {

    @Override
    public void onReceiveClientId(Context context, String clientid) {
        PreferenceUtils.commitString(BaseApplication.CLIENT_ID, clientid);
    }
}
