/*
 * Main-thread Handler that holds its listener only through a weak reference, so a queued message
 * cannot keep the listener alive and is dropped once the listener has been collected.
 */
package com.obrato.laoqiaotou.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

//主线程 Handler：只弱引用监听者，页面销毁后不再回调
public class HandlerUtils {

    public static class HandlerHolder extends Handler {
        private WeakReference<OnReceiveMessageListener> mListenerWeakReference;

        public HandlerHolder(OnReceiveMessageListener listener) {
            super(Looper.getMainLooper());
            // With a null listener the reference stays unset and every message is ignored.
            if (listener != null) {
                mListenerWeakReference = new WeakReference<>(listener);
            }
        }

        @Override
        public void handleMessage(Message msg) {
            if (mListenerWeakReference != null && mListenerWeakReference.get() != null) {
                mListenerWeakReference.get().handlerMessage(msg);
            }
        }
    }

    public interface OnReceiveMessageListener {
        void handlerMessage(Message msg);
    }
}
