package com.tencent.mm.opensdk.openapi;

import com.tencent.mm.opensdk.modelpay.PayReq;

/**
 * Billing stand-in for the WeChat Pay SDK's IWXAPI (not served): there is no WeChat here, so it
 * always answers unpaid (see WXAPIFactory).
 */
public interface IWXAPI {

    /**
     * True when the request was handed to WeChat for payment.
     */
    boolean sendReq(PayReq req);
}
