/*
 * Flat record of an order's result details: shop information, delivery contact, rating, signing
 * and status flags, a reason with start and end times, and the paid amount. It only stores and
 * returns values, with no derived fields or validation, so each getter returns exactly what was
 * last set.
 */
package com.obrato.laoqiaotou.mvp.model;

public class OrderResultInfoModel {

    /**
     * Shop and contact fields are plain strings with no format checks, and each is null until set.
     */
    private String shop_name;
    private String shop_logo;
    private String shop_kefu;
    private String shop_address;
    private String delivery_real_name;
    private String user_mobile;
    private String rate_satified;
    /**
     * An unset int reads 0, which matches neither sign type 1 nor 2.
     */
    private int gos_sign_type;  //签收类型 1手动签收 2二维码签收
    /**
     * Because 0 is also the default, an unset record reads the same as an unfinished trade.
     */
    private int gos_status;     //交易是否完成 1 完成 0 未完成
    private String gos_sign_pic;  //扫码取货 需要用的二维码
    /**
     * These three strings are stored as received; gr_starttime and gr_endtime are neither parsed
     * nor checked for order.
     */
    private String gr_reason;
    private String gr_starttime;
    private String gr_endtime;
    /**
     * The amount is held as a String rather than a number, so any arithmetic on it needs an
     * explicit parse, which can fail on empty or non-numeric text.
     */
    private String gos_amout;  //已支付金额
    /**
     * The default 0 when unset reads as not printed.
     */
    private int gos_is_delivery;   //是否已经打印小票 1 表示已打印

    public int getGos_status() {
        return gos_status;
    }

    public void setGos_status(int gos_status) {
        this.gos_status = gos_status;
    }

    public int getGos_sign_type() {
        return gos_sign_type;
    }

    public void setGos_sign_type(int gos_sign_type) {
        this.gos_sign_type = gos_sign_type;
    }

    public String getGos_sign_pic() {
        return gos_sign_pic;
    }

    public void setGos_sign_pic(String gos_sign_pic) {
        this.gos_sign_pic = gos_sign_pic;
    }


    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public String getShop_logo() {
        return shop_logo;
    }

    public void setShop_logo(String shop_logo) {
        this.shop_logo = shop_logo;
    }

    public String getShop_kefu() {
        return shop_kefu;
    }

    public void setShop_kefu(String shop_kefu) {
        this.shop_kefu = shop_kefu;
    }

    public String getShop_address() {
        return shop_address;
    }

    public void setShop_address(String shop_address) {
        this.shop_address = shop_address;
    }

    public String getDelivery_real_name() {
        return delivery_real_name;
    }

    public void setDelivery_real_name(String delivery_real_name) {
        this.delivery_real_name = delivery_real_name;
    }

    public String getUser_mobile() {
        return user_mobile;
    }

    public void setUser_mobile(String user_mobile) {
        this.user_mobile = user_mobile;
    }

    public String getRate_satified() {
        return rate_satified;
    }

    public void setRate_satified(String rate_satified) {
        this.rate_satified = rate_satified;
    }

    public int getGos_is_delivery() {
        return gos_is_delivery;
    }

    public void setGos_is_delivery(int gos_is_delivery) {
        this.gos_is_delivery = gos_is_delivery;
    }

    public String getGr_reason() {
        return gr_reason;
    }

    public void setGr_reason(String gr_reason) {
        this.gr_reason = gr_reason;
    }

    public String getGr_starttime() {
        return gr_starttime;
    }

    public void setGr_starttime(String gr_starttime) {
        this.gr_starttime = gr_starttime;
    }

    public String getGr_endtime() {
        return gr_endtime;
    }

    public void setGr_endtime(String gr_endtime) {
        this.gr_endtime = gr_endtime;
    }

    public String getGos_amout() {
        return gos_amout;
    }

    public void setGos_amout(String gos_amout) {
        this.gos_amout = gos_amout;
    }
}
