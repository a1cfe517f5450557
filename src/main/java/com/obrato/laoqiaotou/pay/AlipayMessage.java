/*
 * Starts a payment for one order and reports the outcome as an event instead of a return value.
 * The title, order number and amount are URL-encoded into one query string, which the SDK's
 * PayTask takes on a background thread. The returned resultStatus picks which of two BaseActivity
 * actions EventBusUtils posts.
 */
package com.obrato.laoqiaotou.pay;

import android.app.Activity;
import android.net.Uri;

import com.alipay.sdk.app.PayTask;
import com.obrato.laoqiaotou.base.BaseActivity;
import com.obrato.laoqiaotou.mvp.factory.FactoryUtils;
import com.obrato.laoqiaotou.utils.EventBusUtils;

import java.util.Map;

/**
 * 支付宝支付：结果以事件 ACTION_PAY_SUCCESS / ACTION_PAY_FAUILURE 通知支付页面。
 */
public class AlipayMessage {
    //支付成功的 resultStatus
    private static final String RESULT_STATUS_PAID = "9000";

    public static void payZfb(final Activity activity, String title, String orderno, String money) {
        // Each value is percent-encoded, so a title "Tea set" with amount "12.50" gives
        // subject=Tea%20set&out_trade_no=...&total_amount=12.50.
        final String orderInfo = new Uri.Builder()
                .appendQueryParameter("subject", title)
                .appendQueryParameter("out_trade_no", orderno)
                .appendQueryParameter("total_amount", money)
                .build().getEncodedQuery();
        // The SDK waits for the payer, so it is called off the main thread.
        FactoryUtils.runOnAsync(new Runnable() {
            @Override
            public void run() {
                Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
                // The comparison starts from the constant, so a missing resultStatus falls to the
                // failure event just like any other code.
                if (RESULT_STATUS_PAID.equals(result.get("resultStatus"))) {
                    EventBusUtils.sendEvent(BaseActivity.ACTION_PAY_SUCCESS);
                } else {
                    EventBusUtils.sendEvent(BaseActivity.ACTION_PAY_FAUILURE);
                }
            }
        });
    }
}
