/*
 * Models a shop's coupon listing in three parts: shop info (shoparr), the current user's info
 * (userarr) and a list of coupon entries (list), each of which may carry its own instalment
 * options in fenqiList. Nothing is created eagerly, so every part is null until its setter runs
 * and readers must handle a missing part. The nested types are inner, non-static classes, so
 * building one in code needs an enclosing instance, for example model.new shoparr().
 */
package com.obrato.laoqiaotou.mvp.model;

import java.util.List;

public class ShopCouponModel {

    private shoparr shoparr;
    private userarr userarr;
    /**
     * The element type is the nested class named list, not java.util.List; the getter and setter
     * spell it ShopCouponModel.list to keep the two apart.
     */
    private List<list> list;

    public ShopCouponModel.shoparr getShoparr() {
        return shoparr;
    }

    public void setShoparr(ShopCouponModel.shoparr shoparr) {
        this.shoparr = shoparr;
    }

    public userarr getUserarr() {
        return userarr;
    }

    public void setUserarr(userarr userarr) {
        this.userarr = userarr;
    }

    public List<ShopCouponModel.list> getList() {
        return list;
    }

    public void setList(List<ShopCouponModel.list> list) {
        this.list = list;
    }

    /**
     * Shop summary; all three values are strings, so any numeric use of os_credit_sy needs parsing
     * first.
     */
    public class shoparr{
        private String logo;
        private String name;
        private String os_credit_sy;

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getOs_credit_sy() {
            return os_credit_sy;
        }

        public void setOs_credit_sy(String os_credit_sy) {
            this.os_credit_sy = os_credit_sy;
        }
    }

    /**
     * Holds one string for the user; null until set.
     */
    public class userarr{
        private String user_credit_sy;

        public String getUser_credit_sy() {
            return user_credit_sy;
        }

        public void setUser_credit_sy(String user_credit_sy) {
            this.user_credit_sy = user_credit_sy;
        }
    }

    /**
     * One coupon entry. Its Integer fields are null when unset, and unboxing any of them into an
     * int throws NullPointerException, so read them with a null check.
     */
    public class list{
        private Integer scoupon_id;//优惠券id
        private Integer s_id;//服务id
        /**
         * The naming runs opposite to the detail models, where coupon_price is the claim price and
         * coupon_money the reduction; here scoupon_price is the face value and scoupon_money the
         * claim price.
         */
        private double scoupon_price;//优惠券面额
        private double scoupon_money;//领取价格
        private Integer scoupon_is_fenqi;//是否支持分期
        private Integer scoupon_is_zero;//是否是0元购优惠券
        private List<fenqiList> fenqiList;//分期数据
        private Integer num;//数量
        /**
         * No field comment; as a primitive it starts false and, unlike the Integer fields, is
         * never null.
         */
        private boolean check;
        /**
         * Kept apart from the values in fenqiList entries; nothing in this class copies a chosen
         * entry into fenqi_price or fenqi_id, so both change only through their own setters and
         * default to 0.
         */
        private double fenqi_price;//分期价格
        private int fenqi_id;//分期id

        public Integer getScoupon_id() {
            return scoupon_id;
        }

        public void setScoupon_id(Integer scoupon_id) {
            this.scoupon_id = scoupon_id;
        }

        public Integer getS_id() {
            return s_id;
        }

        public void setS_id(Integer s_id) {
            this.s_id = s_id;
        }

        public double getScoupon_price() {
            return scoupon_price;
        }

        public void setScoupon_price(double scoupon_price) {
            this.scoupon_price = scoupon_price;
        }

        public double getScoupon_money() {
            return scoupon_money;
        }

        public void setScoupon_money(double scoupon_money) {
            this.scoupon_money = scoupon_money;
        }

        public Integer getScoupon_is_fenqi() {
            return scoupon_is_fenqi;
        }

        public void setScoupon_is_fenqi(Integer scoupon_is_fenqi) {
            this.scoupon_is_fenqi = scoupon_is_fenqi;
        }

        public Integer getScoupon_is_zero() {
            return scoupon_is_zero;
        }

        public void setScoupon_is_zero(Integer scoupon_is_zero) {
            this.scoupon_is_zero = scoupon_is_zero;
        }

        public List<ShopCouponModel.list.fenqiList> getFenqiList() {
            return fenqiList;
        }

        public void setFenqiList(List<ShopCouponModel.list.fenqiList> fenqiList) {
            this.fenqiList = fenqiList;
        }

        public Integer getNum() {
            return num;
        }

        public void setNum(Integer num) {
            this.num = num;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }

        public double getFenqi_price() {
            return fenqi_price;
        }

        public void setFenqi_price(double fenqi_price) {
            this.fenqi_price = fenqi_price;
        }

        public int getFenqi_id() {
            return fenqi_id;
        }

        public void setFenqi_id(int fenqi_id) {
            this.fenqi_id = fenqi_id;
        }

        /**
         * Inner class of list, so an instance needs an enclosing list; its fenqi_id is an Integer
         * that may be null, while list.fenqi_id is an int that defaults to 0.
         */
        public class fenqiList{
            private Integer fenqi_id;
            private double fenqi_price;
            private String fenqi_name;

            public Integer getFenqi_id() {
                return fenqi_id;
            }

            public void setFenqi_id(Integer fenqi_id) {
                this.fenqi_id = fenqi_id;
            }

            public double getFenqi_price() {
                return fenqi_price;
            }

            public void setFenqi_price(double fenqi_price) {
                this.fenqi_price = fenqi_price;
            }

            public String getFenqi_name() {
                return fenqi_name;
            }

            public void setFenqi_name(String fenqi_name) {
                this.fenqi_name = fenqi_name;
            }
        }
    }
}
