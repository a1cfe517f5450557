package com.igexin.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Stand-in for the Getui push SDK (not served): the SDK's own service, which the app names to
 * PushManager.initialize; there is no push connection to keep here.
 */
public class PushService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
