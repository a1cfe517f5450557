/*
 * Wraps the details of a single coupon in one nested object, couponArr, which keeps its numeric
 * fields as ints, its text fields as Strings and ruleArr as a String array. The outer class
 * exposes that object only through a getter and setter, so a JSON reply whose top-level key is
 * couponArr maps straight onto it.
 */
package com.obrato.laoqiaotou.mvp.model;

import com.alibaba.fastjson.annotation.JSONType;

public class CouponDetailModel {
    /**
     * Created eagerly, so getCouponArr returns null only if setCouponArr is handed null; a reply
     * without couponArr therefore yields an object whose ints are 0 and whose Strings and array
     * are null.
     */
    private couponArr couponArr = new couponArr();

    /**
     * The fully qualified type here and the plain couponArr in the field declaration name the same
     * nested class; Java keeps type and field names apart, so both spellings are valid.
     */
    public com.obrato.laoqiaotou.mvp.model.CouponDetailModel.couponArr getCouponArr() {
        return couponArr;
    }

    public void setCouponArr(com.obrato.laoqiaotou.mvp.model.CouponDetailModel.couponArr couponArr) {
        this.couponArr = couponArr;
    }

    /**
     * The fastjson annotation excludes any property called couponArr from this nested type during
     * mapping; each field below is mapped under its own name, for example coupon_money through
     * getCoupon_money and setCoupon_money.
     */
    @JSONType(ignores = {"couponArr"})
    public static class couponArr {
        // The int fields default to 0 when the JSON omits them, so a 0 cannot be told apart from a
        // missing value.
        private int coupon_id;
        private int ss_id;
        private int s_id;
        private int coupon_status;
        private int coupon_suishi;
        private int coupon_guoqi;
        private int coupon_sum;
        private int coupon_s_sum;
        private String coupon_place;
        private String coupon_time;
        private String coupon_rule;
        // coupon_money and coupon_price are Strings, so they keep the text as sent and must be
        // parsed, for example with new BigDecimal, before arithmetic; comparing them as text puts
        // "10" before "9.9".
        private String coupon_money;
        private String coupon_price;
        private String coupon_addtime;
        private String coupon_starttime;
        private String coupon_endtime;
        private String shoplogo;
        // Null until set; nothing here supplies an empty array, so callers should check before
        // iterating.
        private String [] ruleArr;
        private String shopname;
        private String servicepic;
        private String servicetitle;

        public int getCoupon_id() {
            return coupon_id;
        }

        public void setCoupon_id(int coupon_id) {
            this.coupon_id = coupon_id;
        }

        public int getSs_id() {
            return ss_id;
        }

        public void setSs_id(int ss_id) {
            this.ss_id = ss_id;
        }

        public int getS_id() {
            return s_id;
        }

        public void setS_id(int s_id) {
            this.s_id = s_id;
        }

        public int getCoupon_status() {
            return coupon_status;
        }

        public void setCoupon_status(int coupon_status) {
            this.coupon_status = coupon_status;
        }

        public int getCoupon_suishi() {
            return coupon_suishi;
        }

        public void setCoupon_suishi(int coupon_suishi) {
            this.coupon_suishi = coupon_suishi;
        }

        public int getCoupon_guoqi() {
            return coupon_guoqi;
        }

        public void setCoupon_guoqi(int coupon_guoqi) {
            this.coupon_guoqi = coupon_guoqi;
        }

        public int getCoupon_sum() {
            return coupon_sum;
        }

        public void setCoupon_sum(int coupon_sum) {
            this.coupon_sum = coupon_sum;
        }

        public int getCoupon_s_sum() {
            return coupon_s_sum;
        }

        public void setCoupon_s_sum(int coupon_s_sum) {
            this.coupon_s_sum = coupon_s_sum;
        }

        public String getCoupon_place() {
            return coupon_place;
        }

        public void setCoupon_place(String coupon_place) {
            this.coupon_place = coupon_place;
        }

        public String getCoupon_time() {
            return coupon_time;
        }

        public void setCoupon_time(String coupon_time) {
            this.coupon_time = coupon_time;
        }

        public String getCoupon_rule() {
            return coupon_rule;
        }

        public void setCoupon_rule(String coupon_rule) {
            this.coupon_rule = coupon_rule;
        }

        public String getCoupon_money() {
            return coupon_money;
        }

        public void setCoupon_money(String coupon_money) {
            this.coupon_money = coupon_money;
        }

        public String getCoupon_price() {
            return coupon_price;
        }

        public void setCoupon_price(String coupon_price) {
            this.coupon_price = coupon_price;
        }

        public String getCoupon_addtime() {
            return coupon_addtime;
        }

        public void setCoupon_addtime(String coupon_addtime) {
            this.coupon_addtime = coupon_addtime;
        }

        public String getCoupon_starttime() {
            return coupon_starttime;
        }

        public void setCoupon_starttime(String coupon_starttime) {
            this.coupon_starttime = coupon_starttime;
        }

        public String getCoupon_endtime() {
            return coupon_endtime;
        }

        public void setCoupon_endtime(String coupon_endtime) {
            this.coupon_endtime = coupon_endtime;
        }

        public String getShoplogo() {
            return shoplogo;
        }

        public void setShoplogo(String shoplogo) {
            this.shoplogo = shoplogo;
        }

        public String getShopname() {
            return shopname;
        }

        public void setShopname(String shopname) {
            this.shopname = shopname;
        }

        public String getServicepic() {
            return servicepic;
        }

        public void setServicepic(String servicepic) {
            this.servicepic = servicepic;
        }

        public String getServicetitle() {
            return servicetitle;
        }

        public void setServicetitle(String servicetitle) {
            this.servicetitle = servicetitle;
        }

        // Returns the stored array without copying, so changing an element changes this coupon's
        // data.
        public String[] getRuleArr() {
            return ruleArr;
        }

        public void setRuleArr(String[] ruleArr) {
            this.ruleArr = ruleArr;
        }
    }

}
