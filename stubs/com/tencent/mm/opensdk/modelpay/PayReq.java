package com.tencent.mm.opensdk.modelpay;

/**
 * Billing stand-in for the WeChat Pay SDK's PayReq (not served): the prepaid order handed to
 * WeChat; the stand-in API answers it unpaid.
 */
public class PayReq {
    public String appId;
    public String partnerId;
    public String prepayId;
    public String packageValue;
    public String nonceStr;
    public String timeStamp;
    public String sign;
}
