/*
 * Holds one record of coupon-related data inside a single nested object. The outer class owns
 * exactly one usercouponArr instance, created eagerly, and that nested static class carries the
 * flat fields plus two string arrays. Each field is exposed through a plain get/set pair. Nothing
 * is computed or validated: every getter returns the stored value or reference as is. Callers
 * therefore see real data only after something has filled it, either through the setters or
 * through a bean-based mapper such as fastjson, whose annotation appears on the nested type.
 */
package com.obrato.laoqiaotou.mvp.model;

import com.alibaba.fastjson.annotation.JSONType;

public class UserCouponDetailModel {


    /**
     * Created at construction, so getUsercouponArr returns a usable object even if nothing has set
     * it. It becomes null only after setUsercouponArr(null), after which chained calls such as
     * getUsercouponArr().getOrderno() throw a NullPointerException.
     */
    private usercouponArr usercouponArr = new usercouponArr();

    public UserCouponDetailModel.usercouponArr getUsercouponArr() {
        return usercouponArr;
    }

    /**
     * Replaces the whole nested object, so references taken earlier from getUsercouponArr keep
     * pointing at the old instance and no longer reflect this model.
     */
    public void setUsercouponArr(UserCouponDetailModel.usercouponArr usercouponArr) {
        this.usercouponArr = usercouponArr;
    }

    /**
     * Tells fastjson to leave out any property named usercouponArr on this nested type. Because
     * the class is static, it needs no enclosing instance and can be built with a plain new
     * usercouponArr(), as the field initializer above does.
     */
    @JSONType(ignores = "usercouponArr")
    public static class usercouponArr {

        private String coupon_place;

        public String getCoupon_place() {
            return coupon_place;
        }

        public void setCoupon_place(String coupon_place) {
            this.coupon_place = coupon_place;
        }

    private String orderno;
    /**
     * The int fields default to 0 and the String fields to null until set, so a numeric value that
     * was never filled reads the same as an explicit 0.
     */
    private int coupon_guoqi;
    private int coupon_status;
    private int coupon_sum;
    private int coupon_s_sum;
    private int coupon_suishi;
    private int coupon_id;
    private int s_id;
    private int ss_id;
    /**
     * The time and money values below are kept as text, so any ordering or arithmetic on them
     * needs the caller to parse them first.
     */
    private String coupon_time;
    private String coupon_rule;
    private String coupon_money;
    private String coupon_price;
    private String coupon_addtime;
    private String coupon_starttime;
    private String coupon_endtime;
    private String shoplogo;
    private String shopname;
    private String servicepic;
    private String servicetitle;
    private int user_coupon_id;
    private int user_coupon_status;
    private int user_coupon_is_pj;
    private String user_coupon_code;
    /**
     * Both arrays are stored and returned by reference with no copy, so changing an element of the
     * array from getRuleArr changes this object's state. Either array is null when never set.
     */
    private String[] ruleArr;
    private String[] reasonArr;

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

    public int getUser_coupon_id() {
        return user_coupon_id;
    }

    public void setUser_coupon_id(int user_coupon_id) {
        this.user_coupon_id = user_coupon_id;
    }

    public int getUser_coupon_status() {
        return user_coupon_status;
    }

    public void setUser_coupon_status(int user_coupon_status) {
        this.user_coupon_status = user_coupon_status;
    }

    public int getUser_coupon_is_pj() {
        return user_coupon_is_pj;
    }

    public void setUser_coupon_is_pj(int user_coupon_is_pj) {
        this.user_coupon_is_pj = user_coupon_is_pj;
    }

    public String getUser_coupon_code() {
        return user_coupon_code;
    }

    public void setUser_coupon_code(String user_coupon_code) {
        this.user_coupon_code = user_coupon_code;
    }

    public String getOrderno() {
        return orderno;
    }

    public void setOrderno(String orderno) {
        this.orderno = orderno;
    }

    public String[] getRuleArr() {
        return ruleArr;
    }

    public void setRuleArr(String[] ruleArr) {
        this.ruleArr = ruleArr;
    }

    public String[] getReasonArr() {
        return reasonArr;
    }

    public void setReasonArr(String[] reasonArr) {
        this.reasonArr = reasonArr;
    }
}

}
