package com.obrato.laoqiaotou.utils;

import android.os.Handler;
import android.os.Looper;

import org.greenrobot.eventbus.EventBus;

//事件总线：页面在 onEventMainThread 中接收 String 或 EventBusModel 事件
public class EventBusUtils {

    /**
     * BaseActivity and BaseFragment already register every screen, so a second call from a
     * subclass is skipped instead of failing.
     */
    public static void registerEventBus(Object subscriber) {
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void unRegisterEventBus(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    /**
     * Subscribers update views, so an event sent from a worker thread is delivered on the main
     * thread.
     */
    public static void sendEvent(final Object event) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            EventBus.getDefault().post(event);
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    EventBus.getDefault().post(event);
                }
            });
        }
    }
}
