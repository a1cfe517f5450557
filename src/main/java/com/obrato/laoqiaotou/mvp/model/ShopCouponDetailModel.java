/*
 * Holds the detail of one shop coupon as a wrapper around a single nested record, shopcouponArr,
 * which carries the coupon's ids, type codes, counts, display text, money values and rule list.
 * Every value goes through bean getters and setters, so a JSON mapper such as fastjson can fill
 * the record by property name. The wrapper creates an empty record up front, so getShopcouponArr()
 * yields a usable object with default values until a setter replaces it.
 */
package com.obrato.laoqiaotou.mvp.model;

import com.alibaba.fastjson.annotation.JSONType;

//店铺优惠券详情model
public class ShopCouponDetailModel {

    /**
     * Created eagerly so callers can read fields before any data arrives; only
     * setShopcouponArr(null) makes the getter return null. The field and its type share the name
     * shopcouponArr, which Java allows because type names and field names live in separate
     * namespaces.
     */
    private shopcouponArr shopcouponArr = new shopcouponArr();
    public shopcouponArr getShopcouponArr() {
        return shopcouponArr;
    }
    /**
     * Replaces the whole record rather than merging into it, so values set on the previous
     * instance are dropped.
     */
    public void setShopcouponArr(shopcouponArr shopcouponArr) {
        this.shopcouponArr = shopcouponArr;
    }

    @JSONType(ignores = "shopcouponArr")
    public static class shopcouponArr{
        private int coupon_id;//优惠券id
        private int ss_id;//店铺id
        private int s_id;//服务id
        /**
         * Being an int, a value never set stays 0, which the codes above read as a service coupon;
         * callers cannot tell an absent value from a real 0.
         */
        private int coupon_status;//0服务优惠券1全店到店优惠券2全店通用优惠券
        private int coupon_suishi;//0事前优惠券1事中优惠券2事后优惠券
        /**
         * Likewise defaults to 0, the not-expired code, when never set.
         */
        private int coupon_guoqi;//是否过期0未过期1已过期
        private int coupon_sum;//可领取总数
        /**
         * No check in this class keeps this at or below coupon_sum.
         */
        private int coupon_s_sum;//每人可领取总数
        private String coupon_place;//使用场景
        private String coupon_time;//失效时间（快过期t）
        private String coupon_rule;//使用规则
        /**
         * Amounts are kept as strings, so arithmetic needs parsing first, e.g. new
         * BigDecimal(coupon_money); a null or non-numeric value throws at that point.
         */
        private String coupon_money;//优惠券减免金额
        private String coupon_price;//优惠券领取价格
        private String coupon_addtime;//优惠券领取时间
        private String coupon_starttime;//优惠券可用时间段
        private String coupon_endtime;//优惠券不可用时间段
        private String shoplogo;//店铺logo
        private String shopname;//店铺名称
        private String servicepic;//服务图片
        private String servicetitle;//服务标题
        private String youhui;//优惠券优惠金额
        private String yingshou;//优惠券应收金额
        /**
         * Worked example of the stated relation: yingshou "100.00" and shishou "80.00" give youhui
         * "20.00". The class stores all three separately and never recomputes or checks that
         * relation.
         */
        private String shishou;//优惠券实收金额（youhui=yingshou-shishou）
        /**
         * Null until set, so callers should guard against null as well as an empty array before
         * iterating.
         */
        private String[] ruleArr;//规则数组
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
        public String getYouhui() {
            return youhui;
        }
        public void setYouhui(String youhui) {
            this.youhui = youhui;
        }
        public String getYingshou() {
            return yingshou;
        }
        public void setYingshou(String yingshou) {
            this.yingshou = yingshou;
        }
        public String getShishou() {
            return shishou;
        }
        public void setShishou(String shishou) {
            this.shishou = shishou;
        }
        public String[] getRuleArr() {
            return ruleArr;
        }
        /**
         * Stores the array reference as given, so later changes to the caller's array show through
         * getRuleArr().
         */
        public void setRuleArr(String[] ruleArr) {
            this.ruleArr = ruleArr;
        }
    }

}
