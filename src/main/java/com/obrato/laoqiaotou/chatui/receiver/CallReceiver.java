/*
 * A broadcast receiver that checks whether the chat helper reports a login. If it does, it reads
 * the caller and the call type from the intent's extras and logs the incoming call. Without a
 * login it does nothing.
 */
package com.obrato.laoqiaotou.chatui.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.hyphenate.util.EMLog;
import com.obrato.laoqiaotou.chatui.DemoHelper;

public class CallReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (DemoHelper.getInstance().isLoggedIn()) {
            String from = intent.getStringExtra("from");
            String type = intent.getStringExtra("type");
            EMLog.d("CallReceiver", "app received a incoming call");
        }
    }

}
