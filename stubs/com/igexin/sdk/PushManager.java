package com.igexin.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

/**
 * Stand-in for the Getui push SDK (not served; the push service is not rebuilt): no messages are
 * pushed, but the app's push receiver service gets this device's client id (made once per process)
 * on the main looper, as after the SDK has connected.
 */
public class PushManager {

    private static final PushManager INSTANCE = new PushManager();

    private final String clientId = UUID.randomUUID().toString().replace("-", "");

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context, Class<?> userServiceClass) {
    }

    public void registerPushIntentService(final Context context, final Class<?> userIntentServiceClass) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                GTIntentService service;
                try {
                    service = (GTIntentService) userIntentServiceClass.getConstructor().newInstance();
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("cannot create " + userIntentServiceClass, e);
                }
                service.onReceiveClientId(context, clientId);
            }
        });
    }
}
