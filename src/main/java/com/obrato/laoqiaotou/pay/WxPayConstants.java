/*
 * Copies each field of a server-issued GetWechatOrderModel one-to-one into a PayReq and sends it
 * through an API object created for the same appid.
 */
package com.obrato.laoqiaotou.pay;

import android.app.Activity;

import com.obrato.laoqiaotou.base.BaseActivity;
import com.obrato.laoqiaotou.mvp.model.GetWechatOrderModel;
import com.obrato.laoqiaotou.utils.EventBusUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付：把服务器下发的预支付订单交给微信；交不出去时以 ACTION_PAY_FAUILURE 事件通知支付页面。
 */
public class WxPayConstants {

    public static void PayWx(Activity activity, GetWechatOrderModel model) {
        IWXAPI api = WXAPIFactory.createWXAPI(activity, model.getAppid());
        PayReq req = new PayReq();
        req.appId = model.getAppid();
        req.partnerId = model.getPartnerid();
        req.prepayId = model.getPrepayid();
        req.packageValue = model.getPackage();
        req.nonceStr = model.getNoncestr();
        req.timeStamp = model.getTimestamp();
        req.sign = model.getSign();
        // Only a false return posts the failure event; when sendReq returns true this method posts
        // nothing.
        if (!api.sendReq(req)) {
            EventBusUtils.sendEvent(BaseActivity.ACTION_PAY_FAUILURE);
        }
    }
}
