/*
 * Stores the seven string values of a payment order, each read and written through its own getter
 * and setter with no checks.
 */
package com.obrato.laoqiaotou.mvp.model;

/**
 * WeChat prepay order from /api/pay/getWechatOrder. The key "package" is a Java keyword, so it
 * is kept in packageValue behind getPackage/setPackage.
 */
public class GetWechatOrderModel {
    private String appid;
    private String partnerid;
    private String prepayid;
    private String noncestr;
    /**
     * A String, not a number, so it is passed on exactly as received; no parsing happens here.
     */
    private String timestamp;
    private String sign;
    /**
     * Code that maps fields by name sees packageValue, while code that follows getter and setter
     * names sees a property called package; renaming either side changes which name those tools
     * use.
     */
    private String packageValue;

    public String getPackage() {
        return packageValue;
    }

    public void setPackage(String packageValue) {
        this.packageValue = packageValue;
    }

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public void setPartnerid(String partnerid) {
        this.partnerid = partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public void setPrepayid(String prepayid) {
        this.prepayid = prepayid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public void setNoncestr(String noncestr) {
        this.noncestr = noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
