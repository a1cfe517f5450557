package com.igexin.sdk;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

/**
 * Stand-in for the Getui push SDK (not served; the push service is not rebuilt): the base of the
 * app's push receiver service, which PushManager hands the client id of this device.
 */
public abstract class GTIntentService extends Service {

    public abstract void onReceiveClientId(Context context, String clientid);

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
