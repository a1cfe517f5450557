/*
 * Plain holder for a coupon's id, money, price, start time and end time, each kept as a String.
 * Because money and price are Strings, any arithmetic or comparison must parse them first. Setters
 * store values unchanged, and unset fields read as null.
 */
package com.obrato.laoqiaotou.mvp.model;

public class AddCouponModel {
    private String coupon_endtime;
    private String coupon_id;
    private String coupon_money;
    private String coupon_price;
    private String coupon_starttime;

    public String getCoupon_endtime() {
        return coupon_endtime;
    }

    public String getCoupon_id() {
        return coupon_id;
    }

    public String getCoupon_money() {
        return coupon_money;
    }

    public String getCoupon_price() {
        return coupon_price;
    }

    public String getCoupon_starttime() {
        return coupon_starttime;
    }

    public void setCoupon_endtime(String value) {
        this.coupon_endtime  = value;
    }

    public void setCoupon_id(String value) {
        this.coupon_id  = value;
    }

    public void setCoupon_money(String value) {
        this.coupon_money  = value;
    }

    public void setCoupon_price(String value) {
        this.coupon_price  = value;
    }

    public void setCoupon_starttime(String value) {
        this.coupon_starttime  = value;
    }
}
