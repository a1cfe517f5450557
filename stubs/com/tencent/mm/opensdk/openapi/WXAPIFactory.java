package com.tencent.mm.opensdk.openapi;

import android.content.Context;

import com.tencent.mm.opensdk.modelpay.PayReq;

/**
 * Billing stand-in for the WeChat Pay SDK's WXAPIFactory (not served): the API it makes always
 * answers unpaid, because no WeChat app can take the payment request.
 */
public class WXAPIFactory {

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new IWXAPI() {
            @Override
            public boolean sendReq(PayReq req) {
                return false;
            }
        };
    }
}
