/*
 * Defines success and failure callbacks for data requests, which Callback joins so one listener
 * handles both outcomes.
 */
package com.obrato.laoqiaotou.mvp.factory;

public interface DataSource {

    interface SucceedCallback<T> {
        void onDataResponseSucceed(T t);
    }

    interface FailedCallback {
        void onDataResponseFailed(String tips);
    }

    interface Callback<T> extends SucceedCallback<T>, FailedCallback {

    }
}
